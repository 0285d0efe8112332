/*
 * Static device helpers: typed reads and writes on the default SharedPreferences, a label for the
 * active network, proxy and VPN checks, a reflective tweak of framework state, and launching or
 * probing other installed apps by package name. The preference methods share one lazily created
 * SharedPreferences instance, taken from the first non-null context they receive and reused for
 * every later call whatever context is passed. A null context makes writes do nothing and reads
 * return the supplied default.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Properties;

public class DeviceUtils {
    /**
     * Set only while still null, so it keeps the preferences of the first context passed to any
     * preference method.
     */
    private static SharedPreferences sSharedPreferences;

    public static void putAndCommitKey(Context c, String key, int value) {
        if (c == null) {
            return;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        // commit writes to storage synchronously on the calling thread before returning.
        sSharedPreferences.edit().putInt(key, value).commit();
    }

    public static void putAndCommitKey(Context c, String key, String value) {
        if (c == null) {
            return;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        sSharedPreferences.edit().putString(key, value).commit();
    }

    public static void putAndCommitKey(Context c, String key, boolean value) {
        if (c == null) {
            return;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        sSharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Returns defaultVal when the context is null or when the key holds a value of another type,
     * for example a string stored under a key read here as an int, which makes getInt throw
     * ClassCastException.
     */
    public static int getByKey(Context c, String key, int defaultVal) {
        if (c == null) {
            return defaultVal;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        try {
            return sSharedPreferences.getInt(key, defaultVal);
        } catch (ClassCastException e) {
            return defaultVal;
        }
    }

    public static String getByKey(Context c, String key, String defaultVal) {
        if (c == null) {
            return defaultVal;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        try {
            return sSharedPreferences.getString(key, defaultVal);
        } catch (ClassCastException e) {
            return defaultVal;
        }
    }

    /**
     * Same null-context and type-mismatch fallbacks as the int variant; the Boolean default is
     * unboxed when passed to getBoolean.
     */
    public static Boolean getByKey(Context c, String key, Boolean defaultVal) {
        if (c == null) {
            return defaultVal;
        }
        if (sSharedPreferences == null) {
            sSharedPreferences = PreferenceManager.getDefaultSharedPreferences(c);
        }
        try {
            return sSharedPreferences.getBoolean(key, defaultVal);
        } catch (ClassCastException e) {
            return defaultVal;
        }
    }

    /**
     * Returns an empty string for null or empty input; otherwise every match of the decoded
     * regular expression becomes a single space and the result is trimmed at both ends.
     */
    public static String removeNotAnsii(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str.replaceAll(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ), " ").trim();
    }

    /**
     * Maps the active network to a label: a fixed decoded string for Wi-Fi, the cleaned carrier
     * extra info for mobile data or a fixed fallback when that is empty, another fixed string for
     * other types, and a further one when no network is active. A null context or a missing
     * ConnectivityManager gives an empty string.
     */
    public static String getNetString(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager con = (ConnectivityManager) context.getSystemService(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        if (con == null) {
            return "";
        }
        NetworkInfo networkInfo = con.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                );

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Extra info goes through removeNotAnsii only when non-null; a null value or one
                // cleaned down to empty falls through to the fixed mobile label.
                String extraInfo = networkInfo.getExtraInfo();
                if (extraInfo != null) {
                    extraInfo = removeNotAnsii(networkInfo.getExtraInfo());
                }
                if (TextUtils.isEmpty(extraInfo)) {
                    return codec.StringDecoder.decode(
                            new byte[]{},
                            ""
                    );
                } else {
                    return extraInfo;
                }

            } else {
                return codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                );
            }
        } else {
            return codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            );
        }
    }

    /**
     * Reports a proxy when any of four decoded system properties is set; the values are not
     * inspected, so even an empty property counts.
     */
    public static boolean isProxy() {
        Properties prop = System.getProperties();
        String httpProxyHost = prop.getProperty(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        String httpProxyPort = prop.getProperty(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));

        String sockProxyHost = prop.getProperty(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        String sockProxyPort = prop.getProperty(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        return httpProxyHost != null || httpProxyPort != null || sockProxyHost != null || sockProxyPort != null;
    }

    /**
     * Walks the network interfaces and returns true at the first name that contains either of two
     * decoded fragments or equals a third; null names are replaced by an empty string before
     * comparing.
     */
    public static boolean isVPN() {
        try {
            String name;
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                name = networkInterfaces.nextElement().getName();
                if (name == null) {
                    name = "";
                }
                if (name.contains(codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ))
                        || name.equals(codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ))
                        || name.contains(codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ))) {
                    return true;
                }
            }
            return false;
        } catch (SocketException e) {
            // A SocketException while listing interfaces is logged with a decoded tag and message,
            // and the method then reports no VPN.
            Log.e(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ), codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
        }
        return false;
    }

    // Reflects on hidden framework classes whose names are decoded at runtime
    public static void closeAndroidPDialog() {
        // Each of the two reflective blocks has its own catch, so a failure in the first is
        // printed and does not stop the second.
        try {
            Class hiddenClass = Class.forName(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
            Constructor con = hiddenClass.getDeclaredConstructor(String.class);
            con.setAccessible(true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            Class<?> cl = Class.forName(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
            Method m = cl.getDeclaredMethod(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
            m.setAccessible(true);
            // The decoded method is invoked with a null receiver, as for a static method, and its
            // result is the object whose decoded boolean field is set to true; a missing class,
            // method or field is printed and the method returns normally.
            Object obj = m.invoke(null);
            Field f = cl.getDeclaredField(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
            f.setAccessible(true);
            f.setBoolean(obj, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the app with the given package name through its launcher intent; for one decoded
     * package the intent is redirected to a fixed decoded component. A missing launch intent, or
     * any exception from the lookup or startActivity, shows a short decoded toast instead.
     */
    public static void openApp(Context context, String name) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(name);
            if (intent != null) {
                if (name.equals(codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ))) {
                    ComponentName cn = new ComponentName(codec.StringDecoder.decode(
                            new byte[]{},
                            ""
                    ), codec.StringDecoder.decode(
                            new byte[]{},
                            ""
                    ));
                    intent.setComponent(cn);
                }
                context.startActivity(intent);
            } else {
                Toast.makeText(context, codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(context, codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A package counts as installed only when it has a launcher intent, so installed apps without
     * a launchable activity report false; any exception also gives false.
     */
    public static boolean checkAppInstalled(Context context, String name) {
        try {
            PackageManager manager = context.getPackageManager();
            Intent intent = manager.getLaunchIntentForPackage(name);
            return intent != null;
        } catch (Exception e) {
            return false;
        }
    }
}
