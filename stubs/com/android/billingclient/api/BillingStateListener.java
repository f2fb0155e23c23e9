// Stand-in for Play Billing.
package com.android.billingclient.api;

public interface BillingStateListener {
    void onBillingServiceDisconnected();
    void onBillingSetupFinished(BillingResult billingResult);
}
