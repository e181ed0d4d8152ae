/*
 * A YAxis subtype that logs each added limit line and carries a bottom-label flag, true by
 * default, for code that reads it.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.axis;

import android.util.Log;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

public class CustomYAxis extends YAxis {

    private boolean drawBottomLabel = true;

    public CustomYAxis(AxisDependency position) {
        super(position);
    }

    @Override
    public void addLimitLine(LimitLine l) {
        // Lines are appended without a duplicate check; from the seventh line onward, every
        // further add also logs an error-level warning.
        mLimitLines.add(l);
        Log.d("ADD LIMIT LINE", "one more limit line");

        if (mLimitLines.size() > 6)
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you really want that?");
    }

    public boolean isDrawBottomLabel() {
        return drawBottomLabel;
    }

    public void setDrawBottomLabel(boolean drawBottomLabel) {
        this.drawBottomLabel = drawBottomLabel;
    }
}
