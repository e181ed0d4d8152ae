package com.quadaza.ui.dialog;

import com.obletix.dateChanger.DatePickerFragment;

/**
 * Same picker as DatePickerFragment; the maxDateTime given to the hook is ignored.
 */
public class DatePickerFrgWithOutLimits extends DatePickerFragment {
    // No date limits are applied to the picker.
    @Override
    protected void setLimitation(CustomDatePickerDialog picker, long maxDateTime) {
    }
}
