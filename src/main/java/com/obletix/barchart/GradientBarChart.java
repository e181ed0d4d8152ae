/*
 * Extends the library bar chart so that, after each normal draw, it paints small chevron arrows
 * near the bottom corners of the content area to show whether the zoomed chart can still be panned
 * left or right. drawScrollArrows reads the viewport translation and scale, picks which arrows to
 * draw, and reports both flags to an optional listener on every frame. The arrow geometry comes
 * from six dp offsets that are converted to pixels once per instance. The stroke paint for the
 * arrows is built in init.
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
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.utils.Utils;

public class GradientBarChart extends BarChart {
    /**
     * Called once per onDraw with the current flags, so it fires again even when neither flag has
     * changed.
     */
    public interface CanScrollInterface {
        void onChangeScrollStatement(boolean canScrollLeft, boolean canScrollRight);
    }

    /**
     * Chevron points as offsets, with X measured from the nearest side edge of the canvas and Y
     * measured upward from the content bottom; points 1 and 3 share an X, so point 2 forms the
     * tip.
     */
    private float arrowX_1 = Utils.convertDpToPixel(15.700001f);
    private float arrowX_2 = Utils.convertDpToPixel(8.30f);
    private float arrowX_3 = Utils.convertDpToPixel(15.700001f);
    private float arrowY_1 = Utils.convertDpToPixel(17.8f);
    private float arrowY_2 = Utils.convertDpToPixel(12.0f);
    private float arrowY_3 = Utils.convertDpToPixel(6.20f);
    private Paint highlightPaint;
    private Paint meshBackgroundPaint;
    private Paint arrowsPaint;

    private CanScrollInterface canScrollInterface = null;

    public GradientBarChart(Context context) {
        super(context);
    }

    public GradientBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientBarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The arrows are drawn after the chart so they sit on top of the bars.
        super.onDraw(canvas);
        drawScrollArrows(canvas);
    }

    public void setCanScrollInterface(CanScrollInterface canScrollInterface) {
        this.canScrollInterface = canScrollInterface;
    }

    protected void drawLeftScrollArrow(Canvas canvas) {
        float contentBottom = getViewPortHandler().getContentRect().bottom;
        Path path = new Path();
        path.moveTo(arrowX_1, contentBottom - arrowY_1);
        path.lineTo(arrowX_2, contentBottom - arrowY_2);
        path.lineTo(arrowX_3, contentBottom - arrowY_3);
        canvas.drawPath(path, arrowsPaint);
    }

    protected void drawRightScrollArrow(Canvas canvas) {
        float contentBottom = getViewPortHandler().getContentRect().bottom;
        float width = canvas.getWidth();
        Path path = new Path();
        // Mirrors the left chevron by measuring each X back from the canvas width, so the tip
        // points right instead of left.
        path.moveTo(width - arrowX_1, contentBottom - arrowY_1);
        path.lineTo(width - arrowX_2, contentBottom - arrowY_2);
        path.lineTo(width - arrowX_3, contentBottom - arrowY_3);
        canvas.drawPath(path, arrowsPaint);
    }

    protected void drawScrollArrows(Canvas canvas) {
        // Worked case: a content width of 1000 px at scaleX 2 allows up to 1000 px of panning, so
        // transX -400 sets both flags, transX -1000 clears the right one, and scaleX 1 with transX
        // 0 clears both.
        boolean canScrollLeft = getViewPortHandler().getTransX() < 0;
        boolean canScrollRight = -getViewPortHandler().getTransX()
                < getViewPortHandler().contentWidth() * (getViewPortHandler().getScaleX() - 1f);
        if (canScrollLeft) {
            drawLeftScrollArrow(canvas);
        }
        if (canScrollRight) {
            drawRightScrollArrow(canvas);
        }

        if (canScrollInterface != null) {
            canScrollInterface.onChangeScrollStatement(canScrollLeft, canScrollRight);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void init() {
        super.init();
        setLayerType(View.LAYER_TYPE_SOFTWARE, highlightPaint);
        highlightPaint = new Paint();
        highlightPaint.setColor(Color.parseColor("#ccfafafa"));
        highlightPaint.setAntiAlias(true);
        highlightPaint.setTextSize(35f);
        highlightPaint.setStrokeWidth(2.0f);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setShadowLayer(Utils.convertDpToPixel(4f), 0, 0, Color.parseColor("#52000000"));

        meshBackgroundPaint = new Paint();
        meshBackgroundPaint.setColor(Color.parseColor("#e7e9eb"));

        // The stroke style makes the open three-point path render as a chevron line rather than a
        // filled triangle.
        arrowsPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arrowsPaint.setAntiAlias(true);
        arrowsPaint.setStyle(Paint.Style.STROKE);
        arrowsPaint.setColor(Color.parseColor("#262a31"));
        arrowsPaint.setStrokeWidth(Utils.convertDpToPixel(2f));
    }

}
