/*
 * Draws a two-stroke chevron whose tilt comes from a single value. setParam stores the value and
 * invalidates the view, and onDraw maps it to a shape that points down near 0, lies flat at 0.5
 * and points up near 1. Each constructor reads the stroke width from XML through initXML before
 * any drawing happens, and the Paint built from that width is created on the first draw and
 * cached.
 */
package com.quadaza.ui.view.sliding_up_panel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.talsanor.onetracklife.R;

public class SlidingArrowView extends View {

    private Paint paint = null;
    /**
     * Meant to lie in 0..1 but is not clamped; at 1.5, for example, the scale becomes 2 and the
     * arms reach past the view's top and bottom edges.
     */
    private double param = 0;
    /**
     * Pixels, 10 unless the layout supplies the attribute; the value is copied into the Paint
     * once, so it must be final before the first onDraw.
     */
    private int strokeWidth = 10;
    public SlidingArrowView(Context context) {
        super(context);
        initXML(context, null);
    }

    public SlidingArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initXML(context, attrs);
    }

    public SlidingArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initXML(context, attrs);
    }

    @TargetApi(21)
    public SlidingArrowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initXML(context, attrs);
    }

    public double getParam() {
        return param;
    }

    public void setParam(double param) {
        this.param = param;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int drawingHeight;
        int drawingWidth;
        drawingWidth = this.getWidth();
        drawingHeight = this.getHeight();
        Paint p = getPaintInstance();
        // Each end is inset by half the stroke so the round caps stay inside the view instead of
        // being clipped at the edges.
        float widthStrokeOffset = strokeWidth / 2F;
        // Distance from the flat midpoint, scaled to 0..1: param 0 or 1 gives 1, param 0.5 gives
        // 0, param 0.75 gives 0.5.
        float paramInterpolated = (float) Math.abs(param - 0.5) * 2;
        float drawingHeightFloat = (float) ((double) drawingHeight * paramInterpolated)/2;
        // Upward shape: the outer ends sit below the middle and the tip above it. With width 100,
        // height 40, stroke 10 and param 1, the outer ends are at y 35 and the tip is at (50, 5);
        // param 0.75 gives y 27.5 and 12.5.
        if (param >= 0.5) {

            canvas.drawLine(0F + widthStrokeOffset, (float) drawingHeight/2F + drawingHeightFloat- widthStrokeOffset * paramInterpolated,
                    (float) drawingWidth/2F, (float) drawingHeight/2F - drawingHeightFloat + widthStrokeOffset * paramInterpolated,
                    p);

            canvas.drawLine(drawingWidth - widthStrokeOffset , (float) drawingHeight/2F + drawingHeightFloat- widthStrokeOffset * paramInterpolated,
                    (float) drawingWidth / 2F, (float) drawingHeight/2F -drawingHeightFloat + widthStrokeOffset * paramInterpolated,
                    p);
        } else {

            // Mirror of the branch above: the outer ends sit above the middle and the tip below
            // it, so param 0 draws a V with its tip near the bottom edge.
            canvas.drawLine(0F + widthStrokeOffset, (float) drawingHeight/2F  - drawingHeightFloat + widthStrokeOffset * paramInterpolated,
                    (float) drawingWidth/2F, (float) drawingHeight/2F +  drawingHeightFloat - widthStrokeOffset * paramInterpolated,
                    p);
            canvas.drawLine(drawingWidth - widthStrokeOffset , (float) drawingHeight/2F  - drawingHeightFloat + widthStrokeOffset * paramInterpolated,
                    (float) drawingWidth / 2F, (float) drawingHeight/2F +  drawingHeightFloat - widthStrokeOffset * paramInterpolated,
                    p);
        }
    }

    /**
     * Builds the stroke paint on the first draw and reuses it on every later frame, so strokeWidth
     * changes made after that point would not appear.
     */
    private Paint getPaintInstance() {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);

            paint.setStrokeWidth(strokeWidth);
            paint.setColor(Color.parseColor("#ced1d6"));
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        return paint;
    }

    /**
     * Without attributes, as with the one-argument constructor or a null context, strokeWidth
     * keeps its default of 10.
     */
    private void initXML(Context context, AttributeSet attributeSet) {

        if (context != null && attributeSet != null) {

            TypedArray a = context.obtainStyledAttributes(attributeSet,
                    R.styleable.SlidingArrowView, 0, 0);

            // first attribute of the SlidingArrowView styleable
            strokeWidth = a.getDimensionPixelSize(0, strokeWidth);

        }
    }

}
