/*
 * Builds every interstitial for a key as a MaxInterstitialAdapter, so InterstitialManager handles
 * only the BaseInterstitialAd type.
 */
package adapters;

import android.content.Context;

import ads.max.adapter.MaxInterstitialAdapter;
import interstitial.BaseInterstitialAd;

/**
 * What InterstitialManager makes its ads with.
 */
public class InterstitialAdAdapter {

    public BaseInterstitialAd createAd(Context context, String key) {
        return new MaxInterstitialAdapter(context, key);
    }
}
