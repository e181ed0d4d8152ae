/*
 * Limit line that keeps an icon bitmap and an integer category group id next to its value and
 * label, with a getter and a setter for each.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import android.graphics.Bitmap;

import com.github.mikephil.charting.components.LimitLine;

/**
 * To draw icons in limit line
 */

public class IconsAsLimitLine extends LimitLine {

    private Bitmap iconBitmap;
    /**
     * Stays 4 unless the four-argument constructor or the setter changes it.
     */
    private int categoryGroupInfoBlockId = 4;

    /**
     * constructor
     */
    public IconsAsLimitLine(float limit, String lbl, Bitmap icon) {
        super(limit, lbl);
        iconBitmap = icon;
    }

    /**
     * constructor
     */
    public IconsAsLimitLine(float limit, String lbl, Bitmap icon, int biId) {
        super(limit, lbl);
        iconBitmap = icon;
        categoryGroupInfoBlockId = biId;
    }

    public int getCategoryGroupInfoBlockId() {
        return categoryGroupInfoBlockId;
    }

    public void setCategoryGroupInfoBlockId(int categoryGroupInfoBlockId) {
        this.categoryGroupInfoBlockId = categoryGroupInfoBlockId;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }
}
