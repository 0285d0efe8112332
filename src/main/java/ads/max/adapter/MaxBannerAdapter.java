/*
 * Shows a full-width banner through one wrapper that all instances of this class share. load
 * creates the wrapper or reuses it, attaches a listener that forwards the loaded, failed and
 * clicked events to the base class, and starts a request. showBanner then moves the wrapper's view
 * into a BannerHolder's container at the size computed in the constructor. recycle on any instance
 * drops the shared wrapper, so the next load builds a fresh one.
 */
package ads.max.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.ATBannerViewWrapper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

import banner.AdContainer;
import banner.BaseBannerAd;
import banner.LoadCallback;
import app.util.Logger;
import holders.BannerHolder;
import app.ads.NativeAdInitializer;
import app.session.Session;
import strings.StringDecoder;

import java.util.Map;

/**
 * Max banner adapter implementation.
 */
public class MaxBannerAdapter extends BaseBannerAd {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Static, so every adapter instance loads into and shows the same wrapper; clearing it in
     * recycle affects them all.
     */
    private static ATBannerViewWrapper bannerAd;

    /**
     * These defaults are always overwritten in the constructor.
     */
    private int bannerWidth = 320;
    private int bannerHeight = 50;

    public MaxBannerAdapter(Context context, String unitId) {
        super(context, unitId);
        // isTestMode is public and non-final, so a subclass returning true replaces placementId
        // before load reads it.
        if (isTestMode()) {
            placementId = StringDecoder.decode(new byte[]{}, "");
        }

        // Full screen width, height kept at the 320x50 banner ratio
        bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The int cast truncates, e.g. a 1080 px wide screen gives 1080 / 6.4 = 168.75, so the
        // height is 168 px.
        bannerHeight = (int) (bannerWidth / 6.4f);
    }

    @Override
    protected Map<String, String> getBannerIds() {
        return NativeAdInitializer.viewNames;
    }

    @Override
    public String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void load(LoadCallback callback) {
        // A null or empty placementId returns before super.load, so nothing is requested and the
        // callback is not passed to the base class.
        if (TextUtils.isEmpty(placementId)) return;
        super.load(callback);

        // When a wrapper already exists, its listener is replaced so events reach this instance.
        // The wrapper keeps the placement it was created with.
        if (bannerAd != null) {
            bannerAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    notifyLoaded();
                }
                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    // The base class always receives code 0 and an empty message here, whatever
                    // errorCode the SDK reported.
                    notifyFailed(0, "");
                }
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }
                @Override
                public void onAdClicked(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    notifyClicked();
                }
                // Expand, collapse, hide and display-failure events are ignored.
                @Override
                public void onAdExpanded(MaxAd ad) {}
                @Override
                public void onAdCollapsed(MaxAd ad) {}
                @Override
                public void onAdHidden(MaxAd ad) {}
                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {}
            });
            bannerAd.loadAd();
        } else {
            // The wrapper is built with Session.activity, not the constructor's context.
            bannerAd = new ATBannerViewWrapper(placementId, Session.activity);
            bannerAd.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""),
                        getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                    notifyLoaded();
                }
                @Override
                public void onAdLoadFailed(String adUnitId, int errorCode) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    notifyFailed(0, "");
                }
                @Override
                public void onAdDisplayed(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, "") + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, "") + ad.getNetworkName());
                }
                @Override
                public void onAdClicked(MaxAd ad) {
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), getName() + StringDecoder.decode(new byte[]{}, ""));
                    notifyClicked();
                }
                @Override
                public void onAdExpanded(MaxAd ad) {}
                @Override
                public void onAdCollapsed(MaxAd ad) {}
                @Override
                public void onAdHidden(MaxAd ad) {}
                @Override
                public void onAdDisplayFailed(MaxAd ad, int errorCode) {}
            });
            bannerAd.loadAd();
        }
    }

    @Override
    public void hide(AdContainer container) {
        // A container that is not a BannerHolder throws ClassCastException here.
        onBannerHidden((BannerHolder) container);
    }

    @Override
    public void show(AdContainer container) {
        showBanner((BannerHolder) container);
    }

    /**
     * Does nothing, so hiding leaves the banner view attached to its container.
     */
    public void onBannerHidden(BannerHolder holder) {}

    public void showBanner(BannerHolder holder) {
        // With no wrapper (never loaded, or recycled) the holder's flags and views are left
        // untouched.
        if (bannerAd == null) return;

        // Both flags are set even when adContainer is null and no view gets attached.
        holder.adShown = true;
        holder.adAttached = true;

        if (holder.placeholder != null) {
            holder.placeholder.setVisibility(View.GONE);
        }

        if (holder.adContainer != null) {
            holder.adContainer.setVisibility(View.VISIBLE);
        }

        if (holder.adContainer != null) {
            if (holder.adContainer.getChildCount() > 0) {
                // Clears whatever the container showed before, so only this banner remains in it.
                holder.adContainer.removeAllViews();
            }

            // The banner view is shared, so detach it from its previous parent first
            if (bannerAd.getParent() != null) {
                ((ViewGroup) bannerAd.getParent()).removeView(bannerAd.getView());
            }

            // Width and height are passed as pixel layout parameters, taken from the display width
            // in the constructor.
            holder.adContainer.addView(bannerAd.getView(), bannerWidth, bannerHeight);
        }

        // Called whether or not a view was actually added.
        holder.onAdAttached();
    }

    @Override
    public void recycle() {
        super.recycle();
        // The next load on any instance sees null and creates a new wrapper with that instance's
        // placementId.
        bannerAd = null;
    }

    public boolean isTestMode() {
        return false;
    }
}
