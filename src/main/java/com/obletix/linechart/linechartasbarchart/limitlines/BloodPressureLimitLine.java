/*
 * Limit line that stores, besides its value and label, an icon bitmap and a separate label and
 * text color for the systolic and diastolic values. It only holds these values for whatever code
 * draws the line.
 */
package com.obletix.linechart.linechartasbarchart.limitlines;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.mikephil.charting.components.LimitLine;

/**
 * custom limit line for blood pressure chart with icon
 */

public class BloodPressureLimitLine extends LimitLine {

    /**
     * Bitmap icon to represente line in chart description
     */
    private Bitmap iconBitmap;


    /**
     * Colors for value texts
     */
    private int diastolicPressureColor = Color.RED;
    /**
     * Both colors stay Color.RED until their setters are called.
     */
    private int systolicPressureColor = Color.RED;

    /**
     * Labels of limit line
     */
    private String systolicPressureLabel;
    /**
     * The two pressure labels have no setters, so the constructor fixes them for the life of the
     * object.
     */
    private String diastolicPressureLabel;

    public BloodPressureLimitLine(float limit, String lbl, Bitmap icon, String systolicPressureLabel,
                                  String diastolicPressureLabel) {
        // lbl becomes LimitLine's own label, separate from the systolic and diastolic labels.
        super(limit, lbl);
        iconBitmap = icon;

        this.systolicPressureLabel = systolicPressureLabel;
        this.diastolicPressureLabel = diastolicPressureLabel;
    }

    public int getDiastolicPressureColor() {
        return diastolicPressureColor;
    }

    public void setDiastolicPressureColor(int diastolicPressureColor) {
        this.diastolicPressureColor = diastolicPressureColor;
    }

    public String getDiastolicPressureLabel() {
        return diastolicPressureLabel;
    }

    public Bitmap getIconBitmap() {
        return iconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public int getSystolicPressureColor() {
        return systolicPressureColor;
    }

    public void setSystolicPressureColor(int systolicPressureColor) {
        this.systolicPressureColor = systolicPressureColor;
    }

    public String getSystolicPressureLabel() {
        return systolicPressureLabel;
    }
}
