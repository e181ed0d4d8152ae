/*
 * Draws each candle entry of a GlucoseCandleDataSet as two filled circles at its high value: an
 * outer one coloured by the GlucoseLevel for that value and an inner one in the set's centre
 * colour. The level colour depends on whether the entry's x lies left of the set's night divider.
 * drawExternalCircle and drawNorms stroke a ring around a point, using the pixel position left in
 * mHighCircleBuffers by the latest drawDataSet iteration; drawDataSet does not call them.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.interfaces.dataprovider.CandleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;
import com.github.mikephil.charting.renderer.CandleStickChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valsarex.mainfeatures.glucose.GlucoseActivity;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.dataset.GlucoseCandleDataSet;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.entry.GlucoseCandleEntry;
import com.obletix.glucose.GlucoseLevel;

public class GlucoseCandleStickChartRenderer extends CandleStickChartRenderer {

    /**
     * The constructor sets stroke style; drawExternalCircle sets width and colour for each ring.
     */
    private Paint externalCirclePaint =  new Paint();


    /**
     * Reused for each entry to avoid allocation; holds the pixel x,y of the current entry's high
     * value.
     */
    private float[] mHighCircleBuffers = new float[2];
    private float[] mRangeBuffers = new float[2];



    public GlucoseCandleStickChartRenderer(CandleDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

        externalCirclePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawDataSet(Canvas c, ICandleDataSet dataSet) {

        // Throws ClassCastException if the data set is not a GlucoseCandleDataSet.
        GlucoseCandleDataSet data = (GlucoseCandleDataSet) dataSet;
        Transformer trans = mChart.getTransformer(data.getAxisDependency());

        // Limits the loop to entries in the visible x range; the bound is inclusive, so index
        // min+range is drawn too.
        mXBounds.set(mChart, data);

        for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

            mRenderPaint.setStrokeWidth(data.getShadowWidth());


            final CandleEntry e = data.getEntryForIndex(j);

            // Missing entries are skipped.
            if (e == null)
                continue;

            float posX = e.getX();
            // The high value is the reading; GlucoseCandleEntry sets high and low to the same
            // value.
            float valueRange = e.getHigh();

            mRangeBuffers[0] = posX;
            mRangeBuffers[1] = valueRange;
            mHighCircleBuffers[0] = posX;
            mHighCircleBuffers[1] = valueRange;



            // Both buffers hold the same point, so both end up with the same pixels.
            trans.pointValuesToPixel(mRangeBuffers);
            trans.pointValuesToPixel(mHighCircleBuffers);



            // The paint is shared across data sets, and a shader left on it would override the
            // colour. GlucoseActivity.context must be set before drawing. Readings left of the
            // night divider pass true to valOf.
            mRenderPaint.setShader(null);
            mRenderPaint.setStyle(Paint.Style.FILL);
            // outer circle colored by glucose level, inner circle on top of it
            mRenderPaint.setColor(ContextCompat.getColor(GlucoseActivity.context, GlucoseLevel.Companion.valOf(valueRange, posX < data.getNightDividerPos()).getCollor()));
            // The outer circle goes first so the smaller inner circle covers its centre, leaving a
            // ring as wide as the border radius minus the centre radius.
            c.drawCircle(mHighCircleBuffers[0],
                    mHighCircleBuffers[1],
                    data.getBorderCircleRadius(),
                    mRenderPaint);
            mRenderPaint.setColor(data.getCentreCircleColor());
            c.drawCircle(mHighCircleBuffers[0],
                    mHighCircleBuffers[1],
                    data.getCenterCircleRadius(),
                    mRenderPaint);


        }
    }

    protected void drawExternalCircle(float valueRange, Canvas c, GlucoseCandleDataSet data, GlucoseCandleEntry e) {
        // A stroke centred on the external radius extends circleWidth to each side, hence the
        // doubling; e.g. external 10 and border 7 give width 6, covering radii 7 to 13.
        float circleWidth = data.getExternalCircleRadius() - data.getBorderCircleRadius();
        externalCirclePaint.setStrokeWidth(circleWidth * 2);

        int dividerSide = 0;

        float posX = e.getX();
        float division = data.getNightDividerPos();
        // dividerSide is -1 left of the divider, 0 on it and 1 right of it; -1 and 0 share a
        // branch.
        if (posX < division) dividerSide = -1;
        else if (posX == division) dividerSide = 0;
        else dividerSide = 1;

        switch (dividerSide) {
            case 0:
            case -1:
                externalCirclePaint.setColor(GlucoseLevel.Companion.valOf(valueRange, true).getCollor());
                // Reads mHighCircleBuffers, so the ring is placed correctly only after drawDataSet
                // has filled it for this entry.
                c.drawCircle(mHighCircleBuffers[0],
                        mHighCircleBuffers[1],
                        data.getExternalCircleRadius(),
                        externalCirclePaint);
                break;
            case 1:
                externalCirclePaint.setColor(GlucoseLevel.Companion.valOf(valueRange, true).getCollor());
                c.drawCircle(mHighCircleBuffers[0],
                        mHighCircleBuffers[1],
                        data.getExternalCircleRadius(),
                        externalCirclePaint);
                break;
        }
    }


    protected void drawNorms(GlucoseCandleEntry gEntry, GlucoseCandleDataSet gSet, Canvas c) {
        // A ring is drawn only if day or night norms are enabled, so with neither flag nothing is
        // drawn; each call passes the entry's high value.
        if (gSet.isEnableDayNorms()) {
            if (gSet.isEnableNightDivision() && gSet.isEnableNightNorms()) {
                // бифурикация дневных нормати
                if (gEntry.getX() < gSet.getNightDividerPos()) {
                    drawExternalCircle(gEntry.getHigh(), c, gSet, gEntry);
                } else {
                    drawExternalCircle(gEntry.getHigh(), c, gSet, gEntry);
                }
            } else {
                drawExternalCircle(gEntry.getHigh(), c, gSet, gEntry);
            }
        } else if (gSet.isEnableNightNorms()) {
            drawExternalCircle(gEntry.getHigh(), c, gSet, gEntry);
        }
    }
}
