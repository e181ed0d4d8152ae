// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/** Formats axis values with the axis' computed number of decimals. */
public class DefaultAxisValueFormatter implements AxisValueFormatter {
    private final DecimalFormat mFormat;
    private final int mDigits;

    public DefaultAxisValueFormatter(int digits) {
        mDigits = digits;
        StringBuilder b = new StringBuilder("###,###,###,##0");
        if (digits > 0) {
            b.append('.');
            for (int i = 0; i < digits; i++) {
                b.append('0');
            }
        }
        mFormat = new DecimalFormat(b.toString());
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }

    @Override
    public int getDecimalDigits() {
        return mDigits;
    }
}
