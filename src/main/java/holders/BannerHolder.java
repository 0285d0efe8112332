/*
 * A FrameLayout that stacks a 50 dp dark grey placeholder over an ad container that starts hidden.
 * setAd records the banner given by NativeAdManager, and onAdAttached reports it to the manager's
 * listener with the container as the view.
 */
package holders;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import banner.AdContainer;
import nativead.NativeAd;
import nativead.NativeAdManager;

/**
 * A banner's place on screen: a placeholder until the banner shows, then the banner in adContainer.
 */
public class BannerHolder extends FrameLayout implements AdContainer {

    public boolean adShown = false;
    public boolean adAttached = false;

    public View placeholder;
    public ViewGroup adContainer;

    private NativeAd ad;

    public BannerHolder(Context context) {
        super(context);
        placeholder = new View(context);
        placeholder.setBackgroundColor(Color.DKGRAY);
        // 50 dp converted to pixels: at density 2.0 the placeholder is 100 px tall.
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));

        adContainer = new FrameLayout(context);
        // Stays hidden until it is made visible.
        adContainer.setVisibility(View.GONE);
        addView(adContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    public void onAdAttached() {
        // The ad is whatever setAd last received, or null before any call.
        NativeAdManager.getListener().onAdShown(adContainer, ad);
    }
}
