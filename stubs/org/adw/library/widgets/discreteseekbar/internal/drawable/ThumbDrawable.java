// Stand-in for discrete-seekbar (internal.drawable.ThumbDrawable): the thumb, a disc of the given size;
// it is "open" while the value marker stands in for it.
package org.adw.library.widgets.discreteseekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ThumbDrawable extends StateDrawable {
    private final int size;
    private boolean open;

    public ThumbDrawable(ColorStateList color, int size) {
        super(color);
        this.size = size;
    }

    public int getSize() {
        return size;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        if (this.open == open) return;
        this.open = open;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    protected void doDraw(Canvas canvas, Paint fill) {
        if (open) return;
        Rect r = getBounds();
        canvas.drawCircle(r.centerX(), r.centerY(), size / 2f, fill);
    }
}
