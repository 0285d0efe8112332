// Stand-in for the maker's billing SDK (an app store's billing service). It answers unpaid: the store
// offers no product and a purchase fails as unavailable. Only a test's own call (addProduct,
// allowPurchase) gives it a product with a price or lets a purchase go through.
package com.appsflyer.billing;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class BillingSdk {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;
    private static final String TAG = "BillingSdk";

    private static BillingListener listener;
    private static String userId;
    private static final Map<String, String[]> prices = new HashMap<>();
    private static final Set<String> iaps = new HashSet<>();
    private static final Set<String> subscriptions = new HashSet<>();

    public static void init(Activity activity, BillingListener billingListener) {
        listener = billingListener;
        Log.i(TAG, "init " + activity.getPackageName());
    }

    public static boolean isBillingInitSuccess() {
        return listener != null;
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onDestroyed(Activity activity) {
        listener = null;
        Log.i(TAG, "onDestroyed");
    }

    public static void onLoginSuccess(String uid) {
        userId = uid;
        Log.i(TAG, "onLoginSuccess " + uid);
    }

    public static void queryProductDetails(String[] tags, String[] labels) {
        Log.i(TAG, "queryProductDetails " + String.join(",", tags) + " " + String.join(",", labels));
        if (listener != null) {
            listener.onBillingQueryItemDetailsFinished();
        }
    }

    public static String getProductPrice(String productId) {
        return prices.containsKey(productId) ? prices.get(productId)[0] : "";
    }

    public static String getProductOriginalPrice(String productId) {
        return prices.containsKey(productId) ? prices.get(productId)[1] : "";
    }

    public static void launchBillingFlow(String productId) {
        Log.i(TAG, "launchBillingFlow " + productId + " user " + userId);
        if (listener == null) {
            return;
        }
        boolean subscription = subscriptions.remove(productId);
        if (!subscription && !iaps.remove(productId)) {
            listener.onBillingPurchasesResult(ITEM_UNAVAILABLE);
            return;
        }
        listener.onBillingPurchasesResult(OK);
        if (subscription) {
            listener.onBillingSubscribePurchased(productId);
        } else {
            listener.onBillingIapPurchased(UUID.randomUUID().toString(), productId);
        }
    }

    public static void queryPurchaseHistory() {
        Log.i(TAG, "queryPurchaseHistory: no purchase");
    }

    // A test's own call: the store offers this product at these prices.
    public static void addProduct(String productId, String price, String originalPrice) {
        prices.put(productId, new String[]{price, originalPrice});
    }

    // A test's own call: the next purchase of this product goes through.
    public static void allowPurchase(String productId, boolean subscription) {
        (subscription ? subscriptions : iaps).add(productId);
    }
}
