/*
 * Events of an interstitial from InterstitialManager and BaseInterstitialAd. onAdNotReady can
 * receive null when the key has no ad.
 */
package interstitial;

public interface InterstitialListener {

    void onAdImpression(InterstitialAd interstitialAd);

    void onAdClosed(InterstitialAd interstitialAd);

    void onAdClicked(InterstitialAd interstitialAd);

    void onAdShown(InterstitialAd interstitialAd);

    void onAdNotReady(InterstitialAd interstitialAd);

    void onAdFailed(InterstitialAd interstitialAd, int errorCode, String error);

    void onAdLoaded(InterstitialAd interstitialAd);
}
