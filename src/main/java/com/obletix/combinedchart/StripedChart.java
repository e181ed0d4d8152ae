/*
 * Gives the axis renderer the bar data and the two colours the stripes alternate between.
 */
package com.obletix.combinedchart;

import com.github.mikephil.charting.data.BarData;

/**
 * A combined chart with alternating background stripes behind its bars: what the x axis renderer
 * reads to paint them.
 */
public interface StripedChart {
    BarData getBarData();

    int getFirstBackgroundColor();

    int getSecondBackgroundColor();
}
