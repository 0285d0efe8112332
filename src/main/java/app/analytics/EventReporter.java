/*
 * Forwards analytics events to one registered listener and measures named durations: startTiming
 * stores a wall-clock start per event name, and a later end call reports the elapsed milliseconds
 * as that event's value, then forgets the start.
 */
package app.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    /**
     * This is the single process-wide sink. While it is null, events are dropped, and each
     * setListener call replaces the previous one.
     */
    private static EventListener listener;

    public static void setListener(EventListener listener) {
        EventReporter.listener = listener;
    }

    public static void onEventValue(Context context, String eventName, Map<String, String> params, int value) {
        if (listener != null) {
            listener.onEventValue(context, eventName, params, value);
        }
    }

    /**
     * Start times are keyed by event name and guarded by the map's own monitor. Starting the same
     * event twice before ending it overwrites the earlier start.
     */
    private static final Map<String, Long> eventStartTimes = new HashMap<>();

    public static void startTiming(Context context, String event) {
        synchronized (eventStartTimes) {
            eventStartTimes.put(event, System.currentTimeMillis());
        }
    }

    public static void endTiming(Context context, String event) {
        endTimingWithThreshold(context, event, Integer.MAX_VALUE);
    }

    /**
     * An end call without a matching start does nothing. Example: an event started at 1000 ms and
     * ended at 3500 ms with a limit of 2 seconds has a duration of 2500, which is not below 2000,
     * so nothing is reported, but the entry is still removed.
     */
    public static void endTimingWithThreshold(Context context, String event, int maxDurationSeconds) {
        synchronized (eventStartTimes) {
            Long startTime = eventStartTimes.get(event);
            if (startTime != null) {
                int duration = (int) (System.currentTimeMillis() - startTime);
                // long arithmetic so that Integer.MAX_VALUE seconds does not overflow
                if (duration > 0 && duration < maxDurationSeconds * 1000L) {
                    EventReporter.onEventValue(context, event, null, duration);
                }
                eventStartTimes.remove(event);
            }
        }
    }

}
