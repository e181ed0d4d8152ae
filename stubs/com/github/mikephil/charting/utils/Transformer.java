// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Maps chart values to pixels: a linear value matrix (axis range onto the content size), then the
 * view port's touch matrix (zoom/pan), then the offset of the content rect inside the chart.
 */
public class Transformer {

    protected Matrix mMatrixValueToPx = new Matrix();
    protected Matrix mMatrixOffset = new Matrix();
    protected ViewPortHandler mViewPortHandler;

    private final Matrix mPixelToValue = new Matrix();
    private final Matrix mValueToPixel = new Matrix();

    public Transformer(ViewPortHandler viewPortHandler) {
        this.mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        float scaleX = mViewPortHandler.contentWidth() / deltaX;
        float scaleY = mViewPortHandler.contentHeight() / deltaY;
        // The library zeroes only an infinite scale, while this stub also zeroes a NaN scale, such
        // as zero content width over a zero x range.
        if (Float.isInfinite(scaleX) || Float.isNaN(scaleX)) {
            scaleX = 0f;
        }
        if (Float.isInfinite(scaleY) || Float.isNaN(scaleY)) {
            scaleY = 0f;
        }
        mMatrixValueToPx.reset();
        mMatrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        mMatrixValueToPx.postScale(scaleX, -scaleY);
    }

    public void prepareMatrixOffset(boolean inverted) {
        mMatrixOffset.reset();
        if (!inverted) {
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(),
                    mViewPortHandler.getChartHeight() - mViewPortHandler.offsetBottom());
        } else {
            mMatrixOffset.postScale(1f, -1f);
            mMatrixOffset.postTranslate(mViewPortHandler.offsetLeft(), mViewPortHandler.offsetTop());
        }
    }

    private Matrix valueToPixelMatrix() {
        mValueToPixel.set(mMatrixValueToPx);
        mValueToPixel.postConcat(mViewPortHandler.getMatrixTouch());
        mValueToPixel.postConcat(mMatrixOffset);
        return mValueToPixel;
    }

    private Matrix pixelToValueMatrix() {
        mPixelToValue.reset();
        valueToPixelMatrix().invert(mPixelToValue);
        return mPixelToValue;
    }

    public void pointValuesToPixel(float[] pts) {
        valueToPixelMatrix().mapPoints(pts);
    }

    public void pixelsToValue(float[] pixels) {
        pixelToValueMatrix().mapPoints(pixels);
    }


    public void rectToPixelPhase(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        valueToPixelMatrix().mapRect(r);
    }

    public void pathValueToPixel(Path path) {
        path.transform(valueToPixelMatrix());
    }

    public MPPointD getPixelsForValues(float x, float y) {
        float[] pts = new float[]{x, y};
        pointValuesToPixel(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }

    public MPPointD getValuesByTouchPoint(float x, float y) {
        float[] pts = new float[]{x, y};
        pixelsToValue(pts);
        return MPPointD.getInstance(pts[0], pts[1]);
    }


}
