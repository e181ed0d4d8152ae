/*
 * Read-only holder pairing a long time, a food String, a float value and a GlucoseLevel. The
 * constructor fixes all four, and with private fields and only getters, the values and references
 * it holds never change after it is built.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

import com.obletix.glucose.GlucoseLevel;

public class ModelBlockInfoGlucose {

    private long time;
    private String food;
    private float value;
    private GlucoseLevel norma;

    public ModelBlockInfoGlucose(long time, String food, float value, GlucoseLevel norma) {
        this.time = time;
        this.food = food;
        this.value = value;
        this.norma = norma;
    }

    public String getFood() {
        return food;
    }

    public GlucoseLevel getNorma() {
        return norma;
    }

    public long getTime() {
        return time;
    }

    public float getValue() {
        return value;
    }

}
