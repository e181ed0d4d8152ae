/*
 * Beats a view like a heart. The first pass waits 280 ms, scales to 1.2 in 160 ms and back to 1.0,
 * then a second pass scales to 1.1 and back in 150 ms each. Listeners chain the first set into the
 * second, and the second back into the first while repeatCount allows. start is ignored while
 * either set is active. stop only detaches the listeners, so the current pass finishes and no
 * further pass begins.
 */
package com.quadaza.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ZoomHeartAnimation {
	
	final static float zoomLvl0 = 1.0F;
	final static float zoomLvl1 = 1.2F;
	final static float zoomLvl2 = 1.1F;
	
	final static int time3 = 280;
	final static int time1 = 320;
	final static int time2 = 300;

	final Animator animZoom1 = new AnimatorSet();
	final Animator animZoom2 = new AnimatorSet();
	
	final View imgPoster;
	
	public static final int REPEAT_DEF = -1;
	/**
	 * Negative values repeat without end, and a positive n gives n beats after the first.
	 */
	int repeatCount = REPEAT_DEF;
	
	public ZoomHeartAnimation(View imgPoster) {
		this.imgPoster = imgPoster;
		
		// Zoom Up
		ObjectAnimator mainAnimator = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl1),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl1));
		// The duration is halved so the up and down steps together take time1, and the same holds
		// for time2.
		mainAnimator.setDuration(time1/2);	
		mainAnimator.setStartDelay(time3);
	
		// Zoom Dn
		ObjectAnimator zoomOut = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl0),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl0));
		zoomOut.setDuration(time1/2);
		
		// Zoom2 Up
		ObjectAnimator mainAnimator2 = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl2),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl2));
		mainAnimator2.setDuration(time2/2);	
		
		// Zoom2 Dn
		ObjectAnimator zoomOut2 = ObjectAnimator.ofPropertyValuesHolder(imgPoster,
				PropertyValuesHolder.ofFloat(View.SCALE_X, zoomLvl0),
				PropertyValuesHolder.ofFloat(View.SCALE_Y, zoomLvl0));
		zoomOut2.setDuration(time2/2);	
	
		
	    ((AnimatorSet)animZoom1).play(zoomOut).after(mainAnimator);
	    ((AnimatorSet)animZoom2).play(zoomOut2).after(mainAnimator2);
	    
	        
	}
	
	public boolean isRun() {
		return animZoom1.isRunning() || animZoom1.isStarted() ||
		       animZoom2.isRunning() || animZoom2.isStarted();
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
				animZoom2.start();
			}
			
			@Override
			public void onAnimationCancel(Animator animation) { }
		});
		
		animZoom2.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationStart(Animator animation) { }
			
			@Override
			public void onAnimationRepeat(Animator animation) { }
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// For example, start(1) ends its first beat with a count of 1, so it restarts and
				// drops to 0. The second beat ends at 0 and stops, for two beats in all. Counts at
				// or below -1 never reach 0 and are never decremented.
				if (ZoomHeartAnimation.this.repeatCount != 0)
					animZoom1.start();
				
				if (ZoomHeartAnimation.this.repeatCount > REPEAT_DEF)
					--ZoomHeartAnimation.this.repeatCount;
			}
			
			@Override
			public void onAnimationCancel(Animator animation) { }
		});
	}
	
	public void start() {
		start(REPEAT_DEF);
	}
	
	public void stop() {
		animZoom2.removeAllListeners();
		animZoom1.removeAllListeners();
	}

}
