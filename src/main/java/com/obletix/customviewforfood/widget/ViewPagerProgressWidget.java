/*
 * Draws a horizontal row of small CircleView markers and colors the one at the active index
 * differently, to show which page is current. The constructors first build three default circles.
 * When XML attributes are given, they then push the styled values through the public setters, so
 * the circles already added are recolored and resized in place. One LayoutParams object, sized
 * from the radius, ends up shared by the circles. The radius and margin setters rebuild or change
 * that object and reapply it to each circle.
 */
package com.obletix.customviewforfood.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.quadaza.obletix.R;
import com.obletix.customviewforfood.CircleView;
import com.obletix.customviewforfood.Utils;

import java.util.ArrayList;

public class ViewPagerProgressWidget extends LinearLayout {

    private int activePosition = 0;
    private int circleColorActive = Color.RED;
    private int circleColorInactive = Color.GRAY;
    private int circleCount = 3;
    /**
     * Field initializers run after the LinearLayout constructor returns, so getContext() is
     * already set here.
     */
    private int circleRadius = (int) Utils.convertDpToPixel(4, getContext());
    private int circleViewMargin = (int) Utils.convertDpToPixel(4, getContext());

    private ArrayList<CircleView> circleViews = new ArrayList<>();
    /**
     * After init this holds the parameters of the last circle created; once setCircleRadius or
     * setCircleViewMargin runs, every circle shares this one instance.
     */
    private LinearLayout.LayoutParams layoutParamsCircle;

    public ViewPagerProgressWidget(Context context) {
        super(context);
        init();
    }

    public ViewPagerProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        // Attributes are read after init so that the setters recolor and resize the circles init
        // has already added.
        initAttribute(context, attrs);
    }

    public int getActivePosition() {
        return activePosition;
    }

    /**
     * Every circle is repainted and only the one at the given index gets the active color. An
     * index outside 0..count-1 leaves all circles inactive, and the value is still stored.
     */
    public void setActivePosition(int activePosition) {
        for (int i = 0; i < circleViews.size(); i++) {
            if (i == activePosition) {
                circleViews.get(i).setUnderCircleColor(circleColorActive);
            } else {
                circleViews.get(i).setUnderCircleColor(circleColorInactive);
            }
        }
        this.activePosition = activePosition;
    }

    public int getCircleColorActive() {
        return circleColorActive;
    }

    public void setCircleColorActive(int circleColorActive) {
        this.circleColorActive = circleColorActive;

        // refresh color in the CircleViews
        for (int i = 0; i < circleViews.size(); i++) {
            // Only the active circle needs the new color, so the loop stops once it reaches that
            // circle; if activePosition is out of range, nothing is repainted.
            if (i == activePosition) {
                circleViews.get(i).setUnderCircleColor(circleColorActive);
                break;
            }
        }
    }

    public int getCircleColorInactive() {
        return circleColorInactive;
    }

    public void setCircleColorInactive(int circleColorInactive) {
        this.circleColorInactive = circleColorInactive;

        // refresh color in the CircleViews
        for (int i = 0; i < circleViews.size(); i++) {
            if (i != activePosition) {
                circleViews.get(i).setUnderCircleColor(circleColorInactive);
            }
        }
    }

    public int getCircleCount() {
        return circleCount;
    }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;

        // Shrinking removes circles from the end, from both the list and the layout; for example,
        // going from 5 to 2 removes indices 4, 3 and 2.
        if (circleViews.size() > circleCount) {
            for (int i = circleViews.size() - 1; i >= circleCount; i--) {
                removeView(circleViews.remove(i));
            }
        } else if (circleViews.size() < circleCount) {
            // Growing appends only the missing circles; for example, going from 3 to 5 adds
            // indices 3 and 4, colored by the current active index and given the current shared
            // parameters.
            for (int i = circleViews.size(); i < circleCount; ++i) {
                CircleView view = new CircleView(getContext());
                view.setUnderCircleColor(i == activePosition ? circleColorActive : circleColorInactive);
                view.setLayoutParams(layoutParamsCircle);
                circleViews.add(view);
                addView(view);
            }
        }
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        // Non-positive values are ignored. The box is a square twice the radius wide, so radius 6
        // gives 12 by 12 px, and one new LayoutParams replaces each circle's own.
        if (circleRadius > 0) {
            this.circleRadius = circleRadius;
            layoutParamsCircle = new LinearLayout.LayoutParams(circleRadius * 2, circleRadius * 2);
            layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
            layoutParamsCircle.rightMargin = circleViewMargin;
            for (int i = 0; i < circleViews.size(); i++) {
                circleViews.get(i).setLayoutParams(layoutParamsCircle);
            }
        }
    }

    public void setCircleViewMargin(int circleViewMargin) {
        this.circleViewMargin = circleViewMargin;
        // Changes the shared LayoutParams in place, then reapplies it so that each circle picks up
        // the new right margin.
        layoutParamsCircle.rightMargin = circleViewMargin;
        layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
        for (int i = 0; i < circleViews.size(); i++) {
            circleViews.get(i).setLayoutParams(layoutParamsCircle);
        }
    }

    private void init() {
        // Adding the CircleViews
        for (int i = 0; i < circleCount; i++) {
            CircleView view = new CircleView(getContext());
            if (i == activePosition) {
                view.setUnderCircleColor(circleColorActive);
            } else {
                view.setUnderCircleColor(circleColorInactive);
            }

            // A new LayoutParams is made for each circle, and only the last one stays in the
            // field.
            layoutParamsCircle = new LinearLayout.LayoutParams(
                    circleRadius * 2,
                    circleRadius * 2
            );
            layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
            layoutParamsCircle.rightMargin = circleViewMargin;
            view.setLayoutParams(layoutParamsCircle);
            circleViews.add(view);
            addView(view);
        }
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray array = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.ViewPagerProgressWidget,
                0,
                0
        );

        try {
            // Goes through the setters so existing circles repaint. The margin is set last because
            // its setter changes the params that setCircleRadius has just rebuilt.
            setCircleColorActive(array.getInteger(R.styleable.ViewPagerProgressWidget_circles_color_active, Color.RED));
            setCircleColorInactive(array.getInteger(R.styleable.ViewPagerProgressWidget_circles_color_inactive, Color.GRAY));
            // The fallback 4 is in pixels, so without this attribute the radius becomes 4 px
            // rather than the field's initial value.
            setCircleRadius(array.getDimensionPixelSize(R.styleable.ViewPagerProgressWidget_circles_radius, 4));
            setCircleViewMargin(array.getDimensionPixelSize(R.styleable.ViewPagerProgressWidget_circles_padding, 4));
        } finally {
            // The finally block recycles the TypedArray even if a setter throws.
            array.recycle();
        }
    }
}
