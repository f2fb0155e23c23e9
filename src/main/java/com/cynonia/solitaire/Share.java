/*
 * Shows a chooser for sharing the game's store link as plain text, with the game title as the
 * subject; nothing happens until appActivity is set.
 */
package com.cynonia.solitaire;

import android.content.Intent;

import org.cocos2dx.javascript.AppActivity;

public class Share {
    /**
     * A fixed store link sent as the share text; its referrer query tags installs that come
     * through a share.
     */
    private static String shareUrl = "https://play.google.com/store/apps/details?id=com.cynonia.solitaire&referrer=utm_source%3Dself%26utm_medium%3Dshare%26utm_term%3Dshare%26utm_content%3Dshare%26utm_campaign%3Dshare";

    public static AppActivity appActivity;

    public static void nativeShare() {
        if (appActivity != null) {
            Intent myShareIntent = new Intent( android.content.Intent.ACTION_SEND );
            myShareIntent.setType("text/plain");
            String subject = "Solitaire Joy";
            myShareIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, subject );
            myShareIntent.putExtra( android.content.Intent.EXTRA_TEXT,     shareUrl);
            appActivity.startActivity( Intent.createChooser( myShareIntent, subject ));
        }
    }
}
