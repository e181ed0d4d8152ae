// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws candles: a shadow line from low to high and a body from open to close. */
public class CandleStickChartRenderer extends BarLineScatterCandleBubbleRenderer {

    protected CandleDataProvider mChart;
    private final float[] mShadowBuffers = new float[4];
    private final float[] mBodyBuffers = new float[4];

    public CandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            return;
        }
        for (ICandleDataSet set : candleData.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float phaseY = mAnimator.getPhaseY();
        float barSpace = dataSet.getBarSpace();
        mXBounds.set(mChart, dataSet);
        mRenderPaint.setStrokeWidth(dataSet.getShadowWidth());
        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
            CandleEntry e = dataSet.getEntryForIndex(j);
            if (e == null) {
                continue;
            }
            float x = e.getX();
            // Shadow and body both take the set's colour at j; MPAndroidChart picks increasing,
            // decreasing or neutral colours from open and close instead.
            mRenderPaint.setColor(dataSet.getColor(j));
            mShadowBuffers[0] = x;
            mShadowBuffers[1] = e.getHigh() * phaseY;
            mShadowBuffers[2] = x;
            mShadowBuffers[3] = e.getLow() * phaseY;
            trans.pointValuesToPixel(mShadowBuffers);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            c.drawLines(mShadowBuffers, mRenderPaint);

            mBodyBuffers[0] = x - 0.5f + barSpace;
            mBodyBuffers[1] = Math.max(e.getOpen(), e.getClose()) * phaseY;
            mBodyBuffers[2] = x + 0.5f - barSpace;
            mBodyBuffers[3] = Math.min(e.getOpen(), e.getClose()) * phaseY;
            trans.pointValuesToPixel(mBodyBuffers);
            mRenderPaint.setStyle(Paint.Style.FILL);
            c.drawRect(mBodyBuffers[0], mBodyBuffers[1], mBodyBuffers[2], mBodyBuffers[3], mRenderPaint);
        }
    }

    /**
     * Candle values are never drawn by this stub, whereas MPAndroidChart draws them when the set
     * allows it.
     */
    @Override
    public void drawValues(Canvas c) {
    }

    @Override
    public void drawExtras(Canvas c) {
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        CandleData candleData = mChart.getCandleData();
        if (candleData == null) {
            return;
        }
        for (Highlight high : indices) {
            ICandleDataSet set = candleData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            CandleEntry e = set.getEntryForXPos(high.getX());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            MPPointD p = mChart.getTransformer(set.getAxisDependency())
                    .getPixelsForValues(e.getX(), (e.getLow() + e.getHigh()) / 2f * mAnimator.getPhaseY());
            mHighlightPaint.setColor(set.getHighLightColor());
            c.drawLine((float) p.x, mViewPortHandler.contentTop(), (float) p.x, mViewPortHandler.contentBottom(), mHighlightPaint);
        }
    }
}
