/*
 * Draws a horizontal BMI scale from 10 to 45: seven coloured segments bounded by values, white
 * dividers and numeric labels at the first six thresholds, and a marker circle at the current BMI,
 * coloured by its band. Every x position is width·(v − 10) / 35, and the bar is centred at
 * height/4. width and height are captured in onSizeChanged, so drawing relies on that call having
 * happened. setBmi accepts only values in (10, 45] and otherwise hides the marker.
 */
package com.quadaza.valsarex.onetrakshare.customViews.weight.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.quadaza.customtextinstruments.CustomTypeface;
import com.quadaza.valsarex.onetrakshare.R;

import java.text.DecimalFormat;

public class BmiView extends View {
    /**
     * Field initializers run after View's constructor, so getContext is already available and the
     * dp sizes are converted at construction.
     */
    private final float bigCircleRadius = convertDpToPixel(7, getContext());
    private Paint circlePaint;
    private Paint rectanglePaint;
    private Paint textPaint;
    private RectF rectF;

    /**
     * Segment i is painted in colors[i] and spans values[i−1] to values[i], with the first segment
     * starting at 10. The order matches the bands in setCircleColor.
     */
    private int[] colors = new int[]{
            ContextCompat.getColor(getContext(), R.color.pulse),
            ContextCompat.getColor(getContext(), R.color.new_burn),
            ContextCompat.getColor(getContext(), R.color.km1),
            ContextCompat.getColor(getContext(), R.color.new_burn),
            ContextCompat.getColor(getContext(), R.color.new_balance),
            ContextCompat.getColor(getContext(), R.color.pulse),
            ContextCompat.getColor(getContext(), R.color.food)};

    private float rx;
    private float ry;
    private float bmi = 20;
    /**
     * Upper bounds of the seven segments; because the last equals endValue, the seventh segment
     * ends at the right edge. Only the first six get dividers and labels.
     */
    private double[] values = new double[]{16, 18.5, 25, 30, 35, 40, 45};
    private float lineHeight = convertDpToPixel(4, getContext());
    private float shadowOffset = convertDpToPixel(1, getContext());
    private float smallCircleRadius = convertDpToPixel(3, getContext());
    private float textSize = convertDpToPixel(12, getContext());
    private int width;
    private int height;
    private int endValue = 45;
    private int startValue = 10;
    private int textColor = ContextCompat.getColor(getContext(), R.color.white);
    private int circleColor;
    private DecimalFormat formatter = new DecimalFormat("#.##");
    private boolean bmiCircleVisible = true;

    public BmiView(Context context) {
        super(context);
        init();
    }

    public BmiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Scales dp by densityDpi/160; for example, 7dp at 480dpi gives 21px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    public float getBmi() {
        return bmi;
    }

    /**
     * Values ≤ 10 or > 45 hide the circle and leave bmi and circleColor unchanged. A later
     * in-range value does not set bmiCircleVisible back to true; only setBmiCircleVisible(true)
     * does.
     */
    public void setBmi(float bmi) {
        if (bmi > endValue || bmi <= startValue) {
            bmiCircleVisible = false;
        } else {
            this.bmi = bmi;
            setCircleColor(bmi);
        }
        invalidate();
    }

    /**
     * Does not invalidate, so the change shows at the next redraw.
     */
    public void setBmiCircleVisible(boolean bmiCircleVisible) {
        this.bmiCircleVisible = bmiCircleVisible;
    }

