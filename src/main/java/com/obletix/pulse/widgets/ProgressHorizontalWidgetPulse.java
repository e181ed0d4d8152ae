/*
 * Draws a horizontal bar of six colored zones, each as long as its value's share of the total,
 * with half-disc caps at both ends. Each setter clamps its value to a floor and calls invalidate.
 * onLayout caches the view size and vertical center, and onDraw divides the cached width among the
 * zones. init reads XML attributes first, then creates the paints, then copies the color and
 * thickness fields into them, so those fields must be set before the copies run.
 */
package com.obletix.pulse.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

/**
 * Horizontal bar split into six pulse zones, with rounded ends.
 */
public class ProgressHorizontalWidgetPulse extends View {

    private Paint paintArcStart;
    private Paint paintPeace;
    private Paint paintMild;
    private Paint paintFat;
    private Paint paintAerobic;
    private Paint paintAnaerobic;
    private Paint paintMax;
    private Paint paintArcEnd;

    private RectF rectfStart;
    private RectF rectfEnd;

    int centerY = 0, height = 0, width = 0;
    /**
     * Every value starts at this floor and every setter clamps to it, so for ordinary numbers the
     * six values sum to at least 12 before onDraw divides by the sum.
     */
    private float DEFAULT_VALUE = 2;
    private int colorAerobic = Color.CYAN, colorAnaerobic = Color.RED,
            colorFat = Color.YELLOW, colorMax = Color.BLACK, colorMild = Color.GREEN,
        colorPeace = Color.BLUE;

    /**
     * Bar thickness in pixels, and the gap in pixels left before each zone after the first; XML
     * can replace both in initLayoutAttrs.
     */
    private int heightIndicatorValue = 8, otstup = 1;

    private float sum = 0;

    private float valueAerobic = DEFAULT_VALUE, valueAnaerobic = DEFAULT_VALUE, valueFat = DEFAULT_VALUE,
            valueMax = DEFAULT_VALUE, valueMild = DEFAULT_VALUE, valuePeace = DEFAULT_VALUE;

    public ProgressHorizontalWidgetPulse(Context context) {
        super(context);
        init(null, 0);
    }

    public void setValueAerobic(float valueAerobic) {
        // A value below the floor is stored as the floor, so 0 or -5 becomes 2 and the zone keeps
        // a short visible length; invalidate then schedules onDraw with the new proportions.
        if(valueAerobic < DEFAULT_VALUE) {
            this.valueAerobic = DEFAULT_VALUE;
        } else this.valueAerobic = valueAerobic;
        invalidate();
    }

    public void setValueAnaerobic(float valueAnaerobic) {
        if(valueAnaerobic < DEFAULT_VALUE) {
            this.valueAnaerobic = DEFAULT_VALUE;
        } else this.valueAnaerobic = valueAnaerobic;
        invalidate();
    }

    public void setValueFat(float valueFat) {
        if(valueFat < DEFAULT_VALUE) {
            this.valueFat = DEFAULT_VALUE;
        } else this.valueFat = valueFat;
        invalidate();
    }

    public void setValueMax(float valueMax) {
        if(valueMax < DEFAULT_VALUE) {
            this.valueMax = DEFAULT_VALUE;
        } else this.valueMax = valueMax;
        invalidate();
    }

    public void setValueMild(float valueMild) {
        if(valueMild < DEFAULT_VALUE) {
            this.valueMild = DEFAULT_VALUE;
        } else this.valueMild = valueMild;
        invalidate();
    }

    public void setValuePeace(float valuePeace) {
        if(valuePeace < DEFAULT_VALUE) {
            this.valuePeace = DEFAULT_VALUE;
        } else this.valuePeace = valuePeace;
        invalidate();
    }

