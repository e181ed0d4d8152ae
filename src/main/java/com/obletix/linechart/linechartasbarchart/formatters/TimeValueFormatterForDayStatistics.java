/*
 * Turns an axis value, read as seconds after a base time in epoch millis, into an HH:mm label.
 * Times within a few minutes of an hour are snapped to that hour. Once setRegimeStartEnd has set a
 * non-zero end, values at or past that end are shifted by a whole number of hours.
 */
package com.obletix.linechart.linechartasbarchart.formatters;

import android.app.AlarmManager;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.AxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TimeValueFormatterForDayStatistics implements AxisValueFormatter {

    long min;

    float regimeStart;
    float regimeEnd;
    int add;

    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

    public TimeValueFormatterForDayStatistics(long minimum) {
        this.min = minimum;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // For example, a value of 90 gives min + 90000 ms.
        long millis = min + (long) (value * 1000);

        // Times that are exact multiples of an hour in epoch millis are formatted unchanged, with
        // neither the snapping nor the hour shift.
        if ((millis % AlarmManager.INTERVAL_HOUR) != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis);
            if (calendar.get(Calendar.MINUTE) == 0) {
                millis = calendar.getTimeInMillis();
            } else {
                // Minutes above 55 round up and minutes below 10 round down: 13:57 gives 14:00,
                // 14:05 gives 14:00, and 14:30 stays as it is.
                if (calendar.get(Calendar.MINUTE) > 55) {
                    calendar.add(Calendar.HOUR, 1);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    millis = calendar.getTimeInMillis();
                } else {
                    if (calendar.get(Calendar.MINUTE) < 10) {
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        millis = calendar.getTimeInMillis();
                    }
                }
            }
            if (regimeEnd != 0) {
                if (value >= regimeEnd) {
                    calendar.add(Calendar.HOUR, add);
                    millis = calendar.getTimeInMillis();
                }
            }
        }

        return dateFormat.format(millis);

    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }

    public void setRegimeStartEnd(float start, float end) {
        this.regimeStart = start;
        this.regimeEnd = end;
        // Hour count truncated toward zero, for example start 10800 and end 3600 give 2.
        add = (int) ((start - end) / 3600);
    }
}
