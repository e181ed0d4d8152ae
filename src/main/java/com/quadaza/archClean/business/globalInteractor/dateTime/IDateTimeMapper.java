/*
 * Contract for date and time helpers: BCD decoding, day bounds, display formatting and day or
 * minute differences from now, implemented by DateTimeMapper with the default zone and the current
 * clock.
 */
package com.quadaza.archClean.business.globalInteractor.dateTime;

import android.util.Pair;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public interface IDateTimeMapper {

    int bcd2int(int b);

    long convertDate(byte[] date);

    Pair<Long, Long> dateToPairDate(long date);

    SimpleDateFormat getDateFormat();

    String getFormattedTimeFromMinuteCount(int minutes);

    String getInterval(long time, String type);

    int getOffset(long otherDate);

    int getOffsetHRM1638(long otherDate);

    boolean isCurrentDate(Calendar calendar);

    Boolean isDay(Integer start, Integer end, Integer check);
}
