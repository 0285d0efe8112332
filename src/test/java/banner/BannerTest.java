/*
 * Drives the banner through the player activity under Robolectric. A placement is put into
 * NativeAdInitializer's static table before the activity starts, then the show and hide calls are
 * made and the views under the player are inspected. A show leaves one BannerHolder at the bottom
 * of the player, with its placeholder hidden and the banner in its container; with no placement
 * the holder stays on its placeholder.
 */
package banner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.NativeAdInitializer;
import com.lanbevan.zswipe.UnityPlayerActivity;
import holders.BannerHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    private UnityPlayerActivity activity;
    private ViewGroup player;

    private void start(String placement) {
        // The activity reads the table during setup, so the placement must be set before the
        // activity is built.
        NativeAdInitializer.viewNames.put(NativeAdInitializer.bannerKey, placement);
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        player = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void resetPlacement() {
        // The table is static and outlives the test, so the placement is cleared for the next one.
        NativeAdInitializer.viewNames.put(NativeAdInitializer.bannerKey, "");
    }

    private void show() {
        activity.zswipe_showBannerAdView();
        // The banner is attached by posted work, so the main looper is run before anything is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the one holder on the player, null when there is none
    private BannerHolder holder() {
        BannerHolder found = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof BannerHolder) {
                // Fails as soon as the player carries a second holder.
                assertNull("one holder only", found);
                found = (BannerHolder) player.getChildAt(i);
            }
        }
        return found;
    }

    private void assertBannerShown() {
        BannerHolder holder = holder();
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) holder.getLayoutParams()).gravity);
        assertTrue(holder.adShown);
        assertEquals(View.GONE, holder.placeholder.getVisibility());
        assertEquals(1, holder.adContainer.getChildCount());
        // isShown also needs every ancestor to be visible and attached, so it proves the banner
        // really sits in the window.
        assertTrue(holder.adContainer.getChildAt(0).isShown());
    }

    @Test
    public void showPutsTheBannerInAHolderAtTheBottomOfThePlayer() {
        start("banner-unit");
        show();
        assertBannerShown();
    }

    @Test
    public void hideTakesTheBannerAwayAndShowBringsItBack() {
        start("banner-unit");
        show();
        View banner = holder().adContainer.getChildAt(0);

        activity.zswipe_hideBannerAdView();
        // Hide needs no idling: the holder is already gone when the call returns.
        assertNull(holder());
        assertFalse(banner.isShown());

        show();
        assertBannerShown();
        // The same banner view comes back, so a hide keeps the loaded banner rather than dropping
        // it.
        assertSame(banner, holder().adContainer.getChildAt(0));
    }

    @Test
    public void resetAdConfigWhileShowingShowsItOnceAgain() {
        start("banner-unit");
        show();
        show(); // a second show replaces the first holder
        BannerHolder before = (BannerHolder) player.getChildAt(player.getChildCount() - 1);

        activity.resetAdConfig();
        shadowOf(Looper.getMainLooper()).idle();

        // resetAdConfig swaps in a new holder and still leaves only one on the player.
        assertNotSame(before, holder());
        assertBannerShown();
    }

    @Test
    public void noPlacementShowsNothing() {
        start("");
        show();
        BannerHolder holder = holder();
        assertFalse(holder.adShown);
        assertEquals(0, holder.adContainer.getChildCount());
        assertEquals(View.VISIBLE, holder.placeholder.getVisibility());
    }
}
