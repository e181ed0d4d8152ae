/*
 * LineChart whose only change is that valuesToHighlight always answers false, so LineChart code
 * that asks whether any values are highlighted gets no. The three constructors just pass through.
 */
package com.quadaza.archClean.presentation.pulse.utils.linechart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class MyLineChart extends LineChart {


    public MyLineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLineChart(Context context) {
        super(context);
    }

    @Override
    public boolean valuesToHighlight() {
        return false;
    }


}
