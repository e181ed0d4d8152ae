/*
 * Configures a GradientCombinedChart's shared look before a module-specific subclass fills it with
 * data. buildChart is the template: it loads the condensed typeface, styles the left Y axis and
 * the X axis, and copies the data's limit lines onto the Y axis. It then sets fixed chart options
 * and installs the custom axis renderers. The configured axes, typeface and colour prefs stay in
 * protected fields for subclasses to use after calling super. The setup methods are overridable
 * hooks, so an override of setupLimitLines runs inside this sequence. X labels are looked up with
 * a shift of one, so x = 1 shows the first label.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts.builders;

import android.graphics.Typeface;
import android.support.annotation.CallSuper;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision;
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartData;
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.GradientChartStylist;
import com.obletix.barchart.GradientChartColorPrefs;
import com.obletix.barchart.GradientCombinedChart;
import com.obletix.barchart.StatisticXAxisRendererBarChart;
import com.obletix.barchart.StatisticYAxisRenderer;

import java.util.List;

public abstract class BaseChartBuilder implements ChartTypeFactory {

    /**
     * Circle radii in pixels for line points, used by subclasses: the Big set for charts with few
     * entries, the Small set otherwise, and the Selected values for the highlighted point.
     */
    public static final int outerCircleBig = (int) Utils.convertDpToPixel(4f);
    public static final int innerCircleBig = (int) Utils.convertDpToPixel(2f);
    public static final int outerCircleBigSelected = (int) Utils.convertDpToPixel(10f);
    public static final int innerCircleBigSelected = (int) Utils.convertDpToPixel(5f);
    public static final int outerCircleSmall = (int) Utils.convertDpToPixel(2f);
    public static final int innerCircleSmall = (int) Utils.convertDpToPixel(0f);
    public static final int outerCircleSmallSelected = (int) Utils.convertDpToPixel(4f);
    public static final int innerCircleSmallSelected = (int) Utils.convertDpToPixel(2f);
    public static final float NORMAL_TEXT_SIZE = 12f;
    private static final float SMALL_TEXT_SIZE = 10f;
    /**
     * Offset between X values and label indices; it is also handed to the X axis renderer.
     */
    private static final int LABEL_SHIFT = 1;
    /**
     * Bar entry count below which subclasses use the big circle sizes.
     */
    public static final int SIZE_CRITERIA = 10;
    protected XAxis xAxis;
    protected YAxis yAxis;
    protected Typeface typeface;
    protected GradientChartColorPrefs prefs;

    @Override
    @CallSuper
    public GradientCombinedChart buildChart(ChartData data, GradientCombinedChart chart) {
        // Reloaded from the app assets on every build, so the font file must be present in the
        // assets.
        typeface = Typeface.createFromAsset(chart.getContext().getAssets(), "RobotoCondensed-Light.ttf");
        yAxis = setupYAxis(chart.getAxisLeft(), typeface);
        xAxis = setupXAxis(chart.getXAxis(), data, typeface);
        prefs = GradientChartStylist.getColorPrefs(data);
        // Needs yAxis already set up, since the limit lines are added to it here for the renderers
        // below to read.
        setupLimitLines(data, yAxis, typeface);
        setupChartParams(chart);
        // First install uses the raw data lines; subclasses call setupChartRenderers again later
        // to replace these renderers with ones built from the axis's limit lines.
        setupChartRenderers(chart, data, yAxis, xAxis, data.getLines());

        // Leaves half a unit past the last X value; e.g. XMax 7 gives an axis maximum of 7.5.
        xAxis.setAxisMaxValue(data.getData().getXMax() + 0.5f);
        return null;
    }

    public void setupChartRenderers(GradientCombinedChart chart, ChartData data, YAxis yAxis, XAxis xAxis, List<LimitLine> limitLines) {
        // Lines are drawn before bars, and subclasses index the combined renderer's sub-renderers
        // relying on this order.
        chart.setDrawOrder(new CombinedChart.DrawOrder[]{
                CombinedChart.DrawOrder.LINE, CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.BUBBLE, CombinedChart.DrawOrder.CANDLE, CombinedChart.DrawOrder.SCATTER
        });
        // The limit line list may be null, which subclasses pass when the Y axis has none.
        chart.setRendererLeftYAxis(new StatisticYAxisRenderer(chart.getViewPortHandler(), yAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), limitLines));
        StatisticXAxisRendererBarChart statisticXAxisRendererBarChart = new StatisticXAxisRendererBarChart(chart.getViewPortHandler(), xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT), chart, GradientChartStylist.LIGHT_STRIPE_COLOR, GradientChartStylist.DARK_STRIPE_COLOR, LABEL_SHIFT);
        // Mesh dividers are optional. Only when they are present does the renderer get divider
        // params, and for a month split by days it shows only the first label of each period.
        if (data.getMeshDividers() != null) {
            statisticXAxisRendererBarChart.setMeshIndistinctParams(data.getMeshDividers());
            if (data.getChartParams().getInterval().equals(StatisticsIntervals.MONTH) && data.getChartParams().getDivision().equals(StatisticsDivision.BY_DAYS)) {
                statisticXAxisRendererBarChart.setEnableOnlyFirstLabelInPeriod(true);
            }
        }
        chart.setXAxisRenderer(statisticXAxisRendererBarChart);
        resetRendererIfNeeded(chart, data, xAxis);
    }

    @Override
    public void setupLimitLines(ChartData data, YAxis yAxis, Typeface typeface) {
        // Each line gets identical styling and is added to yAxis, so calling this twice on one
        // axis adds each line twice.
        for (LimitLine limitLine : data.getLines()) {
            limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            limitLine.setTextSize(NORMAL_TEXT_SIZE);
            limitLine.setLineWidth(1f);
            limitLine.setTypeface(typeface);
            // Dashes of 1 dp with 2 dp gaps, starting at phase 0.
            limitLine.enableDashedLine(Utils.convertDpToPixel(1f), Utils.convertDpToPixel(2f), 0);
            yAxis.addLimitLine(limitLine);
        }
    }

    @Override
    public XAxis setupXAxis(XAxis xAxis, ChartData data, Typeface typeface) {
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        // X starts at 0 with one-unit steps, so each integer x maps to at most one label.
        xAxis.setAxisMinValue(0f);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(true);
        final List<String> chartDataLabels = data.getLabels();
        // One label per data label; the formatter below turns each position back into a list
        // index.
        xAxis.setLabelCount(chartDataLabels.size());
        xAxis.setTypeface(typeface);

        xAxis.setValueFormatter(new AxisValueFormatter() {
            @Override
            public String getFormattedValue(float v, AxisBase axisBase) {
                // Subtracts the shift and truncates toward zero. For example, v = 1.0 gives index
                // 0 (the first label), v = 0.5 gives (int) -0.5 = 0 too, and v = 0 gives -1 and an
                // empty string.
                int index = (int) (v - LABEL_SHIFT);
                if (index >= 0 && index < chartDataLabels.size()) {
                    return chartDataLabels.get(index);
                } else {
                    return "";
                }
            }

            @Override
            public int getDecimalDigits() {
                return 0;
            }
        });
        // Month divided by days gets the 10-point size; every other combination uses 12.
        if (data.getChartParams().getInterval().equals(StatisticsIntervals.MONTH) && data.getChartParams().getDivision().equals(StatisticsDivision.BY_DAYS)) {
            xAxis.setTextSize(SMALL_TEXT_SIZE);
        } else {
            xAxis.setTextSize(NORMAL_TEXT_SIZE);
        }
        return xAxis;
    }

    @Override
    public YAxis setupYAxis(YAxis yAxis, Typeface typeface) {
        // Y starts at zero with about four labels, not forced. Labels are drawn inside the chart,
        // with 2-pixel grid lines and no axis line.
        yAxis.setAxisMinValue(0f);
        yAxis.setLabelCount(4, false);
        yAxis.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        yAxis.setDrawGridLines(true);
        yAxis.setGridLineWidth(2f);
        yAxis.setTextSize(BaseChartBuilder.NORMAL_TEXT_SIZE);
        yAxis.setTypeface(typeface);
        yAxis.setGridColor(GradientChartStylist.BACKGROUND_HOR_LINES_COLOR);
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawLabels(true);
        return yAxis;
    }

    /**
     * Fixed options shared by all charts: no right axis, description, legend or double-tap zoom,
     * an extra 15 bottom offset, and both scroll arrows enabled.
     */
    private void setupChartParams(GradientCombinedChart chart) {
        chart.getAxisRight().setEnabled(false);
        chart.setDescription("");
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setMinOffset(0);
        chart.setExtraBottomOffset(15f);
        chart.getLegend().setEnabled(false);
        chart.setRightArrowEnabled(true);
        chart.setLeftArrowEnabled(true);
    }

    private void resetRendererIfNeeded(GradientCombinedChart chart, ChartData data, XAxis xAxis) {

    }

    @Override
    public OnChartValueSelectedListener getListener(final CombinedChart chart) {
        return null;
    }
}
