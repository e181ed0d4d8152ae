/*
 * Rewrites whatever the user types into a number followed by a fixed postfix, and reports either a
 * corrected text or the parsed value. All the work happens in afterTextChanged; the other two
 * callbacks are empty. A pass that changes the text only reports the correction and places the
 * cursor. Only a pass over text already in form reports a number, so one edit ends in one
 * valueChanged call.
 */
package com.quadaza.archClean.presentation.exercises;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field in the form "<digits><postfix>", e.g. "45 мин". When the typed text is
 * not in that form, the listener gets the corrected text to put back into the field; once it is,
 * the listener gets the number.
 */
public class TextWatcherWithPostfix implements TextWatcher {
    private final String postfix;
    private final EditText editText;
    private ITextWatcherListener listener;

    public interface ITextWatcherListener {
        void textChanged(String text);

        void valueChanged(int value);
    }

    public TextWatcherWithPostfix(String postfix, EditText editText) {
        this.postfix = postfix;
        this.editText = editText;
    }

    public void setListener(ITextWatcherListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Without a listener, nothing is corrected or reported.
        if (listener == null) return;
        String text = s.toString();
        // With postfix " мин", the text "4a5 мин" loses the postfix and then its non-digits,
        // leaving "45", so formatted becomes "45 мин".
        String digits = (text.endsWith(postfix) ? text.substring(0, text.length() - postfix.length()) : text)
                .replaceAll("\\D", "");
        // Drops leading zeros but keeps a single "0".
        digits = digits.replaceFirst("^0+(?=\\d)", "");
        String formatted = digits + postfix;
        if (!formatted.equals(text)) {
            // Setting the corrected text calls this watcher again, which then reports the value.
            listener.textChanged(formatted);
            // Puts the cursor right before the postfix, clamped to the field's current length in
            // case the field is still shorter than the digits.
            editText.setSelection(Math.min(digits.length(), editText.getText().length()));
            return;
        }
        // An empty field reports 0. Digits beyond int range, such as "99999999999", report
        // Integer.MAX_VALUE.
        int value = 0;
        if (!digits.isEmpty()) {
            try {
                value = Integer.parseInt(digits);
            } catch (NumberFormatException e) {
                value = Integer.MAX_VALUE;
            }
        }
        listener.valueChanged(value);
    }
}
