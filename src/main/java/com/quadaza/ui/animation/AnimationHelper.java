/*
 * Animates a float from 0 toward a target over a duration and reports each value through
 * IAnimationCallback. The animator drives a scaled-down "value" property, and setValue scales it
 * back up.
 */
package com.quadaza.ui.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimationHelper {
	private static final int  MIN_REFRASH_TIME = 100;
	
	public static interface IAnimationCallback {
		public void changedValue(float value);
		public View getRootViewForRunnable();
	}
	
	private float multiplier = 1;
	private IAnimationCallback callback;
	
	public AnimationHelper(float val, int duration, IAnimationCallback callback2) {
		this.callback = callback2;
		// For example, val 1000 and duration 500 give 1000/500*100 = 200, so the animator runs to
		// 5 and setValue reports 5*200 = 1000. A result below 1 is held at 1.
		this.multiplier = Math.max(1, (val / duration) * MIN_REFRASH_TIME);
		
		ObjectAnimator animMain = ObjectAnimator.ofPropertyValuesHolder(this,
				PropertyValuesHolder.ofFloat("value", val / multiplier));
		animMain.setDuration(duration);
		final AnimatorSet anim = new AnimatorSet();
        anim.play(animMain);
        
		// A failure here is printed, and the animation never starts.
		try {
	        callback.getRootViewForRunnable().post(new Runnable() {			
				@Override
				public void run() {
					anim.start();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private float value;
	
	public float getValue() { return value; }
	public void setValue(float newValue) {
		value = newValue * multiplier;
		callback.changedValue(value);
	}
	
}
