/*
 * ScrollView that, on each scroll change, shifts the first child of its content container by part
 * of the scroll amount to make a parallax header. It then forwards the change to an optional
 * ParallaxScrollViewEvent listener. The factor is fixed at 1.9 and can only be read.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.quadaza.food.ui.views.ParallaxScrollView;

/**
 * ScrollView whose first content child (the profile's header picture) scrolls slower than the
 * rest, by the parallax factor, so the content slides over it. Scroll changes are also reported to
 * the ParallaxScrollViewEvent listener.
 */
public class ParallaxScrollViewRevert extends ScrollView {

    private static final float DEFAULT_PARALLAX_FACTOR = 1.9f;

    private float parallaxFactor = DEFAULT_PARALLAX_FACTOR;
    private ParallaxScrollView.ParallaxScrollViewEvent parallaxScrollViewEvent;

    public ParallaxScrollViewRevert(Context context) {
        super(context);
    }

    public ParallaxScrollViewRevert(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParallaxScrollViewRevert(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float getParallaxFactor() {
        return parallaxFactor;
    }

    public void setParallaxScrollViewEvent(ParallaxScrollView.ParallaxScrollViewEvent parallaxScrollViewEvent) {
        this.parallaxScrollViewEvent = parallaxScrollViewEvent;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        // Nothing moves unless the content is a ViewGroup with at least one child, so a plain
        // child view scrolls normally.
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                View header = content.getChildAt(0);
                // Moving the header down by part of the scroll makes it lag behind: with a factor
                // of 2 it moves at half the speed.
                header.setTranslationY(y - y / parallaxFactor);
            }
        }
        // The listener is called after the header moves, and only when one was set.
        if (parallaxScrollViewEvent != null) {
            parallaxScrollViewEvent.onScrollChanged(x, y, oldX, oldY);
        }
    }
}
