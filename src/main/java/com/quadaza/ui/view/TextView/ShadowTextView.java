/*
 * Text view that shows a one-pixel black shadow, offset right and down, while pressed or selected,
 * and none otherwise.
 */
package com.quadaza.ui.view.TextView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShadowTextView extends TextView {

    public ShadowTextView(Context context) {
        super(context);
    }

    public ShadowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Called on each drawable state change, so the shadow follows press and selection; zero
        // radius clears it.
        if(isPressed() || isSelected())
            setShadowLayer(1.0f, 1.0f, 1.0f,Color.BLACK);
        else
            setShadowLayer(0.0f,0f,0f,0);
    }
}
