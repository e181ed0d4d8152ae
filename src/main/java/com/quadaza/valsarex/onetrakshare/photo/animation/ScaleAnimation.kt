/*
 * Animates a view's scaleX and scaleY together over 150 ms, either toward 1 or toward 1 / 2 = 0.5.
 * One lazily built AnimatorSet holds both animators and is reused for every call. Each start first
 * cancels any running set. It then retargets both animators from startState, which the update
 * listener keeps equal to the last animated value. A reversal mid-way therefore continues from the
 * current scale instead of jumping.
 */
package com.quadaza.valsarex.onetrakshare.photo.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class ScaleAnimation : IButtonAnimation{

    /**
     * Last scale reached. It is written on every frame and used as the next start value.
     */
    var startState = 1f
    val beginState = 1f
    val scaleFactor = 2f
    val durationVal: Long = 150
    val propertyX: String = "scaleX"
    val propertyY: String = "scaleY"


    val scaleXAnim : ObjectAnimator by lazy {
        ObjectAnimator().apply {
            duration = durationVal
            propertyName = propertyX
            addUpdateListener(updateXIncreaseListener)
        }
    }
    val scaleYAnim : ObjectAnimator by lazy {
        ObjectAnimator().apply {
            duration = durationVal
            propertyName = propertyY
            addUpdateListener(updateXIncreaseListener)
        }
    }

    /**
     * First access also builds both animators and their shared listener.
     */
    val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            playTogether(scaleXAnim, scaleYAnim)
        }
    }
    /**
     * Both animators get the same range and target before each start, because the same set is
     * reused.
     */
    private fun initAnimators(view: View, start: Float, end: Float) {
        scaleXAnim.apply {
            setFloatValues(start, end)
            setTarget(view)
        }

        scaleYAnim.apply {
            setFloatValues(start, end)
            setTarget(view)
        }
    }

    val updateXIncreaseListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener { animVal ->
            startState = animVal.animatedValue as Float
        }
    }

    override fun startIncrease(view: View) {
        stopAnimation()
        initAnimators(view, startState, beginState)
        animatorSet.start()
    }

    override fun startDecrease(view: View) {
        stopAnimation()
        initAnimators(view, startState, beginState/scaleFactor)
        animatorSet.start()
    }

    override fun stopAnimation() {
        if(animatorSet.isRunning) {
            animatorSet.cancel()
        }
    }
}
