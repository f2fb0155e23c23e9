/*
 * Activity that registers itself as the static appActivity of GA, PlayBillingManager, Rate and
 * Share, then initialises GA and billing. Its two setters pass purchase and restore results to the
 * game by evaluating script calls through the Cocos2d-x bridge.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.cynonia.solitaire.GA;
import com.cynonia.solitaire.PlayBillingManager;
import com.cynonia.solitaire.Rate;
import com.cynonia.solitaire.Share;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GA.appActivity = this;
        PlayBillingManager.appActivity = this;
        Rate.appActivity = this;
        Share.appActivity = this;
        GA.init();
        PlayBillingManager.init();
    }

    public void setItemPurchased(String json) {
        // The json text goes in unquoted, so it must already be a script object literal.
        Cocos2dxJavascriptJavaBridge.evalString("setItemPurchased(" + json + ")");
    }

    public void setRestorePurchase(boolean restored) {
        Cocos2dxJavascriptJavaBridge.evalString("setRestorePurchase(" + restored + ")");
    }
}
