/*
 * Extends the MPAndroidChart candle set with the settings the glucose circle renderer needs: three
 * circle radii in pixels, a centre colour, a night divider x position and three on-off switches
 * for day norms, night norms and the divider. Each value is a plain field with a getter and a
 * setter; nothing here validates or derives them.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.dataset;

import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;

import java.util.List;

/**
 * Candle data set of glucose readings drawn as circles by GlucoseCandleStickChartRenderer. Radii
 * are in pixels; the night divider is an x position in chart hours.
 */
public class GlucoseCandleDataSet extends CandleDataSet {

    /**
     * Same units as entry x, chart hours from the day start, so a divider at 22.0 sits among
     * readings at the same x.
     */
    private float nightDividerPos = 0f;
    /**
     * Every radius starts at 0 until set; GlucoseMainItemChart sets all three from dimension
     * resources.
     */
    private float borderCircleRadius = 0f;
    private float centerCircleRadius = 0f;
    private float externalCircleRadius = 0f;
    /**
     * Stays at this default when setCentreCircleColor is never called.
     */
    private int centreCircleColor = 0xFFFFFFFF;
    /**
     * All three switches start off and must be turned on explicitly, as GlucoseMainItemChart does.
     */
    private boolean enableDayNorms = false;
    private boolean enableNightDivision = false;
    private boolean enableNightNorms = false;

    public GlucoseCandleDataSet(List<CandleEntry> yVals, String label) {
        super(yVals, label);
    }

    public float getNightDividerPos() {
        return nightDividerPos;
    }

    public void setNightDividerPos(float nightDividerPos) {
        this.nightDividerPos = nightDividerPos;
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

    public int getCentreCircleColor() {
        return centreCircleColor;
    }

    public void setCentreCircleColor(int centreCircleColor) {
        this.centreCircleColor = centreCircleColor;
    }

    public boolean isEnableDayNorms() {
        return enableDayNorms;
    }

    public void enableDayNorms(boolean enable) {
        this.enableDayNorms = enable;
    }

    public boolean isEnableNightDivision() {
        return enableNightDivision;
    }

    public void enableNightDivision(boolean enable) {
        this.enableNightDivision = enable;
    }

    public boolean isEnableNightNorms() {
        return enableNightNorms;
    }

    public void enableNightNorms(boolean enable) {
        this.enableNightNorms = enable;
    }
}
