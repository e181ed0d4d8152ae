/*
 * Adds blood pressure norms and dumbbell drawing settings to the library's candle data set, and
 * DumbbellRenderer reads them back. Norms are {low, high} pairs for systolic and diastolic by day
 * and by night, and compareWithNorm picks the pair from an entry's x against nightDividerPos.
 * Unset norms span 0 to Float.MAX_VALUE and the divider defaults to Float.MAX_VALUE, so every
 * reading counts as day. Norms are also off until enabled, so a new set flags nothing.
 */
package com.obletix.combinedchart.dataset;

import android.graphics.Color;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

/**
 * Blood pressure readings drawn as dumbbells: a stick from diastolic to systolic with a circle at
 * each end. Readings at x up to the night divider are checked against the day norms, later ones
 * against the night norms; a value outside its norm gets an external circle, in the high colour
 * above the norm and in the low colour below it. Radii are in pixels.
 */
public class DumbbellDataSet extends CandleDataSet {

    private boolean dayNormsEnabled;
    private boolean nightNormsEnabled;
    /**
     * The default range accepts any value from 0 up, so once day norms are on, only a negative
     * reading is flagged low.
     */
    private float[] daySystNorm = {0f, Float.MAX_VALUE};
    private float[] dayDiastNorm = {0f, Float.MAX_VALUE};
    private float[] nightSystNorm = {0f, Float.MAX_VALUE};
    private float[] nightDiastNorm = {0f, Float.MAX_VALUE};
    /**
     * No finite x is above this default, so night norms never apply until a divider is set.
     */
    private float nightDividerPos = Float.MAX_VALUE;

    /**
     * Radii default to 0, and the renderer draws external, border, then centre circles. A later
     * circle covers an earlier one, so a ring only shows where the earlier radius is larger.
     */
    private float borderCircleRadius;
    private float centerCircleRadius;
    private float externalCircleRadius;
    /**
     * Colour defaults are red for systolic borders and high flags, blue for diastolic borders and
     * low flags, and grey for the stick.
     */
    private int systolicBorderColor = Color.RED;
    private int diastolicBorderColor = Color.BLUE;
    private int externalHighCircleColor = Color.RED;
    private int externalLowCircleColor = Color.BLUE;
    private int stickColor = Color.GRAY;

    public DumbbellDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public void enableDayNorms(boolean enabled) {
        this.dayNormsEnabled = enabled;
    }

    public void enableNightNorms(boolean enabled) {
        this.nightNormsEnabled = enabled;
    }

    /**
     * Each setter stores a new array, so the caller never shares the stored pair.
     */
    public void setDaySystNorm(float low, float high) {
        this.daySystNorm = new float[]{low, high};
    }

    public void setDayDiastNorm(float low, float high) {
        this.dayDiastNorm = new float[]{low, high};
    }

    public void setNightSystNorm(float low, float high) {
        this.nightSystNorm = new float[]{low, high};
    }

    public void setNightDiastNorm(float low, float high) {
        this.nightDiastNorm = new float[]{low, high};
    }

    public void setNightDividerPos(float nightDividerPos) {
        this.nightDividerPos = nightDividerPos;
    }

    /**
     * 1 above the norm that applies at x, -1 below it, 0 inside it or when that norm is off.
     */
    public int compareWithNorm(float x, float value, boolean systolic) {
        // Example with divider 18 and a day systolic norm of 90 to 140: at x 10, a value of 150 is
        // day and above 140, giving 1. At x 20, the night pair applies instead, or the result is 0
        // if night norms are off.
        boolean day = x <= nightDividerPos;
        if (day ? !dayNormsEnabled : !nightNormsEnabled) {
            return 0;
        }
        float[] norm = day ? (systolic ? daySystNorm : dayDiastNorm) : (systolic ? nightSystNorm : nightDiastNorm);
        // Both bounds count as inside: a value equal to low or high returns 0.
        if (value > norm[1]) {
            return 1;
        }
        if (value < norm[0]) {
            return -1;
        }
        return 0;
    }

    public float getBorderCircleRadius() {
        return borderCircleRadius;
    }

    public void setBorderCircleRadius(float borderCircleRadius) {
        this.borderCircleRadius = borderCircleRadius;
    }

    public float getCenterCircleRadius() {
        return centerCircleRadius;
    }

    public void setCenterCircleRadius(float centerCircleRadius) {
        this.centerCircleRadius = centerCircleRadius;
    }

    public float getExternalCircleRadius() {
        return externalCircleRadius;
    }

    public void setExternalCircleRadius(float externalCircleRadius) {
        this.externalCircleRadius = externalCircleRadius;
    }

    public int getSystolicBorderColor() {
        return systolicBorderColor;
    }

    public void setSystolicBorderColor(int systolicBorderColor) {
        this.systolicBorderColor = systolicBorderColor;
    }

    public int getDiastolicBorderColor() {
        return diastolicBorderColor;
    }

    public void setDiastolicBorderColor(int diastolicBorderColor) {
        this.diastolicBorderColor = diastolicBorderColor;
    }

    public int getExternalHighCircleColor() {
        return externalHighCircleColor;
    }

    public void setExternalHighCircleColor(int externalHighCircleColor) {
        this.externalHighCircleColor = externalHighCircleColor;
    }

    public int getExternalLowCircleColor() {
        return externalLowCircleColor;
    }

    public void setExternalLowCircleColor(int externalLowCircleColor) {
        this.externalLowCircleColor = externalLowCircleColor;
    }

    public int getStickColor() {
        return stickColor;
    }

    public void setStickColor(int stickColor) {
        this.stickColor = stickColor;
    }
}
