/*
 * Track and scrubber drawable for WaterDiscretSeekBar that fills its whole bounds as a rounded
 * rectangle with the paint passed in.
 */
package com.quadaza.presentationLayer.water.views.discrete_seekbar;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import org.adw.library.widgets.discreteseekbar.internal.drawable.TrackRectDrawable;

public class WaterTrackRectDrawable extends TrackRectDrawable {
    public WaterTrackRectDrawable(@NonNull ColorStateList color) {
        super(color);
    }
    @Override
    protected void doDraw(Canvas canvas, Paint fill) {
        Rect r = getBounds();
        // Both corner radii equal the full height; a track 8 px high uses radii of 8.
        float height = r.bottom - r.top;
        RectF rect = new RectF(r);
        canvas.drawRoundRect(rect,height,height, fill);
    }
}
