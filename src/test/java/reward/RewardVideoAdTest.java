/*
 * Robolectric tests of the activity's rewarded video calls, counting the lines that
 * UnityPlayer.UnitySendMessage logs under its tag as messages the game heard. Each test starts
 * from a recycled CacheConfig and an activity past its splash page, and idles the main looper
 * after each call so posted ad callbacks fire before the asserts.
 */
package reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbevan.zswipe.UnityPlayerActivity;

import core.CacheConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        CacheConfig.recycle();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.zswipe_hideSplashPage();
        idle();
    }

    private static void idle() {
        // Runs every due main-looper task, including those the tasks post, so a chain of posted ad
        // callbacks finishes in one call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int heard() {
        // Tests compare counts taken before and after a call, since setup may already have sent
        // messages.
        return ShadowLog.getLogsForTag("UnitySendMessage").size();
    }

    @Test
    public void showTellsTheGameShownRewardedAndClosed() {
        activity.zswipe_preLoadVideoAd("");
        idle();
        assertTrue(activity.zswipe_isPreLoadVideoAdSuccess(""));
        int before = heard();
        activity.zswipe_showVideoAd("");
        idle();
        assertEquals(before + 3, heard()); // shown, rewarded, closed (names and ad name read "")
        assertFalse(activity.zswipe_isPreLoadVideoAdSuccess(""));
    }

    @Test
    public void resetAdConfigLetsTheAdGoAndLoadsAnew() {
        assertTrue(activity.zswipe_isPreLoadVideoAdSuccess(""));
        activity.resetAdConfig();
        assertFalse(activity.zswipe_isPreLoadVideoAdSuccess(""));
        // The reload answers on a later looper turn, so the ad reads not ready until this idle.
        idle();
        assertTrue(activity.zswipe_isPreLoadVideoAdSuccess(""));
    }

    @Test
    public void showOverCapacityIsRefusedSilently() {
        CacheConfig.Entry entry = new CacheConfig.Entry();
        entry.capacity = 1;
        CacheConfig.entries.put("", entry);
        // This show uses the one allowed; the later show, after a fresh preload, must send nothing
        // and leave the ad ready.
        activity.zswipe_showVideoAd("");
        idle();
        activity.zswipe_preLoadVideoAd("");
        idle();
        int before = heard();
        activity.zswipe_showVideoAd("");
        idle();
        assertEquals(before, heard());
        assertTrue(activity.zswipe_isPreLoadVideoAdSuccess(""));
    }
}
