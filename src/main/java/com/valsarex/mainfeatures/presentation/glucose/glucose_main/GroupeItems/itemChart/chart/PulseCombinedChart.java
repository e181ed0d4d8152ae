/*
 * A CombinedChart that swaps in a custom left axis during init and installs custom data and axis
 * renderers whenever data is set. It also keeps the two background stripe colors required by
 * StripedChart. setChart applies fixed styling, and onDraw adds a pass that draws behind-data
 * limit lines again after the parent has finished drawing.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.obletix.combinedchart.StripedChart;
import com.obletix.combinedchart.axis.CustomYAxis;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders.CustomCombinedChartRender;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders.CustomXAxisRenderer;
import com.obletix.combinedchart.renders.CustomYAxisRenderer;

public class PulseCombinedChart extends
        CombinedChart implements StripedChart {

    /**
     * Both colors start as light gray and change only through the string setters, which setChart
     * calls.
     */
    private int firstBackgroundColor = Color.LTGRAY;
    private int secondBackgroundColor = Color.LTGRAY;

    public PulseCombinedChart(Context context) {
        super(context);
    }

    public PulseCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PulseCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Runs after the parent's init, so the library's default left axis is replaced by a
        // CustomYAxis, and later reads of mAxisLeft get that instance.
        mAxisLeft = new CustomYAxis(YAxis.AxisDependency.LEFT);
    }

    @Override
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public int getFirstBackgroundColor() {
        return firstBackgroundColor;
    }

    public void setFirstBackgroundColor(String firstBackgroundColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, leaving
        // the previous color in place.
        this.firstBackgroundColor = Color.parseColor(firstBackgroundColor);
    }

    public int getSecondBackgroundColor() {
        return secondBackgroundColor;
    }

    public void setSecondBackgroundColor(String secondBackgroundColor) {
        this.secondBackgroundColor = Color.parseColor(secondBackgroundColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each check runs after super.onDraw, so limit lines on an axis with the behind-data flag
        // are painted once more on top of the parent's drawing; axes without the flag are skipped.
        if (mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            mXAxisRenderer.renderLimitLines(canvas);
        }

        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }

        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
    }

    public void setChart() {
        getLegend().setEnabled(false);

        setDrawGridBackground(false);
        setDrawBarShadow(false);
        setHighlightFullBarEnabled(false);

        setDescription("");
        setSecondBackgroundColor("#e7e9eb");
        setFirstBackgroundColor("#80fafafa");

        setDoubleTapToZoomEnabled(false);
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        // Renderers are rebuilt on every setData after the parent stores the data, each bound to
        // the current viewport handler; the X-axis renderer uses the left-axis transformer and
        // also receives this chart and its context.
        mRenderer = new CustomCombinedChartRender(this, mAnimator, mViewPortHandler);
        mAxisRendererLeft = new CustomYAxisRenderer(mViewPortHandler, mAxisLeft,
                mLeftAxisTransformer);
        mXAxisRenderer = new CustomXAxisRenderer(mViewPortHandler, mXAxis,
                mLeftAxisTransformer, this, getContext());
    }
}
