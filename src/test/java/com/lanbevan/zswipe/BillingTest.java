/*
 * Checks the billing calls that the game makes through the player activity against BillingSdk,
 * whose calls are read from its log tag and whose products and purchase outcomes the tests set up.
 * It covers product queries, prices, purchase results sent to the game, and the billing state from
 * setup to destroy.
 */
package com.lanbevan.zswipe;

import static com.lanbevan.zswipe.AppStartTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.billing.BillingSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    private UnityPlayerActivity startReady() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        activity.zswipe_hideSplashPage();
        return activity;
    }

    @Test
    public void queryThenPrices() {
        UnityPlayerActivity activity = startReady();
        // tags and labels are parallel arrays, so coins_100 is queried as an inapp product.
        activity.zswipe_queryBillingProductDetails("{\"tags\":[\"coins_100\"],\"labels\":[\"inapp\"]}");
        assertTrue(logs("BillingSdk").contains("queryProductDetails coins_100 inapp"));
        // No price is known until the SDK has the product's details.
        assertEquals("", activity.zswipe_getBillingProductPrice("coins_100"));
        BillingSdk.addProduct("coins_100", "$0.99", "$1.99");
        assertEquals("$0.99", activity.zswipe_getBillingProductPrice("coins_100"));
        assertEquals("$1.99", activity.zswipe_getBillingProductOriginalPrice("coins_100"));
    }

    @Test
    public void purchasesReachTheGame() {
        UnityPlayerActivity activity = startReady();
        int told = logs("UnitySendMessage").size();
        // The first launch, made before gems is allowed, reports BillingSdk.ITEM_UNAVAILABLE to
        // the game; the two allowed launches then yield the other four messages, among them a JSON
        // with the package name and finally the product id vip.
        activity.zswipe_launchBillingFlow("gems");
        BillingSdk.allowPurchase("gems", false);
        activity.zswipe_launchBillingFlow("gems");
        BillingSdk.allowPurchase("vip", true);
        activity.zswipe_launchBillingFlow("vip");
        // the JSON's keys are hidden strings, all "": the last value put stands
        assertEquals(List.of("\"\", \"\", \"" + BillingSdk.ITEM_UNAVAILABLE + "\"", "\"\", \"\", \"0\"",
                        "\"\", \"\", \"{\"\":\"com.lanbevan.zswipe\"}\"", "\"\", \"\", \"0\"", "\"\", \"\", \"vip\""),
                logs("UnitySendMessage").subList(told, told + 5));
    }

    @Test
    public void billingIsUpUntilDestroy() {
        ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // Setup brings billing up and destroy takes it down.
        assertTrue(controller.get().zswipe_isBillingInitSuccess());
        controller.pause().stop().destroy();
        assertFalse(controller.get().zswipe_isBillingInitSuccess());
    }
}
