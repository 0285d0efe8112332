/*
 * Builds an intent that opens an app-store page, optionally requiring a usable network first. The
 * store package, URI prefix and a store key are decoded once in a static block, and a
 * MessageDigest is created at class load. buildMarketIntent calls isNetworkAvailable when asked,
 * composes the URI from the prefix, the source and this app's package name, and pins the intent to
 * the store's own activity when that activity can handle it.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.lanbevan.zswipe.App;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class MarketUtils {
    private static String marketPackage = "";
    public static String marketUriPrefix = "";
    private static final String storeKey;

    static {
        marketPackage = codec.StringDecoder.decode(
                new byte[]{},
                ""
        );
        marketUriPrefix = codec.StringDecoder.decode(
                new byte[]{},
                ""
        );
        storeKey = codec.StringDecoder.decode(
                new byte[]{},
                ""
        );
    }

    protected static char hexDigits[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Stays null if the decoded algorithm name is not supported, since the exception is only
     * printed.
     */
    protected static MessageDigest digest = null;

    static {
        try {
            digest = MessageDigest.getInstance(codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    /**
     * The active network must exist and report available, but that alone is not enough: a second
     * scan over all networks must still find one in connected state before true is returned.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ));
        if (cm == null)
            return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null)
            return false;
        if (!info.isAvailable())
            return false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A connected network counts only if it is not a VPN
            for (Network network : cm.getAllNetworks()) {
                info = cm.getNetworkInfo(network);
                if (info != null && info.getType() != ConnectivityManager.TYPE_VPN && info.getState().equals(NetworkInfo.State.CONNECTED))
                    return true;
            }
        } else {
            // Older releases lack getAllNetworks, so the deprecated getAllNetworkInfo array is
            // scanned for any connected entry, with no VPN exclusion.
            NetworkInfo[] infos = cm.getAllNetworkInfo();
            if (infos == null)
                return false;
            for (int i = 0; i < infos.length; i++) {
                if (infos[i].isConnected())
                    return true;
            }
        }
        return false;
    }

    /**
     * With need set, returns null when isNetworkAvailable fails; every other path returns a
     * non-null intent.
     */
    public static Intent buildMarketIntent(Context context, String source, boolean need) {
        if (need) {
            if (!isNetworkAvailable(context))
                return null;
        }

        // Own package name without its first four characters, dots replaced by underscores
        String packageName = context.getPackageName();
        // For example com.example.app becomes example_app; names of four characters or fewer are
        // kept whole before the dot replacement.
        if (packageName.length() > 4) {
            packageName = packageName.substring(4);
        }
        packageName = packageName.replace('.', '_');

        String url;
        // An empty source, or one equal to this app's own package, links straight to this app's
        // package; any other source is joined to the trimmed package name with a decoded
        // separator, plus a decoded marker and the invite code when App.INVITE_CODE is non-empty.
        if (TextUtils.isEmpty(source) || TextUtils.equals(source, context.getPackageName())) {
            url = context.getPackageName();
        } else {
            url = source + codec.StringDecoder.decode(
                    new byte[]{},
                    ""
            ) + packageName;
            String mInviteCode = App.INVITE_CODE;
            if (!TextUtils.isEmpty(mInviteCode)) {
                url += codec.StringDecoder.decode(
                        new byte[]{},
                        ""
                ) + mInviteCode;
            }

        }
        // The action is a decoded string and the data URI is marketUriPrefix directly followed by
        // url.
        Intent intent = new Intent(codec.StringDecoder.decode(
                new byte[]{},
                ""
        ), Uri.parse(marketUriPrefix + url));
        // NEW_TASK lets a non-activity context start the intent; RESET_TASK_IF_NEEDED and
        // CLEAR_TOP bring an existing task forward and drop activities above the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Prefer the market app's own activity when it can handle the intent
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfos = pm.queryIntentActivities(intent, 0);
        for (ResolveInfo resInfo : resInfos) {
            // Only the first resolver from marketPackage is pinned; if none matches, the intent
            // stays implicit and the system chooses the handler.
            if (TextUtils.equals(resInfo.activityInfo.applicationInfo.packageName, marketPackage)) {
                intent.setComponent(new ComponentName(resInfo.activityInfo.applicationInfo.packageName,
                        resInfo.activityInfo.name));
                break;
            }
        }
        return intent;
    }

}
