/*
 * Shows a date picker dialog whose start date and selectable range come from fragment arguments,
 * and hands the chosen date to the inherited callback as a Calendar. Each newInstance factory
 * stores day, zero-based month, year and the offsets in a Bundle. onCreateDialog reads them back
 * and sets the latest selectable date first. It then calls setLimitation, which reads that max
 * date back to compute and clamp the earliest one, so the order matters.
 */
package com.obletix.dateChanger;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.DatePicker;

import com.obletix.dialog.BaseDialogFragment;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;

public class DatePickerFragment extends BaseDialogFragment implements android.app.DatePickerDialog.OnDateSetListener {

	/**
	 * Leaves out the max-offset key, so onCreateDialog reads 0 and caps the range at the current
	 * moment.
	 */
	public static DatePickerFragment newInstance(int day, int month, int year, long lowLimitTimeInMillis) {
		DatePickerFragment datePickerFragment = new DatePickerFragment();

		Bundle arguments = new Bundle();
		arguments.putInt(".EXTRA_DAY", day);
		arguments.putInt(".EXTRA_MONTH", month);
		arguments.putInt(".EXTRA_YEAR", year);
		arguments.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", lowLimitTimeInMillis);

		datePickerFragment.setArguments(arguments);

		return datePickerFragment;
	}

	public static DatePickerFragment newInstance(int day, int month, int year, long lowLimitTimeInMillis, long maxOffsetFromCurrent) {
		DatePickerFragment datePickerFragment = new DatePickerFragment();

		Bundle arguments = new Bundle();
		arguments.putInt(".EXTRA_DAY", day);
		arguments.putInt(".EXTRA_MONTH", month);
		arguments.putInt(".EXTRA_YEAR", year);
		arguments.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", lowLimitTimeInMillis);
		arguments.putLong(".EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT", maxOffsetFromCurrent);

		datePickerFragment.setArguments(arguments);

		return datePickerFragment;
	}

	/**
	 * Takes day, month and year from the calendar; MONTH is zero-based, which is what
	 * DatePickerDialog expects.
	 */
	public static DatePickerFragment newInstance(Calendar calendar, long lowLimitTimeInMillis, long maxOffsetFromCurrent) {
		DatePickerFragment datePickerFragment = new DatePickerFragment();

		Bundle arguments = new Bundle();
		arguments.putInt(".EXTRA_DAY", calendar.get(Calendar.DAY_OF_MONTH));
		arguments.putInt(".EXTRA_MONTH", calendar.get(Calendar.MONTH));
		arguments.putInt(".EXTRA_YEAR", calendar.get(Calendar.YEAR));
		arguments.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", lowLimitTimeInMillis);
		arguments.putLong(".EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT", maxOffsetFromCurrent);

		datePickerFragment.setArguments(arguments);

		return datePickerFragment;
	}

	/**
	 * Reports dismissal to the callback when the user cancels, which setCancelable(true) in
	 * onCreateDialog allows.
	 */
	@Override
	public void onCancel(final DialogInterface dialog) {
		super.onCancel(dialog);
		if (this.callback != null) {
			this.callback.doByDismissed();
		}
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final Calendar calendar = Calendar.getInstance();
		long minNegativeOffset = getArguments().getLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT");
		// Defaults to 0 when the factory stored no max offset, which selects the now-based limit
		// below.
		long maxOffsetFromCurrent = getArguments().getLong(".EXTRA_MAX_POSITIVE_OFFSET_FROM_CURRENT", 0);

		final CustomDatePickerDialog dlg = new CustomDatePickerDialog(getActivity(), this, getArguments().getInt(".EXTRA_YEAR"),
				getArguments().getInt(".EXTRA_MONTH"), getArguments().getInt(".EXTRA_DAY"));

		// Moves the calendar to 23:59:59.999 today, so a positive offset counts from the end of
		// the current day; with an offset of 86,400,000 ms the last selectable date is tomorrow.
		calendar.set(Calendar.HOUR_OF_DAY, calendar.getMaximum(Calendar.HOUR_OF_DAY));
		calendar.set(Calendar.MINUTE, calendar.getMaximum(Calendar.MINUTE));
		calendar.set(Calendar.SECOND, calendar.getMaximum(Calendar.SECOND));
		calendar.set(Calendar.MILLISECOND, calendar.getMaximum(Calendar.MILLISECOND));

		if (maxOffsetFromCurrent != 0) {
			dlg.getDatePicker().setMaxDate(calendar.getTimeInMillis() + maxOffsetFromCurrent);
		} else {
			dlg.getDatePicker().setMaxDate(System.currentTimeMillis());
		}
		dlg.setCancelable(true);

		setLimitation(dlg, minNegativeOffset);

		return dlg;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		// Starts from the current time, so year, month and day are replaced while the time of day
		// stays at the moment of selection.
		Calendar c = Calendar.getInstance();
		c.set(year, month, day);
		callback.doButtonClick1(c);
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Computes the earliest selectable date as today's start (00:00:00.000) minus the offset, or
	 * as a long read from Prefs when the offset is 0. It keeps min below max: a result on or after
	 * the max date is pulled back to one second (1000 ms) before it.
	 */
	protected void setLimitation(CustomDatePickerDialog dlg, long minNegativeOffset) {
		final Calendar calendar = Calendar.getInstance();
		long minDate;
		long maxDate = dlg.getDatePicker().getMaxDate();
		if (minNegativeOffset != 0) {
			calendar.set(Calendar.HOUR_OF_DAY, calendar.getMinimum(Calendar.HOUR_OF_DAY));
			calendar.set(Calendar.MINUTE, calendar.getMinimum(Calendar.MINUTE));
			calendar.set(Calendar.SECOND, calendar.getMinimum(Calendar.SECOND));
			calendar.set(Calendar.MILLISECOND, calendar.getMinimum(Calendar.MILLISECOND));

			minDate = calendar.getTimeInMillis() - minNegativeOffset;
		} else {
			minDate = Prefs.ACCOUNT_CREATING_DATE.getLong();
		}

		if (minDate >= maxDate) {
			minDate = maxDate - 1000;
		}

		dlg.getDatePicker().setMinDate(minDate);
	}

	/**
	 * Replaces onStop with an empty body, so the superclass stop handling does not run.
	 */
	public static class CustomDatePickerDialog extends DatePickerDialog {
		public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
			super(context, callBack, year, monthOfYear, dayOfMonth);
		}

		@Override
		protected void onStop() {
		}
	}
}
