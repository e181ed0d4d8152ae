// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

/**
 * The chart's size, the content rect inside its offsets, and the touch matrix (scale and
 * translation of the content, kept within the limits set by the chart).
 */
public class ViewPortHandler {

    protected final Matrix mMatrixTouch = new Matrix();
    protected RectF mContentRect = new RectF();
    protected float mChartWidth = 0f;
    protected float mChartHeight = 0f;
    protected final float[] matrixBuffer = new float[9];

    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;
    private float mMinScaleY = 1f;
    private float mMaxScaleY = Float.MAX_VALUE;
    private float mTransOffsetX = 0f;

    public ViewPortHandler() {
    }

    public void setChartDimens(float width, float height) {
        float offsetLeft = offsetLeft();
        float offsetTop = offsetTop();
        float offsetRight = offsetRight();
        float offsetBottom = offsetBottom();
        mChartWidth = width;
        mChartHeight = height;
        restrainViewPort(offsetLeft, offsetTop, offsetRight, offsetBottom);
    }


    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public float offsetLeft() {
        return mContentRect.left;
    }

    public float offsetRight() {
        return mChartWidth - mContentRect.right;
    }

    public float offsetTop() {
        return mContentRect.top;
    }

    public float offsetBottom() {
        return mChartHeight - mContentRect.bottom;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentRight() {
        return mContentRect.right;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }

    public RectF getContentRect() {
        return mContentRect;
    }


    public float getChartWidth() {
        return mChartWidth;
    }

    public float getChartHeight() {
        return mChartHeight;
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes newMatrix as the touch matrix, limits it, and writes the limited values back. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (newMatrix != mMatrixTouch) {
            mMatrixTouch.set(newMatrix);
        }
        limitTransAndScale(mMatrixTouch, mContentRect);
        if (invalidate && chart != null) {
            chart.invalidate();
        }
        if (newMatrix != mMatrixTouch) {
            newMatrix.set(mMatrixTouch);
        }
        return newMatrix;
    }

    /**
     * Keeps the scale within the minimum/maximum scale and the translation such that the scaled
     * content still covers the content rect. The result is left in matrixBuffer and in matrix.
     */
    public void limitTransAndScale(Matrix matrix, RectF content) {
        matrix.getValues(matrixBuffer);
        float scaleX = Math.min(Math.max(mMinScaleX, matrixBuffer[Matrix.MSCALE_X]), mMaxScaleX);
        float scaleY = Math.min(Math.max(mMinScaleY, matrixBuffer[Matrix.MSCALE_Y]), mMaxScaleY);
        float width = 0f;
        float height = 0f;
        if (content != null) {
            width = content.width();
            height = content.height();
        }
        float minTransX = -width * (scaleX - 1f);
        float maxTransY = height * (scaleY - 1f);
        float transX = Math.min(Math.max(matrixBuffer[Matrix.MTRANS_X], Math.min(minTransX, 0f) - mTransOffsetX),
                mTransOffsetX);
        // Y translation is held between 0 and the zoom excess, with no drag room. The library also
        // allows a y drag offset, which this stub lacks, and hasNoDragOffset here checks x only.
        float transY = Math.max(Math.min(matrixBuffer[Matrix.MTRANS_Y], Math.max(maxTransY, 0f)), 0f);
        matrixBuffer[Matrix.MSCALE_X] = scaleX;
        matrixBuffer[Matrix.MSCALE_Y] = scaleY;
        matrixBuffer[Matrix.MTRANS_X] = transX;
        matrixBuffer[Matrix.MTRANS_Y] = transY;
        matrixBuffer[Matrix.MSKEW_X] = 0f;
        matrixBuffer[Matrix.MSKEW_Y] = 0f;
        matrix.setValues(matrixBuffer);
    }

    /** Lets the content be dragged this many pixels past its left and right edges. */
    public void setDragOffsetX(float offset) {
        // Stores the value as given; the library converts this argument from dp to pixels first.
        mTransOffsetX = offset;
    }

    public void setMinimumScaleX(float xScale) {
        // Here a new limit reaches the current touch matrix only at the next refresh or
        // limitTransAndScale; the library re-limits the touch matrix inside each of these four
        // setters.
        mMinScaleX = Math.max(1f, xScale);
    }

    public void setMaximumScaleX(float xScale) {
        mMaxScaleX = xScale == 0f ? Float.MAX_VALUE : xScale;
    }

    public void setMinimumScaleY(float yScale) {
        mMinScaleY = Math.max(1f, yScale);
    }

    public void setMaximumScaleY(float yScale) {
        mMaxScaleY = yScale == 0f ? Float.MAX_VALUE : yScale;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_X];
    }

    public float getScaleY() {
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MSCALE_Y];
    }

    public float getTransX() {
        mMatrixTouch.getValues(matrixBuffer);
        return matrixBuffer[Matrix.MTRANS_X];
    }


    /** Whether the content is shown at its full extent (no zoom in either direction). */
    public boolean isFullyZoomedOut() {
        return getScaleX() <= mMinScaleX && mMinScaleX <= 1f && getScaleY() <= mMinScaleY && mMinScaleY <= 1f;
    }

    public boolean hasNoDragOffset() {
        return mTransOffsetX <= 0f;
    }

    public boolean isInBounds(float x, float y) {
        return isInBoundsX(x) && isInBoundsY(y);
    }

    public boolean isInBoundsX(float x) {
        return isInBoundsLeft(x) && isInBoundsRight(x);
    }

    public boolean isInBoundsY(float y) {
        return isInBoundsTop(y) && isInBoundsBottom(y);
    }

    public boolean isInBoundsLeft(float x) {
        return mContentRect.left <= x + 1f;
    }

    public boolean isInBoundsRight(float x) {
        return mContentRect.right >= (float) ((int) (x * 100f)) / 100f - 1f;
    }

    public boolean isInBoundsTop(float y) {
        return mContentRect.top <= y;
    }

    public boolean isInBoundsBottom(float y) {
        return mContentRect.bottom >= (float) ((int) (y * 100f)) / 100f;
    }
}
