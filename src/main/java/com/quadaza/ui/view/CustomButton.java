/*
 * Button that applies one of the application's typefaces. The constructor reads an integer index
 * from the CustomTextViewStyle attributes. After inflation, onFinishInflate looks that index up
 * through the application class and sets the typeface.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.quadaza.application.ValsaRexLifeApplication;
import com.talsanor.onetracklife.R;

/**
 * Button with the app's typefaces, chosen by index like CustomTextView (attribute 0 of
 * CustomTextViewStyle).
 */
public class CustomButton extends AppCompatButton {
    /**
     * -1 means no index was read, and the default typeface is kept.
     */
    private int typefaceIndex = -1;

    public CustomButton(Context context) {
        super(context);
        init(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lookup exceptions are swallowed, and the current typeface stays.
        try {
            // Only inflated buttons reach onFinishInflate, so a button created in code keeps its
            // default typeface.
            if (typefaceIndex > -1) {
                Typeface typeface = ValsaRexLifeApplication.getTypefaceByIndex(typefaceIndex);
                setTypeface(typeface);
            }
        } catch (Exception e) {
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Skipped in the layout editor and for buttons built without attributes, so those keep
        // index -1.
        if (isInEditMode() || attrs == null)
            return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle);
        typefaceIndex = a.getInteger(0, -1);
        a.recycle();
    }
}
