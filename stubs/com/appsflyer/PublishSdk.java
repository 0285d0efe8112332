// Stand-in for the maker's publishing SDK: logs what it is given.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

public class PublishSdk {

    public static void init(Context context, String appKey) {
        Log.i("PublishSdk", "init " + appKey);
    }
}
