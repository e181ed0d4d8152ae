/*
 * Draws a sleep duration as a number and label for hours and another for minutes on one baseline,
 * with a condensed font for numbers and Roboto Light for labels. setData splits a minute total and
 * triggers a redraw; init reads text sizes from XML and colors, fonts and label strings from
 * resources.
 */
package com.quadaza.ui.view.TextView;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.application.ValsaRexLifeApplication;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

public class SleepTimeTextView  extends View{
    final Paint PAINT_MAIN = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint PAINT_SECOND = new Paint(Paint.ANTI_ALIAS_FLAG);
    String hourLabel;
    String minuteLabel;
    int hours;
    int minuts;
    public SleepTimeTextView(Context context) {
        super(context);
        init(context, null);
    }

    public SleepTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SleepTimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Integer division gives whole hours and the remainder minutes: 135 becomes 2 and 15. A total
     * of -75 gives -1 and -15, and as hours is not above zero only minutes are drawn.
     */
    public void setData(int totalMinuts){
        hours = totalMinuts/60;
        minuts = totalMinuts - hours * 60;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ascent is negative, so the larger negation puts the baseline low enough for the taller
        // text's top to sit at y=0.
        float y = Math.max(-PAINT_MAIN.ascent(), -PAINT_SECOND.ascent());
        float x = 0;
        // With zero hours only the minutes part is drawn; each piece starts where the previous
        // one's measured width ends, with no extra gap.
        if (hours > 0) {
            canvas.drawText(hours + "", x, y, PAINT_MAIN);
            x += PAINT_MAIN.measureText(hours + "");
            canvas.drawText(hourLabel, x, y, PAINT_SECOND);
            x += PAINT_SECOND.measureText(hourLabel);
        }
        canvas.drawText(minuts + "", x, y, PAINT_MAIN);
        x += PAINT_MAIN.measureText(minuts + "");
        canvas.drawText(minuteLabel, x, y, PAINT_SECOND);

    }

    private void init(Context context, AttributeSet attrs) {
        Resources resources = context.getResources();
        TypedArray temp_arr = context
                .obtainStyledAttributes(attrs, R.styleable.DailySleep);
        if (temp_arr != null) {
            // Index 0 of DailySleep sets the number size and 1 the label size; a missing attribute
            // keeps the paint's current size.
            PAINT_MAIN.setTextSize(temp_arr.getDimension(0, PAINT_MAIN.getTextSize()));
            PAINT_SECOND.setTextSize(temp_arr.getDimension(1, PAINT_SECOND.getTextSize()));
            temp_arr.recycle();
        }
        PAINT_MAIN.setStrokeWidth(1f);
        PAINT_MAIN.setColor(resources.getColor(com.example.onboarding.R.color.gray5));
        PAINT_MAIN.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.heroicCondensedRegular.ordinal()));
        PAINT_SECOND.setStrokeWidth(1f);
        PAINT_SECOND.setColor(resources.getColor(com.example.onboarding.R.color.gray5));
        PAINT_SECOND.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal()));

        hourLabel = resources.getString(com.example.onboarding.R.string.daile_sleep_h);
        minuteLabel = resources.getString(com.example.onboarding.R.string.daile_sleep_m);

    }
}
