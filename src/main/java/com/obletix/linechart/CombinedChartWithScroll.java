/*
 * A combined chart that draws through GradientCombinedChartRenderer and acts as its own
 * IStylingChartProvider, supplying fixed label colors, its line data and a shadowed highlight
 * paint. setData installs a renderer with the no-color preferences. setDataAndColors installs one
 * with the caller's preferences, sets a CombinedHighlighter built on this chart and initializes
 * the renderer's buffers.
 */
package com.obletix.linechart;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.CombinedHighlighter;
import com.github.mikephil.charting.utils.Utils;
import com.obletix.barchart.GradientChartColorPrefs;
import com.obletix.barchart.GradientCombinedChartRenderer;
import com.obletix.barchart.IStylingChartProvider;

public class CombinedChartWithScroll extends CombinedChart implements IStylingChartProvider {
    /**
     * Created in init, which the superclass constructor calls; the field has no initializer, so
     * that assignment is kept after construction.
     */
    private Paint highlightPaint;
    private GradientChartColorPrefs prefs;


    public CombinedChartWithScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public CombinedChartWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChartWithScroll(Context context) {
        super(context);
    }

    @Override
    public Paint getHighlightPaint() {
        return highlightPaint;
    }

    @Override
    public int getNormalLabelColor() {
        return Color.parseColor("#262a31");
    }

    @Override
    public int getZeroLabelColor() {
        return Color.parseColor("#a5a9b4");
    }

    @Override
    public LineData provideLineData() {
        return mData.getLineData();
    }

    @Override
    public void setData(CombinedData data) {
        super.setData(data);
        mRenderer = new GradientCombinedChartRenderer(this, mAnimator, mViewPortHandler, GradientChartColorPrefs.getNoColorInstance());
    }

    public void setDataAndColors(CombinedData data, GradientChartColorPrefs prefs) {
        this.prefs = prefs;
        // Clears the previous data and renderer so super.setData starts from neither.
        mData = null;
        mRenderer = null;
        super.setData(data);
        // This chart is passed for both highlighter arguments.
        setHighlighter(new CombinedHighlighter(this, this));
        mRenderer = new GradientCombinedChartRenderer(this, mAnimator, mViewPortHandler, prefs);
        mRenderer.initBuffers();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void init() {
        // The software layer is needed because Paint.setShadowLayer on non-text drawing only
        // renders without hardware acceleration. highlightPaint is still null at this call, so the
        // layer is set with no paint.
        super.init();
        setLayerType(View.LAYER_TYPE_SOFTWARE, highlightPaint);
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#ccfafafa"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(35f);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setShadowLayer(Utils.convertDpToPixel(4), 0, 0, Color.parseColor("#52000000"));
    }

    @Override
    public int getHighlightedLabelColor() {
        return Color.BLUE;
    }
}
