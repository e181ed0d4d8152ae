/*
 * Turns a length in dp into pixels by scaling it with the screen's dpi relative to Android's 160
 * dpi baseline.
 */
package com.obletix.customviewforfood;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * Converts dp to pixels for the context's screen density: at 480 dpi, 4dp is 12px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }
}
