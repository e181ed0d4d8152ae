/*
 * Y-axis renderer that never draws the lowest grid line or the lowest label, and hides any label
 * that falls inside the band around a configured limit line. renderGridLines draws one path per
 * transformed entry position, then the zero line if it is enabled. drawYLabels first builds a band
 * for each limit line with calculateLimitLineBounds, then tests each label's pixel y against every
 * band.
 */
package com.obletix.barchart;

import android.graphics.Canvas;
import android.graphics.Path;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class StatisticYAxisRenderer extends YAxisRenderer {

    /**
     * These are the limit lines whose label areas should stay free of axis labels; when the list
     * is null, no label is hidden.
     */
    private List<LimitLine> limitLines;

    public StatisticYAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans, List<LimitLine> limitLines) {
        super(viewPortHandler, yAxis, trans);
        this.limitLines = limitLines;
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled())
            return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            mGridPaint.setPathEffect(mYAxis.getGridDashPathEffect());
            Path gridLinePath = mRenderGridLinesPath;
            gridLinePath.reset();
            // draw the grid
            for (int i = 0; i < positions.length; i += 2) {
                // Index 0 is the lowest entry, so its line is never drawn. The path is reset after
                // each line because linePath adds to it.
                if (i != 0) {
                    c.drawPath(linePath(gridLinePath, i, positions), mGridPaint);
                    gridLinePath.reset();
                }
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) {
            drawZeroLine(c);
        }
    }

    /**
     * Draws the Y-labels on the specified x-position
     * Overridden to not draw labels if there is near limit line
     *
     * @param fixedPosition
     * @param positions
     */
    @Override
    protected void drawYLabels(Canvas c, float fixedPosition, float[] positions, float offset) {

        // The top label is dropped unless drawing the top entry is enabled.
        final int to = mYAxis.isDrawTopYLabelEntryEnabled()
                ? mYAxis.mEntryCount
                : (mYAxis.mEntryCount - 1);

        float[][] limitBounds = null;
        if (limitLines != null) {
            limitBounds = new float[limitLines.size()][];
            for (int i = 0; i < limitLines.size(); i++)
                limitBounds[i] = calculateLimitLineBounds(limitLines.get(i));
        }
        // Starting at 1 skips the first label, matching the skipped first grid line.
        for (int i = 1; i < to; i++) {
            String text = mYAxis.getFormattedLabel(i);
            float textY = positions[i * 2 + 1];
            boolean isVisible = true;
            if (limitBounds != null) {
                for (float[] bounds : limitBounds) {
                    // The bounds are strict, so a label that sits exactly on a band edge is still
                    // drawn.
                    if (bounds[0] < textY && textY < bounds[1]) {
                        isVisible = false;
                        break;
                    }
                }
            }
            if (isVisible) {
                c.drawText(text, fixedPosition, textY - offset, mAxisLabelPaint);

            }
        }
    }

    /**
     * float[] structure:
     * 0 - top bound
     * 1 - bottom bound
     *
     * @param limitLine
     * @return
     */
    private float[] calculateLimitLineBounds(LimitLine limitLine) {
        // This uses the inherited shared buffer, and only the y slot matters; after the transform
        // it holds the limit's pixel y.
        mRenderLimitLinesBuffer[0] = 0;
        mRenderLimitLinesBuffer[1] = limitLine.getLimit();
        mTrans.pointValuesToPixel(mRenderLimitLinesBuffer);
        float middle = mRenderLimitLinesBuffer[1];
        float textHeight = Utils.calcTextHeight(mLimitLinePaint, limitLine.getLabel());
        // Example: a limit at pixel y 200 with line width 1, text height 12 and y offset 3 gives a
        // half-height of 16 and a band from 184 to 216, so a label at 190 is hidden.
        float labelBoxSize = limitLine.getLineWidth() + textHeight + limitLine.getYOffset();
        float top = middle - labelBoxSize;
        float bottom = middle + labelBoxSize;
        return new float[]{top, bottom};
    }
}
