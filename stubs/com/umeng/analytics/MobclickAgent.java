// Stand-in for Umeng analytics (not served): logs one line per call with what was given.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Umeng's real agent records these calls and uploads them for analytics; here each call only
 * writes a log line.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onEvent(Context context, String id) {
        Log.i(TAG, "onEvent " + id);
    }

    public static void onEvent(Context context, String id, String value) {
        Log.i(TAG, "onEvent " + id + " " + value);
    }

    public static void onEvent(Context context, String id, Map<String, String> values) {
        Log.i(TAG, "onEvent " + id + " " + values);
    }

    public static void onEventValue(Context context, String id, Map<String, String> values, int value) {
        Log.i(TAG, "onEventValue " + id + " " + values + " " + value);
    }

    public static void onProfileSignIn(String userId) {
        Log.i(TAG, "onProfileSignIn " + userId);
    }

    public static void reportError(Context context, String error) {
        Log.i(TAG, "reportError " + error);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }
}
