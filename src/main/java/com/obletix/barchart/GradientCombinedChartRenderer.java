/*
 * Builds a combined-chart renderer whose sub-renderers follow the chart's draw order. Bars are
 * drawn by GradientBarChartRenderer with the color prefs and lines by
 * CircleBySelectLineChartRenderer. Candle, scatter and bubble data use the library's stock
 * renderers. GradientCombinedChart makes a new instance of this class each time its data or colors
 * change.
 */
package com.obletix.barchart;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.linechart.CircleBySelectLineChartRenderer;

import java.util.ArrayList;

public class GradientCombinedChartRenderer extends CombinedChartRenderer {
    public GradientCombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                         GradientChartColorPrefs prefs) {
        super(chart, animator, viewPortHandler);
        // createRenderers assigns a fresh list, discarding whatever the base constructor put in
        // mRenderers.
        createRenderers(chart, animator, viewPortHandler, prefs);
    }

    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler,
                                   GradientChartColorPrefs prefs) {
        mRenderers = new ArrayList<>();

        // The list follows the chart's draw order, so later entries paint over earlier ones; a
        // type whose data is null gets no renderer.
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) {
                        // The chart must also implement IStylingChartProvider, as
                        // GradientCombinedChart does, or this cast throws ClassCastException.
                        mRenderers.add(new GradientBarChartRenderer((IStylingChartProvider) chart, animator,
                                viewPortHandler, prefs));
                    }
                    break;
                case LINE:
                    if (chart.getLineData() != null) {
                        // Unlike the bar renderer, the line renderer does not receive the color
                        // prefs.
                        mRenderers.add(new CircleBySelectLineChartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) {
                        mRenderers.add(new CandleStickChartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) {
                        mRenderers.add(new ScatterChartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null) {
                        mRenderers.add(new BubbleChartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
            }
        }
    }

}
