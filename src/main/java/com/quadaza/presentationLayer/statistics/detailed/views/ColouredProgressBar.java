package com.quadaza.presentationLayer.statistics.detailed.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Horizontal bar split into rounded segments. Each segment's width is proportional to its value,
 * and colors[i] paints segment i.
 */
public class ColouredProgressBar extends View {

	private static final int MIN_HEIGHT_DP = 4;
	private int[] colors;
	private float[] values;
	
	private Paint rectPaint;
	private RectF[] measuredRectFs;
	private float[] measuredXPositions;

	/**
	 * Density scale relative to 160 dpi. For example, 320 dpi gives 2, so the 4 dp minimum height
	 * becomes 8 px.
	 */
	public static float getRateDpToPixel(Context context) {
		return ((float) context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT);
	}

	public ColouredProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
		// Values of another length are dropped until new ones are set, so a new number of
		// segments is set one array at a time and nothing is drawn in between.
		if(values != null && values.length != this.colors.length)
			values = null;
		notifyDataChanged();
	}

	public float[] getValues() {
		return values;
	}

	public void setValues(float[] values) {
		this.values = values;
		if(colors != null && this.values.length != colors.length)
			colors = null;
		notifyDataChanged();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (measuredRectFs != null) {
			//drawing in reverse order of layers, so the first element of colors[] ends up on top
			for (int i = measuredRectFs.length - 1; i >= 0; i--) {
				RectF rect = measuredRectFs[i];
				// The setters keep colors and values the same length, so colors[i] always has a
				// rectangle to match.
				rectPaint.setColor(colors[i]);
				canvas.drawRoundRect(rect, getHeight() / 2, getHeight() / 2, rectPaint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int desiredWidth = getDefaultSize(0, widthMeasureSpec);
		int desiredHeight = resolveSizeAndState((int) (MIN_HEIGHT_DP * getRateDpToPixel(getContext())), heightMeasureSpec, 1);
		
		// getHeight() is the height from the last layout, or 0 before the first one.
		int contentWidthInPixels = desiredWidth - getPaddingLeft() - getPaddingRight() - getHeight();
		
		if (colors != null && values != null) {
			float summarizedValue = 0f;
			for(float rectValue : values) {
				summarizedValue += rectValue;
			}
			
			//each segment takes a share of the content width proportional to its value
			measuredXPositions[0] = getPaddingLeft();
			for(int i = 1; i < measuredXPositions.length; i++) {
				// With paddingLeft 10, content width 200 and values {50, 30, 20}, the edges are
				// 10, 110, 170 and 210.
				measuredXPositions[i] = measuredXPositions[i - 1] + (values[i-1] / summarizedValue) * contentWidthInPixels;
			}

			for(int i = 0; i < measuredRectFs.length; i++) {
				if(i == measuredRectFs.length - 1) {
					measuredRectFs[i].set(measuredXPositions[i], 0, measuredXPositions[i + 1], desiredHeight);
				} else {
					// Every segment but the last reaches one view height past its edge. Its
					// rounded end then covers the start of the next segment, which is drawn
					// beneath it.
					measuredRectFs[i].set(measuredXPositions[i], 0, measuredXPositions[i + 1] + getHeight(), desiredHeight);
				}
			}
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}
	
	/**
	 * Rectangles are allocated only once both arrays are set, and dropped while one is not. There
	 * is one more edge position than segments, because the last entry is the right edge of the
	 * final segment.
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
	
	/**
	 * Reallocates the arrays for the new length, then requests a layout pass so onMeasure
	 * recomputes the edges before the redraw.
	 */
	private void notifyDataChanged() {
		init();
		requestLayout();
		invalidate();
	}
}
