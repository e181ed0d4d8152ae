/*
 * Applies three colours read from XML attributes to the inherited progress bar, falling back to
 * fixed defaults for any attribute the layout omits.
 */
package com.quadaza.archClean.presentation.sleep.ui_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quadaza.presentationLayer.statistics.detailed.views.ColouredProgressBar;
import com.talsanor.onetracklife.R;

public class ColouredProgressBarExtend extends ColouredProgressBar{
public ColouredProgressBarExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
        }

private void initAttribute(Context context, AttributeSet attrs) {
        // Attribute indexes 0, 1 and 2 below follow the order of the ColoredProgressBarExtended
        // styleable and map to accent, high and low colours.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ColoredProgressBarExtended, 0, 0);
        try {
        //read attrs here
        int accentColor = a.getInteger(0, 0XFFFF0000);
        int highColor = a.getInteger(1, 0XFF00FF00);
        int lowColor = a.getInteger(2, 0XFF0000FF);
        // The order accent, high, low is the order setColors receives.
        int colors[] = {accentColor, highColor, lowColor};
        setColors(colors);
        } finally {
        // Recycling in finally returns the TypedArray even if a read throws.
        a.recycle();
        }
        }
}
