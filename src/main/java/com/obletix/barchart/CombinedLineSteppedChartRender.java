/*
 * Draws line data sets and fills the area beneath them. In the single-color case the levels change
 * midway between entries, the first level reaches far to the left, and the last level reaches to
 * the right. drawLinear builds point pairs for canvas drawLines: one short group per entry when a
 * data set has several colors, otherwise one buffer for the whole visible range. It then calls
 * drawLinearFill, which splits the visible range into chunks. generateFilledPath turns each chunk
 * into a closed path in chart values, and that path is converted to pixels before drawFilledPath
 * paints it with a drawable or a fill color.
 */
package com.obletix.barchart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.BarLineScatterCandleBubbleRenderer;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedLineSteppedChartRender extends LineChartRenderer{
    /**
     * Reused point buffer that only grows; both drawLinear branches replace it when it is too
     * small for their layout.
     */
    private float[] mLineBuffer = new float[4];

    public CombinedLineSteppedChartRender(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {

        // Saving before clipping lets restoreToCount remove the clip, so later drawing is not
        // confined to this path.
        int saveCount = c.save();
        c.clipPath(filledPath);

        RectF r = new RectF();
        // The drawable is sized to the path's own bounds, so it is stretched over the filled shape
        // and the clip trims it to the outline.
        filledPath.computeBounds(r, true);
        Rect result = new Rect();
        r.round(result);
        drawable.setBounds(result);
        drawable.draw(c);

        c.restoreToCount(saveCount);
    }

    @Override
    protected void drawLinear(Canvas c, ILineDataSet dataSet) {
        int count = dataSet.getEntryCount();
        boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // A straight segment needs two points per entry pair; a stepped pair (horizontal then
        // vertical) needs four.
        int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        // if the data-set is dashed, draw on bitmap-canvas
        Canvas canvasForMode = null;
        if (dataSet.isDashedLineEnabled()) {
            canvasForMode = mBitmapCanvas;
        } else {
            canvasForMode = c;
        }

        mXBounds.set(mChart, dataSet);

        if (dataSet.getColors().size() > 1) {
            // Example: stepped drawing needs 8 floats, so the 4-float buffer (4 <= 8) is replaced
            // by 16 floats; linear drawing needs 4 and gets 8.
            if (mLineBuffer.length <= pointsPerEntryPair * 2) {
                mLineBuffer = new float[pointsPerEntryPair * 4];
            }

            for (int j = mXBounds.min; j <= mXBounds.range + mXBounds.min; j++) {

                Entry e = dataSet.getEntryForIndex(j);
                if (e == null) continue;

                mLineBuffer[0] = e.getX();
                mLineBuffer[1] = e.getY() * phaseY;

                // Every entry except the last connects to the next one; for the last entry the
                // first segment collapses onto its own point.
                if (j < mXBounds.max) {
                    e = dataSet.getEntryForIndex(j+1);

                    if (e == null) break;

                    if (isDrawSteppedEnabled) {
                        mLineBuffer[2] = e.getX();
                        mLineBuffer[3] = mLineBuffer[1];
                        mLineBuffer[4] = mLineBuffer[2];
                        mLineBuffer[5] = mLineBuffer[3];
                        mLineBuffer[6] = e.getX();
                        mLineBuffer[7] = e.getY() * phaseY;
                    } else {
                        mLineBuffer[2] = e.getX();
                        mLineBuffer[3] = e.getY() * phaseY;
                    }
                } else {
                    mLineBuffer[2] = mLineBuffer[0];
                    mLineBuffer[3] = mLineBuffer[1];
                }

                // convert the segment points to pixels
                trans.pointValuesToPixel(mLineBuffer);

                // Once a segment starts right of the content area, later entries lie further right
                // when entries are in ascending x order, so the loop stops.
                if(!mViewPortHandler.isInBoundsRight(mLineBuffer[0]))
                    break;

                // skip segments that lie outside the bounds
                if (!mViewPortHandler.isInBoundsLeft(mLineBuffer[2])
                        || (!mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3])
                ) || (!mViewPortHandler.isInBoundsTop(mLineBuffer[1])
                        && !mViewPortHandler.isInBoundsBottom(mLineBuffer[3])))
                    continue;

                // get the color that is set for this line-segment
                mRenderPaint.setColor(dataSet.getColor(j));

                canvasForMode.drawLines(mLineBuffer, 0, pointsPerEntryPair * 2, mRenderPaint);
            }
        } else { // only one color per dataSet
            // Each iteration writes pointsPerEntryPair * 2 floats, and 4 more are kept for the
            // trailing segment that extends the last level.
            if (mLineBuffer.length < Math.max(count * pointsPerEntryPair, pointsPerEntryPair) * 2 + 4) {
                mLineBuffer = new float[Math.max(count * pointsPerEntryPair, pointsPerEntryPair) * 4 + 4];
            }

            Entry e1, e2;

            e1 = dataSet.getEntryForIndex(mXBounds.min);

            int iteration = 0;

            if (e1 != null) {
                for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {

                    // j is the previous entry; for index 0 it is the entry itself, so e1 and e2
                    // coincide and halfXDelta falls back to 0.5.
                    int j = x == 0 ? 0 : (x - 1);

                    e1 = dataSet.getEntryForIndex(j);
                    e2 = dataSet.getEntryForIndex(x);

                    if (e1 == null || e2 == null) continue;

                    final float entry1X = e1.getX();
                    final float entry2X = e2.getX();
                    // Example: e1.x = 3 and e2.x = 5 give halfXDelta 1, so e1's level runs from x
                    // 2 to x 4 and the rise to e2's value happens at x 4, midway between the
                    // entries.
                    final float halfXDelta = e1 != e2 ? (entry2X - entry1X) / 2f : 0.5f;

                    // For index 0 the start moves 200 chart units to the left, so the first level
                    // reaches well past the left edge.
                    mLineBuffer[iteration++] = e1.getX() - (j == 0 ? 200f : halfXDelta); // start
                    mLineBuffer[iteration++] = e1.getY() * phaseY;

                    if (isDrawSteppedEnabled) {

                        // Stepped mode draws a horizontal segment at e1's value to the midpoint,
                        // then a vertical segment from there to e2's value; the point is written
                        // twice because drawLines takes separate point pairs.
                        mLineBuffer[iteration++] = e2.getX() - halfXDelta; // x
                        mLineBuffer[iteration++] = e1.getY() * phaseY; // y

                        mLineBuffer[iteration++] = e2.getX() - halfXDelta; // x
                        mLineBuffer[iteration++] = e1.getY() * phaseY; // y
                    }

                    // Without stepping, this end point forms a single diagonal segment from the
                    // start point.
                    mLineBuffer[iteration++] = e2.getX() - halfXDelta;
                    mLineBuffer[iteration++] = e2.getY() * phaseY; // end
                }
                // Appends a horizontal segment from the last written point, lengthened by the
                // canvas width, so the final level continues to the right.
                if (iteration >= 2) {
                    mLineBuffer[iteration] = mLineBuffer[iteration - 2];
                    mLineBuffer[iteration + 1] = mLineBuffer[iteration - 1];
                    mLineBuffer[iteration + 2] = mLineBuffer[iteration] + canvasForMode.getWidth();
                    mLineBuffer[iteration + 3] = mLineBuffer[iteration + 1];
                }

                if (iteration > 0) {
                    trans.pointValuesToPixel(mLineBuffer);

                    // Example: range 2 in stepped mode gives 3 * 4 * 2 = 24 floats, and the extra
                    // 4 in drawLines cover the trailing segment.
                    int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                    mRenderPaint.setColor(dataSet.getColor());

                    canvasForMode.drawLines(mLineBuffer, 0, size + 4, mRenderPaint);
                }
            }
        }

        mRenderPaint.setPathEffect(null);

        // if drawing filled is enabled
        if (dataSet.isDrawFilledEnabled() && count > 0) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
    }

    @Override
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, BarLineScatterCandleBubbleRenderer.XBounds bounds) {
        final Path filled = mGenerateFilledPathBuffer;

        final int startingIndex = bounds.min;
        final int endingIndex = bounds.range + bounds.min;
        // Example: min 0 and range 300 give chunks 0-128, 128-256 and 256-300; the next start,
        // 384, is past 300 and ends the loop. Neighbouring chunks share their boundary entry.
        int indexInterval = 128;

        int currentStartIndex = 0;
        int currentEndIndex = 0;
        int iterations = 0;

        // Fill the area in chunks of indexInterval entries.
        do {
            currentStartIndex = startingIndex + (iterations * indexInterval);
            currentEndIndex = currentStartIndex + indexInterval;
            currentEndIndex = currentEndIndex > endingIndex ? endingIndex : currentEndIndex;

            if (currentStartIndex <= currentEndIndex) {
                generateFilledPath(dataSet, currentStartIndex, currentEndIndex, filled, c.getWidth());

                trans.pathValueToPixel(filled);

                final Drawable drawable = dataSet.getFillDrawable();
                // A fill drawable takes precedence; otherwise the data set's fill color and alpha
                // are used.
                if (drawable != null) {

                    drawFilledPath(c, filled, drawable);
                } else {

                    drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }

            iterations++;

        } while (currentStartIndex <= currentEndIndex);
    }

    private void generateFilledPath(final ILineDataSet dataSet, final int startIndex, final int endIndex,
                                    final Path outputPath, float canvasWidth) {

        // Baseline, in chart values, that the filled area closes against.
        final float fillMin = dataSet.getFillFormatter()
                .getFillLinePosition(dataSet, mChart);

        final float phaseX = Math.max(0.f, Math.min(1.f, mAnimator.getPhaseX()));
        final float phaseY = mAnimator.getPhaseY();
        // Stepping here is decided by the data set's mode, not by isDrawSteppedEnabled as in
        // drawLinear.
        final boolean isDrawSteppedEnabled = dataSet.getMode() == LineDataSet.Mode.STEPPED;

        outputPath.reset();

        final Entry entry = dataSet.getEntryForIndex(startIndex);
        // Half the gap to the next entry, so the chunk starts at the same midpoint as the line; it
        // stays 0.5 when no next entry exists.
        float halfXDelta = 0.5f;
        if(dataSet.getEntryCount() > startIndex + 1) {
            Entry entry1 = dataSet.getEntryForIndex(startIndex);
            Entry entry2 = dataSet.getEntryForIndex(startIndex + 1);
            final float entry1X = entry1.getX();
            final float entry2X = entry2.getX();
            halfXDelta = (entry2X - entry1X) / 2f;
        }
        // The first chunk starts at minus 200 dp converted to pixels, so the fill reaches past the
        // left edge.
        final float startX = startIndex == 0 ? -Utils.convertDpToPixel(200) : entry.getX() - halfXDelta;
        outputPath.moveTo(startX, fillMin);
        outputPath.lineTo(startX, entry.getY() * phaseY);

        Entry currentEntry = null;
        Entry previousEntry = entry;
        for (int x = startIndex + 1; x <= endIndex; x++) {

            currentEntry = dataSet.getEntryForIndex(x);

            // In stepped mode each entry adds a horizontal edge at the previous value, then a
            // vertical edge to its own value.
            if (isDrawSteppedEnabled && previousEntry != null)
                outputPath.lineTo(currentEntry.getX(), previousEntry.getY() * phaseY);
            outputPath.lineTo(currentEntry.getX(), currentEntry.getY() * phaseY);

             previousEntry = currentEntry;
        }

        // When the chunk holds a single entry the loop adds nothing, so a horizontal edge at that
        // entry's value is extended by the canvas width.
        if (currentEntry == null && dataSet.getEntryCount() > endIndex) {
            currentEntry = dataSet.getEntryForIndex(endIndex);
            outputPath.lineTo(currentEntry.getX() + canvasWidth, entry.getY() * phaseY);
        }

        // close up
        if(currentEntry != null) {
            // Goes from the last point to the baseline, the canvas width further right; close then
            // returns to the start on the baseline.
            outputPath.lineTo(currentEntry.getX() + canvasWidth, fillMin);
        }

        outputPath.close();
    }
}
