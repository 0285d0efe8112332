// Stand-in for the ad network's banner view (com.anythink.ATBannerViewWrapper): a plain view in a solid colour; loadAd answers onAdLoaded on the main looper.
package com.anythink;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Holds one green placeholder view for a placement; loadAd posts onAdLoaded with that placement's
 * MaxAd on the main looper.
 */
public class ATBannerViewWrapper {
    private final String placementId;
    private final View view;
    private MaxAdViewAdListener listener;

    public ATBannerViewWrapper(String placementId, Activity activity) {
        this.placementId = placementId;
        view = new View(activity);
        view.setBackgroundColor(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(new MaxAd(placementId));
            }
        });
    }

    public View getView() {
        return view;
    }

    public ViewParent getParent() {
        return view.getParent();
    }
}
