/*
 * Callbacks fired by BaseRewardedAd's notify methods, each handing over the ad so its reward
 * fields can be read.
 */
package reward;

public interface RewardVideoListener {

    void onAdLoaded(RewardVideoAd ad);

    void onAdLoadFailed(RewardVideoAd ad);

    void onAdShown(RewardVideoAd ad);

    void onRewarded(RewardVideoAd ad);

    void onAdClicked(RewardVideoAd ad);

    void onAdClosed(RewardVideoAd ad);
}
