/*
 * Checks the device and app facts, identifiers and system actions that the player activity offers
 * the game. These are version, language, device and install source, the stored ids and their JSON,
 * the safety checks, the feedback mail, clipboard, share and toast, and the store, web and
 * app-launch intents. Each started intent is taken from the activity's shadow with next, one per
 * launching call.
 */
package com.lanbevan.zswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private static UnityPlayerActivity start() {
        return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private static Intent next(UnityPlayerActivity a) {
        // Each call removes the oldest activity start not yet read, so one next per launching call
        // keeps calls and intents paired.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void deviceFacts() throws Exception {
        UnityPlayerActivity a = start();
        assertEquals(1, a.zswipe_ver_code());
        assertEquals(Build.VERSION.RELEASE, a.zswipe_ver());
        assertEquals("", a.zswipe_os_ver());
        assertEquals(Locale.getDefault().getLanguage(), a.zswipe_lang());
        assertEquals(Build.MANUFACTURER, a.zswipe_dev_fac());
        assertEquals(Build.MODEL, a.zswipe_dev_model());
        assertEquals(35, a.zswipe_sdk_int());
        // The channel follows the installer package name, so it has no value until an installer is
        // recorded.
        assertEquals("", a.zswipe_channel());
        a.getPackageManager().setInstallerPackageName(a.getPackageName(), "store.app");
        assertEquals("store.app", a.zswipe_channel());
        // the service name is hidden: no ConnectivityManager, so no network type
        assertEquals("", a.zswipe_network());
        assertFalse(a.zswipe_debug());
        assertEquals(2, a.zswipe_buildType());
        // the digest's algorithm name is hidden: no digest, so no hash
        assertEquals("", a.zswipe_hash());
        String umid = a.zswipe_umid();
        assertEquals(36, umid.length());
        // The id is kept: a second call returns the same value.
        assertEquals(umid, a.zswipe_umid());
        Settings.Secure.putString(a.getContentResolver(), Settings.Secure.ANDROID_ID, "a1d");
        // The Android id is read afresh on each call, so the value just put comes back.
        assertEquals("a1d", a.zswipe_aid());
        JSONObject ids = new JSONObject(a.zswipe_ids());
        assertEquals(umid, ids.getString("umid"));
        assertEquals("a1d", ids.getString("aid"));
    }

    @Test
    public void safetyChecks() {
        UnityPlayerActivity a = start();
        // hidden markers are "": every build tag and interface name contains them
        assertTrue(a.zswipe_isRoot());
        assertTrue(a.zswipe_isVPN());
        assertFalse(a.zswipe_isProxy());
    }

    @Test
    public void idfaIsTheIdThatAppStored() throws Exception {
        // Every running thread whose class is nested in App is joined, so the work App started at
        // launch has finished before any id is read.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(App.class.getName() + "$")) {
                t.join();
            }
        }
        ActivityController<UnityPlayerActivity> c = Robolectric.buildActivity(UnityPlayerActivity.class);
        // Before setup the activity has only been constructed, and zswipe_idfa returns the id that
        // App fetched from the advertising id client.
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(App.instance).getId(), c.get().zswipe_idfa());
        // the keys are hidden: the first-launch flag overwrites the id, "" after the bounded wait
        assertEquals("", c.setup().get().zswipe_idfa());
    }

    @Test
    public void feedbackMail() {
        UnityPlayerActivity a = start();
        // The invite code from this sign-in is appended to the mail body.
        a.zswipe_onProfileSignIn("INV7");
        a.zswipe_feedback("it broke");
        Intent i = next(a);
        assertEquals(Intent.ACTION_SENDTO, i.getAction());
        // the address is hidden
        assertEquals("mailto:", i.getDataString());
        assertEquals(a.getString(R.string.feedback_subject), i.getStringExtra(Intent.EXTRA_SUBJECT));
        // Body layout: the user's text, a blank line, the feedback text, a newline, then the
        // invite code.
        assertEquals("it broke\n\n" + a.getString(R.string.feedback_text) + "\nINV7",
                i.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyShareToast() {
        UnityPlayerActivity a = start();
        a.zswipe_copy("code", "AB12");
        ClipData clip = ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("code", clip.getDescription().getLabel().toString());
        assertEquals("AB12", clip.getItemAt(0).getText().toString());

        a.zswipe_share("https://example.org/g");
        Intent chooser = next(a);
        // Share wraps a plain-text ACTION_SEND in a chooser, so the inner intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://example.org/g", send.getStringExtra(Intent.EXTRA_TEXT));

        a.zswipe_toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    private static void assertStore(Intent i, String data) {
        // the store's action and uri prefix are hidden
        assertEquals("", i.getAction());
        assertEquals(data, i.getDataString());
    }

    @Test
    public void storeAndWebCalls() {
        // App.INVITE_CODE is static and set by other tests, so it is cleared first.
        App.INVITE_CODE = "";
        UnityPlayerActivity a = start();
        String pg = a.getPackageName();
        a.zswipe_openAppInGooglePlay();
        assertStore(next(a), pg);
        a.zswipe_rateStar();
        assertStore(next(a), pg);
        // another app: its name, a hidden separator, then the own name shortened
        a.zswipe_openAppInGooglePlayByPg("com.other.game");
        assertStore(next(a), "com.other.gamelanbevan_zswipe");
        // Without a url the app's own store listing opens, while a real url is opened as a web
        // page.
        a.zswipe_updateApp("");
        assertStore(next(a), pg);
        a.zswipe_updateApp("https://example.org/new");
        Intent i = next(a);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://example.org/new", i.getDataString());
        a.zswipe_openWebPage("https://example.org/");
        assertEquals("https://example.org/", next(a).getDataString());
    }

    @Test
    public void otherApps() {
        UnityPlayerActivity a = start();
        assertFalse(a.zswipe_checkAppInstalled("no.such.app"));
        a.zswipe_openApp("no.such.app");
        // A missing app starts nothing and shows a toast instead.
        assertNull(next(a));
        // the toast's text is hidden
        assertEquals("", ShadowToast.getTextOfLatestToast());

        assertTrue(a.zswipe_checkAppInstalled(a.getPackageName()));
        a.zswipe_openApp(a.getPackageName());
        // For the app's own package the launch intent resolves to the launcher, AppActivity.
        assertEquals(AppActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
