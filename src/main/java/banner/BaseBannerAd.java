/*
 * Holds a banner's placement and load state and reports each load result twice: first to the
 * LoadCallback given to load, then to NativeAdManager's listener. Subclasses move the flags
 * through load and the notify methods.
 */
package banner;

import android.content.Context;

import nativead.NativeAd;
import nativead.NativeAdManager;

import java.util.Map;

/**
 * Base of a banner: its placement, its load state and what it reports.
 */
public abstract class BaseBannerAd extends NativeAd {

    protected String placementId;

    public boolean loading = false;
    public boolean loaded = false;

    private LoadCallback callback;

    public BaseBannerAd(Context context, String unitId) {
        // placementId is null when the unit id has no entry in the subclass's map.
        placementId = getBannerIds().get(unitId);
    }

    protected abstract Map<String, String> getBannerIds();

    /**
     * Each call replaces the callback. The flags mark a load as under way, which NativeAdManager
     * uses to skip repeated loads.
     */
    public void load(LoadCallback callback) {
        this.callback = callback;
        loading = true;
        loaded = false;
    }

    protected void notifyLoaded() {
        loading = false;
        loaded = true;
        if (callback != null) {
            callback.onLoaded();
        }
        // The manager's listener gets the ad but no view here.
        NativeAdManager.getListener().onAdLoaded(null, this);
    }

    protected void notifyFailed(int code, String message) {
        loading = false;
        loaded = false;
        if (callback != null) {
            callback.onFailed(code, message);
        }
        NativeAdManager.getListener().onAdFailed(null, this, code, message);
    }

    protected void notifyClicked() {
        NativeAdManager.getListener().onAdClicked(null, this);
    }

    public abstract void show(AdContainer container);

    public abstract void hide(AdContainer container);

    /**
     * After recycle, a later notification reaches only the manager's listener, not the old
     * callback.
     */
    public void recycle() {
        callback = null;
        loading = false;
        loaded = false;
    }
}
