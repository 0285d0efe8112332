// Stand-in for the maker's attribution SDK wrapper: logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class AdjustSdk {
    private static final String TAG = "AdjustSdk";

    public static void init(Context context, String appToken) {
        Log.i(TAG, "init " + appToken);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
