/*
 * Draws a horizontal BMI scale: a thin bar of colored segments, white dividers at the segment
 * boundaries, number labels under them, and an optional round marker at the current BMI. Every x
 * position maps a value linearly from startValue..endValue (10..45) onto the view width, x = w *
 * (v - 10) / 35, and the bar sits at a quarter of the height. onSizeChanged records w and h for
 * onDraw, and setBmi picks the marker color and requests a redraw.
 */
package com.quadaza.archClean.presentation.weight.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.example.onboarding.R;
import com.quadaza.customtextinstruments.CustomTypeface;
import com.obletix.customviewforfood.Utils;

import java.text.DecimalFormat;

public class BmiView extends View {

    /**
     * Sizes are converted from dp to pixels at construction with the view's context.
     */
    private float bigCircleRadius = Utils.convertDpToPixel(7, getContext());

    private RectF rectF;

    private Paint circlePaint;
    private Paint textPaint;
    private Paint rectanglePaint;

    private float smallCircleRadius = Utils.convertDpToPixel(3, getContext());
    private float lineHeight = Utils.convertDpToPixel(4, getContext());
    private float shadowOffset = Utils.convertDpToPixel(1, getContext());
    private float textSize = Utils.convertDpToPixel(12, getContext());


    /**
     * One color per segment, paired by index with values: segment i runs from values[i-1] (or the
     * left edge when i is 0) to values[i].
     */
    private int[] colors = new int[]{
            ContextCompat.getColor(getContext(), R.color.pulse),
            ContextCompat.getColor(getContext(), R.color.new_burn),
            ContextCompat.getColor(getContext(), R.color.km1),
            ContextCompat.getColor(getContext(), R.color.new_burn),
            ContextCompat.getColor(getContext(), R.color.new_balance),
            ContextCompat.getColor(getContext(), R.color.pulse),
            ContextCompat.getColor(getContext(), R.color.food)
    };

