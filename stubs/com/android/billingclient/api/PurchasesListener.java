// Stand-in for Play Billing.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
