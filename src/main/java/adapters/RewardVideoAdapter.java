/*
 * Builds every rewarded ad for a key as a MaxRewardedAdapter bound to the given activity.
 */
package adapters;

import android.app.Activity;

import ads.max.adapter.MaxRewardedAdapter;
import reward.BaseRewardedAd;

/**
 * What RewardVideoManager makes its ads with.
 */
public class RewardVideoAdapter {

    public BaseRewardedAd createAd(Activity activity, String key) {
        return new MaxRewardedAdapter(activity, key);
    }
}
