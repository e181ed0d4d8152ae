/*
 * Lets an editable text field draw its text in one of the bundled fonts. Each constructor loads
 * the shared font cache through Helper and reads an optional font index from the layout
 * attributes. onFinishInflate then applies that index once inflation ends, and
 * setupNewTypefaceIndex switches the font at run time. When no font attribute is given the index
 * stays -1 and the base class typeface is kept.
 */
package com.quadaza.customtextinstruments;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.View;

public class CustomEditText extends android.support.v7.widget.AppCompatEditText implements View.OnFocusChangeListener {
    Helper helper;

    /**
     * -1 means no custom font was chosen; any other value is a CustomTypeface ordinal, which is
     * the key used in Helper's font cache.
     */
    protected int typefaceIndex = -1;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFocus();
    }

    public CustomEditText(Context context){
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void setupNewTypefaceIndex(CustomTypeface customTypeface){
        // The ordinal is stored rather than the enum so the value matches Helper's cache keys and
        // the attribute-supplied index.
        typefaceIndex = customTypeface.ordinal();
        setTypeface(Helper.getTypefaceByIndex(typefaceIndex));
        // Asks for a redraw so the new font shows at once.
        invalidate();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Only an index read from attributes is applied here; with -1 the typeface from the
            // base class or style stays.
            if (typefaceIndex > -1) {
                setTypeface(Helper.getTypefaceByIndex(typefaceIndex));
            }
        }
        catch (Exception ex){

        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Only the first call in the process builds the cache; later calls return at once.
        Helper.initFonts(getContext().getApplicationContext());

        if (attrs!=null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextViewStyle);

            if (a != null) {

                // pick one of the values set in attrs.xml
                typefaceIndex = a.getInteger(R.styleable.CustomTextViewStyle_customTextFont_name, -1);

                // The TypedArray goes back to the framework, so it must be read before this call.
                a.recycle();
            }
        }
    }

}
