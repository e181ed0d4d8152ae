/*
 * Swaps the library's combined chart parts for custom ones: init installs a CustomYAxis during
 * construction, setData installs the custom chart, left-axis and X-axis renderers each time data
 * arrives, and onDraw adds a limit-line pass after the base drawing. setChart applies a fixed
 * style and two stripe colors.
 */
package com.obletix.combinedchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.obletix.combinedchart.axis.CustomYAxis;
import com.obletix.combinedchart.renders.CustomCombinedChartRender;
import com.valsarex.mainfeatures.presentation.glucose.glucose_main.GroupeItems.itemChart.chart.renders.CustomXAxisRenderer;
import com.obletix.combinedchart.renders.CustomYAxisRenderer;

public class CustomCombinedChart extends CombinedChart implements StripedChart {

    private int firstBackgroundColor = Color.LTGRAY;
    private int secondBackgroundColor = Color.LTGRAY;


    public CustomCombinedChart(Context context) {
        super(context);

    }

    public CustomCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public int getFirstBackgroundColor() {
        return firstBackgroundColor;
    }

    public void setFirstBackgroundColor(String color) {
        // Color.parseColor takes "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
        // otherwise, leaving the old color unchanged.
        this.firstBackgroundColor = Color.parseColor(color);
    }

    public int getSecondBackgroundColor() {
        return secondBackgroundColor;
    }

    public void setSecondBackgroundColor(String color) {
        this.secondBackgroundColor = Color.parseColor(color);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Limit lines flagged to draw behind data are rendered again after super.onDraw, so they
        // land on top of the base chart's output.
        if (mXAxis.isDrawLimitLinesBehindDataEnabled())
            mXAxisRenderer.renderLimitLines(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererLeft.renderLimitLines(canvas);
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled())
            mAxisRendererRight.renderLimitLines(canvas);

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

        // Runs after super.setData so these renderers replace the base ones; the X-axis renderer
        // is given the left-axis transformer.
        mRenderer = new CustomCombinedChartRender(this, mAnimator, mViewPortHandler);

        mAxisRendererLeft = new CustomYAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mXAxisRenderer = new CustomXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer, this, getContext());
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the left axis right after the base setup, so later uses of mAxisLeft see the
        // CustomYAxis.
        mAxisLeft = new CustomYAxis(YAxis.AxisDependency.LEFT);

    }

}
