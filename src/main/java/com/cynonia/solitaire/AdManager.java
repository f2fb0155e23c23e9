/*
 * Static flags isDebugAd and isAdfree shared process-wide; setAdFreeTrue only sets isAdfree.
 */
package com.cynonia.solitaire;

public class AdManager {
    public static boolean isDebugAd = false;

    public static boolean isAdfree = false;

    public static void setAdFreeTrue() {
        isAdfree = true;
    }
}
