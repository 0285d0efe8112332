/*
 * Events of a native ad with the view they concern. Banner code passes null for the view on every
 * event except show.
 */
package nativead;

import android.view.View;

public interface NativeAdListener {
    void onAdImpression(View view, NativeAd nativeAd);

    void onAdClosed(View view, NativeAd nativeAd);

    void onAdClicked(View view, NativeAd nativeAd);

    void onAdShown(View view, NativeAd nativeAd);

    void onAdLoaded(View view, NativeAd nativeAd);

    void onAdFailed(View view, NativeAd nativeAd, Object error, String message);
}
