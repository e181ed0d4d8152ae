/*
 * Static helpers that turn sleep values into display strings.
 */
package com.quadaza.archClean.presentation.sleep.utils;

import java.text.DecimalFormat;

public abstract class SleepFormatter {
    public static String getFormattedPercentage(float percent) {
        // The pattern "#.#" keeps at most one decimal, so 12.34 becomes "12.3%" and 12.0 becomes
        // "12%".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(percent) + "%";
    }

    public static String getFormattedTimeFromMinuteCount(int minuteCount) {
        // For example, 125 minutes becomes 2 hours and 5 minutes, both padded to two digits as
        // "02:05". Counts of 6000 or more give three-digit hours.
        int hours = minuteCount / 60;
        int minute = minuteCount % 60;
        String minuteStr = minute < 10 ? "0" + minute : String.valueOf(minute);
        String hourStr = hours < 10 ? "0" + hours : String.valueOf(hours);

        return hourStr + ":" + minuteStr;
    }
}