    /**
     * init rebuilds every Paint and reloads the typeface so the new text colour is applied.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        init();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // draw rectangles
        drawRectangles(canvas);
        // draw deliver
        drawDividers(canvas);
        // draw small and big circle
        if (bmiCircleVisible)
            drawCircle(canvas);
        // draw labels
        drawLabels(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void drawCircle(Canvas canvas) {
        circlePaint.setColor(circleColor);
        // The shadow renders only because init puts the view on a software layer.
        circlePaint.setShadowLayer(bigCircleRadius / 8, 0, shadowOffset, Color.GRAY);
        // Float division, since bmi is a float: BMI 27.5 on a width of 700 gives 700·17.5/35 =
        // 350. The white small circle then reuses this x.
        canvas.drawCircle((float) width * ((bmi - startValue) / (endValue - startValue)),
                height / 4,
                bigCircleRadius,
                circlePaint);
        circlePaint.setColor(Color.WHITE);
        circlePaint.clearShadowLayer();
        canvas.drawCircle((float) width * ((bmi - startValue) / (endValue - startValue)),
                height / 4,
                smallCircleRadius,
                circlePaint);
    }

    private void drawDividers(Canvas canvas) {
        rectanglePaint.setColor(Color.WHITE);

        for (int i = 0; i < 6; i++) {
            // Each divider is 0.2 BMI units wide, centred on a threshold; for 25 on a width of 700
            // it runs from 700·14.9/35 = 298 to 700·15.1/35 = 302.
            rectF.set((float) (width * ((values[i] - (double) startValue - 0.1) / ((double) endValue - (double) startValue))),
                    height / 4 - lineHeight / 2,
                    (float) (width * ((values[i] - (double) startValue + 0.1) / ((double) endValue - (double) startValue))),
                    height / 4 + lineHeight / 2);
            canvas.drawRoundRect(rectF, 0, 0, rectanglePaint);
        }

    }

    private void drawLabels(Canvas canvas) {
        textPaint.setColor(textColor);

        for (int i = 0; i < 6; i++) {
            // Labels are centred on the threshold by subtracting half the measured width, with the
            // baseline bigCircleRadius + textSize below the bar; "#.##" prints 16 as "16" and 18.5
            // as "18.5".
            float textLength = textPaint.measureText(formatter.format(values[i]));
            canvas.drawText(String.valueOf(formatter.format(values[i])),
                    (float) (width * ((values[i] - (double) startValue) / ((double) endValue - (double) startValue))) - textLength / 2,
                    height / 4 + bigCircleRadius + textSize,
                    textPaint);
        }
    }

    private void drawRectangles(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            rectanglePaint.setColor(colors[i]);

            // The first segment starts at x = 0 (BMI 10). Only it and the last segment get a 5px
            // corner radius, so just the ends of the bar look rounded.
            if (i == 0) {
                rectF.set(0,
                        height / 4 - lineHeight / 2,
                        (float) (width * ((values[i] - (double) startValue) / ((double) endValue - (double) startValue))),
                        height / 4 + lineHeight / 2);
                rx = 5;
                ry = 5;
            } else {
                rectF.set((float) (width * ((values[(i - 1)] - (double) startValue) / ((double) endValue - (double) startValue))),
                        height / 4 - lineHeight / 2,
                        (float) (width * ((values[i] - (double) startValue) / ((double) endValue - (double) startValue))),
                        height / 4 + lineHeight / 2);

                if (i == 6) {
                    rx = 5;
                    ry = 5;
                } else {
                    rx = 0;
                    ry = 0;
                }
            }

            canvas.drawRoundRect(rectF, rx, ry, rectanglePaint);
        }

    }

    private void init() {
        rectanglePaint = new Paint();
        rectanglePaint.setAntiAlias(true);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        rectF = new RectF();

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        AssetManager assets = getContext().getAssets();
        // The Roboto regular asset is loaded again on every init call, including each
        // setTextColor.
        Typeface openSansRegular = Typeface.createFromAsset(assets, CustomTypeface.robotoRegular.getPath());
        textPaint.setTypeface(openSansRegular);

        // software layer so the circle shadow is rendered
        setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);
    }

    /**
     * Bands include their upper bound (40 gives pulse, above 40 gives food) and mirror the colors
     * array. setBmi calls this only for values in (10, 45], so circleColor stays 0 until a valid
     * BMI is set.
     */
    private void setCircleColor(float bmi) {
        if (bmi <= 16) {
            circleColor = ContextCompat.getColor(getContext(), R.color.pulse);
        } else if (bmi > 16 && bmi <= 18.5) {
            circleColor = ContextCompat.getColor(getContext(), R.color.new_burn);
        } else if (bmi > 18.5 && bmi <= 25) {
            circleColor = ContextCompat.getColor(getContext(), R.color.km1);
        } else if (bmi > 25 && bmi <= 30) {
            circleColor = ContextCompat.getColor(getContext(), R.color.new_burn);
        } else if (bmi > 30 && bmi <= 35) {
            circleColor = ContextCompat.getColor(getContext(), R.color.new_balance);
        } else if (bmi > 35 && bmi <= 40) {
            circleColor = ContextCompat.getColor(getContext(), R.color.pulse);
        } else if (bmi >= 40) {
            circleColor = ContextCompat.getColor(getContext(), R.color.food);
        }
    }
}
