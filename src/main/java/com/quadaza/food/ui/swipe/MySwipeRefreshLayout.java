/*
 * Adds canChildScrollDown, which finds the content child by skipping ImageView children and asks
 * it whether it can still scroll toward the bottom. A false result is the cue that the end of the
 * list is reached.
 */
package com.quadaza.food.ui.swipe;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * SwipeRefreshLayout that can also tell whether its list can still scroll down, so a screen can
 * load the next page once the end of the list is reached.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True while the content (the first child that is not the refresh spinner) can scroll further
     * down.
     */
    public boolean canChildScrollDown() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The refresh spinner is an ImageView, so a content child that is itself an ImageView
            // would be skipped too.
            if (!(child instanceof ImageView)) {
                return child.canScrollVertically(1);
            }
        }
        // With no content child found, the answer is false.
        return false;
    }
}
