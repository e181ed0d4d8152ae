/*
 * Same three callbacks and arguments as TextWatcher, each with the field added first. result is
 * the field's Editable after the change.
 */
package com.quadaza.presentationLayer.profile.listeners;

import android.text.Editable;
import android.widget.EditText;

/**
 * TextWatcher callbacks that also name the field the text belongs to, so one listener can serve
 * several fields.
 */
public interface CustomTextWatcherInterface {

    void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after);

    void onTextChanged(EditText view, CharSequence s, int start, int before, int count);

    void afterTextChanged(EditText view, Editable result);
}
