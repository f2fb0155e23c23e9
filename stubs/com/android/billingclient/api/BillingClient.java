// Stand-in for the store's billing service (Play Billing). It answers unpaid: the store holds only
// the purchases that a test's own call adds to purchases.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    private static final String TAG = BillingClient.class.getSimpleName();

    public static final List<Purchase> purchases = new ArrayList<>();

    PurchasesUpdatedListener listener;

    private boolean ready;

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static class Builder extends BillingClient {
        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return this;
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Calls back at once on the caller's thread; Play Billing calls back asynchronously.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Returns a detail for every requested id, known or not, unlike Play Billing.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener skuListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.skus) {
            list.add(new SkuDetails(sku));
        }
        skuListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /**
     * Ignores the type; returns every unconsumed purchase.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(unconsumed(null));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        historyListener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(purchases));
    }

    // the buyer pays only for what the store holds
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Log.d(TAG, "launchBillingFlow " + params.skuDetails.getSku());
        List<Purchase> bought = unconsumed(params.skuDetails.getSku());
        boolean paid = !bought.isEmpty();
        // Shows no dialog; with nothing held, reports USER_CANCELED.
        listener.onPurchasesUpdated(new BillingResult(paid ? BillingResponseCode.OK : BillingResponseCode.USER_CANCELED), paid ? bought : null);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        for (Purchase p : purchases) {
            p.consumed |= p.getPurchaseToken().equals(params.purchaseToken);
        }
        consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK), params.purchaseToken);
    }

    private static List<Purchase> unconsumed(String sku) {
        List<Purchase> list = new ArrayList<>();
        for (Purchase p : purchases) {
            if (!p.consumed && (sku == null || sku.equals(p.sku))) {
                list.add(p);
            }
        }
        return list;
    }
}
