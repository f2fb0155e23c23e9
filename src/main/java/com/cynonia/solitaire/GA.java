/*
 * Sends game analytics to Firebase and fetches the device advertising id. init must run after
 * appActivity is assigned, because it builds the analytics instance from that activity. It then
 * reads the advertising id on a background thread and stores it in PlayBillingManager.idfa.
 * setFireBaseEvent and setUserProperty both use the instance that init created. When
 * AdManager.isDebugAd is set, they only write to the log and send nothing.
 */
package com.cynonia.solitaire;

import android.os.Bundle;
import android.util.Log;

import com.a.a.ParamMap;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.cocos2dx.javascript.AppActivity;

public class GA {
    private static final String TAG = GA.class.getSimpleName();

    public static AppActivity appActivity;

    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * A single worker thread, so advertising-id lookups stay off the main thread and run in the
     * order they were submitted.
     */
    private static final Executor backgroundExecutor =
            Executors.newSingleThreadExecutor();

    public static void init() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(appActivity);
        //the advertising id service must not be called on the main thread
        backgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    PlayBillingManager.idfa = AdvertisingIdClient.getAdvertisingIdInfo(appActivity).getId();
                } catch (Exception e) {
                    // A failed lookup is only logged, and idfa keeps its previous value, which is
                    // "" at start.
                    Log.d(TAG, "" + e.getMessage());
                }
            }
        });
    }

    public static void setFireBaseEvent(String event, String param) {
        if (AdManager.isDebugAd) {
            Log.d(TAG, "event:" + event);
            Log.d(TAG, "params:" + param);
        } else {
            try {
                // Each parsed key becomes a string entry in the Bundle. A parse failure lands in
                // the catch below and the event is dropped, as does the null instance if init has
                // not run.
                ParamMap paramMap = ParamMap.parse(param); //解析paramMap
                Bundle bundle = new Bundle();
                for (String key: paramMap.keySet()) {
                    bundle.putString(key, paramMap.get(key));
                }
                mFirebaseAnalytics.logEvent(event, bundle);
            } catch (Exception e) {
                Log.d(TAG, "" + e.getMessage());
            }
        }
    }

    public static void setUserProperty(String key, String value) {
        if (AdManager.isDebugAd) {
            Log.d(TAG, "userproperty:" + key);
        } else {
            // Requires init to have run first; unlike setFireBaseEvent, an exception here is not
            // caught.
            mFirebaseAnalytics.setUserProperty(key, value);
        }
    }
}
