// Stand-in for Adjust (not served): logs one line per event tracked.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {

    public static void trackEvent(AdjustEvent event) {
        // Adjust's SDK sends the event on to its servers; nothing leaves this stub.
        Log.i("Adjust", "trackEvent " + event.eventToken
                + (event.revenue == null ? "" : " " + event.revenue + " " + event.currency));
    }
}
