/*
 * Draws the x axis of a StripedChart: alternating background stripes one x unit wide per bar
 * entry, labels on every third bar entry starting with the second, the axis line at top, bottom or
 * both, and icons on either side of each x limit line. Stripe and label positions come from the
 * bar data set with the most entries, so drawing needs the five-argument constructor; the
 * three-argument one leaves data and the context unset. The context sits in a static field shared
 * by every instance.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.valsarex.mainfeatures.R;
import com.obletix.combinedchart.StripedChart;
import com.obletix.combinedchart.limitlines.CustomLimitLine;

public class CustomXAxisRenderer extends XAxisRenderer {
    /**
     * Static, so each five-argument construction replaces it for all instances.
     */
    private static Context context;
    private int firstStripeColor;
    private int secondStripeColor;
    private StripedChart data;



    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);

    }

    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans, StripedChart data, Context context) {
        super(viewPortHandler, xAxis, trans);
        this.data = data;
        // Read only in renderLimitLineLine, to load dimensions and bitmaps.
        CustomXAxisRenderer.context = context;

    }

    @Override
    public void renderAxisLabels(Canvas c){
        // Nothing is drawn when the axis or its labels are disabled.
        if (!mXAxis.isEnabled() || !mXAxis.isDrawLabelsEnabled())
            return;

        float yoffset = mXAxis.getYOffset();

        mAxisLabelPaint.setTypeface(mXAxis.getTypeface());
        mAxisLabelPaint.setTextSize(mXAxis.getTextSize());
        mAxisLabelPaint.setColor(mXAxis.getTextColor());

        // Pooled point, returned to the pool once the labels are drawn.
        MPPointF textAnchor = MPPointF.getInstance(0,0);

        // The anchor sets alignment: x 0.5 centres the text on its x, a y of 0.9 or 1.0 places it
        // above the given y, and a y of 0 hangs it below.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP){
            textAnchor.x = 0.5f;
            textAnchor.y = 0.9f;

            drawLabels(c,mViewPortHandler.contentTop() - yoffset,textAnchor);

        }else if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE) {
            textAnchor.x = 0.5f;
            textAnchor.y = 1.0f;
            // Inside positions move by the rotated label height so the text stays within the
            // content area.
            drawLabels(c, mViewPortHandler.contentTop() + yoffset + mXAxis.mLabelRotatedHeight, textAnchor);

        } else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            textAnchor.x = 0.5f;
            textAnchor.y = 0.0f;
            drawLabels(c,mViewPortHandler.contentBottom() + yoffset, textAnchor);

        }else if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE) {
            textAnchor.x = 0.5f;
            textAnchor.y = 0.0f;
            drawLabels(c, mViewPortHandler.contentBottom() - yoffset - mXAxis.mLabelRotatedHeight, textAnchor);

        }else {



            // Any other position, including BOTH_SIDED, draws labels only below the content, as
            // for BOTTOM.
            textAnchor.x = 0.5f;
            textAnchor.y = 0.0f;
            drawLabels(c,mViewPortHandler.contentBottom() + yoffset, textAnchor);

        }

        // The anchor must not be used after it goes back to the pool.
        MPPointF.recycleInstance(textAnchor);


    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!mXAxis.isDrawAxisLineEnabled() || !mXAxis.isEnabled())
            return;

        mAxisLinePaint.setColor(mXAxis.getAxisLineColor());
        mAxisLinePaint.setStrokeWidth(mXAxis.getAxisLineWidth());

        // BOTH_SIDED meets this condition and the next one, so it gets a line at the top and one
        // at the bottom.
        if (mXAxis.getPosition() == XAxis.XAxisPosition.TOP
                || mXAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {

            c.drawLine(
                    mViewPortHandler.contentLeft(),
                    mViewPortHandler.contentTop(),
                    mViewPortHandler.contentRight(),
                    mViewPortHandler.contentTop(),
                    mAxisLinePaint);
        }

        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED) {

            c.drawLine(
                    mViewPortHandler.contentLeft(),
                    mViewPortHandler.contentBottom(),
                    mViewPortHandler.contentRight(),
                    mViewPortHandler.contentBottom(),
                    mAxisLinePaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mXAxis.isDrawGridLinesEnabled() || !mXAxis.isEnabled())
            return;

        // Colours are read again on each draw, so a change on the chart shows at the next redraw.
        firstStripeColor = data.getFirstBackgroundColor();
        secondStripeColor = data.getSecondBackgroundColor();

        int xEntryCount = data.getBarData().getMaxEntryCountSet().getEntryCount();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        int color;
        // The first stripe starts half a unit right of the first entry's x; e.g. a first x of 3
        // gives stripes 3.5 to 4.5, 4.5 to 5.5 and so on. With no entries the loop does not run.
        float start = 0;
        if (xEntryCount > 0){
            start = data.getBarData().getMaxEntryCountSet().getEntryForIndex(0).getX() + 0.5f;
        }
        float end;
        // Starting at the second colour makes the first toggle choose firstStripeColor, then the
        // colours alternate.
        color = secondStripeColor;
        // alternate background stripes, one per entry
        for (int i = 0; i < xEntryCount; i++) {
            color = color == secondStripeColor ? firstStripeColor : secondStripeColor;
            paint.setColor(color);
            end = start + 1f;
            RectF rect = new RectF(start, top, end, bottom);
            // Only the horizontal edges are taken from the conversion; top and bottom are reset to
            // the content area's pixel bounds right after.
            mTrans.rectToPixelPhase(rect, 1f);
            rect.top = top;
            rect.bottom = bottom;
            // A stripe with neither edge inside the content width is skipped, so stripes scrolled
            // out of view are not painted.
            if (mViewPortHandler.isInBoundsX(rect.right) || mViewPortHandler.isInBoundsX(rect.left))
                c.drawRect(rect, paint);

            start = end;
        }



    }

    @Override
    public void renderLimitLineLine(Canvas c, LimitLine limitLine, float[] pts) {
        // The superclass strokes the line; pts[0] is its x pixel and anchors both icons.
        super.renderLimitLineLine(c, limitLine, pts);
        // Icons are square, sized in pixels by a dimension resource.
        float size = context.getResources().getDimensionPixelOffset(R.dimen.bp_day_icon_width);
        // Both bitmaps are decoded from resources each time a limit line is drawn.
        Bitmap bitmapLeft = BitmapFactory.decodeResource(context.getResources(),
                ((CustomLimitLine) limitLine).getBitmapIdLeft());
        Bitmap bitmapRight = BitmapFactory.decodeResource(context.getResources(),
                ((CustomLimitLine) limitLine).getBitmapIdRight());
        // The left icon sits left of the line and the right icon right of it, both hanging from
        // the content top with a 2-pixel gap.
        drawLeft(c, bitmapLeft, pts[0], mViewPortHandler.contentTop(), 2f, size);
        drawRight(c, bitmapRight, pts[0], mViewPortHandler.contentTop(), 2f, size);

    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {

        final float labelRotationAngleDegrees = mXAxis.getLabelRotationAngle();
        boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();

        int xEntryCount = data.getBarData().getMaxEntryCountSet().getEntryCount();
        BarDataSet barSet = ((BarDataSet) data.getBarData().getMaxEntryCountSet());

        // One x,y pair per entry for pointValuesToPixel; y stays 0 because only x is read after
        // conversion.
        float[] positions = new float[xEntryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            // only fill x values
            if (centeringEnabled) {
                positions[i] = barSet.getEntryForIndex(i / 2).getX();
            }
            else {
                positions[i] = barSet.getEntryForIndex(i / 2).getX();
            }
        }

        // Converts the entry x values to pixels in place.
        mTrans.pointValuesToPixel(positions);

        // label every third entry, starting from the second
        for (int i = 2; i < positions.length; i += 2*3) {
            // i indexes the pair array, so i of 2, 8 and 14 are entries 1, 4 and 7.
            float x = positions[i];

            if (mViewPortHandler.isInBoundsX(x)) {
                // Label text is formatted from the bar entry's x value, not from the axis entries.
                String label = mXAxis.getValueFormatter().getFormattedValue((barSet.getEntryForIndex(i/2).getX()), mXAxis);

                if (mXAxis.isAvoidFirstLastClippingEnabled()) {

                     if (i == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);

                        // The label is moved left by half its width only if it is wider than twice
                        // the right offset and would run past the chart's width.
                        if (width > mViewPortHandler.offsetRight() * 2
                                && x + width > mViewPortHandler.getChartWidth())
                            x -= width / 2;

                    } else if (i == 0) { // avoid clipping of the first

                        float width = Utils.calcTextWidth(mAxisLabelPaint, label);
                        x += width / 2;
                    }
                }

                drawLabel(c, label, x, pos, anchor, labelRotationAngleDegrees);
            }
        }
    }

    /**
     * The target is size by size pixels, ending strokeWidth left of posX and starting strokeWidth
     * below posY; e.g. posX 100, size 24 and stroke 2 give left 74 and right 98. A null source
     * rect draws the whole bitmap scaled into it.
     */
    private void drawLeft(Canvas c, Bitmap bitmap, float posX, float posY, float strokeWidth, float size) {
        RectF dstRect = new RectF((posX - size - strokeWidth), (posY + strokeWidth), (posX - strokeWidth),  ((posY + size) + strokeWidth));
        c.drawBitmap(bitmap, null, dstRect, null);
    }

    private void drawRight(Canvas c, Bitmap bitmap, float posX, float posY, float strokeWidth, float size) {
        // Mirror of drawLeft on the right side; with the same numbers the icon spans 102 to 126.
        RectF dstRect = new RectF((posX + strokeWidth), (posY + strokeWidth), (posX + size  + strokeWidth), ((posY + size) + strokeWidth));
        c.drawBitmap(bitmap, null, dstRect, null);
    }
}
