/*
 * Thin static facade over the Umeng MobclickAgent event API; each overload forwards its context,
 * event id and optional plain value, attribute map or numeric value to the matching MobclickAgent
 * call without changing them.
 */
package app.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class Analytics {

    public static void onEvent(Context context, String id, String val) {
        MobclickAgent.onEvent(context, id, val);
    }

    public static void onEvent(Context context, String id) {
        MobclickAgent.onEvent(context, id);
    }

    public static void onEvent(Context context, String id, Map<String, String> vals) {
        MobclickAgent.onEvent(context, id, vals);
    }

    public static void onEventValue(Context context, String id, Map<String, String> vals, int val) {
        MobclickAgent.onEventValue(context, id, vals, val);
    }

}
