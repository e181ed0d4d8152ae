/*
 * Formats x-axis labels by index, returning an empty string for any index outside the axis entries
 * instead of calling the formatter.
 */
package com.obletix.barchart;

import com.github.mikephil.charting.components.XAxis;

public class BarXAxis extends XAxis {
    @Override
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntries.length) {
            return "";
        } else {
            return getValueFormatter().getFormattedValue(index, this);
        }
    }
}
