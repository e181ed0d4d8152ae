/*
 * Draws a horizontal progress line whose value is a percentage that may go past 100. Up to 101, a
 * background line spans the width and a start-coloured line covers the value's share of it, capped
 * at 100. From 102 to 198, that line is clipped short and the overflow share is drawn at the right
 * end in a gradient from the end colour to the average colour, with a small tick at its left edge.
 * Above 198, the whole line is the gradient. Sizes are re-read from the view on every measure and
 * draw, and each setter stores its new value and requests a redraw.
 */
package com.obletix.pulse.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

public class ProgressHorizontalWidget extends View {

    /**
     * height, right and centerY cache the view's height, width and vertical centre; invalidateSize
     * refreshes them.
     */
    int height = 0;
    private SweepGradient sweepGradient;
    int right = 0;

    /**
     * Smallest value the setters allow, so at least a short round-capped stub of the value line is
     * drawn.
     */
    private final int DEFAULT_VALUE = 2;
    private Paint paintLineOne, paintLineTwo, paintLineMarker, paintLineBackground;

    private int centerY = 0;

    //Attributes layout
    private int colorAverage = Color.YELLOW;
    private int colorBackground = Color.BLACK;
    private int colorEnd = Color.RED;
    private int colorStart = Color.GREEN;
    private int heightIndicatorBackground = 4;
    private int heightIndicatorValue = 4;
    /**
     * Progress in percent; above 100 marks overflow, shown at the right end of the line.
     */
    private int value = DEFAULT_VALUE;

    public ProgressHorizontalWidget(Context context) {
        super(context);
        init(null, 0);
    }

    public ProgressHorizontalWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressHorizontalWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    public void setColorStart(int start, int end) {
        colorStart = start;
        colorEnd = end;
        invalidateColor();
        invalidate();
    }

    /**
     * Scales a fraction to a percent and truncates: 0.25 gives 25, 1.5 gives 150, and 0.015 gives
     * 1, which is raised to 2.
     */
    public void setPercent(float per) {
        value = (int) (per * 100);
        if (value < DEFAULT_VALUE) {
            value = DEFAULT_VALUE;
        }
        invalidateColor();
        invalidate();
    }

