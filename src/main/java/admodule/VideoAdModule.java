/*
 * Passes the activity's rewarded video calls straight to RewardVideoManager's static methods,
 * keyed by placement. The constructor keeps neither its activity nor its key.
 */
package admodule;

import android.app.Activity;

import reward.RewardVideoManager;

/**
 * The activity's rewarded video: each call goes to RewardVideoManager for the placement given.
 */
public class VideoAdModule {

    public VideoAdModule(Activity activity, String key) {
    }

    public void preload(String placement) {
        RewardVideoManager.load(placement);
    }

    public boolean isReady(String placement) {
        return RewardVideoManager.isReady(placement);
    }

    public void show(String placement) {
        RewardVideoManager.show(placement);
    }

    public void recycle() {
        RewardVideoManager.clearAll();
    }
}
