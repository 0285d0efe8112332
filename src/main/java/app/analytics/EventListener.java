/*
 * Callback that receives a named event with string parameters and an integer value.
 */
package app.analytics;

import android.content.Context;

import java.util.Map;

public interface EventListener {
    void onEventValue(Context context, String eventName, Map<String, String> params, int value);
}
