/*
 * Draws a charge level by clipping the second layer of the view's layered background and tinting
 * that layer by how full it is. Callers may set the maximum first; setProgress then turns the
 * progress into a clip level and a color.
 */
package com.quadaza.presentationLayer.newpreferences.devices.customprogressbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.onboarding.R;

public class BatteryIndicator extends View {

    /**
     * Scale for progress, 10 by default; zero here makes setProgress divide by zero.
     */
    private int mMaxValue = 10;

    public BatteryIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BatteryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryIndicator(Context context) {
        super(context);
    }

    public void setProgress(int progress) {

        // The background must be a LayerDrawable whose index-1 layer is a ClipDrawable, or this
        // cast throws ClassCastException.
        ClipDrawable drawable = (ClipDrawable) ((LayerDrawable) getBackground()).getDrawable(1);

        int newLevel = progress *10000/mMaxValue;

        // Levels run from 0 to 10000, and anything below 1000 is raised to 1000, so progress 0 of
        // 10 still draws a tenth.
        if(newLevel < 1000){
            drawable.setLevel(1000);
        } else {
            drawable.setLevel(progress * 10000 / mMaxValue);
        }

        setColor(progress, drawable);

        drawableStateChanged();
    }

    public void setmMaxValue(int mMaxValue) {
        this.mMaxValue = mMaxValue;
    }

    private void setColor(int progress, ClipDrawable drawable){

        // With max 10, progress 1 gives 10 and gets the food color, while progress 2 gives 20 and
        // gets gray5.
        if(progress * 100/mMaxValue <= 10){

            drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.food), PorterDuff.Mode.SRC_ATOP);

        } else {

            drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.gray5), PorterDuff.Mode.SRC_ATOP);

        }
    }


}
