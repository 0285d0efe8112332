/*
 * Covers the Unity player with a full-screen splash image until finishSplash takes it away. A
 * single shared instance keeps the view between the two calls.
 */
package com.lanbevan.zswipe;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unity3d.player.UnityPlayer;

public class SplashController {
    private static SplashController instance;

    private ImageView splashView;

    public static SplashController getInstance() {
        if (instance == null) {
            instance = new SplashController();
        }
        return instance;
    }

    public void init(Activity activity, UnityPlayer unityPlayer) {
        splashView = new ImageView(activity);
        splashView.setImageResource(R.drawable.splash);
        splashView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added last, so it draws above the player's earlier children.
        unityPlayer.addView(splashView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void finishSplash() {
        // A call before init, or a second call, does nothing, because the view reference is
        // cleared after removal.
        if (splashView != null) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
            splashView = null;
        }
    }
}
