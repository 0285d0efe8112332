/*
 * Drives interstitials through the player activity, advancing the main looper's clock to test the
 * limits and counting the calls that reach the ad network by its log tag. Each test starts from a
 * cleared CacheConfig and a zero show interval. The tests cover reload after close, per-key
 * threshold and capacity, the interval, expiry, and retries for a key with no placement.
 */
package interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanbevan.zswipe.UnityPlayerActivity;

import core.CacheConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdTest {
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // CacheConfig is static, so entries from an earlier test are cleared before the activity
        // starts.
        CacheConfig.recycle();
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // A zero interval keeps the spacing between shows out of the tests that do not check it.
        activity.zswipe_setIntstitlAdInterval(0);
        idle(0);
    }

    private static void idle(long millis) {
        // Runs due tasks and moves the looper clock on by millis; with 0 it runs only what is due
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // calls that reached the ad network, e.g. "loadAd " + placement
    private static long calls(String call) {
        return ShadowLog.getLogsForTag("ATInterstitialWrapper").stream().filter(l -> l.msg.equals(call)).count();
    }

    private void show() {
        activity.zswipe_showInterstitialAd("");
        idle(0);
    }

    @Test
    public void preloadShowThenClosedLoadsAgain() {
        activity.zswipe_preLoadInterstitialAd("");
        idle(0);
        assertTrue(activity.zswipe_isPreLoadIntersititialAd(""));
        long loads = calls("loadAd ");
        show();
        assertEquals(1, calls("showAd "));
        // Closing the shown ad starts exactly one new load, which completes, so the key is ready
        // again.
        assertEquals(loads + 1, calls("loadAd "));
        assertTrue(activity.zswipe_isPreLoadIntersititialAd(""));
    }

    @Test
    public void thresholdAndCapacityOfTheKey() {
        CacheConfig.Entry entry = new CacheConfig.Entry();
        entry.capacity = 2;
        entry.threshold = 10;
        CacheConfig.entries.put("", entry);
        show();
        idle(9999);
        show();
        assertEquals(1, calls("showAd "));
        idle(1);
        show();
        idle(10000);
        show();
        // Trace: at t=0 the ad shows, t=9999 is refused by the 10 s threshold, t=10000 is the
        // second show, and t=20000 is refused since capacity 2 is spent.
        assertEquals(2, calls("showAd "));
    }

    @Test
    public void intervalBetweenShows() {
        activity.zswipe_setIntstitlAdInterval(10);
        show();
        idle(9999);
        show();
        assertEquals(1, calls("showAd "));
        idle(1);
        // With a 10 s interval the next show is allowed at exactly 10000 ms.
        show();
        assertEquals(2, calls("showAd "));
    }

    @Test
    public void expiredAdIsLoadedAnew() {
        // the config's field names are hidden strings, so 3 is the capacity, threshold and expiry (3 s)
        activity.zswipe_setAdLimitConfig("{\"\":{\"\":3}}");
        long loads = calls("loadAd ");
        idle(2999);
        assertTrue(activity.zswipe_isPreLoadIntersititialAd(""));
        idle(1);
        // At 3000 ms the ad expires: the check reports not ready and starts one new load, which
        // finishes on the next idle.
        assertFalse(activity.zswipe_isPreLoadIntersititialAd(""));
        assertEquals(loads + 1, calls("loadAd "));
        idle(0);
        assertTrue(activity.zswipe_isPreLoadIntersititialAd(""));
    }

    @Test
    public void keyWithoutPlacementIsRetriedAfterTheDelay() {
        activity.zswipe_preLoadInterstitialAd("no placement");
        idle(4999);
        assertEquals(1, calls("loadAd null"));
        idle(1);
        assertEquals(2, calls("loadAd null"));
        idle(60000);
        // No further retry comes within the next 60 s.
        assertEquals(2, calls("loadAd null"));
        assertFalse(activity.zswipe_isPreLoadIntersititialAd("no placement"));
        activity.zswipe_preLoadInterstitialAd("no placement");
        // A new preload loads at once and starts the retry chain again from its first 5 s delay.
        assertEquals(3, calls("loadAd null"));
        idle(5000);
        assertEquals(4, calls("loadAd null"));
    }
}
