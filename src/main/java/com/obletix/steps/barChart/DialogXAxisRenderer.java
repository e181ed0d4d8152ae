/*
 * Replaces the X-axis grid lines with alternating vertical color stripes and writes clock-time
 * labels under the bars. Both passes take the axis maximum minus one half as the bar count. They
 * set aside barsFromBegin leading bars and barsFromEnd trailing bars, and treat each run of
 * bars2minIn10minsBar bars in between as a ten-minute block starting at hour:00. The setters must
 * run before the chart renders, and bars2minIn10minsBar must be above zero because drawLabels
 * divides by it.
 */
package com.obletix.steps.barChart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * XAxisRenderer for bar chart
 * Draws stripes and labels on x-axis
 */
public class DialogXAxisRenderer extends XAxisRenderer {
    private static final String TAG = "DialogXAxisRenderer";

    private int firstStripeColor;
    private int secondStripeColor;
    private int bars2minIn10minsBar;
    private int barsFromBegin;
    private int barsFromEnd;
    private int hour;

    private Paint paint = new Paint();

    public DialogXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getBars2minIn10minsBar() {
        return bars2minIn10minsBar;
    }

    public void setBars2minIn10minsBar(int bars2minIn10minsBar) {
        this.bars2minIn10minsBar = bars2minIn10minsBar;
    }

    public int getBarsFromBegin() {
        return barsFromBegin;
    }

    public void setBarsFromBegin(int barsFromBegin) {
        this.barsFromBegin = barsFromBegin;
    }

    public int getBarsFromEnd() {
        return barsFromEnd;
    }

    public void setBarsFromEnd(int barsFromEnd) {
        this.barsFromEnd = barsFromEnd;
    }

    public int getFirstStripeColor() {
        return firstStripeColor;
    }

