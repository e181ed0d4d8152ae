/*
 * Draws a vertical pressure scale and a ring-shaped marker on it. The scale is a bar split into a
 * red top, a yellow middle and a green bottom segment, with rounded ends. The marker's height and
 * colour follow the stored pressure relative to the user's systolic norm. Style attributes set
 * sizes and zone colours once at inflation, and each setter stores a value and requests a redraw.
 * The pressure also survives instance-state save and restore through a Bundle. The marker's
 * position and colour use the same scale, so the yellow segment lines up with pressures between
 * the norm and four thirds of it.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.example.onboarding.R;
import com.quadaza.models.User;

/**
 * Градусник для отображения давления.
 */
public class BloodPressureLineView extends View {

    /**
     * Shared by every shape in onDraw; its colour, stroke width and style are set again for each
     * segment, so the order of calls there decides how each shape looks.
     */
    private Paint paint;
    private float circleRadius;
    private float barThickness;
    /**
     * The three zone fields hold ARGB colour ints, not resource ids.
     */
    private int greenZone;
    private int yellowZone;
    private int redZone;
    /**
     * One density-independent pixel in screen pixels, used as the white gap between colour
     * segments.
     */
    private float offset;
    /**
     * Compared against User.getInstance().systolicNorm(), so it must use the same units.
     */
    private int pressure;
    /**
     * Reused for every oval, so drawing allocates no RectF.
     */
    private RectF oval;

    public BloodPressureLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState carries the pressure; any other state goes
        // to the superclass unchanged.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            setPressure(bundle.getInt("pressure"));
            // Unwrap the parent's own state so the superclass receives what it saved, not the
            // Bundle.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        bundle.putInt("pressure", pressure);
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * postInvalidate lets these setters run off the UI thread; the view redraws on a later frame.
     */
    public void setBarThickness(float barThickness) {
        this.barThickness = barThickness;
        postInvalidate();
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
        postInvalidate();
    }

    public void setGreenZone(int greenZone) {
        this.greenZone = greenZone;
        postInvalidate();
    }

    public void setPressure(int pressure) {
        this.pressure = pressure;
        postInvalidate();
    }

    public void setRedZone(int redZone) {
        this.redZone = redZone;
        postInvalidate();
    }

    public void setYellowZone(int yellowZone) {
        this.yellowZone = yellowZone;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(barThickness);
        int center = getWidth() / 2;
        final float height = getHeight();
        // Zone borders sit at fixed fractions of the height: yellow spans 50% to 62.5%, e.g. 80px
        // to 100px on a 160px view.
        int yellowMiddle = (int) (height * 0.5f);
        int yellowBottom = (int) (height * 0.625f);
        
        // верхняя
        paint.setColor(redZone);
        // The top cap is an oval one bar wide at the very top; the line starts at its middle so
        // the line's flat end is hidden under it.
        oval.set(center - barThickness/2f, 0, center + barThickness/2f, barThickness);
        canvas.drawOval(oval, paint);
        canvas.drawLine(center, barThickness/2f, center, yellowMiddle, paint);
        paint.setColor(Color.WHITE);
        // A white 1dp line separates adjacent zones, and the next zone starts after that gap.
        canvas.drawLine(center, yellowMiddle, center, yellowMiddle + offset, paint);
        paint.setColor(yellowZone);
        canvas.drawLine(center, yellowMiddle + offset, center, yellowBottom, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(center, yellowBottom, center, yellowBottom + offset, paint);
        // нижняя
        paint.setColor(greenZone);
        oval.set(center - barThickness/2f, height - barThickness, center + barThickness/2f, height);
        canvas.drawOval(oval, paint);
        canvas.drawLine(center, yellowBottom + offset, center, height - barThickness/2f, paint);
        
        // индикатор
        int indicatorY = (int) (height * (1 - pressure / (User.getInstance().systolicNorm() / 0.375f)));
        // The stroke pass draws the coloured ring around the marker, using the bar thickness as
        // the stroke width.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getIndicatorColor(pressure));
        // фон
        oval.set(
                barThickness / 2f,
                indicatorY - circleRadius / 2f - barThickness / 2f,
                getWidth() - barThickness / 2f,
                indicatorY + circleRadius / 2f + barThickness / 2f);
        canvas.drawOval(oval, paint);
        // окружность с белым центром
        paint.setColor(Color.WHITE);
        // Restoring FILL here also leaves the paint ready for the filled caps of the next frame.
        paint.setStyle(Paint.Style.FILL);
        oval.set(
                barThickness,
                indicatorY - circleRadius + barThickness,
                getWidth() - barThickness,
                indicatorY + circleRadius - barThickness);
        canvas.drawOval(oval, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height always follows the parent's size, whatever the mode.
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Measure Width
        int desiredWidth;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        switch (widthMode) {
            case MeasureSpec.EXACTLY: {
                desiredWidth = widthSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                desiredWidth = (int) Math.min(circleRadius * 2, widthSize);
                break;
            }
            default:
                // The cast binds to circleRadius before doubling, so a radius of 8.6 gives 16.
                desiredWidth = (int) circleRadius * 2;
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    private int getIndicatorColor(int pressure) {
        final int systolicNorm = User.getInstance().systolicNorm();
        // Upper limit of the middle band, four thirds of the norm truncated to int. With norm 120
        // it is 160, so 120 gets the km colour, 121 to 160 burn, and 161 upward pulse.
        int zoneLimit = (int) (systolicNorm / 0.375 * 0.5);
        if (pressure <= systolicNorm) {
            return getResources().getColor(R.color.km);
        } else if (pressure > systolicNorm &&
                pressure <= zoneLimit) {
            return getResources().getColor(R.color.burn);
        } else if (pressure > zoneLimit) {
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

        // Attributes are read by index into the styleable array; radius defaults to 8px and
        // thickness to 4px when unset.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs,
                com.talsanor.onetracklife.R.styleable.BloodPressureLineView,
                0, 0);

        // The array is recycled in finally, so it is released even when a read throws.
        try {
            setCircleRadius(a.getDimensionPixelSize(3, 8));
            setBarThickness(a.getDimensionPixelSize(1, 4));
            setGreenZone(a.getColor(2, getResources().getColor(R.color.bp_green)));
            setYellowZone(a.getColor(5, getResources().getColor(R.color.bp_bmi_transparent)));
            setRedZone(a.getColor(4, getResources().getColor(R.color.bp_pulse_transparent)));
        } finally {
            a.recycle();
        }
    }

}
