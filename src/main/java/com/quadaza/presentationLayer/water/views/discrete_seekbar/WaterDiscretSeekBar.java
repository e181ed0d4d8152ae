/*
 * Extends the library's DiscreteSeekBar so that, while the user is touching an enabled bar, a row
 * of dots marks every value from getMin() to getMax() along the track, and the thumb is redrawn on
 * top of them. The factory overrides swap in the Water thumb, track, scrubber and popup indicator
 * classes. setEnabled relies on the current thumb being the WaterThumbDrawable that the thumb
 * factory creates. The size setters write straight into the superclass's private fields by
 * reflection, so the library's own layout and drawing pick up the new values.
 */
package com.quadaza.presentationLayer.water.views.discrete_seekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.lang.reflect.Field;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.adw.library.widgets.discreteseekbar.internal.PopupIndicator;
import org.adw.library.widgets.discreteseekbar.internal.drawable.ThumbDrawable;
import org.adw.library.widgets.discreteseekbar.internal.drawable.TrackRectDrawable;

public class WaterDiscretSeekBar extends DiscreteSeekBar{

    public WaterDiscretSeekBar(Context context) {
        super(context);
    }

    public WaterDiscretSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaterDiscretSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Copy of the last value passed to setmTrackHeight, kept so getmTrackHeight can return it;
     * zero until that setter is called.
     */
    private int mTrackHeight;

    public int getmTrackHeight() {
        return mTrackHeight;
    }

    /**
     * Looks up the private mTrackHeight field on the direct superclass of the runtime class and
     * overwrites it. If the lookup or the write throws, the stack trace is printed and the
     * superclass keeps its old value, while the local copy below is still updated.
     */
    public void setmTrackHeight(int mTrackHeight) {
        Class<?> c = this.getClass().getSuperclass();
        Field f = null;
        try {
            f = c.getDeclaredField("mTrackHeight");
            f.setAccessible(true);


            f.setInt(this,mTrackHeight);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        this.mTrackHeight = mTrackHeight;
    }
    /**
     * Set only between an ACTION_DOWN and the next ACTION_UP on an enabled bar. onDraw paints the
     * value dots only while it is set, and setEnabled(false) clears it.
     */
    private boolean canDrawPoints = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag changes only while the bar is enabled, so touches on a disabled bar never turn
        // the dots on; the event reaches the library's handler either way.
        if(isEnabled())
            switch (MotionEventCompat.getActionMasked(event) ) {
                case MotionEvent.ACTION_DOWN:
                    canDrawPoints = true;
                    break;
                case MotionEvent.ACTION_UP:
                    canDrawPoints = false;
                    break;
            }
        return super.onTouchEvent(event);

    }

    @Override
    public void setEnabled(boolean enabled) {
        if(!enabled)
            canDrawPoints = false;
        ((WaterThumbDrawable)getCurThumbDrawable()).setEnabled(enabled);
        super.setEnabled(enabled);

    }

    private int mScrubberHeight;

    /**
     * Writes the superclass's private mScrubberHeight by reflection; on failure the stack trace is
     * printed and the value is left unchanged.
     */
    public void setmScrubberHeight(int mScrubberHeight) {
        Class<?> c = this.getClass().getSuperclass();
        Field f = null;
        try {
            f = c.getDeclaredField("mScrubberHeight");
            f.setAccessible(true);


            f.setInt(this,mScrubberHeight);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reflection pattern for the superclass field thumbSize, with no local copy kept.
     */
    public void setthumbSize(int thumbSize) {
        Class<?> c = this.getClass().getSuperclass();
        Field f = null;
        try {
            f = c.getDeclaredField("thumbSize");
            f.setAccessible(true);


            f.setInt(this,thumbSize);

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected PopupIndicator createIndicator(Context c, AttributeSet attrs, int defStyleAttr, String text, int markerStyleId, int markerPadding, int textPadding) {
        // The marker padding and text padding are summed into the single text padding that the
        // popup indicator takes.
        return new WaterPopupIndicator(c, attrs, defStyleAttr, text, markerStyleId, textPadding + markerPadding);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canDrawPoints){
            // One dot per value, with both ends included. Example: min 0 and max 4 give 5 dots; a
            // track 200 px wide and 8 px high gives oneItemSize 50 and radius 4, so the dots are
            // centred at left+4, left+50, left+100, left+150 and left+196.
            int itemsCount = getMax() - getMin() + 1;
            Rect r = getCurTrackRectDrawable().getBounds();
            float allTrackWidth = r.right - r.left;
            float oneItemSize = allTrackWidth/(itemsCount - 1);
            float centerY = r.top + (r.bottom - r.top) / 2.0f;
            // The dot radius is half the track height, so each dot is as tall as the track.
            float radius = (r.bottom - r.top) / 2.0f;
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.parseColor("#75000000"));
            float itemPosition = 0;
            for (int i = 0; i < itemsCount; i++) {
                float additionalX = 0.0f;
                if(i ==0 && itemsCount > 1){
                    additionalX -= radius;
                }
                else if(i ==  (itemsCount - 1) && itemsCount > 1){
                    additionalX = radius;
                }
                // outer points are shifted inwards so they stay inside the track
                itemPosition = r.left + i * oneItemSize - additionalX;
                canvas.drawCircle(itemPosition, centerY, radius, paint);
            }
            // The thumb is drawn again after the dots so that it stays on top of them.
            getCurThumbDrawable().draw(canvas);
        }
    }

    @Override
    protected TrackRectDrawable getNewTrackRectDrawable(ColorStateList color) {
        // Both the track and the scrubber use the rounded WaterTrackRectDrawable.
        return new WaterTrackRectDrawable(color);
    }



    /**
     * Create a new {@link org.adw.library.widgets.discreteseekbar.internal.drawable.TrackRectDrawable} for the
     * scrubber of this seek bar.
     *
     * @param color The ColorStateList used for the Drawable
     * @return The newly created Drawable
     */
    @Override
    protected TrackRectDrawable getNewScrubberRectDrawable(ColorStateList color) {
        return new WaterTrackRectDrawable(color);
    }

    /**
     * Create a new {@link org.adw.library.widgets.discreteseekbar.internal.drawable.ThumbDrawable} of this
     * seek bar.
     *
     * @param color     The ColorStateList used for the Drawable
     * @param thumbSize The size of the created Drawable, in pixels.
     * @return The newly created Drawable
     */
    @Override
    protected ThumbDrawable getNewThumbDrawable(ColorStateList color, int thumbSize) {
        return new WaterThumbDrawable(color,thumbSize);
    }
}
