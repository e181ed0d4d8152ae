/*
 * Draws a day chart's x axis as 24 alternating stripes, each 4 x units wide, with hour labels on
 * every second stripe. The constructor takes the viewport, the x axis and the left-axis
 * transformer from the chart and sets a black, centered 10 dp label paint. The stripe colors can
 * be changed through the setters before drawing.
 */
package com.obletix.barchart;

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

public class XAxisRendererForDay extends XAxisRenderer {

    private static final String TAG = "XAxisRendererForDay";
    protected XAxis mXAxis;
    BarChart data;
    int firstStripeColor = Color.WHITE;
    int secondStripeColor = Color.YELLOW;

    public XAxisRendererForDay(BarChart data) {
        super(data.getViewPortHandler(), data.getXAxis(),
                data.getTransformer(data.getAxisLeft().getAxisDependency()));

        this.data = data;
        mXAxis = data.getXAxis();

        mAxisLabelPaint.setColor(Color.BLACK);
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(10f));
    }

    public void setFirstStripeColor(int firstStripeColor) {
        this.firstStripeColor = firstStripeColor;
    }

    public void setSecondStripeColor(int secondStripeColor) {
        this.secondStripeColor = secondStripeColor;
    }

    @Override
    protected void drawGridLine(Canvas c, float x, float y, Path gridLinePath) {
        Log.d(TAG, "drawGridLine: ");

        // Each call paints all 24 stripes, whatever x, y and path the base renderer passes in.
        if (mXAxis.isDrawGridLinesEnabled() && mXAxis.isEnabled()) {
            float topPosition = mViewPortHandler.contentTop();
            float bottomPosition = mViewPortHandler.contentBottom();
            int numColumns = 24;
            int numMinorColumns = 4;
            // The stripes cover x from 0.5 to 96.5 in chart units.
            float leftPosition = 0.5f;
            boolean isFirstColumnSecond = false;
            Paint rectPaint = new Paint();
            rectPaint.setStyle(Paint.Style.FILL);
            RectF rect;

            for (int i = 0; i < numColumns; i++) {
                rect = new RectF(leftPosition, topPosition, leftPosition + numMinorColumns, bottomPosition);
                leftPosition += numMinorColumns;
                // The flag flips before the color is chosen, so the first stripe gets
                // secondStripeColor.
                if (isFirstColumnSecond) {
                    isFirstColumnSecond = false;
                } else {
                    isFirstColumnSecond = true;
                }
                rectPaint.setColor(isFirstColumnSecond ? secondStripeColor : firstStripeColor);
                mTrans.rectToPixelPhase(rect, 1f);
                // Only the horizontal extent comes from the transform; top and bottom are reset to
                // the content area.
                rect.top = topPosition;
                rect.bottom = bottomPosition;
                c.drawRect(rect, rectPaint);
            }
        }
    }

    @Override
    protected void drawLabels(Canvas c, float y, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();

        float[] positions = new float[24];
        String[] labelList = new String[positions.length];

        // This gives positions[i] = 2.5 + 4i and labelList[i] from "00:00" to "23:00".
        float labelPosition = 1f / 2f * 5f;
        int labelInt = 0;
        for (int i = 0; i < positions.length; i++) {

            positions[i] = labelPosition;
            labelList[i] = (labelInt < 10 ? "0" : "") + labelInt + ":00";
            labelInt++;
            labelPosition += 4f;
        }

        // The transform treats the array as x, y pairs, so only the even indices remain x
        // positions.
        mTrans.pointValuesToPixel(positions);

        // Draws twelve labels: "00:00" at x 2.5, "02:00" at 10.5, and so on up to "22:00" at 90.5.
        for (int i = 0; i < positions.length; i += 2) {
            drawLabel(c, labelList[i], positions[i], y, anchor, labelRotationAngleDegrees);
        }
    }
}
