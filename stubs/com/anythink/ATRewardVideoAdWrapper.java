// Stand-in for the ad network's rewarded video wrapper (com.anythink.ATRewardVideoAdWrapper): one per placement; loads
// and shows its video and answers its listener on the main looper; a null placement (no unit) fails to load.
package com.anythink;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class ATRewardVideoAdWrapper {
    private static final String TAG = "ATRewardVideoAdWrapper";
    private static final Map<String, ATRewardVideoAdWrapper> instances = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private MaxRewardedAdListener listener;
    private boolean ready;

    private ATRewardVideoAdWrapper(String placementId) {
        this.placementId = placementId;
    }

    public static ATRewardVideoAdWrapper getInstance(String placementId, Activity activity) {
        ATRewardVideoAdWrapper wrapper = instances.get(placementId);
        if (wrapper == null) {
            wrapper = new ATRewardVideoAdWrapper(placementId);
            instances.put(placementId, wrapper);
        }
        return wrapper;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.i(TAG, "loadAd " + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (placementId == null) {
                    listener.onAdLoadFailed(placementId, -1);
                    return;
                }
                ready = true;
                listener.onAdLoaded(new MaxAd(placementId));
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    // displayed and started, then completed and rewarded, then hidden, each step a turn of the main looper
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
