// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.highlight.CombinedHighlighter;
import com.github.mikephil.charting.interfaces.dataprovider.CombinedDataProvider;
import com.github.mikephil.charting.renderer.CombinedChartRenderer;

/**
 * A chart drawing line, bar, scatter, candle and bubble data together, in its draw order. It has no
 * renderer until data is set; setting data builds one for the kinds of data present.
 */
public class CombinedChart extends BarLineChartBase<CombinedData> implements CombinedDataProvider {

    public enum DrawOrder {
        BAR, BUBBLE, LINE, CANDLE, SCATTER
    }

    private boolean mHighlightFullBarEnabled = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mDrawBarShadow = false;
    protected DrawOrder[] mDrawOrder;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mDrawOrder = new DrawOrder[]{DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
        mHighlighter = new CombinedHighlighter(this, this);
    }

    @Override
    public void setData(CombinedData data) {
        mData = data;
        // The renderer is made here, anew on each call and even for null data, so mRenderer is
        // null before the first setData; the library builds it in init, and setData only rebuilds
        // its sub-renderers.
        mRenderer = new CombinedChartRenderer(this, mAnimator, mViewPortHandler);
        super.setData(data);
    }

    /** Widens an axis range that is not fixed so that it includes 0 (bars grow from 0). */
    static void includeZero(YAxis axis, float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            return;
        }
        axis.calculate(Math.min(0f, dataMin), Math.max(0f, dataMax));
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        BarData barData = getBarData();
        if (mData == null || barData == null || barData.getEntryCount() == 0) {
            return;
        }
        float half = barData.getBarWidth() / 2f;
        mXAxis.calculate(Math.min(mData.getXMin(), barData.getXMin() - half), Math.max(mData.getXMax(), barData.getXMax() + half));
        includeZero(mAxisLeft, mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        includeZero(mAxisRight, mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
    }

    @Override
    public CombinedData getCombinedData() {
        return mData;
    }

    @Override
    public LineData getLineData() {
        return mData == null ? null : mData.getLineData();
    }

    @Override
    public BarData getBarData() {
        return mData == null ? null : mData.getBarData();
    }

    @Override
    public ScatterData getScatterData() {
        return mData == null ? null : mData.getScatterData();
    }

    @Override
    public CandleData getCandleData() {
        return mData == null ? null : mData.getCandleData();
    }

    @Override
    public BubbleData getBubbleData() {
        return mData == null ? null : mData.getBubbleData();
    }

    public DrawOrder[] getDrawOrder() {
        return mDrawOrder;
    }

    /** The order in which the kinds of data are drawn (later ones on top). */
    public void setDrawOrder(DrawOrder[] order) {
        if (order == null || order.length <= 0) {
            return;
        }
        mDrawOrder = order;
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
        // Always true in this stub, which has no setter; in the library, setDrawValueAboveBar can
        // turn it off.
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
