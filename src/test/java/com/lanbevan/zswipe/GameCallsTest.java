/*
 * Calls the game's bridge methods on a fresh player activity and checks their effects. These are
 * ids stored in preferences and in App, analytics calls reaching their services' log tags, error
 * reports with repeats dropped, and vibration.
 */
package com.lanbevan.zswipe;

import static com.lanbevan.zswipe.AppStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.session.Session;
import app.util.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @Test
    public void storedIdsRoundTrip() {
        // One call updates three places: App.UID, the stored Session.uid value and the billing
        // SDK's login.
        activity.zswipe_sendUID("player-42");
        assertEquals("player-42", App.UID);
        assertEquals("player-42", DeviceUtils.getByKey(activity, Session.uid, ""));
        assertTrue(logs("BillingSdk").contains("onLoginSuccess player-42"));

        activity.zswipe_clearAdWords();
        assertEquals("", activity.zswipe_getAdWords());
        // every key is a hidden string, so one key holds values of every type: another type reads as the default
        DeviceUtils.putAndCommitKey(activity, Session.idfaKey, true);
        assertEquals("", activity.zswipe_getFirebaseToken());
        assertEquals(7, DeviceUtils.getByKey(activity, Session.KEY_REPORT_ERROR, 7));
    }

    @Test
    public void analyticsCallsReachTheirServices() {
        activity.zswipe_onEvent("level_start");
        activity.zswipe_onEventParam("level", "3");
        activity.zswipe_onEvent("shop", Map.of("item", "coins"));
        activity.zswipe_onEventValue("score", 120);
        activity.zswipe_onProfileSignIn("INVITE42");
        activity.zswipe_adjustEvent("abc");
        activity.zswipe_adjustEventWithRevenue("abc", 0.99, "USD");

        List<String> umeng = logs("MobclickAgent");
        // Expected log forms: a parameter pair becomes two words after onEvent, a map prints in
        // Map form, onEventValue logs null between the name and the value, and sign-in logs the
        // invite code's hash code rather than the code.
        assertTrue(umeng.containsAll(List.of("onEvent level_start", "onEvent level 3", "onEvent shop {item=coins}",
                "onEventValue score null 120", "onProfileSignIn " + "INVITE42".hashCode())));
        // The plain code is kept in App.INVITE_CODE.
        assertEquals("INVITE42", App.INVITE_CODE);
        assertEquals(List.of("trackEvent abc", "trackEvent abc 0.99 USD"), logs("Adjust"));
    }

    @Test
    public void reportErrorSendsTheSameErrorOnce() {
        activity.zswipe_reportError("crash A");
        activity.zswipe_reportError("crash A");
        activity.zswipe_reportError("crash B");
        activity.zswipe_reportError("crash A");
        // Only a repeat of the message just sent is dropped: A, A, B, A sends A, B, A.
        assertEquals(List.of("reportError crash A", "reportError crash B", "reportError crash A"),
                logs("MobclickAgent").stream().filter(m -> m.startsWith("reportError")).toList());
    }

    @Test
    public void vibrateAndCancelRun() throws Exception {
        activity.zswipe_vibrate(200, 128);
        Thread.sleep(100);
        activity.zswipe_virateCancel();
        // the vibrator's service name is a hidden string: no service answers, so nothing vibrates
        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }
}
