// Stand-in for discrete-seekbar (internal.drawable): a drawable painted in the colour its ColorStateList
// gives for the current state; subclasses draw in doDraw.
package org.adw.library.widgets.discreteseekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Paints in the state colour taken from the ColorStateList and recomputes it on state changes.
 * Before doDraw, it scales the colour's own alpha by the set alpha: 128 with 128 gives 64.
 */
public abstract class StateDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorStateList colorStateList;
    private int currentColor;
    private int alpha = 255;

    public StateDrawable(ColorStateList colorStateList) {
        setColorStateList(colorStateList);
    }

    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        currentColor = colorStateList.getColorForState(getState(), colorStateList.getDefaultColor());
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return colorStateList.isStateful() || super.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = colorStateList.getColorForState(state, currentColor);
        if (color == currentColor) return false;
        currentColor = color;
        invalidateSelf();
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        paint.setColor(currentColor);
        paint.setAlpha(paint.getAlpha() * alpha / 255);
        doDraw(canvas, paint);
    }

    /** Draws the shape within getBounds() with the given paint. */
    protected abstract void doDraw(Canvas canvas, Paint fill);

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
