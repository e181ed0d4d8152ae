/*
 * Shows a time picker seeded from arguments and hands the chosen time back as a Calendar through
 * the inherited callback.
 */
package com.obletix.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

public class TimePickerDialogFragment extends BaseDialogFragment implements TimePickerDialog.OnTimeSetListener {
	public static TimePickerDialogFragment newInstance(int paramHourOfDay, int paramMinute) {
		TimePickerDialogFragment f = new TimePickerDialogFragment();
		Bundle args = new Bundle();
		args.putInt("hourOfDay", paramHourOfDay);
		args.putInt("minute", paramMinute);
		f.setArguments(args);
		return f;
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		int hourOfDay = getArguments().getInt("hourOfDay");
		int minute = getArguments().getInt("minute");
		// Uses the device's 24-hour preference for the clock style.
		Dialog dialog = new TimePickerDialog(getActivity(), this, hourOfDay, minute, DateFormat.is24HourFormat(getActivity()));
		return dialog;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		// Only hour and minute are set, so the date, seconds and milliseconds stay at the moment
		// of selection; the callback is skipped when none was set.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		if (callback != null) {
			callback.doButtonClick1(calendar);
		}
	}

	@Override
	public void onClick(View v) {

	}
}
