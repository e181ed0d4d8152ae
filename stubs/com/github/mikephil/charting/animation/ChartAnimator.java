// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * The drawing phases (0..1) of a chart. Animations complete at once: the phase is set to 1 and
 * the chart is asked to redraw.
 */
public class ChartAnimator {
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private ValueAnimator.AnimatorUpdateListener mListener;

    public ChartAnimator() {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    /**
     * Runs once with a null animator, whereas MPAndroidChart calls the listener every frame with
     * its ValueAnimator as the phase eases from 0 to 1 over the duration.
     */
    private void done() {
        if (mListener != null) {
            mListener.onAnimationUpdate(null);
        }
    }

    public void animateX(int durationMillis) {
        mPhaseX = 1f;
        done();
    }

    public void animateY(int durationMillis) {
        mPhaseY = 1f;
        done();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        mPhaseX = 1f;
        mPhaseY = 1f;
        done();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animateY(durationMillis);
    }

    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animateX(durationMillis);
    }

    public float getPhaseX() {
        return mPhaseX;
    }


    public float getPhaseY() {
        return mPhaseY;
    }

}
