// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

/** Draws a combined chart through one sub-renderer per kind of data, in the chart's draw order. */
public class CombinedChartRenderer extends DataRenderer {

    protected List<DataRenderer> mRenderers = new ArrayList<>();
    /**
     * The library keeps the chart through a weak reference, while this stub holds it strongly, so
     * the renderer keeps the chart reachable.
     */
    protected CombinedChart mChart;

    public CombinedChartRenderer(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        createRenderers(chart, animator, viewPortHandler);
    }

    /** One renderer for each kind of data in the draw order that the chart holds. */
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mRenderers = new ArrayList<>();
        if (chart == null) {
            return;
        }
        for (CombinedChart.DrawOrder order : chart.getDrawOrder()) {
            switch (order) {
                case BAR:
                    if (chart.getBarData() != null) mRenderers.add(new BarChartRenderer(chart, animator, viewPortHandler));
                    break;
                case BUBBLE:
                    if (chart.getBubbleData() != null) mRenderers.add(new BubbleChartRenderer(chart, animator, viewPortHandler));
                    break;
                case LINE:
                    if (chart.getLineData() != null) mRenderers.add(new LineChartRenderer(chart, animator, viewPortHandler));
                    break;
                case CANDLE:
                    if (chart.getCandleData() != null) mRenderers.add(new CandleStickChartRenderer(chart, animator, viewPortHandler));
                    break;
                case SCATTER:
                    if (chart.getScatterData() != null) mRenderers.add(new ScatterChartRenderer(chart, animator, viewPortHandler));
                    break;
            }
        }
    }

    @Override
    public void initBuffers() {
        for (DataRenderer renderer : mRenderers) {
            renderer.initBuffers();
        }
    }

    @Override
    public void drawData(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawData(c);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawValues(c);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        for (DataRenderer renderer : mRenderers) {
            renderer.drawExtras(c);
        }
    }

    /** Each sub-renderer gets the highlights whose data index is that of its data. */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart == null || mChart.getCombinedData() == null) {
            return;
        }
        List<Highlight> matching = new ArrayList<>();
        for (DataRenderer renderer : mRenderers) {
            ChartData data = null;
            if (renderer instanceof BarChartRenderer) {
                data = mChart.getBarData();
            } else if (renderer instanceof LineChartRenderer) {
                data = mChart.getLineData();
            } else if (renderer instanceof CandleStickChartRenderer) {
                data = mChart.getCandleData();
            } else if (renderer instanceof ScatterChartRenderer) {
                data = mChart.getScatterData();
            } else if (renderer instanceof BubbleChartRenderer) {
                data = mChart.getBubbleData();
            }
            int dataIndex = data == null ? -1 : mChart.getCombinedData().getAllData().indexOf(data);
            matching.clear();
            for (Highlight h : indices) {
                if (h.getDataIndex() == dataIndex || h.getDataIndex() == -1) {
                    matching.add(h);
                }
            }
            renderer.drawHighlighted(c, matching.toArray(new Highlight[0]));
        }
    }

    /** The sub-renderer at the index, or null. */
    public DataRenderer getSubRenderer(int index) {
        if (index >= mRenderers.size() || index < 0) {
            return null;
        }
        return mRenderers.get(index);
    }


}
