/*
 * Edit text whose font can be set from an XML attribute or in code through a CustomTypeface value.
 * The constructors read the attribute into typefaceIndex, and once inflation finishes the matching
 * typeface from ValsaRexLifeApplication is applied.
 */
package com.quadaza.ui.view.TextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.application.ValsaRexLifeApplication;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

/**
 * The typeface comes from ValsaRexLifeApplication by typefaceIndex; -1 keeps the default typeface.
 */
public class CustomEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    protected int typefaceIndex = -1;

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFocus();
    }

    /**
     * The enum's ordinal is the lookup index, so CustomTypeface's order must match the
     * application's typeface table; the index is kept for onFinishInflate too.
     */
    public void setupNewTypefaceIndex(CustomTypeface type) {
        typefaceIndex = type.ordinal();
        Typeface temp_obj = ValsaRexLifeApplication.getTypefaceByIndex(
                typefaceIndex);
        setTypeface(temp_obj);
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the constructors' init has set typefaceIndex; an exception from the lookup or
        // setTypeface leaves the current typeface in place.
        try {
            if (typefaceIndex > -1) {
                Typeface temp_obj = ValsaRexLifeApplication.getTypefaceByIndex(
                        typefaceIndex);
                setTypeface(temp_obj);
            }
        } catch (Exception e) {
        }

    }

    private void init(Context context, AttributeSet attrs) {
        // Instances built in code with no attributes keep -1. Index 0 of CustomTextViewStyle holds
        // the typeface number.
        if (attrs == null)
            return;
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.CustomTextViewStyle);
        if (a != null) {
            typefaceIndex = a.getInteger(0,
                   -1);
            a.recycle();
        }

    }
}
