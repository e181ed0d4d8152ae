/*
 * Builds the sub-renderers of a combined chart, using GlucoseCandleStickChartRenderer for candle
 * data, and changes when line extras are drawn. Renderers are created in the chart's draw order,
 * one for each data type that has data. During drawData each line renderer draws its extras just
 * before its own data, so later renderers paint over them. drawExtras then handles only the
 * renderers that are not line renderers, so line extras are not drawn twice.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.BubbleChartRenderer;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.renderer.ScatterChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CustomCombinedChartRender extends CombinedChartRenderer {

    public CustomCombinedChartRender(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // The superclass list is cleared right after this, so only the renderers added below
        // remain.
        super.createRenderers(chart, animator, viewPortHandler);
        mRenderers.clear();
        // Without a chart the list stays empty and nothing is drawn.
        if (chart == null) {
            return;
        }
        CombinedChart.DrawOrder[] orders = chart.getDrawOrder();
        // The order of mRenderers follows getDrawOrder and sets paint order: a renderer added
        // later draws over earlier ones.
        for (CombinedChart.DrawOrder order : orders) {
            switch (order) {
                case BUBBLE:
                    if (chart.getBubbleData() != null) mRenderers.add(new BubbleChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null)
                        mRenderers.add(new LineChartRenderer(chart, mAnimator, viewPortHandler));
                    break;
                case CANDLE:
                    // Candle data goes to the glucose renderer, which casts each of its data sets
                    // to GlucoseCandleDataSet.
                    if (chart.getCandleData() != null) mRenderers.add(new GlucoseCandleStickChartRenderer(chart, animator, viewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) mRenderers.add(new ScatterChartRenderer(chart, animator, viewPortHandler));
                    break;
                case BAR:
                    if (chart.getBarData() != null) {
                        mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    }
                    break;
            }
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            // Extras come first, so this renderer's data and that of later renderers are painted
            // over them.
            if (renderer instanceof LineChartRenderer) {
                LineChartRenderer lineChartRenderer = (LineChartRenderer) renderer;
                lineChartRenderer.drawExtras(c);
            }
            renderer.drawData(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            // Line renderers are skipped because drawData already drew their extras.
            if (!(renderer instanceof LineChartRenderer)) {
                renderer.drawExtras(c);
            }
        }
    }
}
