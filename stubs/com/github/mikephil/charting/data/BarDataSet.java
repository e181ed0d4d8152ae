// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bars; stacked entries make the set stacked, with the largest stack as its stack size. */
public class BarDataSet extends BarLineScatterCandleBubbleDataSet<BarEntry> implements IBarDataSet {

    private int mStackSize = 1;
    private int mBarShadowColor = Color.rgb(215, 215, 215);
    private float mBarBorderWidth = 0f;
    private int mBarBorderColor = Color.BLACK;
    private int mHighLightAlpha = 120;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
        mHighLightColor = Color.rgb(0, 0, 0);
        calcStackSize();
    }

    private void calcStackSize() {
        mStackSize = 1;
        for (BarEntry e : mValues) {
            if (e != null && e.getYVals() != null && e.getYVals().length > mStackSize) {
                mStackSize = e.getYVals().length;
            }
        }
    }

    @Override
    protected void calcMinMax(BarEntry e) {
        if (e == null) {
            return;
        }
        if (!e.isStacked()) {
            super.calcMinMax(e);
            return;
        }
        if (e.getX() < mXMin) mXMin = e.getX();
        if (e.getX() > mXMax) mXMax = e.getX();
        if (-e.getNegativeSum() < mYMin) mYMin = -e.getNegativeSum();
        if (e.getPositiveSum() > mYMax) mYMax = e.getPositiveSum();
    }

    @Override
    public boolean addEntry(BarEntry e) {
        // Recomputes the stack size after every added entry. MPAndroidChart works out the stack
        // size only when the data set is built, so entries added later do not change it there.
        boolean added = super.addEntry(e);
        calcStackSize();
        return added;
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }


    @Override
    public int getBarShadowColor() {
        return mBarShadowColor;
    }


    @Override
    public float getBarBorderWidth() {
        return mBarBorderWidth;
    }


    @Override
    public int getBarBorderColor() {
        return mBarBorderColor;
    }


    @Override
    public int getHighLightAlpha() {
        return mHighLightAlpha;
    }
}
