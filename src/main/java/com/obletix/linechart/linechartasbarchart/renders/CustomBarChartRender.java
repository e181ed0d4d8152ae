/*
 * Draws each visible line data set as horizontal bars with rounded right ends, in place of a line.
 * Every entry becomes a bar whose y edges are the entry's y and y plus the set's columnSize,
 * running from the x value found under textOffset pixels to the entry's x, scaled by the
 * animation's x phase. drawData prepares a chart-sized off-screen bitmap and hands each visible
 * set to drawDataSet. For LINEAR mode, drawDataSet calls drawLinear, which finds the on-screen
 * index range by binary search, builds the outline path, fills it through drawLinearFill and
 * generateFilledPath, then strokes it. Values, extras and highlights draw nothing.
 */
package com.obletix.linechart.linechartasbarchart.renders;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineRadarRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.linechart.linechartasbarchart.datasets.DataSetForDifferentColumnSizeAndDifferentColors;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Renderer for a linechartcharts that draws provided
 * datasets as vertical bars.
 */
public class CustomBarChartRender extends LineRadarRenderer {

    /**
     * Supplies the line data, transformers, left axis and viewport; it is read on every draw and
     * by initTextOffset in the constructor.
     */
    protected LineChart mChart;

    /**
     * Canvas over mDrawBitmap; only dashed sets draw their outlines here.
     */
    protected Canvas mBitmapCanvas;

    /**
     * drawData replaces this bitmap whenever it is missing or its size no longer matches the
     * chart.
     */
    protected WeakReference<Bitmap> mDrawBitmap;
    /**
     * ARGB_8888 keeps an alpha channel, so after the transparent erase the bitmap covers the chart
     * only where outlines were drawn.
     */
    protected Bitmap.Config mBitmapConfig = Bitmap.Config.ARGB_8888;

    /**
     * Width in pixels of drawn text in y axis
     */
    private float textOffset;

    /**
     * These paths are reused across draws and reset before each use: the band buffer in
     * drawLinearFill, bufferRect for one bar shape, and drawChartPath for a whole set's outline.
     */
    protected Path mGenerateFilledPathBuffer = new Path();
    Path bufferRect = new Path();
    Path drawChartPath = new Path();


    public CustomBarChartRender(LineChart chart, ChartAnimator animator,
                                ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);

        mChart = chart;

