/*
 * Renders the X axis of a bar chart reached through an IStylingChartProvider. It paints
 * alternating two-color vertical stripes, one per x unit, across the full canvas height, and
 * colors the label at selectedPosition differently. Stripes and label positions are computed in
 * chart values and converted to pixels by the axis transformer. Each is drawn only when it falls
 * inside the viewport horizontally. Labels are raised by a third of the text size captured at
 * construction.
 */
package com.obletix.linechart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.obletix.barchart.IStylingChartProvider;

public class ScrollXAxisRendererBarChart extends XAxisRenderer {
    protected IStylingChartProvider mChart;
    protected int firstStripeColor, secondStripeColor, labelShift;
    /**
     * Sentinel meaning no label is highlighted. drawLabels passes the coordinate-array index, so
     * entry n arrives as 2n.
     */
    public final static int NO_POSITION = -100;
    protected int selectedPosition = NO_POSITION;
    private final float defaultTextSize;

    public ScrollXAxisRendererBarChart(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans,
                                       IStylingChartProvider chart,
                                       int firstStripeColor, int secondStripeColor, int labelShift) {
        super(viewPortHandler, xAxis, trans);
        mChart = chart;
        this.firstStripeColor = firstStripeColor;
        this.secondStripeColor = secondStripeColor;
        this.labelShift = labelShift;
        // Captured once, so later changes to the axis text size do not change the label lift.
        defaultTextSize = mAxis.getTextSize();
    }


    @Override
    public void renderGridLines(Canvas canvas) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;
        // Stripe count comes from the data set with the most entries, and one extra stripe is
        // drawn after them.
        int num = mChart.getBarData().getMaxEntryCountSet().getEntryCount();
        float top = 0f;
        float bottom = canvas.getHeight();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        // The first stripe starts half a unit before the first entry's x, and each stripe is one x
        // unit wide. For example, a first x of 0 gives stripes [-0.5,0.5], [0.5,1.5] and so on,
        // whatever the actual entry spacing.
        float right = num > 0 ? mChart.getBarData().getMaxEntryCountSet().getEntryForIndex(0).getX() - 0.5f : 0f;
        int color = secondStripeColor;
        for (int i = 0; i < num + 1; i++) {
            // The color starts as the second one, so the first stripe gets firstStripeColor.
            color = (color == secondStripeColor) ? firstStripeColor : secondStripeColor;
            paint.setColor(color);
            float left = right;
            right += 1f;

            RectF rect = new RectF(left, top, right, bottom);
            mTrans.rectToPixelPhase(rect, 1f);
            // Top and bottom are reset after conversion so stripes span the whole canvas height,
            // whatever the y mapping.
            rect.top = 0;
            rect.bottom = bottom;
            // A stripe is drawn when either edge lies inside the horizontal bounds.
            if (mViewPortHandler.isInBoundsX(rect.right) || mViewPortHandler.isInBoundsX(rect.left)) {
                canvas.drawRect(rect, paint);
            }

        }
    }


    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees, int position) {
        if (position == selectedPosition) {
            mAxisLabelPaint.setColor(mChart.getHighlightedLabelColor());
        } else {
            mAxisLabelPaint.setColor(mChart.getNormalLabelColor());
        }
        // The label is lifted by a third of the construction-time text size.
        Utils.drawXAxisValue(c, formattedLabel, x, y - defaultTextSize / 3f, mAxisLabelPaint, anchor, angleDegrees);
    }


    /**
     * draws the x-labels on the specified y-position
     */
    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        // Two floats per entry, with x at even indices; the odd y slots stay 0.
        float[] positions = new float[mChart.getBarData().getMaxEntryCountSet().getEntryCount() * 2];

        BarDataSet barDataSet = ((BarDataSet) mChart.getBarData().getMaxEntryCountSet());

        for (int i = 0; i < positions.length; i += 2) {

            // Centered labels use each bar entry's x. Otherwise the axis's computed entries are
            // used, and slots beyond mEntries stay 0.
            if (centeringEnabled) {
                positions[i] = barDataSet.getEntryForIndex(i / 2).getX();
            } else {
                if (i / 2 < mXAxis.mEntries.length) {
                    positions[i] = mXAxis.mEntries[i / 2];
                }
            }
        }

        mTrans.pointValuesToPixel(positions);

        for (int i = 0; i < positions.length; i += 2) {

            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {


                // The formatter receives the entry index i/2, not the x value.
                String label = mXAxis.getValueFormatter().getFormattedValue(i / 2, mXAxis);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                    // avoid clipping of the last
                    if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would run past the chart width.
                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;

                        // avoid clipping of the first
                    } else if (i == 0) {

                        // The first label moves right by half its width so it is not clipped at
                        // the left edge.
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees, i);
            }
        }

    }
}
