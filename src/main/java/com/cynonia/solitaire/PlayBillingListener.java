/*
 * Receives the Play Billing client's callbacks and routes their results back into
 * PlayBillingManager's shared static state. When setup finishes, it loads product details if none
 * are cached, or else resumes a pending purchase. After that it queries owned purchases and
 * purchase history. Purchases that the store reports are recorded and passed on for granting, and
 * any past purchase other than gold_240 switches ads off. A product-details reply caches the list
 * and launches any purchase that was waiting for it.
 */
package com.cynonia.solitaire;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PlayBillingListener implements BillingClientStateListener, PurchasesUpdatedListener, PurchaseHistoryResponseListener, SkuDetailsResponseListener, ConsumeResponseListener {
    private final String TAG = PlayBillingListener.class.getSimpleName();

    /**
     * Not an override of any interface method here; it logs only on success and ignores every
     * other response code.
     */
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "ack purchase success");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "disconnect");
    }

    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        // This runs for any response code, including failures, and the purchase and history
        // queries below are issued either way.
        Log.d(TAG, String.format("setup %d", billingResult.getResponseCode()));
        //querySKUs if empty
        if (PlayBillingManager.skuDetailsList.size() == 0) {
            PlayBillingManager.querySKUs();
        } else if (!PlayBillingManager.itemIdToPurchase.equals("")) {
            PlayBillingManager.purchaseFlow();
            // Cleared after launching so that a later setup or details reply does not reopen the
            // same purchase flow.
            PlayBillingManager.itemIdToPurchase = "";
        }
        //Query Purchase
        PlayBillingManager.queryPurchase();
        //query History
        PlayBillingManager.queryPurchaseHistory();
    }

    @Override
    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String purchaseToken) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(TAG, "consume purchase success");
            Log.d(TAG, purchaseToken);
        }
    }

    @Override
    public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // any past purchase other than the gold pack removes ads
            for (PurchaseHistoryRecord p : list) {
                // Example: a history holding only gold_240 records leaves ads on, while a single
                // noads record turns ad-free on and stops the scan.
                if (!p.getSku().equals("gold_240")) {
                    PlayBillingManager.setAdfreeTrue();
                    return;
                }
            }
        } else {
            Log.d(TAG, "onPurchaseHistoryResponse error");
        }
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // A null list with an OK code is ignored, as is any non-OK code such as a user cancel.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase p : list) {
                PlayBillingManager.purchaseList.add(p);
                //確認是否要發放現金
                PlayBillingManager.grantEntitleMent(p);
            }
        }
    }

    @Override
    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<SkuDetails> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            // Replaces the cache with the store's reply, which querySKUs limits to the noads
            // product.
            PlayBillingManager.skuDetailsList = list;
            if (!PlayBillingManager.itemIdToPurchase.equals("")) {
                PlayBillingManager.purchaseFlow();
                PlayBillingManager.itemIdToPurchase = "";
            }
        }
    }
}
