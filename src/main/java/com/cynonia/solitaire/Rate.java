/*
 * Opens the app's store listing so the player can rate it. It tries the store app's market link
 * first, and if no activity handles that link, it falls back to the web listing. Nothing happens
 * until appActivity is set.
 */
package com.cynonia.solitaire;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import org.cocos2dx.javascript.AppActivity;

public class Rate {
    public static AppActivity appActivity;

    public static void rate() {
        if (appActivity != null) {
            Uri uri = Uri.parse("market://details?id=" + appActivity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack, and NEW_DOCUMENT with
            // MULTIPLE_TASK opens it in a separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                appActivity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                appActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appActivity.getPackageName())));
            }
        }
    }
}
