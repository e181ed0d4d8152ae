/*
 * Keeps the string array it was given next to the wheel's displayed values, so the wheel's integer
 * value serves as an index into it for getCurrentValue.
 */
package com.quadaza.ui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import com.quadaza.ui.base.BaseNumberPicker;

/**
 * Number picker wheel that shows a list of strings and answers with the selected string.
 */
public class StringPicker extends BaseNumberPicker {

    /**
     * Starts empty; setValues replaces it with the caller's array.
     */
    private String[] values = new String[0];

    public StringPicker(Context context) {
        super(context);
    }

    public StringPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StringPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setValues(String[] values) {
        this.values = values;
        // The displayed values are cleared first, so a shorter list never meets the old range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
    }

    /**
     * Selects the string at index.
     */
    public void setCurrent(int index) {
        setValue(index);
    }

    public String getCurrentValue() {
        // setValues limits the wheel's range to 0 through values.length - 1, which keeps this
        // index inside the array.
        return values[getValue()];
    }
}
