/*
 * A subclass of the design library's CollapsingToolbarLayout with no behavior of its own, so
 * layouts can refer to it from this package.
 */
package com.quadaza.archClean.presentation.food.food_info_restaurant.view.collapsing_with_animation;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Collapsing toolbar of the food list screens; the collapsing title and scrim come from the
 * design library's CollapsingToolbarLayout.
 */
public class CollapsingToolbarLayout extends android.support.design.widget.CollapsingToolbarLayout {

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    /**
     * The two-argument constructor is the one used when the view is inflated from XML.
     */
    public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
