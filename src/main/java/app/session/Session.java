/*
 * Process-wide static holder for the current activity, its class, a shared Gson instance, a set of
 * string keys decoded once at class load, and a string callback. init must run before activity or
 * activityClass are read, since both start unset, and setCallback and init simply overwrite
 * earlier values, so the last caller wins.
 */
package app.session;

import android.app.Activity;

import app.callback.StringCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class Session {

    public static Activity activity;
    public static Class activityClass = null;

    public static Gson gson = new GsonBuilder().create();

    /**
     * Each key constant is decoded once when the class loads and, being final, keeps that value
     * afterwards.
     */
    public static final String uid = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String facebookUidKey = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String adwordsReferrerKey = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String launcherTypeKey = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String firebaseTokenKey = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String idfaKey = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );
    public static final String KEY_REPORT_ERROR = codec.StringDecoder.decode(
            new byte[]{},
            ""
    );

    public static StringCallback callback;

    public static void init(Activity activity) {
        Session.activity = activity;
        activityClass = activity.getClass();
    }

    public static void setCallback(StringCallback callback) {
        Session.callback = callback;
    }
}
