/*
 * Pulses a view once per cycle: after a 400 ms delay it scales to 1.2 over 300 ms and back to 1.0
 * over 300 ms. The set's end listener restarts it while repeatCount allows and counts down as in
 * the heart animation. start is ignored while the set is active. stop detaches the listener, so
 * the running cycle ends and no new one begins.
 */
package com.quadaza.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ZoomStarAnimation {
	
	final static float zoomLvl0 = 1.0F;
	final static float zoomLvl1 = 1.2F;
	
	final static int time3 = 400;
	final static int time1 = 300;
	final static int time2 = 300;

	final Animator animZoom1 = new AnimatorSet();
	
	final View imgPoster;
	
	public final static int REPEAT_DEF = -1;
	/**
	 * Negative values loop without end, and start(n) with n >= 0 plays n + 1 cycles.
	 */
	int repeatCount = REPEAT_DEF;
	
	public ZoomStarAnimation(View imgPoster) {
		this.imgPoster = imgPoster;
		
		// Zoom Up
		ObjectAnimator mainAnimator = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl1),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl1));
		mainAnimator.setDuration(time1);	
		mainAnimator.setStartDelay(time3);
	
		// Zoom Dn
		ObjectAnimator zoomOut = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl0),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl0));
		zoomOut.setDuration(time2);
		
	    ((AnimatorSet)animZoom1).play(zoomOut).after(mainAnimator);   
	}
	
	public boolean isRun() {
		return animZoom1.isRunning() || animZoom1.isStarted();
	}
	
	public void start(int repeatCount) {
		if (isRun()) return;
		
		this.repeatCount = repeatCount;

		animZoom1.start();
		animZoom1.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) { }
			
			@Override
			public void onAnimationRepeat(Animator animation) { }
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// The delay is part of the set, so each repeat waits 400 ms again before growing.
				if (ZoomStarAnimation.this.repeatCount != 0)
					animZoom1.start();
				
				if (ZoomStarAnimation.this.repeatCount > REPEAT_DEF)
					--ZoomStarAnimation.this.repeatCount;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) { }
		});
	}
	
	public void start() {
		start(REPEAT_DEF);
	}
	
	public void stop() {
		animZoom1.removeAllListeners();
	}

}
