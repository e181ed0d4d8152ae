/*
 * Workout variant of IconsAsLimitLine that adds nothing but its own type.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import android.graphics.Bitmap;

/**
 * Icon limit line for workout entries
 */

public class WorkoutTypeLimitLine extends IconsAsLimitLine {

    public WorkoutTypeLimitLine(float limit, String lbl, Bitmap icon) {
        super(limit, lbl, icon);
    }

    /**
     * biExtraId replaces the default group id of 4.
     */
    public WorkoutTypeLimitLine(float limit, String lbl, Bitmap icon, int biExtraId) {
        super(limit, lbl, icon, biExtraId);
    }

}
