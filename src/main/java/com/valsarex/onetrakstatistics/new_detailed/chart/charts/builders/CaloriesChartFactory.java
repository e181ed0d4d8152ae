/*
 * Builds the calories chart: stacked bars on a Y axis symmetric around zero, an optional balance
 * line, and three coloured limit lines. Its setupLimitLines override runs inside the base
 * buildChart and records the first three limit lines as consumed, burned and balance.
 * configureLineData later enables either the balance line or the other two, depending on
 * caloriesBalanceVisible. configureLineData also sets isBig from the bar entry count. The
 * selection listener returned by getListener reads isBig to pick circle sizes, so it reflects the
 * last buildChart run on the same instance.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.GradientChartStylist;
import com.obletix.barchart.GradientBarChartRenderer;
import com.obletix.barchart.GradientChartColorPrefs;
import com.obletix.barchart.GradientCombinedChart;
import com.obletix.barchart.StatisticXAxisRendererBarChart;
import com.obletix.linechart.CircleBySelectLineChartRenderer;

import java.util.List;

public class CaloriesChartFactory extends BaseChartBuilder {
    /**
     * Set by setupLimitLines from the data's first three lines, in that order. configureLineData
     * dereferences all three, so the data needs at least three lines when line data is present.
     */
    private LimitLine consumedLimit;
    private LimitLine burnedLimit;
    private LimitLine balanceLimit;
    private int balanceLimitColor = Color.parseColor("#d77922");
    private int burnedLimitColor = Color.parseColor("#f6b321");
    /**
     * Chooses between showing the balance line with its limit, or the consumed and burned limits.
     */
    private boolean caloriesBalanceVisible = false;
    private int consumedLimitColor = Color.parseColor("#9f3a3a");
    /**
     * True when there are fewer than SIZE_CRITERIA bar entries; it picks the big or small circle
     * radii in both configureLineData and the listener.
     */
    private boolean isBig = false;

    public CaloriesChartFactory(boolean caloriesBalanceVisible) {
        this.caloriesBalanceVisible = caloriesBalanceVisible;
    }

    @Override
    public GradientCombinedChart buildChart(ChartData data, GradientCombinedChart chart) {
        super.buildChart(data, chart);
        final StatisticsModules module = data.getChartParams().getModule();
        if (module.equals(StatisticsModules.CALORIES)) {

            setYValueFormatter(yAxis);
            if (yAxis.getLimitLines().isEmpty()) {
                setupChartRenderers(chart, data, yAxis, xAxis, null);
            } else {
                setupChartRenderers(chart, data, yAxis, xAxis, yAxis.getLimitLines());
            }
            // Highlights a single stack segment rather than the whole bar.
            chart.setHighlightFullBarEnabled(false);
            chart.setData(data.getData());
            chart.setColors(prefs);
            // Makes the axis symmetric around zero with 6% headroom. For example, YMin -2000 and
            // YMax 1500 give 2000, so the axis runs from -2120 to 2120.
            float minOrMax = Math.max(Math.abs(data.getData().getYMin()), Math.abs(data.getData().getYMax()));
            yAxis.setAxisMinValue(-(minOrMax + minOrMax / 100 * 6));
            yAxis.setAxisMaxValue(-yAxis.getAxisMinimum());
            // Draws the zero baseline between the positive and negative halves of the symmetric
            // range.
            yAxis.setDrawZeroLine(true);
            configureBarData(data, xAxis);

            if (data.getData().getLineData() != null) {
                configureLineData(data, prefs, chart);
            }
            return chart;
        } else {
            throw new IllegalArgumentException("Category is not supported");
        }
    }

    @Override
    public OnChartValueSelectedListener getListener(final CombinedChart chart) {
        return new OnChartValueSelectedListener() {
            @Override
            public void onNothingSelected() {
                // The X renderer is the one installed by setupChartRenderers; -1 clears its
                // selected position.
                StatisticXAxisRendererBarChart rendererXAxis = (StatisticXAxisRendererBarChart) chart.getRendererXAxis();
                if (rendererXAxis != null) {
                    rendererXAxis.setSelectedPosition(-1);
                }
                // Sub-renderer 0 is taken as the line renderer because the draw order puts LINE
                // first; the selected circle goes back to the unselected size.
                CircleBySelectLineChartRenderer lineChartRenderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
                lineChartRenderer.setSelectedCircleRadiusPx(isBig ? outerCircleBig : outerCircleSmall);
                lineChartRenderer.setSelectedCircleHoleRadiusPx(isBig ? innerCircleBig : innerCircleSmall);
                // Clears both the chart highlight and the line renderer's selected entry.
                chart.highlightValue(null);
                lineChartRenderer.setSelectedEntry(null);
            }

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null)
                    return;
                StatisticXAxisRendererBarChart rendererXAxis = (StatisticXAxisRendererBarChart) chart.getRendererXAxis();
                // The entry is cast to BarEntry, so selection is expected on the bars; its index
                // within its bar data set is the X position to mark.
                int entryIndex = chart.getBarData().getDataSetForEntry(e).getEntryIndex((BarEntry) e);
                if (rendererXAxis != null) {
                    rendererXAxis.setSelectedPosition(entryIndex);
                }
                CircleBySelectLineChartRenderer lineChartRenderer = (CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0);
                // Enlarges the selected circle: with isBig, 10 dp outer and 5 dp inner radius
                // instead of 4 and 2.
                lineChartRenderer.setSelectedCircleRadiusPx(isBig ? outerCircleBigSelected : outerCircleSmallSelected);
                lineChartRenderer.setSelectedCircleHoleRadiusPx(isBig ? innerCircleBigSelected : innerCircleSmallSelected);


                lineChartRenderer.setSelectedEntry(e);
            }
        };
    }

    @Override
    public void setupLimitLines(ChartData data, YAxis yAxis, Typeface typeface) {
        super.setupLimitLines(data, yAxis, typeface);
        List<LimitLine> lines = data.getLines();
        // Colours by position: index 0 is consumed, 1 is burned and 2 is balance; any further
        // lines keep only the base styling.
        for (int i = 0; i < lines.size(); i++) {
            LimitLine limitLine = lines.get(i);
            if (i == 0) {
                limitLine.setLineColor(consumedLimitColor);
                limitLine.setTextColor(consumedLimitColor);
                consumedLimit = limitLine;
            } else if (i == 1) {
                limitLine.setLineColor(burnedLimitColor);
                limitLine.setTextColor(burnedLimitColor);
                burnedLimit = limitLine;
            } else if (i == 2) {
                limitLine.setLineColor(balanceLimitColor);
                limitLine.setTextColor(balanceLimitColor);
                balanceLimit = limitLine;
            }
        }
    }

    private void configureBarData(ChartData data, XAxis xAxis) {
        BarDataSet dataSetByLabel = (BarDataSet) data.getData().getBarData().getDataSetByLabel("Bar DataSet", false);
        dataSetByLabel.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Blue and green are set on the data set, while the bar renderer's stacked colours are
        // chosen in configureLineData.
        dataSetByLabel.setColors(new int[]{Color.BLUE, Color.GREEN});
        dataSetByLabel.setDrawValues(false);
        StatisticsDivision division = data.getChartParams().getDivision();
        StatisticsIntervals interval = data.getChartParams().getInterval();
        float barWidth = (interval == StatisticsIntervals.WEEK || interval == StatisticsIntervals.MONTH && division == StatisticsDivision.BY_DAYS) ? 0.6f : 0.575f;
        data.getData().getBarData().setBarWidth(barWidth);
    }

    private void configureLineData(ChartData data, GradientChartColorPrefs prefs, GradientCombinedChart chart) {
        final LineDataSet lineDataSet = (LineDataSet) data.getData().getLineData().getDataSetByLabel("Line DataSet", false);
        // Uses the bar entry count: 7 entries give big circles, while 30 give small ones.
        isBig = chart.getBarData().getEntryCount() < SIZE_CRITERIA;
        lineDataSet.setDrawValues(false);
        // The radius constants are pixels, so they are converted back to dp for the data set's
        // circle radius.
        lineDataSet.setCircleRadius(Utils.convertPixelsToDp(isBig ? outerCircleBig : outerCircleSmall));
        lineDataSet.setCircleHoleRadius(Utils.convertPixelsToDp(isBig ? innerCircleBig : innerCircleSmall));
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCubicIntensity(1f);
        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        lineDataSet.setHighlightEnabled(false);
        CircleBySelectLineChartRenderer circleBySelectLineChartRenderer = ((CircleBySelectLineChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(0));
        circleBySelectLineChartRenderer.setDrawWithGradient(true);

        // Sub-renderer 1 is taken as the bar renderer, following the LINE-then-BAR draw order.
        GradientBarChartRenderer barRenderer = (GradientBarChartRenderer) ((CombinedChartRenderer) chart.getRenderer()).getSubRenderer(1);
        // Balance mode shows the gradient line and only the balance limit, with passive bar
        // colours. Otherwise the line is hidden, the consumed and burned limits are shown, and
        // active colours are used.
        if (caloriesBalanceVisible) {
            lineDataSet.setVisible(true);
            GradientChartStylist.addGradientToLineData(data, prefs);
            balanceLimit.setEnabled(true);
            consumedLimit.setEnabled(false);
            burnedLimit.setEnabled(false);
            barRenderer.setStackedColors(GradientBarChartRenderer.StackedColors.getPassiveColors());
            barRenderer.setStackedColorsHighlighted(GradientBarChartRenderer.StackedColors.getPassiveHighlightedColors());
        } else {
            barRenderer.setStackedColors(GradientBarChartRenderer.StackedColors.getActiveColors());
            barRenderer.setStackedColorsHighlighted(GradientBarChartRenderer.StackedColors.getActiveHighlightedColors());
            lineDataSet.setVisible(false);
            balanceLimit.setEnabled(false);
            consumedLimit.setEnabled(true);
            burnedLimit.setEnabled(true);
        }


    }

    @NonNull
    private void setYValueFormatter(YAxis axis) {
        axis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // Same thousands rounding as the steps formatter. Halves round upward, so -2500
                // gives Math.round(-2.5f) = -2, shown as -2к.
                return "" + Math.round(v / 1000) + "к";
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
    }
}
