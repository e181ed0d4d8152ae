/*
 * The setters only store values, so a change appears after the caller invalidates. A count of zero
 * or less draws nothing, and a focus index outside the range leaves every dot light.
 */
package com.quadaza.archClean.presentation.water.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of page dots under a pager: one circle per page, the focused one filled darker. Callers
 * set the count and the focused page, then invalidate.
 */
public class CirclesSlideIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int countOfCircle;
    private int focusedCircle;

    public CirclesSlideIndicator(Context context) {
        super(context);
    }

    public CirclesSlideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountOfCircle(int countOfCircle) {
        this.countOfCircle = countOfCircle;
    }

    public void setFocusedCircle(int focusedCircle) {
        this.focusedCircle = focusedCircle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (countOfCircle <= 0) return;
        // Radius is 4 dp capped at half the view height, and centres sit four radii apart with the
        // row centred. At density 2 and height 40, radius is 8 and step 32, so three dots on a 200
        // px wide view start at (200 - 64) / 2 = 68 and fall at 68, 100 and 132.
        float radius = Math.min(getHeight() / 2f, getResources().getDisplayMetrics().density * 4);
        float step = radius * 4;
        float startX = (getWidth() - step * (countOfCircle - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < countOfCircle; i++) {
            paint.setColor(i == focusedCircle ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * step, y, radius, paint);
        }
    }
}
