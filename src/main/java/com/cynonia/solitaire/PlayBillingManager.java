/*
 * Runs in-app purchases through the Play Billing client, using static state shared with
 * PlayBillingListener. That state holds the client, the cached product details, known purchases,
 * the item awaiting purchase and the advertising id that GA fills in. init creates the listener
 * and connects, and the listener's setup callback then loads product details, owned purchases and
 * history. purchaseItem either launches the billing flow at once or reconnects and lets those
 * callbacks launch it later. Each purchased item is consumed, and on success it is reported to the
 * game activity as a ParamMap string.
 */
package com.cynonia.solitaire;

import android.util.Log;

import androidx.annotation.NonNull;

import com.a.a.ParamMap;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class PlayBillingManager {
    private static final String TAG = PlayBillingManager.class.getSimpleName();

    private static BillingClient billingClient;

    public static PlayBillingListener playBillingListener;

    public static AppActivity appActivity;

    /**
     * Filled by GA.init on its background thread; it stays "" until then or if the lookup fails.
     */
    public static String idfa = "";

    /**
     * Product id waiting for its billing flow, where "" means none; the listener's callbacks
     * launch it and then clear it.
     */
    public static String itemIdToPurchase = "";

    public static List<SkuDetails> skuDetailsList = new ArrayList<SkuDetails>();

    public static List<Purchase> purchaseList = new ArrayList<>();

    //initialization
    public static void init() {
        playBillingListener = new PlayBillingListener();
        connect();
    }

    public static void connect() {
        // Ends any previous connection first, so only the newest client, bound to the current
        // listener, stays in use.
        if (billingClient != null) billingClient.endConnection();
        billingClient =  BillingClient.newBuilder(appActivity)
                .setListener(playBillingListener)
                .enablePendingPurchases()
                .build();
        // The setup result arrives in PlayBillingListener.onBillingSetupFinished, which drives the
        // queries that follow.
        billingClient.startConnection(playBillingListener);
    }

    public static void querySKUs() {
        List<String> skuList = new ArrayList<>();
        // Only noads is looked up, so once the cache is filled, purchaseItem returns early for any
        // other product id.
        skuList.add("noads");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(), playBillingListener);
    }

    public static void queryPurchaseHistory() {
        billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, playBillingListener);
    }

    public static void queryPurchase() {
        // A synchronous query of purchases the client already knows; each one is granted and then
        // appended to purchaseList.
        Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            for (Purchase p : purchasesResult.getPurchasesList()) {
                grantEntitleMent(p);
            }
            purchaseList.addAll(purchasesResult.getPurchasesList());
        }
    }

    public static void purchaseFlow() {
        SkuDetails skuDetails = null;
        // Keeps the last matching entry; with no match, the method returns without launching
        // anything.
        for (SkuDetails s : skuDetailsList) {
            if (s.getSku().equals(itemIdToPurchase)) {
                skuDetails = s;
            }
        }
        if (skuDetails == null) return;
        //load purchase flow
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        billingClient.launchBillingFlow(appActivity, flowParams);
    }

    public static void purchaseItem(String itemid) {
        // A player who is already ad-free and asks for noads again is ignored.
        if (AdManager.isAdfree && itemid.equals("noads")) {
            return;
        }
        Log.d(TAG, "purchase itemid: " + itemid);
        itemIdToPurchase = itemid;
        SkuDetails skuDetails = null;
        for (SkuDetails s : skuDetailsList) {
            if (s.getSku().equals(itemIdToPurchase)) {
                skuDetails = s;
            }
        }
        // Example: with noads details cached, purchaseItem("gold_240") finds no match and returns
        // here. With an empty cache it continues and connects, so that the details load first.
        if (skuDetails == null && skuDetailsList.size() > 0) return;
        // Reconnecting leaves itemIdToPurchase set, so onBillingSetupFinished or
        // onSkuDetailsResponse launches the flow once the client is ready.
        if (billingClient == null || !billingClient.isReady() || skuDetailsList.size() == 0) {
            connect();
        } else {
            purchaseFlow();
        }
    }

    public static void grantEntitleMent(Purchase purchase) {
        // Pending or unspecified purchases are skipped until a later update reports them as
        // purchased.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.d(TAG, "purchase_" + purchase.getSku());
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            // Captured as final locals so the anonymous consume listener below can use them.
            final String sku = purchase.getSku();
            final String orderId = purchase.getOrderId();
            billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        ParamMap paramMap = new ParamMap();
                        paramMap.put("orderId", orderId);
                        paramMap.put("sku", sku);
                        Log.d(TAG, paramMap.toString());
                        // Only a successful consume tells the game about the item; a failed
                        // consume leaves the game unaware of the purchase.
                        appActivity.setItemPurchased(paramMap.toString());
                    }
                }
            });
        }
    }

    public static void consumePurchase(String orderId) {
        // Consumes every PURCHASED entry in purchaseList whose order id matches; the result goes
        // to PlayBillingListener.onConsumeResponse, which only logs it.
        for (Purchase p : purchaseList) {
            if (p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                if (p.getOrderId().equals(orderId)) {
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(p.getPurchaseToken())
                            .build();
                    billingClient.consumeAsync(consumeParams, playBillingListener);
                }
            }
        }
    }

    //this function will return idfa
    public static String getIdfa() {
        return idfa;
    }

    public static void setAdfreeTrue() {
        // In debug mode no restore is recorded and ads stay on.
        if (AdManager.isDebugAd) return;
        appActivity.setRestorePurchase(true);
        AdManager.setAdFreeTrue();
    }

    public static void restorePurchaseRemoveAds() {
        // Restoring only rebuilds the listener and reconnects. The history query in the setup
        // callback then turns ad-free on when it finds a qualifying past purchase.
        init();
    }
}
