/*
 * Adds nothing to ScrollView but the two standard constructors and a listener contract. The
 * listener's arguments follow View.onScrollChanged: the new horizontal and vertical scroll offsets
 * first, then the previous ones.
 */
package com.quadaza.food.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView whose scroll positions drive a parallax effect through a ParallaxScrollViewEvent.
 */
public class ParallaxScrollView extends ScrollView {

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets every scroll change of the view.
     */
    public interface ParallaxScrollViewEvent {
        void onScrollChanged(int x, int y, int oldX, int oldY);
    }
}
