/*
 * Glucose variant of IconsAsLimitLine that adds nothing but its own type.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import android.graphics.Bitmap;

/**
 * Icon limit line for glucose entries
 */

public class GlucoseTypeLimitLine extends IconsAsLimitLine {

    public GlucoseTypeLimitLine(float limit, String lbl, Bitmap icon) {
        super(limit, lbl, icon);
    }

    /**
     * biExtraId replaces the default group id of 4.
     */
    public GlucoseTypeLimitLine(float limit, String lbl, Bitmap icon, int biExtraId) {
        super(limit, lbl, icon, biExtraId);
    }
}
