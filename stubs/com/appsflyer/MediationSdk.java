// Stand-in for the maker's ad mediation SDK: logs what it is given. The ad network itself
// stands in com.anythink and com.applovin.mediation.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MediationSdk {
    private static final String TAG = "MediationSdk";

    public static void init(Context context, String appId, String appKey, String channel, Object config, Object callback) {
        Log.i(TAG, "init " + appId + " " + appKey + " " + channel);
    }

    public static void initSdk(Activity activity) {
        Log.i(TAG, "initSdk " + activity.getLocalClassName());
    }
}
