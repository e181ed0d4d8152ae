/*
 * Adapts the platform TextWatcher to CustomTextWatcherInterface: each of the three callbacks is
 * passed on unchanged, with the EditText given at construction added in front. Attach one instance
 * to each field. The listener must not be null, since every callback calls it directly.
 */
package com.quadaza.presentationLayer.profile.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Passes the text changes of one field to a CustomTextWatcherInterface, together with the field.
 */
public class CustomTextWatcher implements TextWatcher {

    private final EditText view;
    private final CustomTextWatcherInterface listener;

    public CustomTextWatcher(EditText view, CustomTextWatcherInterface listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        listener.beforeTextChanged(view, s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        listener.onTextChanged(view, s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        listener.afterTextChanged(view, s);
    }
}
