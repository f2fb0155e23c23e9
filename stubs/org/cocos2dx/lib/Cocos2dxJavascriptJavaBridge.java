// Stand-in for the Cocos2d-x engine's bridge to the game's scripts: logs each script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = Cocos2dxJavascriptJavaBridge.class.getSimpleName();

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
