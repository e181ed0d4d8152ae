/*
 * Stores a reading in CandleEntry's fields, so getSystolic and getDiastolic just return high and
 * low.
 */
package com.obletix.combinedchart.entry;

import com.github.mikephil.charting.data.CandleEntry;

/**
 * One blood pressure reading at x: systolic is the high end and diastolic the low end of the
 * dumbbell. Open and close repeat them, so the candle range is the same as the stick.
 */
public class DumbbellEntry extends CandleEntry {

    public DumbbellEntry(float x, float systolic, float diastolic) {
        super(x, systolic, diastolic, systolic, diastolic);
    }

    public float getSystolic() {
        return getHigh();
    }

    public float getDiastolic() {
        return getLow();
    }
}
