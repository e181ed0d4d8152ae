// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.listener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.utils.Utils;

/**
 * Touch handling of charts with axes: drag to pan (once zoomed in), two fingers to zoom, tap to
 * select a value, double tap to zoom in. The pan/zoom goes into this listener's matrix, which the
 * chart's view port then limits and takes as its touch matrix.
 */
public class BarLineChartTouchListener extends ChartTouchListener<BarLineChartBase<?>> {

    private Matrix mMatrix;
    private final Matrix mSavedMatrix = new Matrix();
    private float mStartX;
    private float mStartY;
    private float mSavedDist = 1f;
    private float mSavedXDist = 1f;
    private float mSavedYDist = 1f;
    private final float mDragTriggerDist;
    private boolean mMoved;

    public BarLineChartTouchListener(BarLineChartBase chart, Matrix touchMatrix, float dragTriggerDistance) {
        super(chart);
        this.mMatrix = touchMatrix;
        this.mDragTriggerDist = Utils.convertDpToPixel(dragTriggerDistance);
    }

    public Matrix getMatrix() {
        return mMatrix;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startAction(event);
                saveTouchStart(event);
                mTouchMode = NONE;
                mMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2 && (mChart.isScaleXEnabled() || mChart.isScaleYEnabled())) {
                    disallowParentIntercept(true);
                    mSavedXDist = Math.abs(event.getX(0) - event.getX(1));
                    mSavedYDist = Math.abs(event.getY(0) - event.getY(1));
                    mSavedDist = spacing(event);
                    // This stub starts a zoom only when the fingers are more than 10 pixels apart;
                    // MPAndroidChart uses 3.5 dp converted to pixels.
                    if (mSavedDist > 10f) {
                        mTouchMode = PINCH_ZOOM;
                        mLastGesture = ChartGesture.PINCH_ZOOM;
                    }
                    saveTouchStart(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (distance(event.getX(), mStartX, event.getY(), mStartY) > mDragTriggerDist) {
                    mMoved = true;
                }
                if (mTouchMode == DRAG) {
                    performDrag(event);
                } else if (mTouchMode == PINCH_ZOOM) {
                    performZoom(event);
                } else if (mTouchMode == NONE && mChart.isDragEnabled()
                        && Math.abs(event.getX() - mStartX) > mDragTriggerDist) {
                    // When the chart cannot pan, this stub ignores the move. MPAndroidChart
                    // instead highlights the value under the finger if highlighting per drag is
                    // enabled.
                    boolean canPan = !mChart.getViewPortHandler().isFullyZoomedOut()
                            || !mChart.getViewPortHandler().hasNoDragOffset();
                    if (canPan) {
                        mLastGesture = ChartGesture.DRAG;
                        mTouchMode = DRAG;
                        disallowParentIntercept(true);
                        saveTouchStart(event);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // This stub treats a lift with no movement as a tap, and a drag stops as soon as
                // the finger lifts. MPAndroidChart takes taps from the gesture detector's
                // onSingleTapUp, and with drag deceleration enabled it keeps the chart moving
                // after a fling.
                if (mTouchMode == NONE && !mMoved && event.getPointerCount() == 1) {
                    performSingleTap(event);
                }
                mTouchMode = NONE;
                disallowParentIntercept(false);
                endAction(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                mTouchMode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchMode = NONE;
                disallowParentIntercept(false);
                endAction(event);
                break;
            default:
                break;
        }
        mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        return true;
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = mChart.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void saveTouchStart(MotionEvent event) {
        mSavedMatrix.set(mMatrix);
        mStartX = event.getX();
        mStartY = event.getY();
    }

    private void performDrag(MotionEvent event) {
        mMatrix.set(mSavedMatrix);
        float dX = event.getX() - mStartX;
        float dY = event.getY() - mStartY;
        mMatrix.postTranslate(dX, dY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartTranslate(event, dX, dY);
        }
    }

    private void performZoom(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return;
        }
        float dist = spacing(event);
        if (dist <= 10f) {
            return;
        }
        float scale = dist / mSavedDist;
        float scaleX = mChart.isScaleXEnabled() ? scale : 1f;
        float scaleY = mChart.isScaleYEnabled() ? scale : 1f;
        if (!mChart.isPinchZoomEnabled()) {
            float xDist = Math.abs(event.getX(0) - event.getX(1));
            float yDist = Math.abs(event.getY(0) - event.getY(1));
            if (xDist > yDist) {
                scaleX = mChart.isScaleXEnabled() ? xDist / mSavedXDist : 1f;
                scaleY = 1f;
            } else {
                scaleX = 1f;
                scaleY = mChart.isScaleYEnabled() ? yDist / mSavedYDist : 1f;
            }
        }
        float midX = (event.getX(0) + event.getX(1)) / 2f - mChart.getViewPortHandler().offsetLeft();
        float midY = (event.getY(0) + event.getY(1)) / 2f - mChart.getViewPortHandler().contentBottom();
        mMatrix.set(mSavedMatrix);
        mMatrix.postScale(scaleX, scaleY, midX, midY);
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartScale(event, scaleX, scaleY);
        }
    }

    private static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        mLastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener l = mChart.getOnChartGestureListener();
        if (l != null) {
            l.onChartDoubleTapped(e);
        }
        if (mChart.isDoubleTapToZoomEnabled() && mChart.getData() != null) {
            float x = e.getX() - mChart.getViewPortHandler().offsetLeft();
            float y = e.getY() - mChart.getViewPortHandler().contentBottom();
            mMatrix.postScale(mChart.isScaleXEnabled() ? 1.4f : 1f, mChart.isScaleYEnabled() ? 1.4f : 1f, x, y);
            mMatrix = mChart.getViewPortHandler().refresh(mMatrix, mChart, true);
        }
        return super.onDoubleTap(e);
    }
}
