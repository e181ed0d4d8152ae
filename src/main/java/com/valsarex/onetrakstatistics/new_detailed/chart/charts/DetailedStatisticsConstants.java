/*
 * Shared strings and a size constant for the detailed statistics charts: the goal and average
 * labels, the default dataset names, and half a stripe's width.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts;

public class DetailedStatisticsConstants {

    public static final String GOAL_LABEL = "цель";
    public static final String MIDDLE_LABEL = "ср.";

    public static final String DEFAULT_BAR_DATA_NAME = "Bar DataSet";
    public static final String DEFAULT_LINE_DATA_NAME = "Line DataSet";

    public static final float HALF_OF_STRIPE_WIDTH = 0.5f;

}