    public ProgressHorizontalWidgetPulse(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public ProgressHorizontalWidgetPulse(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        sum = valuePeace + valueMild + valueFat + valueAerobic + valueAnaerobic + valueMax;
        // Pixels per unit of value: a width of 600 with all six values at 2 gives a sum of 12 and
        // a rate of 50, so each zone spans 100 px. Before the first layout the width is 0, so
        // every zone collapses.
        float rate = width / sum;
        int row = 0;

        // Left cap: a square of side heightIndicatorValue centered on centerY; an arc from 90
        // degrees (bottom) sweeping 180 clockwise fills its left half-disc.
        rectfStart = new RectF(0, centerY - (heightIndicatorValue / 2),
                heightIndicatorValue, centerY + (heightIndicatorValue / 2));
        canvas.drawArc (rectfStart, 90, 180, true, paintArcStart);
        // The first zone starts at the cap's center, so the half-disc covers its left end; the
        // stroke width turns each line into a bar centered on centerY.
        canvas.drawLine(heightIndicatorValue / 2, centerY, valuePeace * rate, centerY, paintPeace);

        // row is the running left edge of the next zone and is truncated to int at each step, so
        // with a rate of 50.5 a value of 3 adds 151, not 151.5. Each later zone starts otstup
        // pixels past row, which leaves that gap.
        row = (int)(row + (valuePeace * rate));
        canvas.drawLine(otstup + row, centerY, row + valueMild * rate, centerY, paintMild);

        row = (int)(row + valueMild * rate);
        canvas.drawLine(otstup + row, centerY, row + valueFat * rate, centerY, paintFat);

        row = (int)(row + valueFat * rate);
        canvas.drawLine(otstup + row, centerY, row + valueAerobic * rate, centerY, paintAerobic);

        row = (int)(row + valueAerobic * rate);
        canvas.drawLine(otstup + row, centerY, row + valueAnaerobic * rate, centerY, paintAnaerobic);

        row = (int)(row + valueAnaerobic * rate);
        // The last zone stops half a bar thickness short, and the end cap's half-disc fills the
        // rest.
        canvas.drawLine(otstup + row, centerY, row + valueMax * rate
                - (heightIndicatorValue / 2), centerY, paintMax);

        row = (int)(row + valueMax * rate);
        // Right cap: a square that ends at the accumulated row; an arc from 270 degrees (top)
        // sweeping 180 clockwise fills its right half-disc.
        rectfEnd = new RectF(row - heightIndicatorValue, centerY - (heightIndicatorValue / 2),
                row, centerY + (heightIndicatorValue / 2));
        canvas.drawArc (rectfEnd, 270, 180, true, paintArcEnd);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
        centerY = height / 2;
    }

    private void init(AttributeSet attrs, int defStyle) {
        // The attributes are read before the paints exist, and both invalidate methods run
        // afterwards because they copy fields into the new paints.
        initLayoutAttrs(attrs, defStyle);

        paintArcStart = new Paint ();
        paintPeace = new Paint ();
        paintMild = new Paint ();
        paintFat = new Paint ();
        paintAerobic = new Paint ();
        paintAnaerobic = new Paint ();
        paintMax = new Paint ();
        paintArcEnd = new Paint ();

        invalidateColor();
        invalidateSize();
    }

    private void initLayoutAttrs(AttributeSet attributeSet, int defStyle){
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,
                R.styleable.ProgressHorizontalWidgetPulse, defStyle, 0);

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // getLayoutDimension returns an int pixel size and keeps the field default (8 or 1) when
        // the attribute is absent.
        heightIndicatorValue = typedArray.getLayoutDimension(
                R.styleable.ProgressHorizontalWidgetPulse_heightHWPIndicatorValue,
                heightIndicatorValue);
        otstup = typedArray.getLayoutDimension(
                R.styleable.ProgressHorizontalWidgetPulse_otstup,
                otstup);
        colorPeace = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorPeace,
                colorPeace);
        colorMild = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorMild,
                colorMild);
        colorFat = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorFat,
                colorFat);
        colorAerobic = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorAerobic,
                colorAerobic);
        colorAnaerobic = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorAnaerobic,
                colorAnaerobic);
        colorMax = typedArray.getColor(
                R.styleable.ProgressHorizontalWidgetPulse_colorMax,
                colorMax);
    }

    private void invalidateColor() {
        // Colors reach the paints only here, so a later change to a color field is not drawn. The
        // left cap takes the first zone's color and the right cap the last zone's; only the two
        // cap paints are anti-aliased.
        paintArcStart.setColor (colorPeace);
        paintArcStart.setAntiAlias (true);

        paintPeace.setColor (colorPeace);
        paintMild.setColor (colorMild);
        paintFat.setColor (colorFat);
        paintAerobic.setColor (colorAerobic);
        paintAnaerobic.setColor (colorAnaerobic);

        paintMax.setColor (colorMax);
        paintArcEnd.setColor (colorMax);
        paintArcEnd.setAntiAlias (true);
    }

    private void invalidateSize(){
        // The stroke width sets how tall each drawLine bar is.
        paintArcStart.setStrokeWidth (heightIndicatorValue);
        paintPeace.setStrokeWidth (heightIndicatorValue);
        paintMild.setStrokeWidth (heightIndicatorValue);
        paintFat.setStrokeWidth (heightIndicatorValue);
        paintAerobic.setStrokeWidth (heightIndicatorValue);
        paintAnaerobic.setStrokeWidth (heightIndicatorValue);
        paintMax.setStrokeWidth (heightIndicatorValue);
        paintArcEnd.setStrokeWidth (heightIndicatorValue);
    }
}