    public void setFirstStripeColor(int firstStripeColor) {
        this.firstStripeColor = firstStripeColor;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getSecondStripeColor() {
        return secondStripeColor;
    }

    public void setSecondStripeColor(int secondStripeColor) {
        this.secondStripeColor = secondStripeColor;
    }

    /**
     * draws alternating color stripes: a leading part, one stripe per 10 mins block and a trailing part
     * @param c canvas
     */
    @Override
    public void renderGridLines(Canvas c) {
        super.renderGridLines(c);

        if (mXAxis.isDrawGridLinesEnabled() && mXAxis.isEnabled()) {
            // An axis maximum of 72.5 gives 72 bars.
            int numberOfSteps = (int) (mXAxis.getAxisMaximum() - 0.5f);
            float startX = 0.5f;
            float yTop = mViewPortHandler.contentTop() - 1;
            float yBottom = mViewPortHandler.contentBottom();
            // Starting from the second color makes the first stripe use firstStripeColor; each
            // stripe then flips the color.
            int currentStripeColor = secondStripeColor;

            // leading stripe
            if (barsFromBegin > 0) {
                currentStripeColor = (currentStripeColor == secondStripeColor) ? firstStripeColor : secondStripeColor;
                paint.setColor(currentStripeColor);
                // The leading stripe gets an extra half unit, so from startX 0.5 with 3 leading
                // bars it ends at 4.0, where the block stripes begin.
                float endX = startX + barsFromBegin * (10f / 10f) + 0.5f;

                RectF rect = new RectF(startX, yTop, endX, yBottom);
                // Only x is converted from chart values to pixels; top and bottom are then
                // restored because they are already pixel bounds, so each stripe spans the full
                // content height.
                mTrans.rectToPixelPhase(rect, 1);
                rect.top = yTop;
                rect.bottom = yBottom;

                // A stripe is drawn when either of its edges lies inside the visible x range.
                if (mViewPortHandler.isInBoundsX(rect.right) || mViewPortHandler.isInBoundsX(rect.left)) {
                    c.drawRect(rect, paint);
                }
                startX = endX;
            }
            // One stripe per block of middle bars: with 72 bars, 3 leading, 4 trailing and blocks
            // of 5, i runs 0, 5 … 60, giving 13 stripes over 65 bars. A partial last block still
            // gets a full block width.
            for (int i = 0; i < numberOfSteps - barsFromBegin - barsFromEnd; i += bars2minIn10minsBar) {
                currentStripeColor = (currentStripeColor == secondStripeColor) ? firstStripeColor : secondStripeColor;
                paint.setColor(currentStripeColor);
                float endX = startX + bars2minIn10minsBar * (10f / 10f);

                RectF rect = new RectF(startX, yTop, endX, yBottom);
                mTrans.rectToPixelPhase(rect, 1);
                rect.top = yTop;
                rect.bottom = yBottom;

                if (mViewPortHandler.isInBoundsX(rect.right) || mViewPortHandler.isInBoundsX(rect.left)) {
                    c.drawRect(rect, paint);
                }
                startX = endX;
            }

            // trailing stripe
            if (barsFromEnd > 0) {
                currentStripeColor = (currentStripeColor == secondStripeColor) ? firstStripeColor : secondStripeColor;
                paint.setColor(currentStripeColor);
                float endX = startX + barsFromEnd * (10f / 10f);

                RectF rect = new RectF(startX, yTop, endX, yBottom);
                mTrans.rectToPixelPhase(rect, 1);
                rect.top = yTop;
                rect.bottom = yBottom;

                if (mViewPortHandler.isInBoundsX(rect.right) || mViewPortHandler.isInBoundsX(rect.left)) {
                    c.drawRect(rect, paint);
                }
            }
        }
    }

    /**
     * draws time labels on the x-axis, starting at the set hour
     * @param c canvas
     * @param y the position on y axis to print texts at
     * @param anchor label anchor
     */
    @Override
    protected void drawLabels(Canvas c, float y, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        int numberOfSteps = (int) (mXAxis.getAxisMaximum() - 0.5f) - barsFromEnd - barsFromBegin;
        // The arrays hold x,y pairs because pointValuesToPixel converts pairs; only even indices
        // are filled and the odd y entries stay 0. With 65 middle bars in blocks of 5 there are 14
        // pairs: one per block plus a closing label.
        float[] positions = new float[(numberOfSteps / bars2minIn10minsBar + 1) * 2];
        String[] labels = new String[(numberOfSteps / bars2minIn10minsBar + 1) * 2];

        // one label position per 10 mins block:
        float labelXcurrentPosition = 1;
        // first label after the leading bars, shifted by half a block
        labelXcurrentPosition += barsFromBegin + bars2minIn10minsBar / 2.0f;
        int currentHour = hour;
        int currentMinutes = 0;
        if (currentHour > 23) {
            currentHour = 0;
        }
        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = labelXcurrentPosition;
            // The final pair marks the boundary after the last block. Its shift uses integer
            // division, so a block of 5 moves it 1 unit left and a block of 2 does not move it.
            if (i == positions.length - 2) {
                // last label shows the hour only and is shifted left
                positions[i] -= bars2minIn10minsBar / 3;
                labels[i] = ((currentHour < 10) ? "0" : "") + currentHour;
            } else {
                labels[i] = ((currentHour < 10) ? "0" : "") + currentHour + ":" +
                        ((currentMinutes < 10) ? "0" : "") + currentMinutes;
            }
            // Minutes rise by 10 per block and roll over at 60, with the hour wrapping from 23 to
            // 0: starting at 23, the labels run 23:00 … 23:50 and then 00:00.
            currentMinutes += 10;
            if (currentMinutes >= 60) {
                currentHour = (currentHour + 1) % 24;
                currentMinutes %= 60;
            }
            labelXcurrentPosition += bars2minIn10minsBar;
        }

        // Each x is converted in place from bar position to pixels.
        mTrans.pointValuesToPixel(positions);

        // only every second label is drawn
        for (int i = 0; i < positions.length; i += 4) {
            // Stepping by 4 takes every other pair, so the drawn labels are 20 minutes apart; the
            // hour-only last label is drawn only when its pair index is even.
            drawLabel(c, labels[i], positions[i], y, anchor, labelRotationAngleDegrees);
        }
    }

    /**
     * The superclass grid pass draws each line through this method, so leaving it empty means
     * super.renderGridLines draws no lines and only the stripes show.
     */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        // we need to override this method to prevent drawing grid lines from superclass
    }

}
