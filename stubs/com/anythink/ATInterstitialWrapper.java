// Stand-in for the ad network's interstitial wrapper (com.anythink.ATInterstitialWrapper): loads and shows the
// full-screen ad of one placement and answers its listener on the main looper; a null placement (no unit) fails to load.
package com.anythink;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * loadAd marks the wrapper ready and reports loaded on the main looper; showAd clears ready at
 * once, then posts displayed and, one looper turn later, hidden.
 */
public class ATInterstitialWrapper {
    protected final String TAG = getClass().getSimpleName();
    protected final Handler handler = new Handler(Looper.getMainLooper());
    protected final String placementId;
    private MaxAdListener listener;
    protected boolean ready;

    public ATInterstitialWrapper(String placementId, Activity activity) {
        this.placementId = placementId;
    }

    public void setListener(MaxAdListener listener) {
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

    public void showAd() {
        Log.i(TAG, "showAd " + placementId);
        ready = false;
        final MaxAd ad = new MaxAd(placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdDisplayed(ad);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdHidden(ad);
                    }
                });
            }
        });
    }
}
