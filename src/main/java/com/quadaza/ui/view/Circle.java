/*
 * Draws a circular progress ring behind the children of a LinearLayout and keeps two child
 * TextViews, text1 and text2, showing a goal and the current value. setPurpose sets the goal.
 * start shows the goal in text1, resets the value to zero and hands the target, at least the
 * stored value, to an AnimationHelper with this view as the callback. Each changedValue or
 * realTimeDraw call then sets the value and redraws. Every draw posts a text2 update, and
 * formatting checks the goal, so a registered CircleCallback hears each change in whether it is
 * reached.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.ui.animation.AnimationHelper;
import com.talsanor.onetracklife.R;

import java.text.NumberFormat;

public class Circle extends LinearLayout implements AnimationHelper.IAnimationCallback {
    final int DURATION_ANIMATION = 1000;
    final Paint paintBackground;
    final Paint paintMain;
    final Paint paintWhiteBackground;
    final float startAngle = -90F;
    int backgroundSize = 0;
    /**
     * Bounds of the progress arc, built once on the first draw from x, radius and backgroundSize.
     */
    RectF r = null;
    int radius = 0;
    /**
     * The value drawn now; storedData serves as a floor for start() and is what getCurrent
     * returns.
     */
    int currentValue = 0;
    int storedData = 0;
    /**
     * Centre on both axes, half the measured height, fixed after the first draw that sees a
     * non-zero height.
     */
    int x = 0;
    int maxValue = 0;
    protected CircleCallback callback = null;
    /**
     * Goal-reached state from the previous check, so the callback fires only when the state
     * changes.
     */
    protected boolean lastFlag = false;

    public Circle(Context context) {
        super(context);
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMain = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhiteBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, null);
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMain = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhiteBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    public Circle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paintBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMain = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintWhiteBackground = new Paint(Paint.ANTI_ALIAS_FLAG);
        init(context, attrs);
    }

    @Override
    public void changedValue(float value) {
        // Fractional animation values are truncated.
        currentValue = (int) value;
        invalidate();
    }

    public CircleCallback getCallback() {
        return callback;
    }

    public void setCallback(CircleCallback callback) {
        this.callback = callback;
    }

    public int getCurrent() {
        return storedData;
    }

    public void setCurrent(int current) {
        storedData = current;
    }

    public void realTimeDraw(double data) {
        // A zero sample is ignored, which leaves the last drawn value.
        if (data == 0) {
            return;
        }
        currentValue = (int) data;
        invalidate();
    }

    public void setPurpose(int purpose) {
        maxValue = purpose;
    }

    public void start(double data) {
        // The animation never targets less than the stored value: start(50) with storedData 80
        // animates to 80.
        if (storedData > data) {
            data = storedData;
        }
        changeText1(maxValue);
        currentValue = 0;
        new AnimationHelper((float) data, DURATION_ANIMATION, this);
    }

    protected void changeText1(final int number) {
        // post runs the update on the UI thread, after the current call returns.
        post(new Runnable() {
            @Override
            public void run() {
                ((TextView) Circle.this.findViewById(android.R.id.text1)).setText(format(number));
            }
        });
    }

    protected void changeText2(final int number) {
        post(new Runnable() {
            @Override
            public void run() {
                ((TextView) Circle.this.findViewById(android.R.id.text2)).setText(format(number));
            }
        });
    }

    protected void checkMax() {
        // Counts as reached only with a positive value at or above the goal, so a value of 0 never
        // counts.
        boolean notFirstFlag = (currentValue > 0) && (currentValue >= maxValue);
        if (callback != null) {
            if (lastFlag != notFirstFlag) {
                callback.changePurposeGetting(this, notFirstFlag);
            }
        }
        lastFlag = notFirstFlag;
    }

    /**
     * checkMax runs on every format, so each text update can trigger the callback.
     */
    protected String format(int number) {
        checkMax();
        return NumberFormat.getInstance().format(number);
    }

    @Override
    public View getRootViewForRunnable() {
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Each draw posts a text2 update, which also runs checkMax through format.
        changeText2(currentValue);

        if (x == 0) {
            x = getMeasuredHeight() / 2;
        }
        if (r == null) {
            // The arc radius is radius - 3/4 backgroundSize, which puts its half-width stroke just
            // inside the background ring. With radius 90 and backgroundSize 20, the ring covers 80
            // to 100 and the arc 70 to 80.
            r = new RectF(x - radius + backgroundSize * 3 / 4, x - radius + backgroundSize * 3 / 4, x + radius
                    - backgroundSize * 3 / 4,
                    x + radius - backgroundSize * 3 / 4);
        }

        canvas.drawCircle(x, x, radius - backgroundSize / 2, paintWhiteBackground);
        canvas.drawCircle(x, x, radius, paintBackground);

        if (maxValue > 0) {
            // Integer sweep: 2500 of 10000 gives 90 degrees. Values above the goal sweep past 360,
            // and currentValue * 360 overflows int beyond about 5.9 million.
            canvas.drawArc(r, startAngle, currentValue * 360 / maxValue, false, paintMain);
        }
    }

    private void init(Context context, AttributeSet attrs) {

        int resId;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleColors);
        if (a != null) {
            // The colour attribute at index 0 of CircleColors falls back to the steps colour when
            // it is not set.
            resId = a.getResourceId(0, com.example.onboarding.R.color.steps);

            a.recycle();

            int[] attrsArray = {
                    android.R.attr.layout_width
            };

            // read layout_width
            // 0 is index into attrsArray that is the layout_width
            TypedArray ta = context.obtainStyledAttributes(attrs, attrsArray);
            backgroundSize = (context.getResources().getDimensionPixelSize(
                    com.example.onboarding.R.dimen.circle_paint_base));
            // Example: a 200px layout_width with a 20px base stroke gives radius 90, and 100px is
            // used when the width attribute is absent.
            radius = (ta.getDimensionPixelSize(0, 100) - backgroundSize) / 2;

            // don't forget the recycle _after_ you've read out of the TypedArray
            ta.recycle();
        } else {
            resId = com.example.onboarding.R.color.steps;
        }

        paintWhiteBackground.setColor(context.getResources()
                .getColor(com.example.onboarding.R.color.circle_white_background_no_alpha));
        paintWhiteBackground.setStyle(Paint.Style.FILL_AND_STROKE);

        paintBackground.setColor(context.getResources()
                .getColor(com.example.onboarding.R.color.circle_background_no_alpha));
        paintBackground.setStyle(Paint.Style.STROKE);
        paintBackground.setStrokeWidth(backgroundSize);

        paintMain.setColor(context.getResources().getColor(resId));
        paintMain.setStyle(Paint.Style.STROKE);
        paintMain.setStrokeWidth(backgroundSize / 2);

        // A ViewGroup skips onDraw by default, and this turns it back on.
        this.setWillNotDraw(false);

    }
}
