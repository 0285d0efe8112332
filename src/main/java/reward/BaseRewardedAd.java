/*
 * Base for rewarded adapters: it keeps an ad's key, placement and load state, and turns each
 * network callback into a call on RewardVideoManager's shared listener. Subclasses do the loading
 * and showing, while RewardVideoManager reads and writes the package-private counters to judge
 * expiry, show limits and retry delays. A failed load is reported first and then scheduled for a
 * retry; a successful one clears the failure count.
 */
package reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.util.Logger;

/**
 * What a rewarded adapter builds on: its ad key, placement, load state and the notifications that reach RewardVideoManager.
 */
public abstract class BaseRewardedAd extends RewardVideoAd {

    protected String adKey;
    protected String placementId;
    protected boolean loading;
    protected boolean loaded;
    protected Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Elapsed-realtime stamp of when the ad turned loaded; RewardVideoManager.isReady compares it
     * with the key's expiry.
     */
    long loadedAt;
    int shows;
    long lastShownAt;
    /**
     * Failed loads in a row; RewardVideoManager.retry uses it as the index into its delay table.
     */
    int failures;

    /**
     * The subclass's getUnitId runs inside this constructor, before the subclass's own field
     * initializers, so it can only use state set by then, such as adKey.
     */
    public BaseRewardedAd(Activity context, String adType) {
        adKey = adType;
        placementId = getUnitId();
    }

    protected void setAdName(String name) {
        adName = name;
    }

    // a key without a placement has nothing to load
    public boolean isEnabled() {
        return placementId != null;
    }

    public void loadVideo() {
        loading = true;
    }

    public abstract void showVideo();

    public abstract boolean isVideoReady();

    protected void notifyLoadStarted() {
        Logger.verbose("reward", "load " + adKey + " " + placementId);
    }

    protected void notifyLoaded() {
        loading = false;
        // The time is stamped only when the ad was not already loaded, so a repeated load callback
        // keeps the first time and does not push the expiry back; notifyShown and an expiry in
        // isReady clear loaded, so the next fill is stamped anew.
        if (!loaded) loadedAt = SystemClock.elapsedRealtime();
        loaded = true;
        failures = 0;
        RewardVideoManager.listener.onAdLoaded(this);
    }

    protected void notifyLoadFailed(int errorCode, String error) {
        loading = false;
        RewardVideoManager.listener.onAdLoadFailed(this);
        RewardVideoManager.retry(this);
    }

    protected void notifyShown() {
        loaded = false;
        RewardVideoManager.listener.onAdShown(this);
    }

    protected void notifyRewarded() {
        RewardVideoManager.listener.onRewarded(this);
    }

    protected void notifyClosed() {
        RewardVideoManager.listener.onAdClosed(this);
    }

    protected void notifyClicked() {
        RewardVideoManager.listener.onAdClicked(this);
    }
}
