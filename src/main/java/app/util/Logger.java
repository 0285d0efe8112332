/*
 * Verbose logging gated by the mutable DEBUG flag, which starts false, so nothing is written until
 * a caller sets it.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static String TAG = codec.StringDecoder.decode(
        new byte[]{},
        ""
    );

    public static boolean DEBUG = false;


    public static void verbose(String message) {
        if (DEBUG) Log.v(TAG, message);
    }

    public static void verbose(String tag, String message) {
        if (DEBUG) Log.v(tag, message);
    }

}
