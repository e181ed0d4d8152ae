/*
 * Renders each visible bar data set as bars with rounded tops, either colored per entry or filled
 * with one top-to-bottom gradient. drawData hands each visible set and its index to drawDataSet,
 * which takes the BarBuffer that initBuffers made for that index, fills it with pixel coordinates
 * and draws one shape per four floats. Once either color setter is called, all later draws use the
 * gradient.
 */
package com.obletix.barchart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer for the day chart. Draws bars with rounded tops, either in the data set's
 * colors or filled with a vertical gradient once gradient colors are set.
 */
public class ItemBarChartRendererForDay extends BarLineScatterCandleBubbleRenderer {

    // Attributes
    protected BarDataProvider mChart;
    /**
     * the rect object that is used for drawing the bars
     */
    protected RectF mBarRect = new RectF();
    /**
     * One buffer per data set, created by initBuffers; drawDataSet picks a buffer by data set
     * index, so initBuffers has to run for the current data before drawing.
     */
    protected BarBuffer[] mBarBuffers;
    protected Paint mShadowPaint;
    protected Paint mBarBorderPaint;
    Paint mBarPaint;
    /**
     * Shared across bars: buildRoundTopPath resets and refills it for each bar just before it is
     * drawn.
     */
    Path path = new Path();
    /**
     * Either color setter sets this to true, and nothing shown sets it back, so per-entry colors
     * stop being used after that.
     */
    private boolean isGradient;
    private int colorBottomItem = Color.GREEN;
    private int colorTopItem = Color.BLUE;
    private float radius;

    public ItemBarChartRendererForDay(BarDataProvider chart, ChartAnimator animator,
                                      ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);

        mChart = chart;

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        // set alpha after color
        mHighlightPaint.setAlpha(120);

        mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mShadowPaint.setStyle(Paint.Style.FILL);
        mShadowPaint.setAntiAlias(true);

        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);

        mBarPaint = new Paint();
        mBarPaint.setAntiAlias(true);
    }

    @Override
    public void drawData(Canvas c) {

        BarData barData = mChart.getBarData();

        for (int i = 0; i < barData.getDataSetCount(); i++) {

            IBarDataSet set = barData.getDataSetByIndex(i);

            if (set.isVisible()) {
                drawDataSet(c, set, i);
            }
        }
    }

    public void initBuffers() {

        BarData barData = mChart.getBarData();
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            // Four floats per bar (left, top, right, bottom): for example, 5 entries give 20
            // floats, or 60 when stacked with a stack size of 3.
            int size = (int) Math.ceil(set.getEntryCount() * 4
                    * (set.isStacked() ? set.getStackSize() : 1));
            mBarBuffers[i] = new BarBuffer(size, barData.getDataSetCount(), set.isStacked());
        }
    }

    public void setColorBottomItem(int colorBottomItem) {
        this.colorBottomItem = colorBottomItem;
        isGradient = true;
    }

    public void setColorTopItem(int colorTopItem) {
        this.colorTopItem = colorTopItem;
        isGradient = true;
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));
        mBarBorderPaint.setAntiAlias(true);

        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        // The bar width here is fixed at 0.66 x units rather than read from the bar data.
        buffer.setBarWidth(0.66f);

        buffer.feed(dataSet);

        // Converts the buffer in place, so every later check and draw works in pixels.
        trans.pointValuesToPixel(buffer.buffer);

        // The gradient runs from the top color at pixel 0 to the bottom color at the canvas
        // height, so a bar's shade depends on its screen position, not its own height.
        if (isGradient)
            mBarPaint.setShader(new LinearGradient(0, 0, 0, c.getHeight(), colorTopItem, colorBottomItem, Shader.TileMode.MIRROR));

        for (int j = 0; j < buffer.size(); j += 4) {

            // A bar whose top equals its bottom has zero height and is skipped.
            if (buffer.buffer[j + 1] == buffer.buffer[j + 3]) {
                continue;
            }

            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            // This assumes bars are in ascending x order: once a left edge is past the right
            // bound, no later bar can be visible, so the loop stops.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }

            // The radius is half the bar width; a 30 px wide bar gets radius 15, which gives a
            // fully round top with no flat part.
            float rad =  Math.abs(buffer.buffer[j + 2] - buffer.buffer[j])/2;

            if(!isGradient){
                // j / 4 is the entry index, so colors follow the data set's color list entry by
                // entry.
                mBarPaint.setColor(dataSet.getColor(j / 4));
                // The bottom is passed as bottom plus radius, so the path reaches rad pixels below
                // the bar's bottom edge.
                buildRoundTopPath(
                        buffer.buffer[j],
                        buffer.buffer[j + 1],
                        buffer.buffer[j + 2],
                        buffer.buffer[j +3]+rad,
                        rad
                );
                // This draws the shared path field, so buildRoundTopPath must have just rebuilt it
                // for this bar.
                c.drawPath(path, mBarPaint);
            } else {
                // The bottom is pushed 100 px below the bar, which moves the lower rounded corners
                // away from the bar's own bottom edge.
                c.drawRoundRect(
                        new RectF(
                                buffer.buffer[j],
                                buffer.buffer[j + 1],
                                buffer.buffer[j + 2],
                                buffer.buffer[j + 3]+100
                        ),
                        rad,
                        rad,
                        mBarPaint
                );
            }
        }
    }

    /**
     * Builds an open path with rounded top corners of radius r into {@link #path}.
     */
    private void buildRoundTopPath(float x, float y, float x1, float y1, float r) {
        // For x = 10, x1 = 40 and r = 15, the path goes up the left side to y + 15, curves through
        // (10, y) to (25, y), then curves through (40, y) to (40, y + 15) and runs down; it is
        // left open, and filling joins the two bottom points.
        path.reset();
        path.moveTo(x, y1);
        path.lineTo(x, y + r);
        path.quadTo(x, y, x + r, y);
        path.lineTo(x1 - r, y);
        path.quadTo(x1, y, x1, y + r);
        path.lineTo(x1, y1);
    }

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
