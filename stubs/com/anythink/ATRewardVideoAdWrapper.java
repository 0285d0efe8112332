// Stand-in for the ad network's rewarded video wrapper (com.anythink.ATRewardVideoAdWrapper): one per placement; loads
// as the interstitial stand-in does, shows its video and answers its listener on the main looper.
package com.anythink;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper extends ATInterstitialWrapper {
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();

    private MaxRewardedAdListener listener;

    private ATRewardVideoAdWrapper(String placementId, Activity activity) {
        super(placementId, activity);
    }

    public static ATRewardVideoAdWrapper getInstance(String placementId, Activity activity) {
        ATRewardVideoAdWrapper wrapper = instances.get(placementId);
        if (wrapper == null) {
            wrapper = new ATRewardVideoAdWrapper(placementId, activity);
            instances.put(placementId, wrapper);
        }
        return wrapper;
    }

    public void setListener(MaxRewardedAdListener listener) {
        super.setListener(listener);
        this.listener = listener;
    }

    // displayed and started, then completed and rewarded, then hidden, each step a turn of the main looper
    @Override
    public void showAd() {
        Log.i(TAG, "showAd " + placementId);
        ready = false;
        final MaxAd ad = new MaxAd(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                listener.onRewardedVideoStarted(ad);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardedVideoCompleted(ad);
                        listener.onUserRewarded(ad, new MaxReward());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onAdHidden(ad);
                            }
                        });
                    }
                });
            }
        });
    }
}
