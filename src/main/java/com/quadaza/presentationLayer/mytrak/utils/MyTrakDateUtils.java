/*
 * Static date check only; the private constructor blocks instances.
 */
package com.quadaza.presentationLayer.mytrak.utils;

import java.util.Calendar;

public class MyTrakDateUtils {

    /**
     * True when the time in millis falls on today's calendar day in the device time zone.
     */
    public static boolean isCurrentDate(long timeInMillis) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timeInMillis);
        Calendar today = Calendar.getInstance();
        // Both fields are needed because a day of the year repeats every year. Both calendars use
        // the device's default time zone and locale.
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    private MyTrakDateUtils() {
    }
}
