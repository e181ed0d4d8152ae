/*
 * Bar data set carrying two extras read by MyBarChartRenderWithDots: a gap in pixels between a
 * bar's top and its dot, and a per-entry flag array choosing which bars get a dot.
 */
package com.obletix.steps.barChart.chart_with_dots;

import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

/**
 * Class for provide data set for bar chart.
 */

public class MyBarDataSetWithDots extends BarDataSet {

    private int colorId;

    /**
     * Defaults to 0, so a dot touches the bar top until this is set.
     */
    private float gap = 0;

    private boolean[] xDot;

    public MyBarDataSetWithDots(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getGap() {
        return gap;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    public boolean[] getxDot() {
        return xDot;
    }

    /**
     * Stores the given array reference itself; it must hold one flag per entry index.
     */
    public void setxDot(boolean[] xEnable) {
        this.xDot = xEnable;
    }
}
