/*
 * A static registry of one banner per key, created by the adapter with the context from init. show
 * puts a loaded banner into the container at once, or else parks the container as the key's
 * waiting one and starts a load. The load's callback then fills that container, or on failure
 * schedules a retry on the main thread. init and setAdapter must both run before show, and init
 * drops all banners and state.
 */
package nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adapters.NativeAdAdapter;
import banner.AdContainer;
import banner.BaseBannerAd;
import banner.LoadCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * One banner per key: loads it, shows it in a container, retries failed loads after the given delays.
 */
public class NativeAdManager {

    private static NativeAdAdapter adapter;
    private static NativeAdListener listener;
    private static Context context;
    private static Handler handler;

    // retry delays in seconds: the n-th failed load in a row of a key is tried again after the n-th
    private static int[] retryDelays = new int[0];
    // given by the caller; nothing in the code gives it a use
    private static int[] moveCounts = new int[0];

    private static final Map<String, BaseBannerAd> banners = new HashMap<>();
    /**
     * One container per key: a later show during a load replaces the earlier one.
     */
    private static final Map<String, AdContainer> waiting = new HashMap<>();
    /**
     * Consecutive failed loads per key, cleared by a success.
     */
    private static final Map<String, Integer> failures = new HashMap<>();

    public static void setAdapter(NativeAdAdapter adapter) {
        NativeAdManager.adapter = adapter;
    }

    public static void init(Context context, int[] retryDelays, int[] moveCounts) {
        for (BaseBannerAd banner : banners.values()) {
            banner.recycle();
        }
        banners.clear();
        waiting.clear();
        failures.clear();
        // Retries posted through the previous handler are cancelled before it is replaced.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        NativeAdManager.context = context;
        NativeAdManager.retryDelays = retryDelays;
        NativeAdManager.moveCounts = moveCounts;
        handler = new Handler(Looper.getMainLooper());
    }

    public static void setListener(NativeAdListener listener) {
        NativeAdManager.listener = listener;
    }

    public static NativeAdListener getListener() {
        return listener;
    }

    public static void show(String key, AdContainer container) {
        BaseBannerAd banner = banners.get(key);
        if (banner == null) {
            banner = adapter.createAd(context, key);
            banners.put(key, banner);
        }

        if (banner.loaded) {
            showIn(banner, container);
        } else {
            waiting.put(key, container);
            load(key);
        }
    }

    public static void hide(String key, AdContainer container) {
        // Only the container that is actually waiting is removed, so hiding an older holder does
        // not cancel a newer holder's wait.
        if (waiting.get(key) == container) {
            waiting.remove(key);
        }
        // Expects show to have created the key's banner earlier.
        banners.get(key).hide(container);
    }

    private static void showIn(BaseBannerAd banner, AdContainer container) {
        container.setAd(banner);
        banner.show(container);
    }

    private static void load(final String key) {
        final BaseBannerAd banner = banners.get(key);
        // A load already running or done is not restarted, and a waiting container is then served
        // by the running load's callback.
        if (banner.loading || banner.loaded) return;

        banner.load(new LoadCallback() {
            @Override
            public void onLoaded() {
                failures.remove(key);
                AdContainer container = waiting.remove(key);
                if (container != null) {
                    showIn(banner, container);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // With retryDelays {3, 6}, failure 1 retries after 3 s, failure 2 after 6 s, and
                // failure 3 stops. Unlike InterstitialManager, a new show does not reset this
                // count.
                int failed = failures.containsKey(key) ? failures.get(key) + 1 : 1;
                failures.put(key, failed);
                if (failed <= retryDelays.length) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The banner's failure notice has cleared loading, so this load passes
                            // the guard.
                            load(key);
                        }
                    }, retryDelays[failed - 1] * 1000L);
                }
            }
        });
    }
}
