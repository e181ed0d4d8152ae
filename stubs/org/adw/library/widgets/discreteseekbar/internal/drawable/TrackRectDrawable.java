// Stand-in for discrete-seekbar (internal.drawable.TrackRectDrawable): the track or scrubber, a filled rect.
package org.adw.library.widgets.discreteseekbar.internal.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;

public class TrackRectDrawable extends StateDrawable {

    public TrackRectDrawable(ColorStateList color) {
        super(color);
    }

    @Override
    protected void doDraw(Canvas canvas, Paint fill) {
        canvas.drawRect(getBounds(), fill);
    }
}
