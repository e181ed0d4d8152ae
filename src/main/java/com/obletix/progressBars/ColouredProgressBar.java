package com.obletix.progressBars;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Draws one bar split into segments whose widths are proportional to values, each in the colour at
 * the same index.
 */
public class ColouredProgressBar extends View {
    private final static int MIN_HEIGHT_DP = 4;

    private float[] values;
    private int[] colors;
    private RectF[] measuredRectFs;
    private float[] measuredXPositions;

    private Paint rectPaint;

    /**
     * The density divided by 160, e.g. 480 dpi gives 3.0, so MIN_HEIGHT_DP of 4 becomes 12 px.
     */
    public static float getRateDpToPixel(Context context) {
        return (float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public ColouredProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public int[] getColors() {
        return colors;
    }

    /**
     * colors and values must have equal lengths. Whichever array is set second is checked against
     * the first: one of another length drops the first until its new partner is set, so a bar
     * changes its number of segments by setting both, and draws nothing in between.
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        if (values != null && values.length != colors.length) {
            values = null;
        }
        notifyDataChanged();
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
        if (colors != null && values.length != colors.length) {
            colors = null;
        }
        notifyDataChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (measuredRectFs != null) {
            //Draw it in inverse order to avoid overlapping.
            for (int i = measuredRectFs.length - 1; i >= 0; i--) {
                RectF rect = measuredRectFs[i];
                rectPaint.setColor(colors[i]);
                canvas.drawRoundRect(rect, getHeight()/2, getHeight()/2, rectPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // With no preferred width, the bar fills whatever width the parent offers.
        int width = ColouredProgressBar.getDefaultSize(0, widthMeasureSpec);
        int height = (int) (ColouredProgressBar.getRateDpToPixel(getContext()) * MIN_HEIGHT_DP);
        height = ColouredProgressBar.resolveSizeAndState(height, heightMeasureSpec, 1);

        // One bar height is held back for the overlap added to each segment. getHeight() is the
        // size from the previous layout, 0 on the first pass. Example: width 300, no padding,
        // height 12 and values {1,1,2} give 288 and x positions 0, 72, 144, 288.
        int modifiedWidth = width - getPaddingLeft() - getPaddingRight() - getHeight();
        if (colors != null && values != null) {
            float sum = 0;
            for (float val : values) {
                sum += val;
            }
            measuredXPositions[0] = getPaddingLeft();
            for (int i = 1; i < measuredXPositions.length; i++) {
                measuredXPositions[i] = measuredXPositions[i - 1] + values[i - 1] / sum * modifiedWidth;
            }

            for (int i = 0; i < measuredRectFs.length; i++) {
                if (i == measuredRectFs.length - 1){
                    measuredRectFs[i].set(measuredXPositions[i], 0, measuredXPositions[i + 1], height);
                } else {
                    measuredRectFs[i].set(measuredXPositions[i], 0, measuredXPositions[i + 1] + getHeight(), height);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    /**
     * The arrays are rebuilt on every data change, and only once both values and colors are set;
     * until then there are no segments to draw.
     * measuredXPositions has one more entry than values, holding the end of the last segment.
     */
    private void init() {
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        if (values != null && colors != null) {
            measuredRectFs = new RectF[values.length];
            for (int i = 0; i < measuredRectFs.length; i++) {
                measuredRectFs[i] = new RectF();
            }
            measuredXPositions = new float[values.length + 1];
        } else {
            measuredRectFs = null;
        }
    }

    private void notifyDataChanged() {
        init();
        requestLayout();
        invalidate();
    }
}
