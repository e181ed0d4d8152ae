// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.ScatterDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws scatter data as filled squares of the set's shape size. */
public class ScatterChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected ScatterDataProvider mChart;

    public ScatterChartRenderer(ScatterDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        ScatterData data = mChart.getScatterData();
        if (data == null) {
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (IScatterDataSet set : data.getDataSets()) {
            if (!set.isVisible() || set.getEntryCount() == 0) {
                continue;
            }
            float half = set.getScatterShapeSize() / 2f;
            for (int j = 0; j < set.getEntryCount() * mAnimator.getPhaseX(); j++) {
                Entry e = set.getEntryForIndex(j);
                MPPointD p = mChart.getTransformer(set.getAxisDependency())
                        .getPixelsForValues(e.getX(), e.getY() * mAnimator.getPhaseY());
                if (!mViewPortHandler.isInBounds((float) p.x, (float) p.y)) {
                    continue;
                }
                mRenderPaint.setColor(set.getColor(j));
                // Always a square; MPAndroidChart draws the shape chosen for the set.
                c.drawRect((float) p.x - half, (float) p.y - half, (float) p.x + half, (float) p.y + half, mRenderPaint);
            }
        }
    }

    /**
     * Empty, so no values appear; MPAndroidChart draws each entry's value.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    /**
     * Empty, so highlights are not drawn, unlike MPAndroidChart.
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
    }
}
