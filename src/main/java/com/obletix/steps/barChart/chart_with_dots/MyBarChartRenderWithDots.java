/*
 * Draws each entry of a bar data set as a three-part stacked bar, coloured per part or with a
 * shared vertical gradient. Only the topmost part that has height gets rounded corners, and a dot
 * can be placed above it. drawDataSet feeds the library's bar buffer, maps it to pixels, then
 * walks it twelve floats per bar, which is three segments of left, top, right, bottom. drawDot
 * runs last for bars flagged in a MyBarDataSetWithDots. Colours, gradient settings, corner radius,
 * the path and the path builders come from MyBarChartRender.
 */
package com.obletix.steps.barChart.chart_with_dots;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.steps.barChart.MyBarChartRender;

/**
 * Class for draw bar chart with different colors, gradient drawable, rounded corners and dot.
 */

public class MyBarChartRenderWithDots extends MyBarChartRender {

    private static final String TAG = "MyBarChartRenderWithDots";

    public MyBarChartRenderWithDots(BarDataProvider chart, ChartAnimator animator,
                       ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarBorderPaint.setColor(dataSet.getBarBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBarBorderWidth()));

        boolean drawBorder = dataSet.getBarBorderWidth() > 0.f;


        float phaseX = mAnimator.getPhaseX();
        float phaseY = mAnimator.getPhaseY();

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // The buffer needs the animation phases, data set index, inversion and bar width set
        // before feed, because feed uses them to compute each bar's rectangle in value
        // coordinates.
        buffer.setPhases(phaseX, phaseY);
        buffer.setDataSet(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));
        buffer.setBarWidth(mChart.getBarData().getBarWidth());

        buffer.feed(dataSet);

        // Converts the buffer's value coordinates to screen pixels in place, so every index read
        // below is in pixels.
        trans.pointValuesToPixel(buffer.buffer);

        // Each step of 12 covers one entry: floats j..j+3, j+4..j+7 and j+8..j+11 are the three
        // stacked segments, so the entry index is j/12.
        for (int j = 0; j < buffer.size(); j += 12) {

            // A right edge left of the viewport means the bar is off screen, so it is skipped.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                continue;
            }

            // A left edge past the right boundary means no later bar in x order is visible, so the
            // loop ends.
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break;
            }
            // A new gradient per bar spans the whole canvas height, so a bar's colour depends on
            // its vertical position on screen, not on its own height.
            if (MyBarChartRenderWithDots.this.isGrandientEnabled) {
                //set gradient to paint
                LinearGradient linearGradient =  new LinearGradient(0,0,0, c.getHeight(), MyBarChartRenderWithDots.this.colorTopItem, MyBarChartRenderWithDots.this.colorBottomItem, Shader.TileMode.MIRROR);
                MyBarChartRenderWithDots.this.mRenderPaint.setShader(linearGradient);
            }

            // Ends up as the top of the segment that gets the rounded cap; the dot is placed
            // relative to it.
            float dotY = 0;

            // Equal tops mean the second segment adds no height, so it is never drawn; the
            // branches below decide which segment gets the rounded top.
            if (buffer.buffer[j+1] == buffer.buffer[j+5]) {
                // The third segment also adds no height, so only the first shows and it alone is
                // rounded.
                if (buffer.buffer[j+1] == buffer.buffer[j+9]) {
                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[0]);
                    }
                    // complete top rounded
                    getPathRoundRectTop(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], cornerRadius);
                    dotY = buffer.buffer[j + 1];
                    c.drawPath(path, mRenderPaint);
                } else {
                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[0]);
                    }
                    getPathRectTop(buffer.buffer[j], buffer.buffer[j+1], buffer.buffer[j+2], buffer.buffer[j + 3]);

                    c.drawPath(path, mRenderPaint);

                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[2]);
                    }
                    // rounded top of the last part
                    getPathRoundRectTop(buffer.buffer[j+8], buffer.buffer[j + 9], buffer.buffer[j + 10], buffer.buffer[j + 11], cornerRadius);
                    dotY = buffer.buffer[j+9];
                    c.drawPath(path, mRenderPaint);
                }
            } else {
                if (!isGrandientEnabled) {
                    mRenderPaint.setColor(colors[0]);
                }
                getPathRectTop(buffer.buffer[j], buffer.buffer[j+1], buffer.buffer[j+2], buffer.buffer[j + 3]);

                c.drawPath(path, mRenderPaint);

                // The first segment is drawn square; if the third adds no height, the middle
                // segment becomes the top.
                if (buffer.buffer[j+5] == buffer.buffer[j+9]) {
                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[1]);
                    }
                    // rounded top of the middle part
                    getPathRoundRectTop(buffer.buffer[j+4], buffer.buffer[j+5], buffer.buffer[j+6], buffer.buffer[j+7], cornerRadius);
                    dotY = buffer.buffer[j+5];
                    c.drawPath(path, mRenderPaint);
                } else {
                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[1]);
                    }
                    getPathRectTop(buffer.buffer[j+4], buffer.buffer[j+5], buffer.buffer[j+6], buffer.buffer[j+7]);

                    c.drawPath(path, mRenderPaint);

                    if (!isGrandientEnabled) {
                        mRenderPaint.setColor(colors[2]);
                    }
                    // rounded top of the last part
                    getPathRoundRectTop(buffer.buffer[j+8], buffer.buffer[j+9], buffer.buffer[j+10], buffer.buffer[j+11], cornerRadius);
                    dotY = buffer.buffer[j+9];
                    c.drawPath(path, mRenderPaint);
                }
            }

            // Dot flags are indexed per entry, so xDot needs an element for every bar reached
            // here.
            if (dataSet instanceof MyBarDataSetWithDots && ((MyBarDataSetWithDots) dataSet).getxDot()[j/12]) {
                MyBarDataSetWithDots dotedDataSet = (MyBarDataSetWithDots) dataSet;
                drawDot(c, dotY, buffer.buffer[j], buffer.buffer[j+2], dotedDataSet.getGap());
            }
        }

    }

    /**
     * The radius is half the bar width, and the circle's bottom sits gap pixels above top: for
     * left 100, right 120, top 300 and gap 5, the radius is 10 and the centre is (110.5, 285). It
     * uses mRenderPaint as last set, so the dot takes the colour of the last segment drawn, or the
     * gradient.
     */
    private void drawDot(Canvas c, float top, float left, float right, float gap) {
        float radius = java.lang.Math.abs(right - left)/2;

        c.drawCircle(left + radius + 0.5f, top - gap - radius, radius, mRenderPaint);

    }
}