    private int w;
    private int h;
    private int startValue = 10;
    private int endValue = 45;
    private float bmi = 20;
    private int circleColor;
    private int textColor = ContextCompat.getColor(getContext(), R.color.gray3);
    private float rx;
    private float ry;
    /**
     * setBmi can only turn the marker off; only setBmiCircleVisible can turn it back on.
     */
    private boolean bmiCircleVisible = true;

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        // Values above 45 or at or below 10 hide the marker and keep the previous bmi; for example
        // setBmi(50) hides it and bmi stays as it was.
        if (bmi > endValue || bmi <= startValue){
            setBmiCircleVisible(false);
        } else {
            this.bmi = bmi;
            setCircleColor(bmi);
        }
        invalidate();
    }

    /**
     * Segment upper bounds; the last equals endValue, so the last segment ends at the right edge.
     */
    private double[] values = {16, 18.5, 25, 30, 35, 40, 45};

    /**
     * Prints at most two decimals and no trailing zeros, so 18.5 becomes "18.5" and 16 becomes
     * "16".
     */
    private DecimalFormat formatter = new DecimalFormat("#.##");

    public BmiView(Context context) {
        super(context);
        init();
    }

    public BmiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setBmiCircleVisible(boolean bmiCircleVisible) {
        this.bmiCircleVisible = bmiCircleVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order sets the layering: dividers over segments, marker over the bar, labels
        // last.
        drawRectangles(canvas);
        drawDividers(canvas);
        if (bmiCircleVisible) {
            drawCircle(canvas);
        }
        drawLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.w = w;
        this.h = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void drawCircle(Canvas canvas) {
        circlePaint.setColor(circleColor);
        // The shadow depends on the software layer chosen in init.
        circlePaint.setShadowLayer(bigCircleRadius / 8, 0, shadowOffset, Color.GRAY);
        // For bmi 27.5 on a 700 px view, x = 700 * 17.5 / 35 = 350; a white smaller circle is then
        // drawn on the same center to leave a colored ring.
        canvas.drawCircle(w * ((bmi - startValue) / (endValue - startValue)), h / 4, bigCircleRadius, circlePaint);
        circlePaint.setColor(Color.WHITE);
        circlePaint.clearShadowLayer();
        canvas.drawCircle(w * ((bmi - startValue) / (endValue - startValue)), h / 4, smallCircleRadius, circlePaint);
    }

    // Draws thin white separators around each boundary value
    private void drawDividers(Canvas canvas) {
        rectanglePaint.setColor(Color.WHITE);
        // Stops before the last value, so no divider is drawn at the right end of the bar.
        for (int i = 0; i < values.length - 1; i++) {
                // Each divider spans 0.1 BMI units each side of a boundary; on a 700 px view that
                // is 0.2 * 700 / 35 = 4 px wide.
                rectF.set(
                        (float)(w * ((values[i] - startValue - 0.1) / (endValue - startValue))),
                        h / 4 - lineHeight / 2,
                        (float)(w * ((values[i] - startValue + 0.1) / (endValue - startValue))),
                        h / 4 + lineHeight / 2);
                canvas.drawRoundRect(rectF, 0, 0, rectanglePaint);
        }
    }

    private void drawLabels(Canvas canvas) {
        for (int i = 0; i < values.length - 1; i++) {
            float measureTextSize = textPaint.measureText(formatter.format(values[i]));
            String s = formatter.format(values[i]);
            // Labels are centered on their boundary by subtracting half the measured width, with
            // the baseline below the marker radius plus one text size.
            canvas.drawText(s,
                    (float) (w * ((values[i] - startValue)  / (endValue - startValue))) - measureTextSize / 2,
                    h / 4 + bigCircleRadius + textSize,
                    textPaint);

        }
    }

    private void drawRectangles(Canvas canvas) {
        for (int i = 0; i < colors.length; i++) {
            rectanglePaint.setColor(colors[i]);
            // First and last segments get a 5 px corner radius to round the bar's ends; inner
            // segments use square corners so adjacent segments meet flush.
            if (i == 0) {
                rectF.set(0,
                        h / 4 - lineHeight / 2,
                        (float) (w * ((values[i] - startValue)  / (endValue - startValue))),
                        h / 4 + lineHeight / 2);
                rx = 5;
                ry = 5;
            } else {
                rectF.set(
                        (float) (w * ((values[i-1] - startValue)  / (endValue - startValue))),
                        h / 4 - lineHeight / 2,
                        (float) (w * ((values[i] - startValue)  / (endValue - startValue))),
                        (h / 4) + (lineHeight / 2));
                if (i == colors.length - 1){
                    rx = 5;
                    ry = 5;
                }
                else {
                    rx = 0;
                    ry = 0;
                }
            }

            canvas.drawRoundRect(rectF, rx,ry, rectanglePaint);
        }
    }

    private void init(){
        rectanglePaint = new Paint();
        rectanglePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        rectF = new RectF();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        AssetManager am = getContext().getAssets();
        Typeface regular = Typeface.createFromAsset(am, CustomTypeface.robotoRegular.getPath());
        textPaint.setTypeface(regular);
        // Software rendering is set so the shadow layer on circles is drawn.
        setLayerType(LAYER_TYPE_SOFTWARE, circlePaint);
    }

    /**
     * Picks the color of the segment containing bmi, with a boundary value going to the lower
     * segment: 25 gives km1, 25.1 gives new_burn, and exactly 40 gives pulse, while anything above
     * 40 gives food.
     */
    private void setCircleColor(float bmi){
        if (bmi <= (float) values[0]){
            circleColor = ContextCompat.getColor(getContext(), R.color.pulse);
        } else if (bmi > values[0] && bmi <= values[1]){
            circleColor = ContextCompat.getColor(getContext(), R.color.new_burn);
        } else if (bmi > values[1] && bmi <= values[2]){
            circleColor = ContextCompat.getColor(getContext(), R.color.km1);
        } else if (bmi > values[2] && bmi <= values[3]){
            circleColor = ContextCompat.getColor(getContext(), R.color.new_burn);
        } else if (bmi > values[3] && bmi <= values[4]){
            circleColor = ContextCompat.getColor(getContext(), R.color.new_balance);
        } else if (bmi > values[4] && bmi <= values[5]){
            circleColor = ContextCompat.getColor(getContext(), R.color.pulse);
        } else if (bmi >= values[5]){
            circleColor = ContextCompat.getColor(getContext(), R.color.food);
        }
    }
}
