/*
 * Draws a filled circle and, when enabled, a smaller filled circle of another colour centred on
 * it. Colours and the enabled flag come from XML attributes or the setters. The constructors read
 * attributes before init(), so the Paint objects start with those colours. onSizeChanged builds
 * both Paths from the new size, and onDraw paints the under circle first with the above circle on
 * top. The setters expect init() to have created the Paths and Paints already.
 */
package com.obletix.customviewforfood;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

public class CircleView extends View {

    /**
     * Rebuilt on every size change; for a 40x40 view it holds a circle of radius 20 centred at
     * (20,20).
     */
    private Path underCircle;
    /**
     * Its radius is a quarter of the width, half the under circle's: 10 for a 40-wide view. It
     * stays empty while the flag is off.
     */
    private Path aboveCircle;

    private int underCircleColor = Color.RED;
    private int aboveCircleColor = Color.BLUE;
    private Paint underCirclePaint;
    private Paint aboveCirclePaint;

    private boolean aboveCircleEnabled = false;

    public CircleView(Context context) {
        super(context);
        init();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before init(), which copies these fields into the Paints.
        initAttribute(context, attrs);
        init();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttribute(context, attrs);
        init();
    }

    public int getAboveCircleColor() {
        return aboveCircleColor;
    }

    public void setAboveCircleColor(int aboveCircleColor) {
        this.aboveCircleColor = aboveCircleColor;

        aboveCirclePaint.setColor(aboveCircleColor);
        refreshDrawableState();
    }

    public int getUnderCircleColor() {
        return underCircleColor;
    }

    public void setUnderCircleColor(int underCircleColor) {
        this.underCircleColor = underCircleColor;

        underCirclePaint.setColor(underCircleColor);
        invalidate();
        refreshDrawableState();
    }

    public boolean isAboveCircleEnabled() {
        return aboveCircleEnabled;
    }

    public void setAboveCircleEnabled(boolean aboveCircleEnabled) {
        this.aboveCircleEnabled = aboveCircleEnabled;
        aboveCircle.reset();
        // Before the first layout getWidth() is 0, so this adds a zero-radius circle;
        // onSizeChanged rebuilds it once the size is known.
        if(aboveCircleEnabled) aboveCircle.addCircle(getWidth()/2,getHeight()/2,getWidth()/4, Path.Direction.CW);
        invalidate();
        refreshDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(underCircle, underCirclePaint);
        if(aboveCircleEnabled) canvas.drawPath(aboveCircle, aboveCirclePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // drop circles built for the previous size
        underCircle.reset();
        aboveCircle.reset();
        // Centre and radius use integer division, so a 41-pixel width gives centre 20 and radius
        // 20. The radius depends on the width alone, not the height.
        underCircle.addCircle(w/2,h/2,w/2, Path.Direction.CW);
        if(aboveCircleEnabled) aboveCircle.addCircle(w/2,h/2,w/4, Path.Direction.CW);
    }

    private void init() {
        underCircle = new Path();
        underCirclePaint = new Paint();
        underCirclePaint.setStyle(Paint.Style.FILL);
        underCirclePaint.setAntiAlias(true);
        underCirclePaint.setColor(underCircleColor);

        aboveCircle = new Path();
        aboveCirclePaint = new Paint();
        aboveCirclePaint.setStyle(Paint.Style.FILL);
        aboveCirclePaint.setAntiAlias(true);
        aboveCirclePaint.setColor(aboveCircleColor);
    }

    private void initAttribute(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.CircleView,
                0, 0);

        try {
            // Missing attributes fall back to the same defaults as the field initialisers.
            underCircleColor = typedArray.getInteger(R.styleable.CircleView_underCircleColor, Color.RED);
            aboveCircleEnabled = typedArray.getBoolean(R.styleable.CircleView_aboveCircleEnabled, false);
            aboveCircleColor = typedArray.getInteger(R.styleable.CircleView_aboveCircleColor, Color.BLUE);
        } finally {
            typedArray.recycle();
        }
    }
}
