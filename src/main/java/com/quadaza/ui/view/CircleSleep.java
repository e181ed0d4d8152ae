/*
 * Shows the ring's values as minutes turned into zero-padded hours and minutes, so 125 reads 02:05
 * and 605 reads 10:05. Hours are not capped, so 6000 reads 100:00. It still runs checkMax first.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleSleep extends Circle {

    public CircleSleep(Context context) {
        super(context);
    }

    public CircleSleep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleSleep(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected String format(int number) {
        checkMax();
        int hours = number/60;
        number = number - (hours*60);
        return (hours >= 10 ? hours : "0" + hours) + ":" +
                (number >= 10 ? number : "0" + number);
    }
}
