/*
 * Robolectric tests that start AppActivity and judge each feature by what the billing, analytics,
 * messaging and script-bridge classes write to the Android log, read per tag. Shared state lives
 * in statics of AdManager, PlayBillingManager and BillingClient.purchases, so reset clears it
 * first. A purchase is put in the store before start() when init must see it, and after start()
 * when only a later call should.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.cynonia.solitaire.AdManager;
import com.cynonia.solitaire.GA;
import com.cynonia.solitaire.GameFirebaseMessagingService;
import com.cynonia.solitaire.PlayBillingManager;
import com.cynonia.solitaire.Rate;
import com.cynonia.solitaire.Share;

import java.util.ArrayList;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Before
    public void reset() {
        // Static fields can carry over between tests, so every flag and list starts empty.
        AdManager.isDebugAd = false;
        AdManager.isAdfree = false;
        PlayBillingManager.skuDetailsList = new ArrayList<>();
        PlayBillingManager.purchaseList.clear();
        BillingClient.purchases.clear();
    }

    private static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private static String log(String tag) {
        // Joins the messages logged under the tag, each ended by a newline; an empty result means
        // nothing was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg + "\n").collect(Collectors.joining());
    }

    @Test
    public void startConnectsBillingAndLoadsProducts() {
        start();
        assertEquals("noads", PlayBillingManager.skuDetailsList.get(0).getSku());
    }

    @Test
    public void eventSendsEachParam() {
        start();
        GA.setFireBaseEvent("level_end", "{\"level\":\"3\",\"mode\":\"draw3\"}");
        // Each JSON field becomes a Bundle entry; mode printing before level follows Bundle's
        // order, not the JSON's.
        assertEquals("event level_end Bundle[{mode=draw3, level=3}]\n", log("FirebaseAnalytics"));
    }

    @Test
    public void malformedParamsOrDebugSendNothing() {
        start();
        GA.setFireBaseEvent("level_end", "{level");
        assertFalse(log("GA").isEmpty());
        // With isDebugAd set, neither events nor user properties reach analytics, so that log
        // stays empty.
        AdManager.isDebugAd = true;
        GA.setFireBaseEvent("level_end", "{}");
        GA.setUserProperty("vip", "1");
        assertEquals("", log("FirebaseAnalytics"));
    }

    @Test
    public void userPropertyIsSet() {
        start();
        GA.setUserProperty("vip", "1");
        assertEquals("userproperty vip=1\n", log("FirebaseAnalytics"));
    }

    @Test
    public void advertisingIdIsFetchedOffTheMainThread() throws InterruptedException {
        // Cleared first since idfa is static and may hold an earlier test's value.
        PlayBillingManager.idfa = "";
        start();
        // The id comes from another thread, so this polls up to 500 times at 10 ms, about five
        // seconds.
        for (int i = 0; i < 500 && PlayBillingManager.getIdfa().isEmpty(); i++) {
            Thread.sleep(10);
        }
        // 36 is the length of a UUID string, which the advertising client returns.
        assertEquals(36, PlayBillingManager.getIdfa().length());
    }

    @Test
    public void paidItemIsConsumedAndHandedToTheGame() {
        start();
        PlayBillingManager.purchaseItem("noads");
        BillingClient.purchases.add(new Purchase("GPA.1", "noads"));
        // While ad-free, buying must not reach the game even though the store now holds noads.
        AdManager.isAdfree = true;
        PlayBillingManager.purchaseItem("noads");
        assertEquals("", log("Cocos2dxJavascriptJavaBridge"));
        AdManager.isAdfree = false;
        // Only this call hands the purchase to the game, as its order id and sku.
        PlayBillingManager.purchaseItem("noads");
        assertEquals("setItemPurchased({\"orderId\":\"GPA.1\",\"sku\":\"noads\"})\n", log("Cocos2dxJavascriptJavaBridge"));
    }

    @Test
    public void purchaseAskedBeforeProductListStartsWhenItArrives() {
        start();
        // With the product list empty again, the request must still end in exactly one flow for
        // noads.
        PlayBillingManager.skuDetailsList = new ArrayList<>();
        PlayBillingManager.purchaseItem("noads");
        assertEquals("launchBillingFlow noads\n", log("BillingClient"));
    }

    @Test
    public void restoreRemovesAdsForPastPurchasesButGold() {
        // Seeded before start so init finds it; a gold_240 purchase reaches the game but must not
        // set ad-free.
        BillingClient.purchases.add(new Purchase("GPA.2", "gold_240"));
        start();
        assertFalse(AdManager.isAdfree);
        assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("GPA.2"));
        BillingClient.purchases.add(new Purchase("GPA.3", "noads"));
        PlayBillingManager.restorePurchaseRemoveAds();
        assertTrue(AdManager.isAdfree);
        assertTrue(log("Cocos2dxJavascriptJavaBridge").contains("setRestorePurchase(true)"));
    }

    @Test
    public void consumePurchaseConsumesThatOrderOnly() {
        BillingClient.purchases.add(new Purchase("GPA.4", "noads"));
        BillingClient.purchases.add(new Purchase("GPA.5", "gold_240"));
        start();
        // Drops the lines logged during init so only the consume call's output is compared.
        ShadowLog.clear();
        PlayBillingManager.consumePurchase("GPA.5");
        // Tokens are token- plus the order id, so this shows only GPA.5 was consumed.
        assertEquals("consume purchase success\ntoken-GPA.5\n", log("PlayBillingListener"));
    }

    @Test
    public void rateOpensStoreAppElseWebPage() {
        AppActivity activity = start();
        Rate.rate();
        // Activity checks are off by default, so the market intent counts as started though
        // nothing handles it.
        assertEquals("market://details?id=com.cynonia.solitaire", shadowOf(activity).getNextStartedActivity().getDataString());
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.cynonia.solitaire"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        // With checks on, an unresolved intent throws ActivityNotFoundException, so rate() must
        // fall back to the web page registered above.
        shadowOf(activity.getApplication()).checkActivities(true);
        Rate.rate();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOpensChooserWithSubjectAndLink() {
        AppActivity activity = start();
        Share.nativeShare();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Solitaire Joy", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.cynonia.solitaire"));
    }

    @Test
    public void pushMessageReachesGameService() {
        AppActivity activity = start();
        // Resolving this action within the app's package shows the manifest routes push messages
        // to GameFirebaseMessagingService.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.getPackageName());
        ResolveInfo service = activity.getPackageManager().resolveService(event, 0);
        assertEquals(GameFirebaseMessagingService.class.getName(), service.serviceInfo.name);
        Robolectric.buildService(GameFirebaseMessagingService.class, event.putExtra("title", "Deal")).create().startCommand(0, 1);
        assertEquals("message Bundle[{title=Deal}]\n", log("FirebaseMessagingService"));
    }
}
