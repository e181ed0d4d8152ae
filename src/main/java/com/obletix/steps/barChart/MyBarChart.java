/*
 * Swaps the library's bar renderer for createRender() during init. It forwards its own setters to
 * whatever renderer is current through the IRender interface. setCall adapts a Call to the chart's
 * value-selected listener.
 */
package com.obletix.steps.barChart;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.obletix.steps.barChart.chart_with_dots.MyBarChartRenderWithDots;

/**
 * Bar chart drawn by a MyBarChartRender (stacked bars of up to three colours with rounded tops and
 * dots, see MyBarChartRenderWithDots). The IRender settings are passed on to the current render.
 * A tapped bar is reported to the Call with its x.
 */
public class MyBarChart extends BarChart {

    /**
     * Receives the x of a tapped bar.
     */
    public interface Call {
        void call(float x);
    }

    public MyBarChart(Context context) {
        super(context);
    }

    public MyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the renderer set up by super.init() before any drawing uses it.
        mRenderer = createRender();
    }

    /**
     * Runs during init, before a subclass's own field initialisers, so an override must not rely
     * on its fields.
     */
    public MyBarChartRender createRender() {
        return new MyBarChartRenderWithDots(this, mAnimator, mViewPortHandler);
    }

    /**
     * Settings made through the setters below are not carried over to a new renderer.
     */
    public void setRender(MyBarChartRender render) {
        mRenderer = render;
    }

    private IRender getRender() {
        // Every renderer set here must implement IRender, as MyBarChartRender does, or these
        // setters throw ClassCastException.
        return (IRender) mRenderer;
    }

    public void setColor(int[] colors) {
        getRender().setColorRender(colors);
    }

    public void setRadius(float radius) {
        getRender().setRadiusRender(radius);
    }

    public void setGradientColors(int darkColor, int lightColor) {
        getRender().setGradientColors(darkColor, lightColor);
    }

    public void setHighlightColors(int[] colors) {
        getRender().setHighlightColors(colors);
    }

    public void setHighlightCount(int count) {
        getRender().setHighlightCount(count);
    }

    /**
     * Null stops reporting taps.
     */
    public void setCall(final Call call) {
        if (call == null) {
            setOnChartValueSelectedListener(null);
            return;
        }
        setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Only x is passed on; the entry's y and the highlight are dropped.
                call.call(e.getX());
            }

            // Clearing the selection is not reported.
            @Override
            public void onNothingSelected() {
            }
        });
    }
}
