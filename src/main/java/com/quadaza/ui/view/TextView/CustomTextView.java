/*
 * Text view with the same attribute-driven typeface handling as the edit text, plus a checked flag
 * read from XML that callers can get and set; the flag is only stored and does not affect drawing
 * here.
 */
package com.quadaza.ui.view.TextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quadaza.application.ValsaRexLifeApplication;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

public class CustomTextView extends AppCompatTextView {
    protected int typefaceIndex = -1;
    protected boolean checked = false;

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean value) {
        this.checked = value;
    }

    /**
     * Records the ordinal so a later onFinishInflate reapplies the same font, then sets it and
     * redraws.
     */
    public void setupNewTypefaceIndex(CustomTypeface type) {
        typefaceIndex = type.ordinal();
        Typeface temp_obj = ValsaRexLifeApplication.getTypefaceByIndex(typefaceIndex);
        setTypeface(temp_obj);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            if (typefaceIndex > -1) {
                Typeface temp_obj = ValsaRexLifeApplication.getTypefaceByIndex(typefaceIndex);
                setTypeface(temp_obj);
            }
        } catch (Exception e) {
        }

    }

    private void init(Context context, AttributeSet attrs) {
        // In the layout editor this returns early, so typefaceIndex stays -1 and no application
        // typeface is looked up.
        if (isInEditMode() || attrs == null)
            return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle);
        if (a != null) {
            typefaceIndex = a.getInteger(0, -1);
            // Index 2 of CustomTextViewStyle is the checked flag; the typeface number is index 0.
            checked = a.getBoolean(2,false);
            a.recycle();
        }

    }
}
