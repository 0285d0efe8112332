// Stand-in for the maker's event SDK: logs that it was started.
package com.appsflyer.events;

import android.content.Context;
import android.util.Log;

public class Events {

    public static void init(Context context) {
        Log.i("Events", "init " + context.getPackageName());
    }
}
