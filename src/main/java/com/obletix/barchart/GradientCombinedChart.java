/*
 * Extends the library's CombinedChart so its renderers can get styling through
 * IStylingChartProvider, and draws optional chevron arrows near the bottom corners. init, which
 * the base constructors run, replaces the x axis and the viewport handler and builds the paints.
 * setData and setColors each install a new GradientCombinedChartRenderer built from the current
 * prefs. Touch input is reduced so that only a finger release reaches the base chart, as a press
 * followed by a release.
 */
package com.obletix.barchart;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.listener.BarLineChartTouchListener;
import com.github.mikephil.charting.renderer.LegendRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public class GradientCombinedChart extends CombinedChart implements IStylingChartProvider {

    /**
     * Three arrow points in pixels: x is measured from the left view edge (mirrored from the
     * canvas width for the right arrow) and y upward from the content bottom. For the left arrow
     * the tip is at x 8.3 dp and y 12 dp, midway between 17.8 and 6.2, with both ends at x 15.7
     * dp, so the chevron points left.
     */
    private float arrowX_1 = Utils.convertDpToPixel(15.700001f);
    private float arrowX_2 = Utils.convertDpToPixel(8.3f);
    private float arrowX_3 = Utils.convertDpToPixel(15.700001f);
    private float arrowY_1 = Utils.convertDpToPixel(17.8f);
    private float arrowY_2 = Utils.convertDpToPixel(12f);
    private float arrowY_3 = Utils.convertDpToPixel(6.2f);
    /**
     * Null until setData or setColors runs; the two label color getters read it, so they may only
     * be called after one of those.
     */
    private GradientChartColorPrefs prefs;
    private Paint arrowsPaint;
    /**
     * Built in init and handed to renderers through getHighlightPaint.
     */
    private Paint highlightPaint;
    private boolean leftArrowEnabled = false;
    private boolean rightArrowEnabled = false;


    public GradientCombinedChart(Context context) {
        super(context);
    }

    public GradientCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public Paint getHighlightPaint() {
        return highlightPaint;
    }

    @Override
    public int getHighlightedLabelColor() {
        return prefs.getHighlightedTextColor();
    }

    @Override
    public int getNormalLabelColor() {
        return prefs.getDefaultTextColor();
    }

    /**
     * A fixed color that does not depend on prefs, so the color prefs cannot change it.
     */
    @Override
    public int getZeroLabelColor() {
        return Color.parseColor("#a5a9b4");
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Arrows are drawn after the base chart so they sit on top of bars and axes.
        super.onDraw(canvas);
        drawScrollArrows(canvas);
    }

    // Only a release is handled; it is replayed as a press first so the chart sees a tap
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Press, move and every other action return true without reaching the base chart, so drags
        // and pinches are consumed here and never scroll or zoom it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The copy keeps the release coordinates, so the synthetic press lands where the
            // finger lifted.
            MotionEvent downEvent = MotionEvent.obtainNoHistory(event);
            downEvent.setAction(MotionEvent.ACTION_DOWN);
            super.onTouchEvent(downEvent);
        } else {
            return true;
        }
        // The real release follows the synthetic press, giving the base chart a complete tap at
        // one point.
        return super.onTouchEvent(event);
    }

    @Override
    public LineData provideLineData() {
        // mData is set by setData, so this should not be called before data is assigned.
        return mData.getLineData();
    }

    /**
     * setData resets prefs and rebuilds the renderer, so call this after setData or the colors set
     * here are lost.
     */
    public void setColors(GradientChartColorPrefs prefs) {
        this.prefs = prefs;
        mRenderer = new GradientCombinedChartRenderer(this, mAnimator, mViewPortHandler, this.prefs);
        mRenderer.initBuffers();
    }

    @Override
    public void setData(CombinedData data) {
        // Each data change drops any earlier colors and falls back to the transparent preset.
        prefs = GradientChartColorPrefs.getNoColorInstance();
        super.setData(data);
        mRenderer = null;
        // Built after super.setData so createRenderers sees the new bar and line data; a renderer
        // for a data type is only added when that data is non-null.
        mRenderer = new GradientCombinedChartRenderer(this, mAnimator, mViewPortHandler, prefs);
        mRenderer.initBuffers();
    }

    /**
     * Read only in onDraw, so a change shows up at the next redraw.
     */
    public void setLeftArrowEnabled(boolean leftArrowEnabled) {
        this.leftArrowEnabled = leftArrowEnabled;
    }

    public void setRightArrowEnabled(boolean rightArrowEnabled) {
        this.rightArrowEnabled = rightArrowEnabled;
    }

    protected void drawLeftScrollArrow(Canvas canvas) {
        if(!leftArrowEnabled) return;

        // Both arrows hang above the bottom of the content rect, not the bottom of the view.
        float contentBottom = this.getViewPortHandler().getContentRect().bottom;
        Path path = new Path();
        path.moveTo(arrowX_1, contentBottom - arrowY_1);
        path.lineTo(arrowX_2, contentBottom - arrowY_2);
        path.lineTo(arrowX_3, contentBottom - arrowY_3);
        canvas.drawPath(path, arrowsPaint);
    }

    protected void drawRightScrollArrow(Canvas canvas) {
        if(!rightArrowEnabled) return;

        float contentBottom = this.getViewPortHandler().getContentRect().bottom;
        // The right arrow is mirrored from the full canvas width, not from the content rect's
        // right edge.
        float contentRight = canvas.getWidth();
        Path path = new Path();
        path.moveTo(contentRight - arrowX_1, contentBottom - arrowY_1);
        path.lineTo(contentRight - arrowX_2, contentBottom - arrowY_2);
        path.lineTo(contentRight - arrowX_3, contentBottom - arrowY_3);
        canvas.drawPath(path, arrowsPaint);
    }

    protected void drawScrollArrows(Canvas canvas) {
        drawLeftScrollArrow(canvas);
        drawRightScrollArrow(canvas);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void init() {
        // super.init runs first so the defaults exist before the axis and viewport parts are
        // swapped out below.
        super.init();
        mXAxis = new BarXAxis();
        overrideViewPortHandler();
        // A software layer lets the shadow layer on highlightPaint be drawn for shapes, which
        // older hardware-accelerated rendering skips.
        setLayerType(View.LAYER_TYPE_SOFTWARE, highlightPaint);
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#ccfafafa"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(35f);
        highlightPaint.setStrokeWidth(2f);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // 4 dp blur with no offset, so the shadow spreads evenly on all sides.
        highlightPaint.setShadowLayer(Utils.convertDpToPixel(4), 0, 0, Color.parseColor("#52000000"));

        arrowsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowsPaint.setStyle(Paint.Style.STROKE);
        arrowsPaint.setColor(Color.parseColor("#262a31"));
        arrowsPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
    }

    /**
     * Every component that held the old handler (legend renderer, both transformers, all three
     * axis renderers) is rebuilt on the new one so they share one viewport, and the x axis
     * renderer uses the left transformer. The touch listener's matrix is then copied from the new
     * handler's touch matrix so gestures start from the same state.
     */
    protected void overrideViewPortHandler() {
        mViewPortHandler = new BarChartViewPortHandler(Utils.convertDpToPixel(24f),
                Utils.convertDpToPixel(24f));

        mLegendRenderer = new LegendRenderer(mViewPortHandler, mLegend);

        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);

        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        ((BarLineChartTouchListener) mChartTouchListener).getMatrix().set(mViewPortHandler.getMatrixTouch());
    }

}
