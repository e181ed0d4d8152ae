/*
 * Reuses the week picker dialog but labels each offset as a month and year, and takes its entry
 * count from the month limit constant.
 */
package com.quadaza.ui.dialog;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeUtils;

import java.util.Calendar;

public class StatisticMonthPickerFragment extends StatisticWeekPickerFragment {
	
	@Override
	public String format(int value) {
		// value is a month offset from today, so -1 gives the previous month. Only the month name
		// and year reach the label.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, value);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.clear(Calendar.MINUTE);
		cal.clear(Calendar.SECOND);
		cal.clear(Calendar.MILLISECOND);
		return ValsaRexLifeUtils.convertMonth(cal.get(Calendar.MONTH)) + " " + cal.get(Calendar.YEAR);
	}
	
	@Override
	public int getMax() {
		return Math.round(ControlAccessHelper.getConstant(ControlAccessHelper.MAX_OFFSET_MONTHS));
	}
	
}
