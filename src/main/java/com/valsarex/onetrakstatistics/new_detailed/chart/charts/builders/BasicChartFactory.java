/*
 * Builds the charts for steps, distance, sleep and water, and rejects any other module with
 * IllegalArgumentException. After the base setup it sets a per-module Y formatter, styles the
 * limit lines and reinstalls the renderers with the Y axis's limit lines. It then attaches the
 * data and colours, styles the bar set and, if present, the stepped filled line set. The data sets
 * are found by the labels "Bar DataSet" and "Line DataSet", so ChartData must name them that way.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.support.annotation.NonNull;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.GradientChartStylist;
import com.obletix.barchart.GradientChartColorPrefs;
import com.obletix.barchart.GradientCombinedChart;

import java.text.DecimalFormat;

public class BasicChartFactory extends BaseChartBuilder {

    @Override
    public GradientCombinedChart buildChart(ChartData data, GradientCombinedChart chart) {
        // Must run first, because it fills yAxis, xAxis and prefs, which are used below.
        super.buildChart(data, chart);
        final StatisticsModules module = data.getChartParams().getModule();
        if (module.equals(StatisticsModules.STEPS) || module.equals(StatisticsModules.DISTANCE) || module.equals(StatisticsModules.SLEEP) || module.equals(StatisticsModules.WATER)) {

            setYValueFormatter(yAxis, module);
            GradientChartStylist.styleLimitLines(data, prefs);
            // An empty list becomes null, so the Y renderer is rebuilt without limit lines.
            if (yAxis.getLimitLines().isEmpty()) {
                setupChartRenderers(chart, data, yAxis, xAxis, null);
            } else {
                setupChartRenderers(chart, data, yAxis, xAxis, yAxis.getLimitLines());
            }
            chart.setData(data.getData());
            chart.setColors(prefs);
            configureBarData(data, xAxis);

            // Line data is optional; without it only the bars are configured.
            if (data.getData().getLineData() != null) {
                configureLineData(data, prefs);
            }
            return chart;
        } else {
            throw new IllegalArgumentException("Category is not supported");
        }
    }

    private void configureBarData(ChartData data, XAxis xAxis) {
        // The cast assumes the set labelled "Bar DataSet" exists and is a BarDataSet; the false
        // argument makes the label match case-sensitive.
        BarDataSet dataSetByLabel = (BarDataSet) data.getData().getBarData().getDataSetByLabel("Bar DataSet", false);
        dataSetByLabel.setDrawValues(false);
        dataSetByLabel.setAxisDependency(YAxis.AxisDependency.LEFT);
        StatisticsDivision division = data.getChartParams().getDivision();
        StatisticsIntervals interval = data.getChartParams().getInterval();
        // && binds tighter than ||, so WEEK with any division, or MONTH by days, gives 0.6; MONTH
        // with another division gives 0.575.
        float barWidth = (interval == StatisticsIntervals.WEEK || interval == StatisticsIntervals.MONTH && division == StatisticsDivision.BY_DAYS) ? 0.6f : 0.575f;
        data.getData().getBarData().setBarWidth(barWidth);
    }

    private void configureLineData(ChartData data, GradientChartColorPrefs prefs) {
        final LineDataSet lineDataSet = (LineDataSet) data.getData().getLineData().getDataSetByLabel("Line DataSet", false);
        // The line itself is transparent and drawn as filled steps with no circles or highlight,
        // so only the gradient fill added below shows.
        lineDataSet.setColor(GradientChartStylist.TRANSPARENT_COLOR);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawHighlightIndicators(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setMode(LineDataSet.Mode.STEPPED);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        GradientChartStylist.addGradientToLineData(data, prefs);
    }

    @NonNull
    private void setYValueFormatter(YAxis axis, final StatisticsModules module) {
        axis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                switch (module) {
                    case STEPS:
                        // Rounds to thousands: v = 2500 gives Math.round(2.5f) = 3, shown as 3к.
                        return "" + Math.round(v / 1000) + "к";
                    case SLEEP:
                        // Axis values are treated as minutes and truncated to int.
                        return DetailedStatisticsUtils.convertMinutesToString((int) v);
                    case WATER:
                        // Divides by 1000 with at most one decimal: v = 1500 gives 1.5 and v =
                        // 2000 gives 2, using the default locale's decimal separator.
                        DecimalFormat format = new DecimalFormat("#.#");
                        return "" + format.format(v / 1000);
                    default:
                        // Distance and any other module: adds 1 before dividing and truncating, so
                        // v = 999 gives (int) 1.0 = 1 and v = 1998 gives (int) 1.999 = 1.
                        return "" + (int) ((v + 1) / 1000);
                }
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
    }
}
