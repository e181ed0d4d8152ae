/*
 * Displays read-only text in one of the bundled fonts and carries a checked flag that can be set
 * from layout attributes or code. Fonts and attributes are read at construction, and the chosen
 * font is applied in onFinishInflate or by setupNewTypefaceIndex. Index and cache work as in the
 * edit-text counterpart, using the same CustomTypeface ordinals as keys.
 */
package com.quadaza.customtextinstruments;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CustomTextView extends android.support.v7.widget.AppCompatTextView {
    /**
     * A plain stored flag: the getter and setter below only read and write it and do not redraw
     * the view.
     */
    protected boolean checked = false;
    /**
     * -1 means no custom font; otherwise it holds a CustomTypeface ordinal.
     */
    protected int typefaceIndex = -1;

    public boolean getChecked() {
        return this.checked;
    }
    public void setChecked(boolean checked) {
        this.checked=checked;
    }

    public CustomTextView(Context context){
        super(context);

        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    /**
     * Stores the enum ordinal so it can serve as the cache key, sets the cached typeface and
     * requests a redraw.
     */
    public void setupNewTypefaceIndex(CustomTypeface customTypeface){
        typefaceIndex = customTypeface.ordinal();
        setTypeface(Helper.getTypefaceByIndex(typefaceIndex));
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Skipped when no font attribute was read, which includes layout-editor preview, where
            // init reads nothing.
            if (typefaceIndex > -1) {
                setTypeface(Helper.getTypefaceByIndex(typefaceIndex));
            }
        }
        catch (Exception ex){

        }
    }

    private void init(Context context, AttributeSet attrs) {
        // In layout-editor preview the font cache is not built and attributes are not read, so the
        // index stays -1 and checked stays false.
        if (!isInEditMode()) {
            Helper.initFonts(getContext().getApplicationContext());

            if (attrs!=null) {
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle);

                if (a != null) {

                    // pick one of the values set in attrs.xml
                    typefaceIndex = a.getInteger(R.styleable.CustomTextViewStyle_customTextFont_name, -1);

                    // The checked state comes from the same styleable group as the font and
                    // defaults to false.
                    this.checked = a.getBoolean(R.styleable.CustomTextViewStyle_state_my_check, false);

                    a.recycle();
                }
            }
        }
    }
}
