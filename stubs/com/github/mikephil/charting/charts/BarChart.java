// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

/** A bar chart; the x range is widened by half a bar on each side, and the y range includes 0. */
public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {

    private boolean mHighlightFullBarEnabled = false;
    /**
     * Always true here, because this stub has no setDrawValueAboveBar, which MPAndroidChart offers
     * for drawing values inside the bars.
     */
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // MPAndroidChart also installs a BarHighlighter here, but this stub keeps the
        // ChartHighlighter set by the base class, so touches are resolved as on a plain chart.
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        if (mData == null || mData.getEntryCount() == 0) {
            return;
        }
        // Always widened here, whereas MPAndroidChart widens the x range by half a bar only after
        // setFitBars(true).
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
        CombinedChart.includeZero(mAxisLeft, mData.getYMin(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT),
                mData.getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.LEFT));
        CombinedChart.includeZero(mAxisRight, mData.getYMin(com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT),
                mData.getYMax(com.github.mikephil.charting.components.YAxis.AxisDependency.RIGHT));
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        mHighlightFullBarEnabled = enabled;
    }

    @Override
    public boolean isHighlightFullBarEnabled() {
        return mHighlightFullBarEnabled;
    }


    @Override
    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    @Override
    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }
}
