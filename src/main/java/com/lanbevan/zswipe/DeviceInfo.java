/*
 * Static helpers that answer the game's questions about the app and device and carry out its
 * requests to the system. Facts come from Build, Locale, the package manager and DeviceUtils, and
 * two ids are kept in DeviceUtils' storage and read back. Most calls need App.instance to be set,
 * and those that open screens or show toasts also need Session.activity. getDeviceInfoJson gathers
 * three ids into one JSON text and may block while getIdfa waits.
 */
package com.lanbevan.zswipe;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.appsflyer.billing.BillingConstants;

import app.session.Session;
import app.util.DeviceUtils;
import app.util.Logger;
import app.util.MarketUtils;
import app.util.RootDetector;

import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

// Extends MarketUtils only to reach its protected digest and hexDigits
public class DeviceInfo extends MarketUtils {
    /**
     * Storage key of the generated id that getUtdid keeps.
     */
    private static final String umidKey = "umid";

    public static int getVersionCode() {
        try {
            PackageInfo packageInfo = App.instance.getPackageManager().getPackageInfo(
                    App.instance.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown own package yields 0 instead of an exception.
            return 0;
        }
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getChannel() {
        String installer = App.instance.getPackageManager().getInstallerPackageName(App.instance.getPackageName());
        // When the system records no installer, the null becomes the empty string.
        return installer == null ? "" : installer;
    }

    public static String getNetworkType() {
        return DeviceUtils.getNetString(App.instance);
    }

    public static boolean isRoot() {
        return RootDetector.isRooted();
    }

    public static boolean isProxy() {
        return DeviceUtils.isProxy();
    }

    public static boolean isVPN() {
        return DeviceUtils.isVPN();
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUtdid() {
        String umid = DeviceUtils.getByKey(App.instance, umidKey, "");
        // The first call with nothing stored makes a random UUID and commits it, so later calls
        // read the same value back.
        if (TextUtils.isEmpty(umid)) {
            umid = UUID.randomUUID().toString();
            DeviceUtils.putAndCommitKey(App.instance, umidKey, umid);
        }
        return umid;
    }

    public static String getDeviceInfoJson() {
        JSONObject ids = new JSONObject();
        try {
            ids.put("aid", getDeviceId());
            // The getUtdid value, stored under the name umid.
            ids.put("umid", getUtdid());
            // May wait up to about a second for the advertising id.
            ids.put("idfa", getIdfa());
        } catch (JSONException e) {
            // A failed put is printed, and the fields set so far are still returned.
            e.printStackTrace();
        }
        return ids.toString();
    }

    public static String getAppSignatureHash() {
        // With no digest there is no hash, and the empty string is returned.
        if (digest == null) {
            return "";
        }
        try {
            PackageInfo packageInfo = App.instance.getPackageManager().getPackageInfo(
                    App.instance.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] hash = digest.digest(packageInfo.signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Each byte becomes two hexDigits entries, high half first. The & 0xf undoes the
                // sign extension of b >> 4 for negative bytes, so an n-byte hash gives 2n
                // characters.
                hex.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, including a missing package or no signatures, gives the empty string.
            return "";
        }
    }

    public static boolean isDebug() {
        return Logger.DEBUG;
    }

    public static boolean isBillingTestPackage() {
        return BillingConstants.isBillingTestPackName(App.instance);
    }

    // Waits up to about a second for the advertising id that App's fetch thread stores
    public static String getIdfa() {
        String idfa = DeviceUtils.getByKey(App.instance, Session.idfaKey, "");
        // At most ten more reads with 100 ms sleeps between them, so a missing id costs about one
        // second and then the empty string is returned.
        for (int i = 0; i < 10 && TextUtils.isEmpty(idfa); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and returns the value last read.
                break;
            }
            idfa = DeviceUtils.getByKey(App.instance, Session.idfaKey, "");
        }
        return idfa;
    }

    public static void copyToClipboard(String key, String value) {
        ClipboardManager clipboard = (ClipboardManager) App.instance.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(key, value));
    }

    public static void shareLink(String appLink) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, appLink);
        // A chooser with no title, wrapped around a plain-text send of the link.
        Session.activity.startActivity(Intent.createChooser(send, null));
    }

    public static void showToast(final String message) {
        // Posted to the UI thread, so it may be called from any thread.
        Session.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Session.activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void openInMarket(String packageName) {
        Intent intent = MarketUtils.buildMarketIntent(App.instance, packageName, false);
        // Nothing opens when MarketUtils finds no intent for the package.
        if (intent != null) {
            Session.activity.startActivity(intent);
        }
    }

    public static void updateApp(String url) {
        // An empty or null url opens this app's own store page instead of a web page.
        if (TextUtils.isEmpty(url)) {
            openInMarket(App.instance.getPackageName());
        } else {
            openWebPage(url);
        }
    }

    public static void openWebPage(String url) {
        Session.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean isAppInstalled(String packageName) {
        return DeviceUtils.checkAppInstalled(App.instance, packageName);
    }

    public static void openApp(String packageName) {
        DeviceUtils.openApp(Session.activity, packageName);
    }

    /**
     * A mailto intent to address, with the subject from string resource subjectRes and a body of
     * message, a blank line, text, a newline and inviteCode.
     */
    public static void sendFeedbackEmail(Activity activity, String address, int subjectRes, String text,
                                         String inviteCode, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(subjectRes));
        intent.putExtra(Intent.EXTRA_TEXT, message + "\n\n" + text + "\n" + inviteCode);
        activity.startActivity(intent);
    }
}
