/*
 * Keeps the IRender settings in fields that the drawing code reads on each frame, and replaces the
 * base highlight drawing with group highlighting. For each highlight, drawHighlighted works out
 * the group's x range and paints every positive bar in it with a rounded top through the shared
 * path. It then draws the strip using the last data set's transformer. getPathRoundRectTop and
 * getPathRectTop only build path; the caller draws it before the next build overwrites it.
 */
package com.obletix.steps.barChart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar renderer with the settings of IRender: segment colours, the corner radius of bar tops, an
 * optional vertical gradient, and highlighting of a whole group of highlightCount bars (the bars
 * of one hour). Bars stand at x = 1, 2, 3...; group g covers x from g * highlightCount + 0.5 to
 * (g + 1) * highlightCount + 0.5. A highlighted group's bars are drawn in the first highlight
 * colour with a strip in the second colour along the top of the chart.
 */
public class MyBarChartRender extends BarChartRenderer implements IRender {

    protected int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY};
    protected float cornerRadius = 0f;
    /**
     * Stays on once set; nothing here turns the gradient off.
     */
    protected boolean isGrandientEnabled = false;
    protected int colorTopItem;
    protected int colorBottomItem;
    /**
     * Index 0 colours the bars and index 1 the strip. With only one colour, the strip is left out.
     */
    protected int[] highlightColors = {Color.LTGRAY, Color.DKGRAY};
    /**
     * Must be at least 1, since groupOf divides by it.
     */
    protected int highlightCount = 1;
    /**
     * Shared scratch path, overwritten by each getPath call.
     */
    protected Path path = new Path();

    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyBarChartRender(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        highlightPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void setColorRender(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void setRadiusRender(float radius) {
        this.cornerRadius = radius;
    }

    /**
     * Turns the gradient on: bars go from darkColor at the top of the canvas to lightColor at its
     * bottom, in place of the segment colours.
     */
    @Override
    public void setGradientColors(int darkColor, int lightColor) {
        this.isGrandientEnabled = true;
        this.colorTopItem = darkColor;
        this.colorBottomItem = lightColor;
    }

    @Override
    public void setHighlightColors(int[] colors) {
        this.highlightColors = colors;
    }

    @Override
    public void setHighlightCount(int count) {
        this.highlightCount = count;
    }

    /**
     * Index of the group of highlightCount bars that holds x: with 6 bars per group, x 1 to 6 is
     * group 0 and x 7 to 12 group 1.
     */
    private static int groupOf(float x, int highlightCount) {
        // An x exactly between groups, such as 6.5 with 6 bars per group, falls into the later
        // group.
        return (int) Math.floor((x - 0.5f) / highlightCount);
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) {
            return;
        }
        for (Highlight high : indices) {
            int group = groupOf(high.getX(), highlightCount);
            // Trace: 6 bars per group and x 9 give group 1, fromX 6.5 and toX 12.5, covering bars
            // 7 to 12.
            float fromX = group * highlightCount + 0.5f;
            float toX = fromX + highlightCount;
            float barWidthHalf = barData.getBarWidth() / 2f;
            // Ends as the last data set's transformer. It stays null when there are no data sets,
            // which skips the strip.
            Transformer trans = null;

            highlightPaint.setColor(highlightColors[0]);
            for (IBarDataSet set : barData.getDataSets()) {
                trans = mChart.getTransformer(set.getAxisDependency());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    BarEntry e = set.getEntryForIndex(i);
                    // Bars with y at or below zero get no highlight.
                    if (e.getX() < fromX || e.getX() > toX || e.getY() <= 0f) {
                        continue;
                    }
                    // Fills mBarRect in pixels for the whole bar from 0 to y, so all stacked
                    // segments are covered in one colour.
                    prepareBarHighlight(e.getX(), e.getY(), 0f, barWidthHalf, trans);
                    getPathRoundRectTop(mBarRect.left, mBarRect.top, mBarRect.right, mBarRect.bottom, cornerRadius);
                    c.drawPath(path, highlightPaint);
                }
            }

            if (trans != null && highlightColors.length > 1) {
                // Only the x values are used; the 0 y values just fill out the point pairs.
                float[] xs = {fromX, 0f, toX, 0f};
                trans.pointValuesToPixel(xs);
                highlightPaint.setColor(highlightColors[1]);
                float top = mViewPortHandler.contentTop();
                // A 2dp strip along the top of the content area, spanning the group.
                c.drawRect(xs[0], top, xs[2], top + Utils.convertDpToPixel(2f), highlightPaint);
            }
        }
    }

    /**
     * Sets path to the rectangle with its top corners rounded by radius (at most half the width
     * and the height) and a square bottom.
     */
    protected void getPathRoundRectTop(float left, float top, float right, float bottom, float radius) {
        // Trace: width 20, height 6 and radius 15 give r = 6. Math.abs keeps the height positive
        // if bottom is above top, and a negative radius becomes 0.
        float r = Math.max(0f, Math.min(radius, Math.min((right - left) / 2f, Math.abs(bottom - top))));
        path.reset();
        path.moveTo(left, bottom);
        path.lineTo(left, top + r);
        // Each quad uses the sharp corner as its control point, so the corner becomes a curve.
        path.quadTo(left, top, left + r, top);
        path.lineTo(right - r, top);
        path.quadTo(right, top, right, top + r);
        path.lineTo(right, bottom);
        path.close();
    }

    /**
     * Sets path to the plain rectangle.
     */
    protected void getPathRectTop(float left, float top, float right, float bottom) {
        path.reset();
        path.addRect(left, top, right, bottom, Path.Direction.CW);
    }
}
