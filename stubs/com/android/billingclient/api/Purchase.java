// Stand-in for Play Billing.
package com.android.billingclient.api;

import java.util.List;

public class Purchase extends PurchaseHistoryRecord {
    private final String orderId;

    boolean consumed;

    public Purchase(String orderId, String sku) {
        super(sku);
        this.orderId = orderId;
    }

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult extends BillingResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            super(BillingClient.BillingResponseCode.OK);
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    /**
     * Always PURCHASED in this stub; Play Billing can also report a pending state.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return "token-" + orderId;
    }
}
