// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws bubbles as circles whose diameter is their size in x units. */
public class BubbleChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected BubbleDataProvider mChart;

    public BubbleChartRenderer(BubbleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        BubbleData data = mChart.getBubbleData();
        if (data == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IBubbleDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount() * mAnimator.getPhaseX(); j++) {
                BubbleEntry e = set.getEntryForIndex(j);
                MPPointD center = mChart.getTransformer(set.getAxisDependency())
                        .getPixelsForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                MPPointD edge = mChart.getTransformer(set.getAxisDependency())
                        .getPixelsForValues(e.getX() + e.getSize() / 2f, e.getY() * mAnimator.getPhaseY());
                float radius = (float) Math.abs(edge.x - center.x);
                mRenderPaint.setColor(set.getColor(j));
                c.drawCircle((float) center.x, (float) center.y, radius, mRenderPaint);
            }
        }
    }

    /**
     * Empty, as is drawHighlighted below, so bubble labels and highlights never appear;
     * MPAndroidChart draws both.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
