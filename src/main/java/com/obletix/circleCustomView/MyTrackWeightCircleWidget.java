/*
 * Draws one closed ring in a single color, centered in the view with a radius of half its height
 * minus 5 px. It reads its color, radius and stroke widths from the same styleable attributes as
 * MyTrackCircleWidget. The path is always a full circle, rebuilt on each invalidate from the
 * current rectangle, so after construction only size changes alter what is drawn.
 */
package com.obletix.circleCustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

public class MyTrackWeightCircleWidget extends View {
    private int centerX = 0;
    private int centerY = 0;
    private Matrix matrix;
    private Path pathCircle;
    private Paint paintCircleOne;
    private RectF rectForCircle;
    private SweepGradient sweepGradient;
    private int colorStart = Color.GREEN, radius = 150;
    private int widthStrokeBackgroundCircle = 4, widthStrokeIndicatorCircle = 10;

    public MyTrackWeightCircleWidget(Context context) {
        super(context);
        init(null, 0);
    }

    public MyTrackWeightCircleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MyTrackWeightCircleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void invalidate() {
        // rectForCircle stays null until init has run invalidateSize, so invalidate calls made
        // while View is still being constructed skip the rebuild.
        if (rectForCircle != null) {
            calculatePath();
        }
        super.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both centers stay 0 until the view has been sized to at least 2 px each way, so nothing
        // is drawn before that.
        if (centerX != 0 && centerY != 0) {
            canvas.drawPath(pathCircle, paintCircleOne);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // A height of 300 gives radius 145; the rectangle and path are then rebuilt in that order.
        radius = getHeight() / 2 - 5;
        invalidateSize();
        invalidate();
    }

    private void calculatePath() {
        pathCircle.reset();
        // A full 360 degree circle starting from the top.
        pathCircle.addArc(rectForCircle, -90, 360);
    }

    /**
     * Attributes are read first so the paint and rectangle use them, and invalidateSize must come
     * before calculatePath because the path needs the rectangle.
     */
    private void init(AttributeSet attrs, int defStyle) {
        initLayoutAttrs(attrs, defStyle);
        pathCircle = new Path();
        paintCircleOne = new Paint();
        paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setAntiAlias(true);
        paintCircleOne.setDither(true);
        paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setStrokeJoin(Paint.Join.ROUND);
        paintCircleOne.setStrokeCap(Paint.Cap.ROUND);
        paintCircleOne.setPathEffect(new CornerPathEffect(20));
        matrix = new Matrix();
        matrix.setRotate(-90, centerX, centerY);
        invalidateColor();
        invalidateSize();
        calculatePath();
    }

    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        // Reads the MyTrackCircleWidget attribute set, so both widgets accept the same layout
        // attributes; getLayoutDimension falls back to the field's value when an attribute is
        // absent.
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTrackCircleWidget, defStyle, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colorStart = a.getColor(R.styleable.MyTrackCircleWidget_colorCircleStart, colorStart);
        radius = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_radius, radius);
        widthStrokeBackgroundCircle = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_widthStrokeBackgroundCircle, widthStrokeBackgroundCircle);
        widthStrokeIndicatorCircle = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_widthStrokeIndicatorCircle, widthStrokeIndicatorCircle);
    }

    private void invalidateColor() {
        paintCircleOne.setColor(colorStart);
    }

    /**
     * Only the indicator stroke width affects this widget's paint; for a center of (100, 150) and
     * a radius of 145 the rectangle is (-45, 5, 245, 295).
     */
    private void invalidateSize() {
        rectForCircle = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        matrix.setRotate(-90, centerX, centerY);
        paintCircleOne.setStrokeWidth(widthStrokeIndicatorCircle);
    }
}
