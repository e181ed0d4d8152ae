/*
 * Draws a vertical line through the view's center, broken by a ring: a stroked outer oval in one
 * color with a white filled oval on top. Sizes come from fixed dp values set in init and colors
 * from XML attributes with a gray fallback. onMeasure gives a narrow default width when the parent
 * does not fix it. Only the framework's own state is saved and restored, not the colors.
 */
package com.quadaza.ui.view;

import android.annotation.SuppressLint;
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

import com.talsanor.onetracklife.R;

public class StatisticsCircleView extends View{
    private int circleColor;
    private int lineColor;
    private float lineWidth;
    private float circleRadius;
    private float circleThickness;
    private Paint paint;
    private RectF rect;


    public StatisticsCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Unwraps the Bundle built by onSaveInstanceState; any other state is passed to the
        // framework unchanged.
        if(state instanceof Bundle) {
            super.onRestoreInstanceState(((Bundle) state).getParcelable("superState"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        return bundle;
    }

    /**
     * Stored only; the new color shows on the next onDraw.
     */
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int height = getHeight();
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);

        // The upper line ends on the outer oval's top edge, the middle of its stroke, so the
        // stroke covers the join.
        canvas.drawLine(centerX, 0,
                centerX, centerY - circleRadius / 2 - circleThickness/2,
                paint);

        canvas.drawLine(centerX,  centerY + circleRadius/2 + circleThickness/2,
                centerX, height,
                paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circleColor);
        paint.setStrokeWidth(circleThickness);

        // With the 6.5dp radius and 3dp thickness, this rect runs from centerY-4.75dp to
        // centerY+4.75dp and sits 1.5dp in from each side, so the 3dp stroke stays inside the
        // view's width.
        rect.set(circleThickness/2, centerY - circleRadius/2 - circleThickness/2, getWidth() - circleThickness/2, centerY + circleRadius/2 + circleThickness/2);
        canvas.drawOval(rect, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Uses the full radius: this rect spans centerY-3.5dp to centerY+3.5dp, 3dp in from each
        // side, filling the ring's inside with white.
        rect.set(circleThickness, centerY - circleRadius + circleThickness, getWidth() - circleThickness, centerY + circleRadius - circleThickness);
        canvas.drawOval(rect, paint);
    }

    @Override
    @SuppressLint("SwitchIntDef")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always the spec's size, whatever its mode.
        int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int width;

        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                width = (int) Math.min(circleRadius * 2, MeasureSpec.getSize(widthMeasureSpec));
                break;
            case MeasureSpec.EXACTLY:
                width = MeasureSpec.getSize(widthMeasureSpec);
                break;
            case MeasureSpec.UNSPECIFIED:
                // The cast binds before the multiply: at density 1.5 the radius is 9.75px, giving
                // 9*2=18, while AT_MOST takes 19 from 19.5.
                width = (int) circleRadius * 2;
                break;
            default:
                width = (int) circleRadius * 2;
                break;
        }
        setMeasuredDimension(width, desiredHeight);
    }

    private void init(AttributeSet attrs){
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, getResources().getDisplayMetrics());
        circleThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, getResources().getDisplayMetrics());
        paint = new Paint();
        rect = new RectF();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // Index 0 is read as the circle color and 1 as the line color; recycle runs in finally
        // even if reading throws.
        final TypedArray a = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.StatisticsCircleView, 0, 0);
        try {
            setCircleColor(a.getColor(0, getResources().getColor(com.example.onboarding.R.color.gray2)));
            setLineColor(a.getColor(1, getResources().getColor(com.example.onboarding.R.color.gray2)));
        } finally {
            a.recycle();
        }
    }
}
