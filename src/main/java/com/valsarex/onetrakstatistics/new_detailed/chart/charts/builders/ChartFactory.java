/*
 * Picks a chart builder from the data's module, runs it on the given chart, and returns that same
 * chart paired with the builder's selection listener. Weight, pressure, glucose and calories get
 * their own builders. Every other module goes to BasicChartFactory, which throws
 * IllegalArgumentException unless the module is steps, distance, sleep or water.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.util.Pair;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.obletix.barchart.GradientCombinedChart;

public class ChartFactory {

    public Pair<GradientCombinedChart, OnChartValueSelectedListener> buildByParams(ChartData chartData, GradientCombinedChart chart, boolean caloriesBalanceVisible) {
        ChartTypeFactory builder;
        StatisticsModules module = chartData.getChartParams().getModule();
        switch (module) {
            case WEIGHT:
                builder = new WeightChartFactory();
                break;
            case PRESSURE:
                builder = new PressureChartFactory();
                break;
            case GLUCOSE:
                builder = new GlucoseChartFactory();
                break;
            case CALORIES:
                // Only the calories builder receives the balance flag; the other branches ignore
                // it.
                builder = new CaloriesChartFactory(caloriesBalanceVisible);
                break;
            default:
                builder = new BasicChartFactory();
                break;
        }
        // The chart is configured in place, and buildChart's return value is not used.
        builder.buildChart(chartData, chart);
        // The listener comes from the same builder instance, so state set during buildChart, such
        // as the circle size choice, is visible to it.
        return new Pair<>(chart, builder.getListener(chart));
    }


}
