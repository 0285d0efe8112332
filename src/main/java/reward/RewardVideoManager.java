/*
 * Static registry of one rewarded ad per key. load creates the ad through the adapter or reloads
 * an existing one, isReady and show gate display on CacheConfig's expiry and show limits, and
 * retry reschedules failed loads on the main thread. The adapter and listener must be set before
 * the first load, since load and the ads' notify methods call them without a null check.
 */
package reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import adapters.RewardVideoAdapter;
import app.session.Session;
import core.CacheConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one rewarded ad per ad key, loads, retries and shows them within the game's limits.
 */
public class RewardVideoManager {

    static RewardVideoListener listener;

    private static final Map<String, BaseRewardedAd> ads = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static RewardVideoAdapter adapter;
    /**
     * Seconds per retry step; until init supplies a table it is empty, so failed loads are not
     * retried.
     */
    private static int[] retryDelays = {};

    public static void init(Context context, int[] delays) {
        retryDelays = delays;
    }

    public static void setAdapter(RewardVideoAdapter rewardVideoAdapter) {
        adapter = rewardVideoAdapter;
    }

    public static void setListener(RewardVideoListener rewardVideoListener) {
        listener = rewardVideoListener;
    }

    /**
     * Pending callbacks are dropped first, so a queued retry cannot reload an ad the map no longer
     * holds.
     */
    public static void clearAll() {
        handler.removeCallbacksAndMessages(null);
        ads.clear();
    }

    // a new ad starts loading as it is made
    public static void load(String key) {
        BaseRewardedAd ad = ads.get(key);
        if (ad == null) {
            ads.put(key, adapter.createAd(Session.activity, key));
            return;
        }
        // A load asked for by the game starts a fresh retry chain at the first delay.
        ad.failures = 0;
        ad.loadVideo();
    }

    // a loaded ad past its key's expiry is loaded anew
    public static boolean isReady(String key) {
        BaseRewardedAd ad = ads.get(key);
        if (ad == null) return false;
        if (ad.loaded && CacheConfig.isExpired(key, ad.loadedAt)) {
            ad.loaded = false;
            ad.loadVideo();
        }
        return ad.isVideoReady();
    }

    public static boolean show(String key) {
        if (!isReady(key)) return false;
        BaseRewardedAd ad = ads.get(key);
        // shows and lastShownAt change only after showVideo has been called, so a refused call
        // does not count against the limits.
        if (!CacheConfig.canShow(key, ad.shows, ad.lastShownAt)) return false;
        ad.showVideo();
        ad.shows++;
        ad.lastShownAt = SystemClock.elapsedRealtime();
        return true;
    }

    // the n-th failed load in a row is tried again after the n-th delay
    static void retry(final BaseRewardedAd ad) {
        // Example with delays {5, 30}: the first failure retries after 5 s, the second after 30 s,
        // and the third stops, until notifyLoaded or load sets failures back to 0.
        if (ad.failures >= retryDelays.length) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.loadVideo();
            }
        }, retryDelays[ad.failures++] * 1000L);
    }
}
