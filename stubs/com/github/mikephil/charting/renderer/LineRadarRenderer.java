// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Renderer of lines that can fill the area under them. */
public abstract class LineRadarRenderer extends BarLineScatterCandleBubbleRenderer {

    public LineRadarRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** Fills the path (in pixels) with the drawable, stretched over the content rect. */
    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        RectF content = mViewPortHandler.getContentRect();
        Rect bounds = new Rect();
        content.round(bounds);
        drawable.setBounds(bounds);
        drawable.draw(c);
        c.restoreToCount(save);
    }

    /** Fills the path (in pixels) with the colour at the given alpha (0-255). */
    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        int color = (fillAlpha << 24) | (fillColor & 0xffffff);
        Paint.Style previousStyle = mRenderPaint.getStyle();
        int previousColor = mRenderPaint.getColor();
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(color);
        // Always draws the path with the render paint, where MPAndroidChart clips to the path and
        // fills with the colour when clipping is supported.
        c.drawPath(filledPath, mRenderPaint);
        mRenderPaint.setColor(previousColor);
        mRenderPaint.setStyle(previousStyle);
    }
}
