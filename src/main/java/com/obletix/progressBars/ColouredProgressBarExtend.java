package com.obletix.progressBars;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.quadaza.obletix.R;

public class ColouredProgressBarExtend extends ColouredProgressBar {

    public ColouredProgressBarExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttribute(context, attrs);
    }

    private void initAttribute(Context context, AttributeSet attrs) {
        // The bar always gets three colours, so any values set later must have exactly three
        // entries or the colours are dropped and nothing is drawn.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ColoredProgressBarExtended, 0, 0);
        try {
            int colorFirst = a.getInteger(R.styleable.ColoredProgressBarExtended_color_first, Color.RED);
            int colorSecond = a.getInteger(R.styleable.ColoredProgressBarExtended_color_second, Color.GREEN);
            int colorThird = a.getInteger(R.styleable.ColoredProgressBarExtended_color_third, Color.BLUE);

            setColors(new int[]{colorFirst, colorSecond, colorThird});
        } finally {
            // Recycling sits in finally so the TypedArray is returned even if setColors throws.
            a.recycle();
        }
    }
}
