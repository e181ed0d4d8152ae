/*
 * Checks the hour labels of TimeValueFormatterForDayStatistics. Values are seconds after a
 * midnight taken in UTC, which is made the default zone for each test and restored after.
 */
package com.obletix.linechart.linechartasbarchart.formatters;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TimeValueFormatterForDayStatisticsTest {

    private TimeZone saved;
    private TimeValueFormatterForDayStatistics formatter;

    @Before
    public void setUp() {
        // The default zone is saved and swapped to UTC, so the formatted hours do not depend on
        // the machine running the test.
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // clear() drops the current time and fields, so only the date set next remains and the
        // instant is exactly midnight.
        Calendar midnight = Calendar.getInstance();
        midnight.clear();
        midnight.set(2019, Calendar.MARCH, 4);
        formatter = new TimeValueFormatterForDayStatistics(midnight.getTimeInMillis());
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /**
     * Seconds after midnight as a float, the unit the formatter takes: 8:30 is 30600.
     */
    private static float at(int hour, int minute) {
        return hour * 3600 + minute * 60;
    }

    @Test
    public void labelsSnapToTheNearHour() {
        // 7:57 and 8:04 both print as 08:00, while 8:30 keeps its minutes.
        assertEquals("08:00", formatter.getFormattedValue(at(7, 57), null));
        assertEquals("08:00", formatter.getFormattedValue(at(8, 4), null));
        assertEquals("08:30", formatter.getFormattedValue(at(8, 30), null));
    }

    @Test
    public void valuesAfterTheRegimeEndAreShiftedByItsLength() {
        // Regime from 3:00 to 1:00. 0:30 lies before the end and prints unchanged, while 1:30
        // prints as 3:30, moved on by the two hours between end and start.
        formatter.setRegimeStartEnd(at(3, 0), at(1, 0));
        assertEquals("00:30", formatter.getFormattedValue(at(0, 30), null));
        assertEquals("03:30", formatter.getFormattedValue(at(1, 30), null));
    }
}
