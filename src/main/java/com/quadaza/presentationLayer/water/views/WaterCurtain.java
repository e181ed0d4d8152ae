/*
 * Draws the empty-container picture over the top part of the view, clipped down to a level taken
 * from the sector's percent; the rest of the view stays transparent, so what lies beneath shows
 * through. setSector and setWaterContainerIcons each store their input and call invalidate, and
 * onDraw reads both. Nothing is drawn until an icon is set.
 */
package com.quadaza.presentationLayer.water.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obletix.circlediagramlibrary.Sector;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;

/**
 * Lies over the full-container picture and covers it from the top down to the water level with
 * the empty-container picture, so the container looks filled by the sector's share (0 to 1).
 */
public class WaterCurtain extends View {

    private Sector sector;
    private Drawable emptyIcon;

    public WaterCurtain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSector(Sector sector) {
        this.sector = sector;
        invalidate();
    }

    public void setWaterContainerIcons(WaterContainerDataModel.WaterContainerIcons icons) {
        emptyIcon = ContextCompat.getDrawable(getContext(),
                WaterContainerDataModel.getEmptyWaterContainerIcon(icons.getIconResId()));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (emptyIcon == null) {
            return;
        }
        // With no sector the share is 0, so the clip covers the whole height and the container
        // looks empty.
        final float filled = sector != null ? sector.getPercent() : 0;
        // Example: a height of 200 and a percent of 0.25 give round(200 * 0.75) = 150, so the top
        // 150 pixels show the empty picture.
        final int level = Math.round(getHeight() * (1 - filled));
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), level);
        // The bounds span the whole view so the empty picture lines up with the full one beneath;
        // only the clip decides how much of it shows.
        emptyIcon.setBounds(0, 0, getWidth(), getHeight());
        emptyIcon.draw(canvas);
        canvas.restore();
    }
}
