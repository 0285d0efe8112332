/*
 * Adapts a rewarded-video SDK wrapper to the base rewarded-ad contract. The constructor builds a
 * listener, attaches it to the wrapper and starts the first load straight away. The loaded,
 * failed, shown, closed and clicked events are posted to the base class's handler before the
 * notify methods run. The reward event calls notifyRewarded directly on the SDK's callback thread.
 * Later loads go through loadVideo, which skips the request when one is in flight or an ad is
 * already ready.
 */
package ads.max.adapter;

import android.app.Activity;

import com.anythink.ATRewardVideoAdWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import app.ads.InterstitialInitializer;
import app.util.Logger;
import reward.BaseRewardedAd;
import app.session.Session;
import strings.StringDecoder;

public class MaxRewardedAdapter extends BaseRewardedAd  {

    private static boolean initialized;

    private String TAG = StringDecoder.decode(new byte[]{}, "");
    private MaxRewardedAdListener rewardListener;

    private ATRewardVideoAdWrapper rewardedAd;

    public MaxRewardedAdapter(Activity context, String adType) {
        super(context, adType);
        setAdName(StringDecoder.decode(new byte[]{}, ""));

        rewardListener = new MaxRewardedAdListener() {
            @Override
            public void onRewardedVideoStarted(MaxAd ad) { }
            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
            }
            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                // Not posted to handler, unlike the other notify calls, so the reward is reported
                // on whichever thread the SDK uses.
                notifyRewarded();
            }
            public void onAdLoaded(MaxAd ad) {
                Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getPlacement());
                // Posting to handler runs notifyLoaded on the handler's thread, not the SDK's
                // callback thread.
                handler.post(new Runnable() {
                    public void run() {
                        Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                        notifyLoaded();
                    }
                });
            }

            public void onAdLoadFailed(final String adUnitId, final int errorCode) {
                // Here the SDK's errorCode is passed on to the base class, with an empty message.
                handler.post(new Runnable() { public void run() { Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + errorCode); notifyLoadFailed(errorCode, ""); } });
            }

            public void onAdDisplayed(MaxAd ad) {
                handler.post(new Runnable() { public void run() { Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                        notifyShown(); } });
            }

            public void onAdHidden(final MaxAd ad) {
                handler.post(new Runnable() { public void run() { Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "")); notifyClosed(); } });
            }

            public void onAdClicked(final MaxAd ad) {
                handler.post(new Runnable() { public void run() { Logger.verbose(TAG, StringDecoder.decode(new byte[]{}, "")); notifyClicked(); } });
            }

            // Display failures are dropped, so no shown or closed notification follows such an
            // attempt.
            public void onAdDisplayFailed(MaxAd ad, int errorCode) { }
        };
        // This first request does not go through loadVideo, so its isEnabled and loading checks
        // and notifyLoadStarted do not apply to it.
        this.rewardedAd = ATRewardVideoAdWrapper.getInstance(placementId, Session.activity);
        rewardedAd.setListener(rewardListener);
        rewardedAd.loadAd();
    }

    @Override
    public String getUnitId() {
        if (isTestMode()) return StringDecoder.decode(new byte[]{}, "");
        // The id is looked up by adKey in InterstitialInitializer.interstitialNames. A missing key
        // yields null, as Map.get does.
        return InterstitialInitializer.interstitialNames.get(adKey);
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void showVideo() {
        // Returns silently when no ad is ready. Nothing is shown and no load is triggered.
        if (!isVideoReady()) return;
        rewardedAd.showAd();
    }

    @Override
    public boolean isVideoReady() {
        // Readiness comes from the base class's loaded flag, not from the wrapper's isReady.
        return rewardedAd != null && loaded;
    }

    @Override
    public void loadVideo() {
        if (!isEnabled() || loading) return;

        // If the wrapper already holds an ad, loaded is reported again without a new request.
        if (rewardedAd.isReady()) {
            notifyLoaded();
        } else {
            super.loadVideo();
            notifyLoadStarted();
            rewardedAd.loadAd();
        }
    }

    public boolean isTestMode() {
        return false;
    }
}
