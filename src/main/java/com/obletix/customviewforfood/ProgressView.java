/*
 * Draws a horizontal progress bar: a thin band across the full width, centred vertically, with a
 * full-height rounded rectangle drawn over it from the left edge to a percentage of the width.
 * Constructors read colours, rounding and progress from XML before init() creates the Paints.
 * onSizeChanged creates both rectangles from the view size and onDraw paints them, band first, so
 * the rects stay null until a size is assigned. Setters update the stored values, adjust the rects
 * if they already exist, and request a redraw.
 */
package com.obletix.customviewforfood;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

public class ProgressView extends View {

    private RectF underRect;
    private RectF aboveRect;

    private int underRectColor = Color.GRAY;
    private int aboveRectColor = Color.RED;
    private Paint underRectPaint;
    private Paint aboveRectPaint;
    /**
     * Set during field initialisation, after the View constructor, through
     * Utils.convertDpToPixel(1, context); it is the band's thickness in pixels.
     */
    private float underRectHeight = Utils.convertDpToPixel(1,getContext());
    /**
     * Chooses drawRoundRect or drawRect for the band; the progress rectangle always uses
     * drawRoundRect.
     */
    private boolean underRectRound;
    private float underRectRX = 5;
    private float underRectRY = 5;
    private float aboveRectRX = 5;
    private float aboveRectRY = 5;

    /**
     * Percentage from 0 to 100, kept in range by setAboveRectProgress.
     */
    private int aboveRectProgress = 50;

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProgressView,
                0, 0);

        try {
            underRectColor = typedArray.getInteger(R.styleable.ProgressView_underRectColor, Color.GRAY);
            aboveRectColor = typedArray.getInteger(R.styleable.ProgressView_aboveRectColor, Color.RED);
            underRectRound = typedArray.getBoolean(R.styleable.ProgressView_underRectRound,false);
            // aboveRect is still null here, so this call only clamps and stores the value for
            // onSizeChanged.
            setAboveRectProgress(typedArray.getInteger(R.styleable.ProgressView_aboveRectProgress, 50));
        } finally {
            typedArray.recycle();
        }

        // Called after the attributes are read so the Paints take those colours.
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ProgressView,
                0, 0);

        try {
            underRectColor = typedArray.getInteger(R.styleable.ProgressView_underRectColor, Color.GRAY);
            aboveRectColor = typedArray.getInteger(R.styleable.ProgressView_aboveRectColor, Color.RED);
            underRectRound = typedArray.getBoolean(R.styleable.ProgressView_underRectRound,false);
            setAboveRectProgress(typedArray.getInteger(R.styleable.ProgressView_aboveRectProgress, 50));
        } finally {
            typedArray.recycle();
        }

        init();
    }

    public int getAboveRectColor() {
        return aboveRectColor;
    }

    public void setAboveRectColor(int aboveRectColor) {
        this.aboveRectColor = aboveRectColor;
        aboveRectPaint.setColor(aboveRectColor);
        invalidate();
    }

    public int getAboveRectProgress() {
        return aboveRectProgress;
    }

    public void setAboveRectProgress(int aboveRectProgress) {
        // Out-of-range values are clamped: -5 becomes 0 and 150 becomes 100.
        if(aboveRectProgress<0) aboveRectProgress = 0;
        if(aboveRectProgress>100) aboveRectProgress = 100;
        this.aboveRectProgress = aboveRectProgress;
        if(aboveRect != null) {
            // Integer arithmetic: width 300 at 33 percent gives 9900/100 = 99.
            aboveRect.right = getWidth() * this.aboveRectProgress/100;
        }
        invalidate();
    }

    public int getUnderRectColor() {
        return underRectColor;
    }

    public void setUnderRectColor(int underRectColor) {
        this.underRectColor = underRectColor;
        underRectPaint.setColor(underRectColor);
        invalidate();
    }

    public float getUnderRectHeight() {
        return underRectHeight;
    }

    public void setUnderRectHeight(int height) {
        // The argument is converted, so getUnderRectHeight returns the converted value rather than
        // the number passed in.
        this.underRectHeight = Utils.convertDpToPixel(height,getContext());
        if(underRect != null) {
            // Keeps the band centred: height 20 and thickness 2 give top 9 and bottom 11.
            underRect.top = getHeight()/2-underRectHeight/2;
            underRect.bottom = getHeight()/2+underRectHeight/2;
        }
        invalidate();
    }

    public boolean isUnderRectRound() {
        return underRectRound;
    }

    public void setUnderRectRound(boolean underRectRound) {
        this.underRectRound = underRectRound;
        invalidate();
    }

    public void setRoundRadiusAboveRect(float x, float y) {
        aboveRectRY = y;
        aboveRectRX = x;
        invalidate();
    }

    public void setRoundRadiusUnderRect(float x, float y) {
        // Setting the band radius also turns rounding on.
        underRectRound = true;
        underRectRX = x;
        underRectRY = y;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(this.underRectRound){
            canvas.drawRoundRect(underRect,underRectRX,underRectRY,underRectPaint);
        }else {
            // The band is drawn first so the progress rectangle covers it.
            canvas.drawRect(underRect,underRectPaint);
        }

        // The progress rectangle spans the full view height, so it overlaps the thinner band.
        canvas.drawRoundRect(aboveRect,aboveRectRX,aboveRectRY,aboveRectPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The right edge follows the same percentage formula as setAboveRectProgress.
        aboveRect = new RectF(0,0,getWidth() * aboveRectProgress/100,getHeight());
        // getHeight()/2 is integer division: height 21 gives 10, so a 2-pixel band spans 9 to 11.
        underRect = new RectF(0, getHeight()/2-underRectHeight/2,getWidth(),getHeight()/2+underRectHeight/2);
    }

    private void init(){
        underRectPaint = new Paint();
        underRectPaint.setStyle(Paint.Style.FILL);
        underRectPaint.setAntiAlias(true);
        underRectPaint.setColor(underRectColor);

        aboveRectPaint = new Paint();
        aboveRectPaint.setStyle(Paint.Style.FILL);
        aboveRectPaint.setAntiAlias(true);
        aboveRectPaint.setColor(aboveRectColor);
    }

}
