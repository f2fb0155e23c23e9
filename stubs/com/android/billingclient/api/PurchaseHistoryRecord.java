// Stand-in for Play Billing.
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
    final String sku;

    PurchaseHistoryRecord(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
