/*
 * Puts a banner holder at the bottom of the Unity player when the activity resumes and removes it
 * on destroy. The holder is registered with BannerViews, and NativeAdManager fills it with the
 * banner for NativeAdInitializer.bannerKey, loading that banner first if needed.
 */
package admodule;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import app.ads.NativeAdInitializer;
import banner.BannerViews;
import holders.BannerHolder;
import nativead.NativeAdManager;

/**
 * The banner at the bottom of the player.
 */
public class BannerAdModule {

    private final Activity activity;
    private final UnityPlayer unityPlayer;
    private BannerHolder holder;

    public BannerAdModule(Activity activity, UnityPlayer unityPlayer) {
        this.activity = activity;
        this.unityPlayer = unityPlayer;
    }

    public void onResume() {
        // Each resume makes a fresh holder, and onDestroy acts on the one made last.
        holder = new BannerHolder(activity);
        unityPlayer.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        BannerViews.getInstance().add(holder);

        NativeAdManager.show(NativeAdInitializer.bannerKey, holder);
    }

    public void onDestroy() {
        // Hiding first clears this holder from NativeAdManager's waiting entry, so a banner that
        // finishes loading later is not shown into a removed view.
        NativeAdManager.hide(NativeAdInitializer.bannerKey, holder);
        unityPlayer.removeView(holder);
        BannerViews.getInstance().remove(holder);
    }
}
