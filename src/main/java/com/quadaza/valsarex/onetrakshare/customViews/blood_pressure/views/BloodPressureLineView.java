/*
 * Draws a vertical blood-pressure scale: a bar with a red top, a yellow middle and a green bottom
 * separated by 1dp white gaps, plus a ring marker placed at the height of the current pressure and
 * coloured by its band. init reads sizes and colours from XML attributes through the setters, and
 * each setter stores its value and schedules a redraw. The scale maps pressure 0 to the bottom
 * edge and 320 (systolicNorm / 0.375) to the top. Pressure survives recreation through a Bundle
 * that wraps the View's own saved state.
 */
package com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.quadaza.valsarex.onetrakshare.R;

public class BloodPressureLineView extends View {

    private Paint paint;

    @ColorInt
    private int greenZone;
    @ColorInt
    private int yellowZone;
    @ColorInt
    private int redZone;

    private float circleRadius;
    private float barThickness;

    /**
     * Pressure in the same units as systolicNorm; 0 puts the marker at the bottom, and values
     * above 320 or below 0 place it outside the view.
     */
    private int pressure;

    private RectF oval;
    /**
     * 1dp converted to pixels in init, used as the height of each white gap between zones.
     */
    private float offset;

    /**
     * 120 sets the yellow/green boundary through the 0.375 factor in onDraw and is the upper limit
     * of the first indicator colour band.
     */
    public int systolicNorm() {
        return 120;
    }

    public BloodPressureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle produced by onSaveInstanceState is unpacked; setPressure also schedules a
        // redraw, and the nested superState is what gets passed to View.
        if (state instanceof Bundle) {
            Bundle savedState = (Bundle) state;
            setPressure(savedState.getInt("pressure"));
            state = savedState.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt("pressure", pressure);
        // View's own state is nested under a key so it can be handed back unchanged on restore.
        state.putParcelable("superState", super.onSaveInstanceState());
        return state;
    }

    public void setBarThickness(float barThickness) {
        this.barThickness = barThickness;
        postInvalidate();
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        postInvalidate();
    }

    public void setGreenZone(@ColorInt int greenZone) {
        this.greenZone = greenZone;
        postInvalidate();
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
        postInvalidate();
    }

    public void setRedZone(@ColorInt int redZone) {
        this.redZone = redZone;
        postInvalidate();
    }

