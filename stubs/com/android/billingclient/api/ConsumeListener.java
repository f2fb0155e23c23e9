// Stand-in for Play Billing.
package com.android.billingclient.api;

public interface ConsumeListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
