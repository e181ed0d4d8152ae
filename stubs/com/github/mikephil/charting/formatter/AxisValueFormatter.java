// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/** Formats axis label values. */
public interface AxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);

    /** Decimal digits the formatter uses, or 0. */
    int getDecimalDigits();
}
