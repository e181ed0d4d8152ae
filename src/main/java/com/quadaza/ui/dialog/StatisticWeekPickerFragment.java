/*
 * Shows a wheel of past weeks and returns the chosen week as an offset of zero or less. Subclasses
 * change the labels through format and the count through getMax.
 */
package com.quadaza.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import com.example.onboarding.R;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeUtils;
import com.obletix.dialog.BaseDialogFragment;

import java.util.Calendar;

public class StatisticWeekPickerFragment extends BaseDialogFragment implements NumberPicker.Formatter {
	
	public static final String EXTRA_SELECTED_DAY_OF_WEEK = StatisticWeekPickerFragment.class.getSimpleName() + ".EXTRA_SELECTED";
	
	NumberPicker nPicker1;
	
	@Override
	public String format(int value) {
		Calendar cal = Calendar.getInstance();
		// Moves to the first day of the current week, using the locale's week start, before
		// applying the week offset.
		cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
		
		cal.add(Calendar.WEEK_OF_YEAR, value);
		
		int m1 = cal.get(Calendar.MONTH);
		int d1 = cal.get(Calendar.DAY_OF_MONTH);
		
		// Six days later is the last day of the week, which may fall in the next month, so the
		// month is read again for the end label.
		cal.add(Calendar.DAY_OF_MONTH, 6);
		int d2 = cal.get(Calendar.DAY_OF_MONTH);
		int m2 = cal.get(Calendar.MONTH);
		
		return ValsaRexLifeUtils.formatIntToStringIf10(d1) + " " + ValsaRexLifeUtils.convertMonth(m1) + " - " + ValsaRexLifeUtils.formatIntToStringIf10(d2) + " " + ValsaRexLifeUtils.convertMonth(m2);
	}
	
	public int getMax() {
		return Math.round(ControlAccessHelper.getConstant(ControlAccessHelper.MAX_OFFSET_WEEKS));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case android.R.id.text1: {
				dismiss();
				callback.doByDismissed();
				break;
			}
			case android.R.id.text2: {
				dismiss();
				// Picker index i stands for i weeks ago, so the value is negated. For example,
				// index 2 reports -2.
				callback.doButtonClick1(-nPicker1.getValue());
				break;
			}
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The initial picker index is read from arguments. Caller-supplied arguments are required.
		int selected = getArguments().getInt(EXTRA_SELECTED_DAY_OF_WEEK);
		View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_statistic_picker, null);
		nPicker1 = (NumberPicker) view.findViewById(R.id.time_picker);
		int count = getMax();
		String[] values = new String[count];
		for (int i = 0; i < count; i++) {
			// Label i shows the week starting i weeks before the current one, with index 0 being
			// this week.
			values[i] = format(-i);
		}
		nPicker1.setMinValue(0);
		nPicker1.setMaxValue(count - 1);
		nPicker1.setValue(selected);
		nPicker1.setWrapSelectorWheel(false);
		nPicker1.setDisplayedValues(values);
		
		view.findViewById(R.id.buttons).findViewById(android.R.id.text1).setOnClickListener(this);
		view.findViewById(R.id.buttons).findViewById(android.R.id.text2).setOnClickListener(this);
		AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
		
		return dialog;
	}
}
