/*
 * Builds every banner for a key as a MaxBannerAdapter, so NativeAdManager deals only with
 * BaseBannerAd.
 */
package adapters;

import android.content.Context;

import ads.max.adapter.MaxBannerAdapter;
import banner.BaseBannerAd;

/**
 * What NativeAdManager makes its banners with.
 */
public class NativeAdAdapter {

    public BaseBannerAd createAd(Context context, String key) {
        return new MaxBannerAdapter(context, key);
    }
}
