// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Range;

/**
 * A bar: a single y value, or a stack of values whose y is their sum. Each stack value gets the
 * range it covers, from its start to its end: positive values stack upward from 0, negative ones
 * downward from 0, in the order given.
 */
public class BarEntry extends Entry {
    private float[] mYVals;
    private Range[] mRanges;
    private float mNegativeSum;
    private float mPositiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        setVals(vals);
    }

    public BarEntry(float x, float[] vals, Object data) {
        super(x, sum(vals), data);
        setVals(vals);
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) {
                s += v;
            }
        }
        return s;
    }

    private void setVals(float[] vals) {
        mYVals = vals;
        mNegativeSum = 0f;
        mPositiveSum = 0f;
        if (vals == null) {
            mRanges = null;
            return;
        }
        for (float v : vals) {
            if (v <= 0f) {
                mNegativeSum += Math.abs(v);
            } else {
                mPositiveSum += v;
            }
        }
        mRanges = new Range[vals.length];
        float negStart = 0f;
        float posStart = 0f;
        for (int i = 0; i < vals.length; i++) {
            float v = vals[i];
            if (v < 0) {
                // Negative values stack down from 0 in the order given, so {-2, -3} gives ranges
                // (0, -2) and (-2, -5). MPAndroidChart instead starts the negatives at minus the
                // negative sum and works up toward 0, giving (-5, -3) and (-3, 0).
                mRanges[i] = new Range(negStart, negStart + v);
                negStart += v;
            } else {
                mRanges[i] = new Range(posStart, posStart + v);
                posStart += v;
            }
        }
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    public Range[] getRanges() {
        return mRanges;
    }

    public float getNegativeSum() {
        return mNegativeSum;
    }

    public float getPositiveSum() {
        return mPositiveSum;
    }
}
