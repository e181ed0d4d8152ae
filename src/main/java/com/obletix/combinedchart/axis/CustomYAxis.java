/*
 * Left Y axis type that logs each added limit line and holds a bottom-label flag that only its
 * getter and setter touch here.
 */
package com.obletix.combinedchart.axis;

import android.util.Log;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

public class CustomYAxis extends YAxis {

    private boolean drawBottomLabel = true;

    public CustomYAxis(AxisDependency position) {
        super(position);
    }

    @Override
    public void addLimitLine(LimitLine line) {

        // Lines are appended without a duplicate check; the error log fires on every add once the
        // count passes 6, such as the seventh.
        mLimitLines.add(line);
        Log.d("ADD LIMIT LINE", "one more limit line");
        if (mLimitLines.size() > 6)
            Log.e("MPAndroiChart", "Warning! You have more than 6 LimitLines on your axis, do you " +
                    "really want that?");
    }

    public boolean isDrawBottomLabel() {
        return drawBottomLabel;
    }

    public void setDrawBottomLabel(boolean drawBottomLabel) {
        this.drawBottomLabel = drawBottomLabel;
    }
}
