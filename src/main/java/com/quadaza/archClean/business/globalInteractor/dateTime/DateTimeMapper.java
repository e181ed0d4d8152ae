/*
 * Converts device BCD timestamps to epoch milliseconds, formats times for display and answers
 * day-boundary questions in the default time zone. Methods that need a Calendar or
 * SimpleDateFormat build a fresh one per call, so no state is shared between calls and they may be
 * made in any order.
 */
package com.quadaza.archClean.business.globalInteractor.dateTime;

import android.text.format.DateUtils;
import android.util.Log;
import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeMapper implements IDateTimeMapper {

    private static final String TAG = "DateTimeMapper";

    public DateTimeMapper() {
    }

    /**
     * Decodes one packed BCD byte by taking 6 off for each unit of the high nibble: 0x25 (37)
     * gives 37 - 2*6 = 25. A byte 0xFF sign-extends to -1, and since -1/16 is 0 in Java it comes
     * back as -1.
     */
    @Override
    public int bcd2int(int value) {
        return (value - ((value / 16) % 16) * 6);
    }

    /**
     * Reads bytes 2 to 6 as BCD year since 2000, month, day, hour and minute, and returns local
     * epoch millis with seconds and milliseconds zeroed; byte 1 decoding to -1 means no date and
     * returns 0.
     */
    public long convertDate(byte[] date) {
        if (bcd2int(date[1]) == -1) return 0;
        Calendar calendar = Calendar.getInstance();
        int minutes = bcd2int(date[6]);
        int hours = bcd2int(date[5]);
        int days = bcd2int(date[4]);
        int months = bcd2int(date[3]);
        int years = bcd2int(date[2]);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.HOUR_OF_DAY, hours);
        calendar.set(Calendar.DATE, days);
        // Calendar months are zero-based, so month 3 becomes 2.
        calendar.set(Calendar.MONTH, months - 1);
        calendar.set(Calendar.YEAR, 2000 + years);
        return calendar.getTimeInMillis();
    }

    /**
     * Returns the first and last millisecond of the local day that holds date, that is
     * 00:00:00.000 to 23:59:59.999; adding a calendar day rather than a fixed 24 hours keeps the
     * end right across daylight-saving shifts.
     */
    public Pair<Long, Long> dateToPairDate(long date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        calendar.add(Calendar.MILLISECOND, -1);

        long end = calendar.getTimeInMillis();
        return new Pair<>(start, end);
    }

    public SimpleDateFormat getDateFormat() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    /**
     * Zero-pads to HH:mm: 125 gives 02:05, and hours do not wrap, so 1500 gives 25:00.
     */
    public String getFormattedTimeFromMinuteCount(int minutes) {
        int hour = minutes / 60;
        String hourString = "";
        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = hour + "";
        }
        String minutString;
        int min = minutes % 60;
        if (min < 10) {
            minutString = "0" + min;
        } else {
            minutString = String.valueOf(min);
        }
        return hourString + ":" + minutString;
    }

    /**
     * Any type other than "FullDate" treats time as a duration: the zone offset is removed so that
     * local formatting shows the UTC clock, e.g. 3 723 000 ms gives 01:02:03. A null type throws.
     */
    public String getInterval(long time, String type) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format;
        Date date;
        if (type.equals("FullDate")) {
            format = new SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault());
            date = new Date(time);
        } else {
            format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            long offset = calendar.getTimeZone().getOffset(time);
            date = new Date(time - offset);
        }
        calendar.setTime(date);
        return format.format(calendar.getTime());
    }

    /**
     * Whole days between today's local midnight and that of otherDate, as an absolute value.
     */
    public int getOffset(long otherDate) {
        Calendar calendar = Calendar.getInstance();
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTimeInMillis(otherDate);

        oldCalendar.set(Calendar.MILLISECOND, 0);
        oldCalendar.set(Calendar.SECOND, 0);
        oldCalendar.set(Calendar.MINUTE, 0);
        oldCalendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        // Rounding absorbs 23- or 25-hour days around daylight-saving changes: a 23-hour
        // difference gives 0.96, which rounds to 1.
        int offset = (int) Math.round((double) (calendar.getTimeInMillis() - oldCalendar.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS);
        return Math.abs(offset);
    }

    /**
     * Absolute minutes between now and otherDate, divided by 200 and truncated: 450 minutes apart
     * gives 2.
     */
    public int getOffsetHRM1638(long otherDate) {
        Calendar oldCalendar = Calendar.getInstance();
        oldCalendar.setTimeInMillis(otherDate);
        oldCalendar.set(Calendar.MILLISECOND, 0);
        oldCalendar.set(Calendar.SECOND, 0);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        int offset = (int) ((calendar.getTimeInMillis() - oldCalendar.getTimeInMillis()) / DateUtils.MINUTE_IN_MILLIS) / 200;
        int result = Math.abs(offset);
        float n = Math.abs(offset);
        float diff = n - result;
        return diff == 0 ? result : result + 1;
    }

    /**
     * Compares day, month and year, read in the given calendar's own zone, against now in the
     * default zone, and logs the calling thread each time.
     */
    public boolean isCurrentDate(Calendar calendar) {
        Log.d(TAG, "isCurrentDate: thread=" + Thread.currentThread().getName());
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        Calendar nCalendar = Calendar.getInstance();
        return date == nCalendar.get(Calendar.DATE) &&
                month == nCalendar.get(Calendar.MONTH) &&
                year == nCalendar.get(Calendar.YEAR);
    }

    /**
     * True when check is strictly between start and end, or, when start > end, outside them as a
     * wrapped range: 22 to 6 accepts 23 and 3 and rejects 12. Equal bounds give false, and a null
     * argument throws on unboxing.
     */
    public Boolean isDay(Integer start, Integer end, Integer check) {
        return (start < end && ((check > start) && (check < end))) ||
                (start > end && ((check < end) || (check > start)));
    }
}