        // initTextOffset reads mChart's left axis, so mChart must be assigned first.
        initTextOffset();
    }

    /**
     * Nothing is allocated ahead of time, because every path is rebuilt on each draw.
     */
    @Override
    public void initBuffers() {
    }

    @Override
    public void drawData(Canvas c) {
        int width = (int) mViewPortHandler.getChartWidth();
        int height = (int) mViewPortHandler.getChartHeight();

        // A chart with zero width or height returns here before any set is drawn.
        if (mDrawBitmap == null || (mDrawBitmap.get().getWidth() != width) || mDrawBitmap.get().getHeight() != height) {
            if (width > 0 && height > 0) {
                mDrawBitmap = new WeakReference<>(Bitmap.createBitmap(width, height,
                        mBitmapConfig));
                mBitmapCanvas = new Canvas(mDrawBitmap.get());
            } else
                return;
        }

        // Cleared every frame so that dashed outlines from the previous draw do not remain.
        mDrawBitmap.get().eraseColor(Color.TRANSPARENT);

        LineData lineData = mChart.getLineData();

        for (ILineDataSet set : lineData.getDataSets()) {
            if (set.isVisible())
                drawDataSet(c, set);
        }
        // Drawn once after all sets, so dashed outlines land above every fill that was drawn
        // directly on c.
        c.drawBitmap(mDrawBitmap.get(), 0, 0, mRenderPaint);
    }

    /**
     * The bar's left edge in pixels is the width of "12:00" in the left axis's text size and
     * typeface, plus the axis x offset on both sides. For example, 30 px of text and a 5 px offset
     * give 40 px. Call this again if the axis font changes.
     */
    public void initTextOffset() {
        Paint paint = new Paint();
        paint.setTextSize(mChart.getAxisLeft().
                getTextSize());
        paint.setTypeface(mChart.getAxisLeft().getTypeface());
        paint.setTextAlign(Paint.Align.LEFT);
        textOffset = Utils.calcTextWidth(paint, "12:00") + mChart.getAxisLeft().getXOffset() * 2;
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        if (dataSet.getEntryCount() < 1)
            return;
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());
        // Only LINEAR mode is drawn; a set in any other mode gets no bars.
        switch (dataSet.getMode()) {
            case LINEAR:
                drawLinear(c, dataSet);
                break;
            default:
                break;

        }
        // Clears the dash effect so it does not carry over to the next set's stroke.
        mRenderPaint.setPathEffect(null);
    }

    protected void drawLinear(Canvas canvasToDrawLinear, ILineDataSet data) {

        // Every set reaching this method must be a
        // DataSetForDifferentColumnSizeAndDifferentColors, otherwise the cast throws
        // ClassCastException.
        DataSetForDifferentColumnSizeAndDifferentColors dataSet =
                (DataSetForDifferentColumnSizeAndDifferentColors) data;

        Transformer trans = mChart.getTransformer(data.getAxisDependency());

        // Converts the textOffset pixel position into an x value, which becomes the shared left
        // edge of every bar.
        float phasePoint[] = new float[2];
        phasePoint[0] = textOffset;
        phasePoint[1] = 0f;
        trans.pixelsToValue(phasePoint);

        float phaseY = mAnimator.getPhaseY(); // used to change the Y
        float phaseX = mAnimator.getPhaseX(); // used to change the X

        mRenderPaint.setStyle(Paint.Style.STROKE);

        // For dashed sets only the outline goes to the bitmap canvas; the fill is always drawn on
        // canvasToDrawLinear.
        Canvas canvas = null;

        // if the data-set is dashed, draw on bitmap-canvas
        if (data.isDashedLineEnabled()) {
            canvas = mBitmapCanvas;
        } else {
            canvas = canvasToDrawLinear;
        }

        Entry entryIn = data.getEntryForIndex(0);

        if (entryIn != null) {

            // Pixel y 0 and the content bottom are converted to y values, which bound the range
            // currently on screen.
            float pointsForDrawScreenPosition[] = new float[2];
            pointsForDrawScreenPosition[0] = 0;
            pointsForDrawScreenPosition[1] = 0;

            float pointsForDrawScreenPositionBottom[] = new float[2];
            pointsForDrawScreenPositionBottom[0] = 0;
            pointsForDrawScreenPositionBottom[1] = mChart
                    .getViewPortHandler()
                    .contentBottom();

            trans.pixelsToValue(pointsForDrawScreenPosition);
            trans.pixelsToValue(pointsForDrawScreenPositionBottom);

            // The cast requires the set's entries to be held in an ArrayList, and both searches
            // require them to be ordered by y in one direction.
            ArrayList<Entry> entries = (ArrayList<Entry>) dataSet.getValues();
            Entry eTopScreen = new Entry(0, pointsForDrawScreenPosition[1]);
            Entry eBottomScreen = new Entry(0, pointsForDrawScreenPositionBottom[1]);


            int topIndex;
            int bottomIndex;

            // The direction is chosen by comparing the first and last y; equal ends take the
            // ascending branch.
            if (entries.get(0)
                    .getY() > (entries.get(entries.size() - 1)
                    .getY())) {

                // from large to small

                EntryCompareLargeToSmall comparator = new EntryCompareLargeToSmall();

                // When the key is not found, abs turns -(insertion point) - 1 into insertion point
                // + 1, which is then clamped to the last index.
                topIndex = Math.abs(Collections.binarySearch(entries,
                        eTopScreen,
                        comparator));
                if (topIndex >= entries.size())
                    topIndex = entries.size() - 1;

                bottomIndex = Collections.binarySearch(entries,
                        eBottomScreen,
                        comparator);
                // When the key is not found, bottomIndex becomes the insertion point.
                if (bottomIndex < 0) {
                    bottomIndex = Math.abs(bottomIndex) - 1;
                    if (bottomIndex < 0)
                        bottomIndex = 0;

                }
            } else {
                // from small to large
                // uses binary search to find the topIndex and bottomIndex.
                // Collections.binarySearch() returns the index if the key is found,
                // otherwise -(insertion point) - 1.

                EntryCompareSmallToLarge comparator = new EntryCompareSmallToLarge();

                topIndex = Collections.binarySearch(entries,
                        eTopScreen,
                        comparator);

                // With ys 10, 20, 30, 40 and a screen-top value of 15, the search returns -2 and
                // topIndex becomes 0. This steps back to the entry before the insertion point,
                // whose bar can reach into view.
                if (topIndex < 0) {
                    topIndex = Math.abs(topIndex) - 2;
                    if (topIndex < 0)
                        topIndex = 0;
                }

                bottomIndex = Math.abs(Collections.binarySearch(entries,
                        eBottomScreen,
                        comparator));
                // For a bottom value of 35 the search returns -4, abs gives 4, and the clamp makes
                // bottomIndex 3.
                if (bottomIndex >= entries.size())
                    bottomIndex = entries.size() - 1;
            }

            // The loop runs from topIndex up to bottomIndex, so nothing is added when topIndex
            // exceeds bottomIndex.
            drawChartPath.reset();

            // This loop includes bottomIndex, as generateFilledPath includes its ending
            // index.
            for (int index = topIndex; index <= bottomIndex; index++) {

                entryIn = dataSet.getEntryForIndex(index);
                float columnSize = 0;

                if (dataSet != null) {
                    columnSize = dataSet.getColumnSize();
                }

                // Only entries with a positive x get a bar. The right end scales with phaseX
                // during the x animation.
                if (entryIn.getX() > 0.0f) {

                    drawChartPath.addPath(getPathtopRoundRectRight(phasePoint[0],
                            entryIn.getY(), (entryIn.getX() + phasePoint[0]) * phaseX,
                            entryIn.getY() + columnSize, 25));


                    // The stroke uses the set's single color for every bar.
                    mRenderPaint.setColor(data.getColor());


                }
            }

            // The fill is drawn before the outline, so the stroke stays visible on top of it.
            drawLinearFill(canvasToDrawLinear, data, topIndex, bottomIndex, drawChartPath);


            canvas.drawPath(drawChartPath, mRenderPaint);
            drawChartPath.close();

        }

    }


    /**
     * Fills the bars of the given index range, either per value range with the data set's
     * drawables or with its fill drawable / fill color.
     *
     * @param c
     * @param dataSet
     * @param startIndex
     * @param endIndex
     * @param filledPath
     */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, int startIndex, int endIndex, Path filledPath) {

        Path currentPathBuffer = null;

        // One buffer holds the current band; generateFilledPath resets it on each call.
        currentPathBuffer = mGenerateFilledPathBuffer;

        DataSetForDifferentColumnSizeAndDifferentColors columnDataSet
                = (DataSetForDifferentColumnSizeAndDifferentColors) dataSet;

        if (columnDataSet != null) {

            if (columnDataSet.getValuesForDrawables() != null) {

                float[] positions = columnDataSet.getValuesForDrawables();
                Drawable drawables[] = columnDataSet.getDrawables();
                for (int i = 0; i < positions.length; i++) {

                    // Thresholds 30, 60, 90 give the bands [0, 30], [30, 60] and [60, infinity),
                    // filled with drawables 0, 1 and 2. Bounds are inclusive, so a bar at exactly
                    // 30 lands in two bands and the later fill covers it. A single threshold uses
                    // only [0, positions[0]], and a first threshold of 0 turns off the range
                    // check, so that band takes every bar.
                    if (i == 0)
                        generateFilledPath(columnDataSet, currentPathBuffer, 0, positions[i], startIndex, endIndex);
                    else if (i == positions.length - 1)
                        generateFilledPath(columnDataSet, currentPathBuffer, positions[i - 1], Float
                                .POSITIVE_INFINITY, startIndex, endIndex);
                    else
                        generateFilledPath(columnDataSet, currentPathBuffer, positions[i - 1], positions[i], startIndex, endIndex);

                    // A null drawable falls back to the set's fill color and fill alpha.
                    Drawable currentDrawable = drawables[i];
                    if (currentDrawable != null)
                        drawFilledPath(c, currentPathBuffer, currentDrawable);
                    else
                        drawFilledPath(c, currentPathBuffer, dataSet.getFillColor(), dataSet.getFillAlpha());
                }

            } else {
                // Without thresholds, the whole outline path from drawLinear is filled at once,
                // with the fill drawable or, if there is none, the fill color.
                Drawable drawable = columnDataSet.getFillDrawable();
                if (drawable != null) {

                    drawFilledPath(c, filledPath, drawable);
                } else {
                    drawFilledPath(c, filledPath, dataSet.getFillColor(), dataSet.getFillAlpha());

                }
            }
        }
    }

    /**
     * Collects bars from startingIndex up to and including endingIndex whose x lies in
     * [fillMin, fillMax]. A fillMax of 0 disables the range check.
     */
    private void generateFilledPath(ILineDataSet dataSet, Path filledPath, float fillMin, float
            fillMax, int startingIndex, int endingIndex) {

        DataSetForDifferentColumnSizeAndDifferentColors columnDataSet
                = (DataSetForDifferentColumnSizeAndDifferentColors) dataSet;

        float[] phasePoint = new float[2];
        phasePoint[0] = textOffset;
        phasePoint[1] = 0f;

        // Gives the same left edge as drawLinear, but always through the left axis's transformer.
        Transformer trans = mChart.getTransformer(mChart.getAxisLeft().getAxisDependency());
        trans.pixelsToValue(phasePoint);

        float phaseX = 0;

        phaseX = mAnimator.getPhaseX();

        filledPath.reset();

        for (int currentIndexPointValue = startingIndex; currentIndexPointValue <= endingIndex; currentIndexPointValue++) {

            Entry entryPointValue = dataSet.getEntryForIndex(currentIndexPointValue);

            float columnSize = 0;
            if (columnDataSet != null) {
                columnSize = columnDataSet.getColumnSize();
            }


            if (entryPointValue.getX() > 0.0f) {

                // These are the pixel points at the bar's x end on its upper and lower y edges. A
                // bar is filled only if one of them is inside the content area, so a bar whose end
                // lies off screen is outlined by drawLinear but not filled.
                MPPointD leftTop = mChart.getTransformer(dataSet.getAxisDependency()).getPixelsForValues(entryPointValue.getX(),

                        entryPointValue.getY() + columnSize);

                MPPointD leftBottom = mChart.getTransformer(dataSet.getAxisDependency()).getPixelsForValues(entryPointValue.getX(),
                        entryPointValue.getY());

                if (mChart.getViewPortHandler().isInBounds((float) leftTop.x, (float) leftTop.y) ||
                        mChart.getViewPortHandler().isInBounds((float) leftBottom.x, (float) leftBottom.y)) {

                    // A fillMax of 0 turns off the range check; otherwise x must lie within
                    // [fillMin, fillMax], with both ends included.
                    if (fillMax != 0) {
                        if (entryPointValue.getX() >= fillMin && entryPointValue.getX() <= fillMax) {

                            filledPath.addPath(getPathtopRoundRectRight(phasePoint[0],
                                    entryPointValue.getY(), (entryPointValue.getX() + phasePoint[0]) * phaseX, entryPointValue.getY()
                                            + columnSize, 25));

                        }
                    } else {

                        filledPath.addPath(getPathtopRoundRectRight(phasePoint[0],
                                entryPointValue.getY(), (entryPointValue.getX() + phasePoint[0]) * phaseX, entryPointValue.getY()
                                        + columnSize, 25));
                    }
                }
            }
        }
        filledPath.close();
    }

    /**
     * Builds one bar in pixels from the value corners (left, bottom) and (right, top), with a
     * straight left side and a right side rounded by two quarter arcs. It returns the shared
     * bufferRect, which is reset on every call, so callers must add it to another path before
     * calling again.
     */
    private Path getPathtopRoundRectRight(float left, float bottom, float right, float top, float radius) {

        MPPointD leftBottom = mChart.getTransformer(mChart.getAxisLeft().getAxisDependency()).getPixelsForValues(left, bottom);
        MPPointD rightTop = mChart.getTransformer(mChart.getAxisLeft().getAxisDependency()).getPixelsForValues(right, top);

        float leftBottomXPixelValue, leftBottomYPixelValue, rightTopXPixelValue, rightTopYPixelValue;
        leftBottomXPixelValue = (float) leftBottom.x;
        leftBottomYPixelValue = (float) leftBottom.y;

        rightTopXPixelValue = (float) rightTop.x;
        rightTopYPixelValue = (float) rightTop.y;

        float heightRect = Math.abs(rightTopYPixelValue - leftBottomYPixelValue);
        // The corner radius is a quarter of the pixel height, so a bar 40 px tall gives 10 px.
        float defaultRadius = heightRect / 4.0f;

        float radiusScale = 0;

        // shrink the corner radius when the bar is narrower than the rounded part
        if (rightTopXPixelValue - (defaultRadius * 2) < leftBottomXPixelValue) {
            // This sets the radius to half the bar width: a width of 12 px against 2 x 10 px gives
            // a scale of 0.6 and a radius of 6 px.
            radiusScale = (rightTopXPixelValue - leftBottomXPixelValue) / (defaultRadius * 2);
            defaultRadius *= radiusScale;
        }

        bufferRect.reset();
        // Starts on the left side at the pixel row of the top value and runs along the left side
        // to the row of the bottom value.
        bufferRect.moveTo(leftBottomXPixelValue, rightTopYPixelValue);
        bufferRect.lineTo(leftBottomXPixelValue, leftBottomYPixelValue);

        RectF rect1 = new RectF(rightTopXPixelValue - defaultRadius * 2, leftBottomYPixelValue, rightTopXPixelValue, leftBottomYPixelValue + defaultRadius * 2);
        // arcTo first adds a straight line to the arc's start, so each call also draws the edge
        // leading into that corner; close() then returns to the starting point.
        bufferRect.arcTo(rect1, 270, 90);

        RectF rect2 = new RectF(rightTopXPixelValue - defaultRadius * 2, rightTopYPixelValue - defaultRadius * 2, rightTopXPixelValue, rightTopYPixelValue);
        bufferRect.arcTo(rect2, 0, 90);


        bufferRect.close();

        return bufferRect;
    }

    /**
     * Bars get no value text, extras or highlight markers; these three overrides draw nothing.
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


    /**
     * Ascending y order for binarySearch; it must match the list order that drawLinear detected.
     */
    private class EntryCompareSmallToLarge implements Comparator<Entry> {
        @Override
        public int compare(Entry lhs, Entry rhs) {
            return Float.compare(lhs.getY(), rhs.getY());
        }
    }

    /**
     * Descending y order, used when the first entry's y is greater than the last entry's y.
     */
    private class EntryCompareLargeToSmall implements Comparator<Entry> {
        @Override
        public int compare(Entry lhs, Entry rhs) {
            return Float.compare(rhs.getY(), lhs.getY());
        }
    }

}
