/*
 * Draws the sleep chart's x-axis as 24 full-height stripes, 30 units wide, in two alternating
 * colours, with hour labels centred in the stripes. The labels come from the start and end times
 * passed to setStartEndTime. Until that is called, both times are 0 and the label hours depend on
 * the device time zone. Both stripes and labels are placed in chart units and turned into pixels
 * through the inherited transformer, so they move with the chart's viewport.
 */
package com.quadaza.archClean.presentation.sleep.ui_views.renders;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.Calendar;

public class XAxisRenderForSleep extends XAxisRenderer {

    private static final String TAG = "XAxisRenderForSleep";
    BarChart chart;

    /**
     * Reference to the XAxis object.
     */
    protected XAxis mXAxis;

    private int firstStripeColor;
    private int secondStripeColor;
    protected long startTime;
    protected long endTime;

    public XAxisRenderForSleep(BarChart chart) {
        // The transformer comes from the left axis, the same one SleepBarchart uses for its
        // vertical range, so x-values map to the bars' pixel positions.
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(chart.getAxisLeft().getAxisDependency()));
        this.chart = chart;
        // The field holds the same axis the superclass receives.
        this.mXAxis = chart.getXAxis();

        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    @Override
    public void renderGridLines(Canvas c) {
        Log.d(TAG, "drawGridLine: ");
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();


        // Stripes cover x = 0.5 to 720.5 (24 × 30). The first stripe takes secondStripeColor,
        // because the starting BLUE differs from it unless secondStripeColor is itself BLUE.
        Paint stripePaint = new Paint();
        stripePaint.setStyle(Paint.Style.FILL);
        int prevStripeColor = Color.BLUE;
        float leftStripe = 0.5f;
        float rightStripe = 0;
        // draw 24 alternating colored stripes, each 30 units wide
        for (int i = 0; i < 24; i ++) {
            int color = prevStripeColor == secondStripeColor ? firstStripeColor : secondStripeColor;
            prevStripeColor = color;
            stripePaint.setColor(color);
            RectF gridRectF = new RectF(leftStripe, top, rightStripe = leftStripe + 30f, bottom);
            // Only the x-edges matter after the transform: top and bottom are reset to the content
            // bounds so each stripe fills the plot's full height.
            mTrans.rectToPixelPhase(gridRectF, 1f);
            gridRectF.top = top;
            gridRectF.bottom = bottom;

            c.drawRect(gridRectF, stripePaint);
            leftStripe = rightStripe;
        }
    }

    public void setFirstStripeColor(int firstStripeColor) {
        this.firstStripeColor = firstStripeColor;
    }

    public void setSecondStripeColor(int secondStripeColor) {
        this.secondStripeColor = secondStripeColor;
    }

    public void setStartEndTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        float[] position;

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        // Hours are read in the device's default time zone.
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);

        calendar.setTimeInMillis(endTime);
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int hours;
        // When the end hour is at or before the start hour, the span wraps past midnight, so equal
        // hours count as 24. For example, start 22 and end 6 gives 24 - 22 + 6 = 8.
        if (startHour < endHour) {
            hours = endHour - startHour;
        } else if (startHour > 24) {
            hours = 0;
        } else {
            hours = 24 - startHour + endHour;
        }
        // Adding one includes the end hour itself. The 22-to-6 example gives 9 labels, 22:00 to
        // 06:00.
        hours += 1;
        // The array holds interleaved (x, y) pairs, as pointValuesToPixel expects, so there are
        // two slots per label. The minimum of 8 always yields at least 4 labels, even past the end
        // hour.
        int arraySizeForString = hours * 2;
        if (arraySizeForString < 8) {
            arraySizeForString = 8;
        }
        position = new float[arraySizeForString];
        String[] labels = new String[arraySizeForString];
        // Labels start at x = 15 and step by 30 to sit near the middle of each stripe. Odd slots
        // (y) stay 0.
        float xPos = 15;
        for (int i = 0; i < position.length; i += 2) {
            position[i] = xPos;
            String leftZero = startHour < 10 ? "0" : "";
            labels[i] = leftZero + startHour + ":00";
            startHour += 1;

            // The hour wraps from 23 back to 00.
            if (startHour >= 24) {
                startHour = 0;
            }

            xPos += 30;
        }

        mTrans.pointValuesToPixel(position);

        for (int i = 0; i < position.length; i+=2) {
            drawLabel(c, labels[i], position[i], pos, anchor, labelRotationAngleDegrees);
        }
    }

    /**
     * Left empty so the base renderer draws no per-label grid lines and only the stripes from
     * renderGridLines appear.
     */
    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {

    }
}
