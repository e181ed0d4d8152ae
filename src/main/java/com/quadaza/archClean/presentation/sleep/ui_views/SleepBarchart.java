/*
 * A bar chart preset for sleep data, with a horizontal range of 0.5 to 100 units and a fixed
 * vertical range of 0 to 155. Construction fits a custom bar renderer and the striped x-axis
 * renderer and starts with empty data. Callers then pass entries and colours to setValueInChart,
 * which widens the x-axis when needed and replaces the data.
 */
package com.quadaza.archClean.presentation.sleep.ui_views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.sleep.ui_views.renders.XAxisRenderForSleep;
import com.obletix.barchart.ItemBarChartRendererForDay;

import java.util.ArrayList;

public class SleepBarchart extends BarChart {
    public SleepBarchart(Context context) {
        super(context);
        initChart();
    }

    public SleepBarchart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    /**
     * totalCount is the x-extent the entries need. The axis only ever grows here: a smaller count
     * keeps the current maximum.
     */
    public void setValueInChart(ArrayList<BarEntry> values, int[] colors, int totalCount) {
        if (getXAxis().getAxisMaximum() < totalCount) {
            getXAxis().setAxisMaxValue(totalCount);
            // The visible window is reset after widening so that 90 to 100 units stay on screen
            // rather than the whole new range.
            setVisibleXRange(90f, 100f);
        }

        // A blank label is used because the legend is disabled in initChart.
        BarDataSet dataSet = new BarDataSet(values, " ");
        dataSet.setColors(colors);
        dataSet.setHighlightEnabled(false);
        // Each call replaces the previous data set instead of appending to it.
        setData(new BarData(dataSet));
        invalidate();
    }

    private void initChart() {
        setMinOffset(0f);
        setExtraBottomOffset(15f);

        // The custom renderer replaces the default bar renderer and shares this chart's animator
        // and viewport.
        ItemBarChartRendererForDay chartRendererForDay = new ItemBarChartRendererForDay(this, getAnimator(), getViewPortHandler());
        setRenderer(chartRendererForDay);

        setScaleEnabled(false);
        setDescription(null);

        XAxisRenderForSleep xAxisRenderForSleep = new XAxisRenderForSleep(this);
        // The two stripe colours are set before the renderer is attached, so the first stripes
        // drawn already have them.
        xAxisRenderForSleep.setFirstStripeColor(ContextCompat.getColor(getContext(), R.color.bg));
        xAxisRenderForSleep.setSecondStripeColor(ContextCompat.getColor(getContext(), R.color.bg2));
        setXAxisRenderer(xAxisRenderForSleep);

        Legend legend = getLegend();
        legend.setEnabled(false);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(ContextCompat.getColor(getContext(), R.color.gray1));
        xAxis.setTextSize(10f);
        xAxis.setTextColor(ContextCompat.getColor(getContext(), R.color.gray5));
        // A granularity of 10 keeps the axis from stepping in intervals finer than 10 units.
        xAxis.setGranularity(10f);
        xAxis.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(5));
        xAxis.setAxisMaxValue(100f);
        // The 0.5 minimum matches where XAxisRenderForSleep starts its first stripe.
        xAxis.setAxisMinValue(0.5f);
        xAxis.setDrawGridLines(true);
        setVisibleXRange(90f, 100f);

        // The left axis sets the vertical range (0 to 155) but is hidden, and so is the right
        // axis.
        getAxisLeft().setAxisMaxValue(155f);
        getAxisLeft().setAxisMinValue(0.0f);
        getAxisRight().setEnabled(false);
        getAxisLeft().setEnabled(false);

        // An empty BarData gives the chart a data object before setValueInChart is first called.
        setData(new BarData(new ArrayList<>()));
        invalidate();
    }
}