    public void setYellowZone(@ColorInt int yellowZone) {
        this.yellowZone = yellowZone;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The one Paint is shared by every shape, so stroke width is set again on each draw.
        paint.setStrokeWidth(barThickness);
        int centerX = getWidth() / 2;
        float height = getHeight();

        // Zone edges in pixels from the top: red runs from 0 to half the height, yellow from there
        // to 0.625, and green to the bottom. With a height of 400 that gives red 0–200, yellow
        // 200–250 and green 250–400, each gap taking offset pixels.
        int yellowZoneHeight = (int) (height * 0.5f);         // 0.5 of all height
        int greenZoneHeight = (int) (height * 0.625f);        // 0.625 of all height
        // Linear map with full height equal to 120 / 0.375 = 320: pressure 120 lands at
        // 0.625·height (the yellow/green edge) and 160 at 0.5·height (the red/yellow edge). With
        // height 400 and pressure 140, the marker sits at 400·(1 − 140/320) = 225.
        int pressureHeight = (int) (height * (1 - (float) pressure / (systolicNorm() / 0.375f)));

        paint.setColor(redZone);
        // An oval of diameter barThickness rounds the top end; the red line starts at its centre
        // so the cap and line join.
        oval.set(centerX - barThickness / 2, 0,
                centerX + barThickness / 2, barThickness);
        canvas.drawOval(oval, paint);
        canvas.drawLine(centerX,
                barThickness / 2,
                centerX,
                yellowZoneHeight,
                paint);
        // -1 is 0xFFFFFFFF, opaque white, painted over offset pixels as the gap.
        paint.setColor(-1);
        canvas.drawLine(centerX,
                yellowZoneHeight,
                centerX,
                yellowZoneHeight + offset,
                paint);

        paint.setColor(yellowZone);
        canvas.drawLine(centerX,
                yellowZoneHeight + offset,
                centerX,
                greenZoneHeight,
                paint);

        paint.setColor(-1);
        canvas.drawLine(centerX,
                greenZoneHeight,
                centerX,
                greenZoneHeight + offset,
                paint);

        paint.setColor(greenZone);
        // Bottom cap for the green zone, mirroring the red cap at the top.
        oval.set(centerX - barThickness / 2, height - barThickness,
                centerX + barThickness / 2, height);
        canvas.drawOval(oval, paint);

        canvas.drawLine(centerX,
                greenZoneHeight + offset,
                centerX,
                height - barThickness / 2,
                paint);

        // Outer ring is stroked with barThickness, spanning the full width minus half a stroke and
        // circleRadius/2 ± half a stroke vertically around pressureHeight.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getIndicatorColor(pressure));
        oval.set(barThickness / 2,
                pressureHeight - circleRadius / 2 - barThickness / 2,
                getWidth() - barThickness / 2,
                pressureHeight + circleRadius / 2 + barThickness / 2);
        canvas.drawOval(oval, paint);

        // White fill drawn over the ring's centre; the style is reset to FILL so the zone ovals
        // are filled on the next onDraw.
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        oval.set(barThickness,
                pressureHeight - circleRadius + barThickness,
                getWidth() - barThickness,
                pressureHeight + circleRadius - barThickness);
        canvas.drawOval(oval, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred width is twice circleRadius; the height always takes the size the parent
        // offers, whatever its mode.
        int desiredWidth = (int) circleRadius * 2;
        int desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        switch (widthMode) {
            case View.MeasureSpec.UNSPECIFIED:
                desiredWidth = desiredWidth;
                break;

            case View.MeasureSpec.AT_MOST:
                // AT_MOST caps the width at 2·circleRadius, UNSPECIFIED keeps it, and EXACTLY
                // takes the parent's size.
                desiredWidth = (int) Math.min(circleRadius * 2, widthSize);
                break;
            case View.MeasureSpec.EXACTLY:
                desiredWidth = widthSize;
                break;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    /**
     * Bands are: up to 120 uses km; 121–160 uses burn, where afterValue = (int)(320·0.5) = 160;
     * above 160 uses pulse.
     */
    private int getIndicatorColor(int pressure) {
        int value = systolicNorm();
        int afterValue = (int) ((double) systolicNorm() / 0.375 * 0.5);

        if (pressure <= value) {
            return getResources().getColor(R.color.km);
        } else if (pressure > value && pressure <= afterValue) {
            return getResources().getColor(R.color.burn);
        } else if (pressure > afterValue) {
            return getResources().getColor(R.color.pulse);
        }

        return 0;
    }

    private void init(AttributeSet attrs) {
        offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        paint = new Paint();
        oval = new RectF();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The defaults 8 and 4 are pixel values, since getDimensionPixelSize returns pixels. The
        // finally block recycles the TypedArray even if a lookup throws.
        final TypedArray styled = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BloodPressureLineView, 0, 0);
        try {
            setCircleRadius(styled.getDimensionPixelSize(R.styleable.BloodPressureLineView_bpIndicatorRadius, 8));
            setBarThickness(styled.getDimensionPixelSize(R.styleable.BloodPressureLineView_barThickness, 4));
            setGreenZone(styled.getColor(R.styleable.BloodPressureLineView_bpGreenZone, getResources().getColor(R.color.bp_green)));
            setYellowZone(styled.getColor(R.styleable.BloodPressureLineView_bpYellowZone, getResources().getColor(R.color.bp_bmi_transparent)));
            setRedZone(styled.getColor(R.styleable.BloodPressureLineView_bpRedZone, getResources().getColor(R.color.bp_pulse_transparent)));
        } finally {
            styled.recycle();
        }
    }
}
