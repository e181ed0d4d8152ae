/*
 * Rejects edits to a numeric field whose resulting text would fall outside an integer range,
 * parsing the whole new text as a float. The bounds may be given in either order.
 */
package com.obletix.customviewforfood;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMinMax implements InputFilter {

    private int min;
    private int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        // Integer.parseInt throws NumberFormatException for text that is not a whole number.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The new text is placed at the cursor, replacing any selection. With range 0-100,
            // "10" plus "5" gives 105, which is rejected.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
            float input = Float.parseFloat(result);
            if (isInRange(min, max, input))
                return null;
        } catch (NumberFormatException nfe) { }
        // Empty or unparsable results land here too. Returning "" drops only the inserted text;
        // the replaced range of dest is still removed, so deletions go through.
        return "";
    }

    private boolean isInRange(int rangeStart, int rangeEnd, float value) {
        // With min 100 and max 0 the second branch checks 0 to 100, so reversed bounds act the
        // same; equal bounds accept only that value.
        return rangeEnd > rangeStart ? value >= rangeStart && value <= rangeEnd : value >= rangeEnd && value <= rangeStart;
    }

}
