/*
 * A static store of one interstitial per key, which the adapter creates on the first load. load
 * starts an ad, failed loads come back through retry, and show lets an ad appear only when the
 * key's CacheConfig limits and a global gap between any two shows allow it. setAdapter and
 * setListener must come before load or show. init resets everything and cancels pending retries.
 */
package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import adapters.InterstitialAdAdapter;
import app.session.Session;
import core.CacheConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one interstitial ad per ad key, loads, retries and shows them within the game's limits.
 */
public class InterstitialManager {

    static InterstitialListener listener;

    private static final Map<String, BaseInterstitialAd> ads = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static InterstitialAdAdapter adapter;
    /**
     * Empty until init, so no failure is retried before then.
     */
    private static int[] retryDelays = {};
    /**
     * Seconds required between two shows, whatever their keys.
     */
    private static int interval;
    private static long lastShownAt;

    public static void init(Context context, int[] delays) {
        handler.removeCallbacksAndMessages(null);
        for (BaseInterstitialAd ad : ads.values()) {
            ad.clearData();
        }
        ads.clear();
        retryDelays = delays;
        lastShownAt = 0;
    }

    public static void setAdapter(InterstitialAdAdapter interstitialAdAdapter) {
        adapter = interstitialAdAdapter;
    }

    public static void setListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void setInterval(int seconds) {
        interval = seconds;
    }

    public static void load(String key) {
        BaseInterstitialAd ad = ads.get(key);
        if (ad == null) {
            ad = adapter.createAd(Session.activity, key);
            ads.put(key, ad);
        }
        // Each explicit load restarts the retry sequence; retries call loadAd directly and keep
        // counting.
        ad.failures = 0;
        ad.loadAd();
    }

    public static void preload(String key) {
        load(key);
    }

    public static boolean isPreloaded(String key) {
        BaseInterstitialAd ad = ads.get(key);
        return ad != null && isReady(ad);
    }

    public static void show(String key) {
        BaseInterstitialAd ad = ads.get(key);
        // Checks run in order and stop at the first refusal. ad.show() is tried only after all
        // limits pass, and a false from it also counts as not ready. For example, interval 60 with
        // any show 20 s ago refuses.
        if (ad == null || !isReady(ad) || !CacheConfig.canShow(key, ad.shows, ad.lastShownAt)
                || CacheConfig.within(lastShownAt, interval * 1000L) || !ad.show()) {
            // ad is null when the key was never loaded.
            listener.onAdNotReady(ad);
            return;
        }
        ad.shows++;
        // One timestamp serves both the key's threshold and the global interval.
        ad.lastShownAt = lastShownAt = SystemClock.elapsedRealtime();
    }

    // a loaded ad past its key's expiry is loaded anew
    private static boolean isReady(BaseInterstitialAd ad) {
        // An expired ad is marked unloaded and reloaded, and then isAdReady alone decides.
        if (ad.loaded && CacheConfig.isExpired(ad.adKey, ad.loadedAt)) {
            ad.loaded = false;
            ad.loadAd();
        }
        return ad.isAdReady();
    }

    // the n-th failed load in a row is tried again after the n-th delay
    static void retry(final BaseInterstitialAd ad) {
        // With delays {5, 10}, the first failure retries after 5 s, the second after 10 s and the
        // third not at all. A success resets the count to 0.
        if (ad.failures >= retryDelays.length) return;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.loadAd();
            }
        }, retryDelays[ad.failures++] * 1000L);
    }
}
