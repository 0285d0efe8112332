// Stand-in for the maker's billing SDK: what the store tells the app.
package com.appsflyer.billing;

public interface BillingListener {
    void onBillingQueryItemDetailsFinished();

    void onBillingSubscribePurchased(String productId);

    void onBillingIapPurchased(String token, String productId);

    void onBillingPurchasesResult(int resultCode);
}
