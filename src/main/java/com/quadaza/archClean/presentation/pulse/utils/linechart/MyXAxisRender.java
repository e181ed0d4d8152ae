/*
 * Draws a LineChart x-axis as full-height vertical stripes in two alternating colors, with hour
 * labels chosen by the fragment string given to the constructor. renderGridLines calls
 * drawGridLine once to paint every stripe, and drawLabels builds its own label positions instead
 * of using the axis entries. Stripe width comes from setNumGridLines, and the starting hour comes
 * from a static field that all instances share.
 */
package com.quadaza.archClean.presentation.pulse.utils.linechart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class MyXAxisRender extends XAxisRenderer {


    private LineChart mChart;

    Paint paint = new Paint();
    RectF rectF = new RectF();


    /**
     * Stripe width in x-value units, also used as the label spacing; stays 60 until
     * setNumGridLines changes it.
     */
    private float countGridLine = 60f;

    private String fragment;
    private int firstStripeColor = Color.WHITE;
    private int secondStripeColor = Color.YELLOW;
    private static int hour;
    private static final int HOUR_IN_DAY = 24;

    private float numX = 30f + 0.5f;


    public MyXAxisRender(LineChart chart, ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, String fragment) {
        super(viewPortHandler, xAxis, trans);
        this.fragment=fragment;
        this.mChart=chart;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        MyXAxisRender.hour = hour;
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled()) {
            return;
        }

        if (mRenderGridLinesBuffer.length != mAxis.mEntryCount * 2) {
            mRenderGridLinesBuffer = new float[mXAxis.mEntryCount * 2];
        }
        float[] positions = mRenderGridLinesBuffer;

        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = mXAxis.mEntries[i / 2];
            positions[i + 1] = mXAxis.mEntries[i / 2];
        }

        mTrans.pointValuesToPixel(positions);
        setupGridPaint();
        Path gridLinePath = mRenderGridLinesPath;
        gridLinePath.reset();
        // The converted positions are not used afterwards; drawGridLine gets zero coordinates and
        // an emptied path and paints the whole pattern itself.
        drawGridLine(c, 0.0f, 0.0f, gridLinePath);
    }

    public void setFirstStripeColor(int firstStripeColor) {
        this.firstStripeColor = firstStripeColor;
    }


    public void setNumGridLines (int num){
        countGridLine=num;
        numX= num/2f+0.5f;
    }

    public void setSecondStripeColor(int secondStripeColor) {
        this.secondStripeColor = secondStripeColor;
    }


    /**
     * Draws vertical background stripes in alternating colors across the content area.
     */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

        // This checks the axis-line flag, while renderGridLines checked the grid-line flag, so
        // both must be on for stripes to appear.
        if (mXAxis.isDrawAxisLineEnabled() && mXAxis.isEnabled()) {
            float top = mViewPortHandler.contentTop();
            float bottom = mViewPortHandler.contentBottom();

            paint.setStyle(Paint.Style.FILL);
            // Starting from BLUE gives the first stripe secondStripeColor, unless
            // secondStripeColor is BLUE, in which case it gets firstStripeColor.
            int currentColor = Color.BLUE;

            float currentX = -countGridLine;
            for (int i = 0; i < countGridLine * HOUR_IN_DAY; i++) {


                if (currentColor == secondStripeColor) {
                    currentColor = firstStripeColor;
                } else {
                    currentColor = secondStripeColor;
                }


                paint.setColor(currentColor);
                // The left edge starts at -countGridLine and moves by one width per pass, and the
                // right edge is twice the left edge plus the width. With 60 the rectangles span
                // -60 to 0, then 0 to 120, each drawn over the one before.
                rectF.set(currentX, top, (currentX + countGridLine * 1f) * 2f, bottom);
                mTrans.rectToPixelPhase(rectF, 1.0f);
                // top and bottom are already pixels, so they are restored after the transform
                // treated them as chart values; this keeps every stripe at content height.
                rectF.top = top;
                rectF.bottom = bottom;
                c.drawRect(rectF, paint);

                currentX += countGridLine * 1f;
            }

        }
    }


    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        // Only "photo_activity" and "training" produce labels; any other fragment string draws
        // none.
        if (fragment.equals("photo_activity")) {
            // Example: an x maximum of 1440.5 with width 60 gives chartMax 1440 and 48 slots, one
            // x,y pair for each of 24 hours.
            float chartMax  = (int) (mChart.getXChartMax() - 0.5f);
            final float[] lTrainingPoints = new float[(int)(chartMax/countGridLine)*2];


            float point = 0;
            String[] trainingLabels = new String[(int)(chartMax/countGridLine)*2];


            int startHour = getHour();
            // hour labels start from the configured hour, one label per two grid stripes
            for (int i = 0; i < lTrainingPoints.length; i += 2) {
                // Even slots get x positions two widths apart (0, 120, 240 for width 60), while
                // odd slots stay 0 as the y half of each pair. Hours wrap from 23 back to 00.
                lTrainingPoints[i] = point;
                {
                    if (startHour < 10)
                        trainingLabels[i] = "0" + startHour + ":00";
                    else {
                        trainingLabels[i] = startHour + ":00";
                    }
                    startHour = (startHour + 1) % HOUR_IN_DAY;
                    point = point + 2 * countGridLine;
                }
            }

            mTrans.pointValuesToPixel(lTrainingPoints);

            // Starting at slot 2 and stepping by 4 draws every second hour and skips the first.
            // With start hour 7 this gives 08:00, 10:00 and so on, each drawn only if its pixel x
            // is inside the viewport.
            for (int i = 2; i < lTrainingPoints.length; i += 4) {
                if (mViewPortHandler.isInBoundsX(lTrainingPoints[i]))
                    drawLabel(c, trainingLabels[i], lTrainingPoints[i], pos, anchor, labelRotationAngleDegrees);
            }
        } else if (fragment.equals("training")) {

            int chartMax = 0;
            // Each 12 x-units beyond 144 adds one hour pair. An axis maximum of 200 gives 56 / 12
            // = 4, so 32 slots; a maximum of 144 or less gives 24 slots, which is 12 hours.
            if (((int) mXAxis.getAxisMaximum() - 144) > 0) {
                int intPoint = ((int) mXAxis.getAxisMaximum() - 144) / 12;
                chartMax = (intPoint * 2) + HOUR_IN_DAY;
            } else {
                chartMax = HOUR_IN_DAY;
            }

            final float[] lTrainingPoints = new float[chartMax];

            float point = 0;
            String[] trainingLabels = new String[chartMax];

            int startHour = 0;
            // Here hours start at 00 and do not wrap, and points step one width apart instead of
            // two.
            for (int i = 0; i < lTrainingPoints.length; i += 2) {
                lTrainingPoints[i] = point;
                {
                    if (startHour < 10)
                        trainingLabels[i] = "0" + startHour + ":00";
                    else {
                        trainingLabels[i] = startHour + ":00";
                    }
                    startHour++;
                    point = point + countGridLine;
                }
            }

            mTrans.pointValuesToPixel(lTrainingPoints);

            for (int i = 2; i < lTrainingPoints.length; i += 4) {
                if (mViewPortHandler.isInBoundsX(lTrainingPoints[i]))
                    drawLabel(c, trainingLabels[i], lTrainingPoints[i], pos, anchor, labelRotationAngleDegrees);
            }

        }

    }
}
