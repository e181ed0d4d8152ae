/*
 * Declares the setup steps each chart kind implements: buildChart fills a GradientCombinedChart
 * from ChartData and returns a chart, getListener gives tap handling for a chart, and three setup
 * methods style limit lines and the two axes with a typeface.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.graphics.Typeface;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.obletix.barchart.GradientCombinedChart;

public interface ChartTypeFactory {

	GradientCombinedChart buildChart(ChartData chartData, GradientCombinedChart chart);

	OnChartValueSelectedListener getListener(CombinedChart chart);

	void setupLimitLines(ChartData chartData, YAxis yAxis, Typeface tf);

	XAxis setupXAxis(XAxis xAxis, ChartData chartData, Typeface tf);

	YAxis setupYAxis(YAxis yAxis, Typeface tf);
}
