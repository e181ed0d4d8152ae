/*
 * Shows the ring's values divided by 1000 with two decimals and default-locale grouping, so
 * 1234567 reads 1,234.57 and 1500 reads 1.50. It still runs checkMax first, like the base format.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleDistance extends Circle {

    public CircleDistance(Context context) {
        super(context);
    }

    public CircleDistance(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleDistance(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String format(int number) {
        checkMax();
        return String.format("%1$,.2f", number / 1000d);
    }
}
