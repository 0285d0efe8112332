/*
 * Sets up the reward video manager and passes its events to the Unity player. init(Context)
 * configures retry delays, adapter and listener, and init(Activity) clears the manager and loads
 * the default unit. Loaded, shown, rewarded, clicked and closed events each send the ad's name
 * through UnitySendMessage, while a load failure is only logged.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.lanbevan.zswipe.ConfigHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardVideoInitializer {
    public static String defaultUnitId = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     * Seeded with defaultUnitId in the static block, so it holds one element unless other code
     * adds more.
     */
    public static List<String> unitIds = new ArrayList<>();
    public static HashMap<String, String> unitNames = new HashMap<>();

    public static Map<String, String> unitLabels = new HashMap<>();
    public static Map<String, String> eventNames = new HashMap<>();

    static {
        unitIds.add(defaultUnitId);
        // Copied from ConfigHolder.ConfigMaps.urlMap once, at class initialization.
        eventNames.putAll(ConfigHolder.ConfigMaps.urlMap);
    }

    /**
     * Only this overload configures the manager. Because Activity extends Context, a call with an
     * Activity-typed argument resolves to init(Activity) at compile time and skips this setup, so
     * the argument must be typed as Context to reach it.
     */
    public static void init(Context context) {

        reward.RewardVideoManager.init(context, ConfigHolder.rewardVideoRetryDelays);

        reward.RewardVideoManager.setAdapter(new adapters.RewardVideoAdapter());

        reward.RewardVideoManager.setListener(new reward.RewardVideoListener() {
            @Override
            public void onAdLoaded(reward.RewardVideoAd ad) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") +
                        ad.getName() + strings.StringDecoder.decode(new byte[]{}, "") + ad.getUnitId());
                com.lanbevan.zswipe.UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), ad.getName());

            }

            @Override
            public void onAdLoadFailed(reward.RewardVideoAd ad) {
                // A failed load sends nothing through UnitySendMessage, so Unity receives no
                // message for it.
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

            }

            @Override
            public void onAdShown(reward.RewardVideoAd ad) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

                com.lanbevan.zswipe.UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), ad.getName());

            }

            @Override
            public void onRewarded(reward.RewardVideoAd ad) {
                // Logs the reward name, amount and extra, but Unity receives only the ad name and
                // none of the reward values.
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + ad.getRewardName() +
                        strings.StringDecoder.decode(new byte[]{}, "") + ad.getRewardAmount() + strings.StringDecoder.decode(new byte[]{}, "") + ad.getRewardExtra());
                com.lanbevan.zswipe.UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), ad.getName());


            }

            @Override
            public void onAdClicked(reward.RewardVideoAd ad) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

                com.lanbevan.zswipe.UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), ad.getName());

            }

            @Override
            public void onAdClosed(reward.RewardVideoAd ad) {
                app.util.Logger.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

                com.lanbevan.zswipe.UnityPlayerActivity.UnitySendMessage(strings.StringDecoder.decode(new byte[]{}, ""), ad.getName());
            }
        });
    }

    /**
     * Sets no adapter, listener or retry delays. clearAll runs first, and then the default unit is
     * loaded.
     */
    public static void init(Activity context) {

        reward.RewardVideoManager.clearAll();


        reward.RewardVideoManager.load(defaultUnitId);
    }
}