    /**
     * Takes the percent directly and, unlike setPercent, does not touch the paint colours.
     */
    public void setValue(int value) {
        this.value = value;
        if (this.value < DEFAULT_VALUE) {
            this.value = DEFAULT_VALUE;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        invalidateSize();
        int x = right;
        // Length of the track between the two end insets, each heightIndicatorValue wide; the
        // overflow share is measured against it.
        int lineSize = x - 2 * heightIndicatorValue;

        // Above 198, the whole track is drawn in the end-to-average gradient and nothing else.
        if (value > 198) {
            LinearGradient gl = new LinearGradient(heightIndicatorValue, centerY, right - heightIndicatorValue, centerY, colorEnd, colorAverage, Shader.TileMode.MIRROR);
            paintLineTwo.setShader(gl);
            canvas.drawLine(heightIndicatorValue, centerY, right - heightIndicatorValue, centerY, paintLineTwo);
        }else{

            // Worked example with width 200 and heightIndicatorValue 4: lineSize is 192, and value
            // 130 leaves an overflow of 30, so 30 * 192 / 100 = 57 pixels; the clip below keeps x
            // under 200 - 57 - 3 - 4 = 136. Value 101 leaves an overflow of 1, skips this branch
            // and draws just the full line.
            if (value > 100 && value % 100 > 1) {
                LinearGradient gl = new LinearGradient(
                        right - heightIndicatorValue - heightIndicatorValue - (value % 100) * lineSize / 100 - heightIndicatorValue * 2,
                        centerY, right,
                        centerY, colorEnd, colorAverage, Shader.TileMode.MIRROR);
                paintLineTwo.setShader(gl);
                paintLineMarker.setShader(gl);

                // Saved so the left clip can be dropped before the overflow part is drawn.
                canvas.save();
                canvas.clipRect(0, 0,
                        right - (value % 100) * lineSize / 100 - this.heightIndicatorValue * 3 / 4 - heightIndicatorValue, height);
            }
            canvas.drawLine(heightIndicatorValue, centerY, right - heightIndicatorValue, centerY, paintLineBackground);

            if (value > 1) {
                // The value line is capped at 100 percent and ends at value * (right -
                // heightIndicatorValue) / 100; value 50 on a 200-wide view runs from 4 to 98.
                canvas.drawLine(heightIndicatorValue, centerY,
                        ((value>100)?100:value) * (right - heightIndicatorValue) / 100, centerY,
                        paintLineOne);
            }

            if (value > 100 && value % 100 > 1) {
                // Continuing the example, the new clip starts at 200 - 4 - 57 - 3 = 136, the
                // gradient line runs from 141 to 196, and the marker is a short vertical stroke at
                // x = 139 from centerY - 2 to centerY + 2.
                canvas.restore();
                canvas.clipRect(
                        right - heightIndicatorValue - (value % 100) * lineSize / 100 - this.heightIndicatorValue * 3 / 4, 0,
                        right + 10, height);

                canvas.drawLine(
                        right - heightIndicatorValue - (value % 100) * lineSize / 100 + this.heightIndicatorValue / 2, centerY,
                        right - heightIndicatorValue, centerY,
                        paintLineTwo);

                canvas.drawLine(right - heightIndicatorValue - lineSize * (value % 100) / 100, centerY - heightIndicatorValue * 2 / 3,
                        x - heightIndicatorValue - (x - heightIndicatorValue * 2) * (value % 100) / 100, centerY + heightIndicatorValue * 2 / 3, paintLineMarker);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are read before the gradients are built, so the shaders use the new centre line.
        invalidateSize();


        calculateGradient();
        invalidate();
    }

    private void calculateGradient() {
        // The shaders run along the centre line from x 0 to getRight(), the view's right edge in
        // its parent; onDraw sets fresh shaders on these paints when it draws overflow.
        int x0 = 0, y0 = centerY, x1 = getRight(), y1 = centerY;

        LinearGradient gl = new LinearGradient(x0, y0, x1, y1, colorEnd, colorAverage, Shader.TileMode.MIRROR);
        paintLineTwo.setShader(gl);

        LinearGradient gl2 = new LinearGradient(x0, y0, x1, y1, colorEnd, colorAverage, Shader.TileMode.MIRROR);
        paintLineMarker.setShader(gl2);
    }

    /**
     * Attributes load before the paints are built because invalidateColor and invalidateSize read
     * the colour and height fields; before layout the view's size is 0, so the cached sizes stay
     * zero until onMeasure runs.
     */
    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        initLayoutAttrs(attrs, defStyle);
        paintLineTwo = new Paint();
        paintLineTwo.setStyle(Paint.Style.STROKE);
        paintLineTwo.setAntiAlias(true);
        paintLineTwo.setDither(true);
        paintLineTwo.setStyle(Paint.Style.STROKE);
        paintLineTwo.setStrokeJoin(Paint.Join.ROUND);
        paintLineTwo.setStrokeCap(Paint.Cap.ROUND);

        paintLineMarker = new Paint();
        paintLineMarker.setStyle(Paint.Style.STROKE);
        paintLineMarker.setAntiAlias(true);
        paintLineMarker.setDither(true);
        paintLineMarker.setStyle(Paint.Style.STROKE);
        paintLineMarker.setStrokeJoin(Paint.Join.ROUND);
        paintLineMarker.setStrokeCap(Paint.Cap.ROUND);


        paintLineOne = new Paint();
        paintLineOne.setStyle(Paint.Style.STROKE);
        paintLineOne.setAntiAlias(true);
        paintLineOne.setDither(true);
        paintLineOne.setStyle(Paint.Style.STROKE);
        paintLineOne.setStrokeJoin(Paint.Join.ROUND);
        paintLineOne.setStrokeCap(Paint.Cap.ROUND);

        paintLineBackground = new Paint();
        paintLineBackground.setStyle(Paint.Style.STROKE);
        paintLineBackground.setAntiAlias(true);
        paintLineBackground.setDither(true);
        paintLineBackground.setStyle(Paint.Style.STROKE);
        paintLineBackground.setStrokeJoin(Paint.Join.ROUND);
        paintLineBackground.setStrokeCap(Paint.Cap.ROUND);

        invalidateColor();
        invalidateSize();
    }

    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.ProgressHorizontalWidget, defStyle, 0);
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colorBackground = a.getColor(R.styleable.ProgressHorizontalWidget_colorHWBackground, colorBackground);
        colorEnd = a.getColor(R.styleable.ProgressHorizontalWidget_colorHWEnd, colorEnd);

        colorAverage = a.getColor(R.styleable.ProgressHorizontalWidget_colorHWAverage, colorAverage);

        colorStart = a.getColor(R.styleable.ProgressHorizontalWidget_colorHWStart, colorStart);

        // Each height stays at 4 pixels when its attribute is absent.
        heightIndicatorBackground = a.getLayoutDimension(R.styleable.ProgressHorizontalWidget_heightHWIndicatorBackground, heightIndicatorBackground);
        heightIndicatorValue = a.getLayoutDimension(R.styleable.ProgressHorizontalWidget_heightHWIndicatorValue, heightIndicatorValue);
    }

    private void invalidateColor() {
        paintLineBackground.setColor(colorBackground);
        paintLineOne.setColor(colorStart);
        // A paint's colour gives way to its shader, and calculateGradient gives this paint one
        // right after.
        paintLineTwo.setColor(colorEnd);

        calculateGradient();
    }

    /**
     * Called from init, onMeasure and every onDraw, so the cached sizes follow the current view
     * size; the marker stroke is half the value height, so 4 gives 2.
     */
    private void invalidateSize() {
        right = getWidth();
        centerY = getHeight() / 2;
        height = getHeight();
        paintLineTwo.setStrokeWidth(heightIndicatorValue);
        paintLineBackground.setStrokeWidth(heightIndicatorBackground);
        paintLineMarker.setStrokeWidth(heightIndicatorValue / 2);
        paintLineOne.setStrokeWidth(heightIndicatorValue);

    }
}
