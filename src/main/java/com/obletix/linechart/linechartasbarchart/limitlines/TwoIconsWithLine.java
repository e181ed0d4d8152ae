/*
 * Limit line without a label that carries a day icon and a night icon, placed at RIGHT_TOP and
 * RIGHT_BOTTOM by default. Each position setter also moves the other icon, so the two normally sit
 * on opposite sides.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import android.graphics.Bitmap;

import com.github.mikephil.charting.components.LimitLine;

/**
 * To draw two icons in one limit line
 */

public class TwoIconsWithLine extends LimitLine {

    private Bitmap iconDay;
    private Bitmap iconNight;
    private LimitLabelPosition mDayIconPosition = LimitLabelPosition.RIGHT_TOP;
    private LimitLabelPosition mNightIconPosition = LimitLabelPosition.RIGHT_BOTTOM;

    /**
     * constructor
     */
    public TwoIconsWithLine(float limit, Bitmap dayIcon, Bitmap nightIcon) {
        // Uses LimitLine's value-only constructor, so no label is passed.
        super(limit);
        iconDay = dayIcon;
        iconNight = nightIcon;
    }

    public Bitmap getIconDay() {
        return iconDay;
    }

    public Bitmap getIconNight() {
        return iconNight;
    }

    public LimitLabelPosition getmDayIconPosition() {
        return mDayIconPosition;
    }

    public LimitLabelPosition getmNightIconPosition() {
        return mNightIconPosition;
    }

    /**
     * RIGHT_TOP or RIGHT_BOTTOM sets the day icon and puts the night icon at the other position.
     * Any other value leaves the day position unchanged and sets night to RIGHT_TOP. A null
     * argument throws NullPointerException.
     */
    public void setDayIconPosition(LimitLabelPosition dayIconPosition) {
        if (dayIconPosition.equals(LimitLabelPosition.RIGHT_TOP) || dayIconPosition.equals(LimitLabelPosition.RIGHT_BOTTOM))
            mDayIconPosition = dayIconPosition;
        if (dayIconPosition.equals(LimitLabelPosition.RIGHT_TOP))
            mNightIconPosition = LimitLabelPosition.RIGHT_BOTTOM;
        else
            mNightIconPosition = LimitLabelPosition.RIGHT_TOP;
    }

    /**
     * Mirror of setDayIconPosition: any value other than the two right positions leaves night
     * unchanged and sets day to RIGHT_TOP.
     */
    public void setNightIconPosition(LimitLabelPosition nightIconPosition) {
        if (nightIconPosition.equals(LimitLabelPosition.RIGHT_TOP) || nightIconPosition.equals(LimitLabelPosition.RIGHT_BOTTOM))
            mNightIconPosition = nightIconPosition;
        if (nightIconPosition.equals(LimitLabelPosition.RIGHT_TOP))
            mDayIconPosition = LimitLabelPosition.RIGHT_BOTTOM;
        else
            mDayIconPosition = LimitLabelPosition.RIGHT_TOP;
    }

}
