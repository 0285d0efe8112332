/*
 * Gives each interstitial adapter its key, name and placement, and turns the adapter's load, show
 * and click events into state changes plus InterstitialManager listener calls. InterstitialManager
 * reads and writes loaded, loadedAt, shows, lastShownAt and failures directly from the same
 * package.
 */
package interstitial;

import android.content.Context;
import android.os.SystemClock;

import app.util.Logger;

import java.util.Map;

/**
 * What an interstitial adapter builds on: its placement, load state and the notifications that reach InterstitialManager.
 */
public abstract class BaseInterstitialAd extends InterstitialAd {

    protected boolean loading;
    protected boolean loaded;

    long loadedAt;
    int shows;
    long lastShownAt;
    int failures;

    /**
     * getName and getInterstitialIds run here, before the subclass's own field initializers. An
     * unknown unit id leaves placementId null.
     */
    public BaseInterstitialAd(Context context, String unitId) {
        adKey = unitId;
        adName = getName();
        placementId = getInterstitialIds().get(unitId);
    }

    public abstract String getName();

    protected abstract boolean show();

    protected abstract Map<String, String> getInterstitialIds();

    protected abstract boolean isAdReady();

    protected abstract void clearData();

    // ready is the app's own loaded flag, so that an expired ad can be loaded anew
    protected boolean useSdkReadyState() {
        return false;
    }

    public void loadAd() {
        loading = true;
    }

    protected void notifyLoadStarted() {
        Logger.verbose("interstitial", "load " + adKey + " " + placementId);
    }

    protected void notifyLoaded() {
        loading = false;
        // The load time is kept from the first success only, so a repeated loaded notice does not
        // extend the ad's life under its expiry.
        if (!loaded) loadedAt = SystemClock.elapsedRealtime();
        loaded = true;
        // A success resets the count that retry uses to choose its next delay.
        failures = 0;
        InterstitialManager.listener.onAdLoaded(this);
    }

    protected void notifyLoadFailed() {
        loading = false;
        InterstitialManager.listener.onAdFailed(this, 0, "");
        // The failure reaches the listener with code 0 and an empty message, and then a delayed
        // reload is scheduled if delays remain.
        InterstitialManager.retry(this);
    }

    protected void notifyShown() {
        // A shown ad no longer counts as loaded.
        loaded = false;
        InterstitialManager.listener.onAdShown(this);
        InterstitialManager.listener.onAdImpression(this);
    }

    protected void notifyClosed() {
        InterstitialManager.listener.onAdClosed(this);
    }

    protected void notifyClicked() {
        InterstitialManager.listener.onAdClicked(this);
    }
}
