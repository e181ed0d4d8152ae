/*
 * Round thumb for WaterDiscretSeekBar. It draws nothing while isOpen() is true, a plain filled
 * circle while its own enabled flag is set, and otherwise a two-circle disabled look. The flag is
 * kept here rather than read from drawable state, and the seek bar's setEnabled sets it.
 */
package com.quadaza.presentationLayer.water.views.discrete_seekbar;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import org.adw.library.widgets.discreteseekbar.internal.drawable.ThumbDrawable;

public class WaterThumbDrawable extends ThumbDrawable{
    /**
     * Fill colour of the outer circle in the disabled look.
     */
    public static final int disableBackgroundColor = Color.parseColor("#fafafa");

    private boolean enabled = true;
    public WaterThumbDrawable(@NonNull ColorStateList color, int size) {
        super(color, size);
    }

    /**
     * The actual drawing of the Drawable
     *
     * @param canvas The canvas to draw to
     * @param fill   The paint that you should use
     */
    @Override
    public void doDraw(Canvas canvas, Paint fill) {
        if(isOpen())
            return;
        Rect r = getBounds();
        // The integer division happens before widening, so a size of 25 gives a radius of 12, not
        // 12.5.
        float radius = getSize() / 2;
        if(isEnabled()){
            canvas.drawCircle(r.centerX(), r.centerY(), radius, fill);
        }
        else{
            // The paint's colour is captured before any change so that the inner circle uses it.
            // Example: a radius of 12 draws an outer circle of 12 and an inner one of about 8.
            int color = fill.getColor();
            WaterThumbDrawable.this.drawCircle(canvas,fill,radius,disableBackgroundColor);
            WaterThumbDrawable.this.drawCircle(canvas,fill,radius*0.66667f, color);
        }
    }

    /**
     * Temporarily recolours the shared paint and restores it afterwards, so later drawing with the
     * same Paint sees the original colour.
     */
    private void drawCircle(Canvas canvas, Paint fill, float radius, int disableBackgroundColor) {
        int old = fill.getColor();
        fill.setColor(disableBackgroundColor);
        Rect r = getBounds();
        canvas.drawCircle(r.centerX(), r.centerY(), radius, fill);
        fill.setColor(old);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
