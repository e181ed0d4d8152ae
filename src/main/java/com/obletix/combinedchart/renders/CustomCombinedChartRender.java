/*
 * Replaces the candle renderer that the parent combined renderer creates with DumbbellRenderer,
 * keeping the other renderers and their order. DumbbellRenderer draws only DumbbellDataSet sets
 * itself and hands any other candle set to the stock candle drawing. For each visible entry, it
 * maps high and low to pixels once, draws the stick, then both ends, taking colours, radii and
 * norm checks from the set.
 */
package com.obletix.combinedchart.renders;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.combinedchart.dataset.DumbbellDataSet;

/**
 * The glucose chart's combined renderer (line extras under their lines) with candle data sets of
 * the DumbbellDataSet kind drawn as dumbbells.
 */
public class CustomCombinedChartRender extends com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders.CustomCombinedChartRender {

    public CustomCombinedChartRender(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void createRenderers(CombinedChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super.createRenderers(chart, animator, viewPortHandler);
        // The renderers are replaced in place after the parent builds its list, so the draw order
        // is unchanged. Every CandleStickChartRenderer found is replaced, not just the first.
        for (int i = 0; i < mRenderers.size(); i++) {
            if (mRenderers.get(i) instanceof CandleStickChartRenderer) {
                mRenderers.set(i, new DumbbellRenderer(chart, animator, viewPortHandler));
            }
        }
    }

    /**
     * Each reading is a stick from diastolic to systolic in the stick colour, a border circle at
     * each end (systolic and diastolic colours) with a white centre, and an external circle round
     * an end whose value is outside its norm. Other candle sets are drawn as candles.
     */
    private static class DumbbellRenderer extends CandleStickChartRenderer {

        /**
         * A buffer reused for every entry: the systolic x,y pair, then the diastolic pair,
         * converted to pixels in place.
         */
        private final float[] points = new float[4];

        DumbbellRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
            super(chart, animator, viewPortHandler);
        }

        @Override
        protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {
            if (!(dataSet instanceof DumbbellDataSet)) {
                super.drawDataSet(c, dataSet);
                return;
            }
            DumbbellDataSet set = (DumbbellDataSet) dataSet;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            float phaseY = mAnimator.getPhaseY();
            // mXBounds limits the loop to the visible entries, from min through min + range
            // inclusive.
            mXBounds.set(mChart, set);

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {
                CandleEntry e = set.getEntryForIndex(j);
                if (e == null) {
                    continue;
                }
                points[0] = e.getX();
                // phaseY scales values during a y animation, so at phase 0.5 a reading of 120 over
                // 80 is drawn at 60 over 40.
                points[1] = e.getHigh() * phaseY;
                points[2] = e.getX();
                points[3] = e.getLow() * phaseY;
                trans.pointValuesToPixel(points);

                // The stick width reuses the shadow width from CandleDataSet.
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(set.getShadowWidth());
                mRenderPaint.setColor(set.getStickColor());
                c.drawLine(points[0], points[1], points[2], points[3], mRenderPaint);

                mRenderPaint.setStyle(Paint.Style.FILL);
                // Norm checks use the raw high and low, not the animated values, so the flag
                // colours stay fixed while the stick grows.
                drawEnd(c, set, points[0], points[1], set.compareWithNorm(e.getX(), e.getHigh(), true), set.getSystolicBorderColor());
                drawEnd(c, set, points[2], points[3], set.compareWithNorm(e.getX(), e.getLow(), false), set.getDiastolicBorderColor());
            }
        }

        private void drawEnd(Canvas c, DumbbellDataSet set, float x, float y, int norm, int borderColor) {
            if (norm != 0) {
                mRenderPaint.setColor(norm > 0 ? set.getExternalHighCircleColor() : set.getExternalLowCircleColor());
                c.drawCircle(x, y, set.getExternalCircleRadius(), mRenderPaint);
            }
            mRenderPaint.setColor(borderColor);
            c.drawCircle(x, y, set.getBorderCircleRadius(), mRenderPaint);
            mRenderPaint.setColor(Color.WHITE);
            c.drawCircle(x, y, set.getCenterCircleRadius(), mRenderPaint);
        }
    }
}
