/*
 * Builds a chart through ChartFactory and wraps its selection handling so the x-axis renderer
 * marks the selected column. The factory returns the chart together with a listener of its own.
 * The wrapper first updates the renderer's selected position, then forwards the event to the
 * factory listener and then to the caller's listener.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts;

import android.util.Pair;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders.ChartFactory;
import com.obletix.barchart.GradientCombinedChart;
import com.obletix.barchart.StatisticXAxisRendererBarChart;

public class ChartViewBuilder {

    private ChartFactory chartFactory;

    public ChartViewBuilder(){
        chartFactory = new ChartFactory();
    }

    public GradientCombinedChart buildChart(ChartData data,
                                            final OnChartValueSelectedListener listener,
                                            GradientCombinedChart underlyingChart,
                                            boolean shouldBeSummaryForTitle
                                            ) {

        // The factory either configures the passed underlying chart or supplies one. The flag is
        // passed through to it unchanged.
        Pair<GradientCombinedChart, OnChartValueSelectedListener> pairResult =
                chartFactory.buildByParams(data, underlyingChart, shouldBeSummaryForTitle);

        final GradientCombinedChart chart = pairResult.first;
        final OnChartValueSelectedListener chartListener = pairResult.second;
        // This cast requires the factory to have installed a StatisticXAxisRendererBarChart. Any
        // other renderer type throws ClassCastException here.
        final StatisticXAxisRendererBarChart xAxisRendererBarChart = (StatisticXAxisRendererBarChart) chart.getRendererXAxis();

        // Replaces any listener the factory set directly on the chart. The factory listener is
        // reached only through this wrapper.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onNothingSelected() {
                // Neither listener is notified when the renderer is null, so forwarding depends on
                // the renderer being present.
                if (xAxisRendererBarChart != null){
                    xAxisRendererBarChart.setSelectedPosition(StatisticXAxisRendererBarChart.NO_POSITION);
                    if (chartListener != null){
                        chartListener.onNothingSelected();
                    }
                    if (listener != null) {
                        listener.onNothingSelected();
                    }
                }
            }

            @Override
            public void onValueSelected(Entry entry, Highlight h) {
                // A null entry is ignored before any state changes, so no listener sees it.
                if (entry == null) return;

                if (xAxisRendererBarChart != null) {

                    // The entry's x value is truncated to an int index. For example, x = 3.0 marks
                    // position 3 on the axis.
                    xAxisRendererBarChart.setSelectedPosition((int) entry.getX());
                    if (chartListener != null) {
                        chartListener.onValueSelected(entry, h);
                    }
                    if (listener != null) {
                        listener.onValueSelected(entry, h);
                    }
                }
            }
        });

        // Requests a redraw so the factory's settings and the cleared selection state are shown.
        chart.invalidate();

        return chart;
    }

}
