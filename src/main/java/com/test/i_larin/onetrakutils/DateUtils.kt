/*
 * Does local-calendar arithmetic on epoch-millisecond times, using the default time zone through
 * Calendar.getInstance. Most helpers go through a Calendar, so day boundaries and day counts
 * follow local midnights. All day offsets route through getOffsetBetweenDatesInDays, whose result
 * feeds the current-time, absolute, capped and passed/left variants.
 */
@file:JvmName("DateUtils")

package com.test.i_larin.onetrakutils

import java.util.Calendar
import kotlin.math.abs


fun getHoursAndMinutesFromUnixTime(time: Long): Pair<Int, Int> {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time
    val hours = cal.get(Calendar.HOUR_OF_DAY)
    val minutes = cal.get(Calendar.MINUTE)
    return Pair(hours, minutes)
}

/**
 * Returns minutes since local midnight as the hour times 60 plus the minute; 13:45 gives 825.
 */
fun getMinutesFromUnixTime(time: Long): Int {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time
    return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
}


/**
 * dayStartInMin and nightStartInMin are minutes from midnight;
 * the day may span midnight
 */
fun isDay(dayStartInMin: Int, nightStartInMin: Int, datetime: Long): Boolean {
    // Same-day case: the day runs from just after dayStart through nightStart inclusive. With a
    // start of 420 and a night of 1320, minute 420 itself counts as night and minute 1320 counts
    // as day.
    return if (nightStartInMin > dayStartInMin) {
        getMinutesFromUnixTime(datetime) <= nightStartInMin
                && getMinutesFromUnixTime(datetime) > dayStartInMin
    } else {
        // Wrapping case: with a start of 1320 and a night of 360, any minute above 1320 or at most
        // 360 counts as day.
        getMinutesFromUnixTime(datetime) <= nightStartInMin
                    || getMinutesFromUnixTime(datetime) > dayStartInMin

    }
}

fun clearDayTimeInUnixTime(time: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time
    cal[Calendar.HOUR_OF_DAY] = 0
    cal[Calendar.MINUTE] = 0
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.timeInMillis
}

/**
 * Sets 23:59:59 with the milliseconds zeroed, so the final 999 ms of the day fall after the
 * returned value.
 */
fun maximizeDayTimeInUnixTime(time: Long): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time
    cal[Calendar.HOUR_OF_DAY] = cal.getMaximum(Calendar.HOUR_OF_DAY)
    cal[Calendar.MINUTE] = cal.getMaximum(Calendar.MINUTE)
    cal[Calendar.SECOND] = cal.getMaximum(Calendar.SECOND)
    cal[Calendar.MILLISECOND] = 0
    return cal.timeInMillis
}

fun setHourAndMinToUnixTime(time: Long, hour: Int, min: Int): Long {
    val cal = Calendar.getInstance()
    cal.timeInMillis = time
    cal[Calendar.HOUR_OF_DAY] = hour
    cal[Calendar.MINUTE] = min
    cal[Calendar.SECOND] = 0
    cal[Calendar.MILLISECOND] = 0
    return cal.timeInMillis
}

fun getCurrentUnixTime(): Long {
    val cal = Calendar.getInstance()
    return cal.timeInMillis
}


fun getOffsetBetweenDatesInDays(firstTime: Long, secontTime: Long): Int {
    val firstDayStart = clearDayTimeInUnixTime(firstTime)

    // Both ends are snapped to midnight, and rounding then absorbs clock-change days: a 23-hour
    // gap gives 0.958, which rounds to 1. The result is positive when the second time is later.
    return Math.round((clearDayTimeInUnixTime(secontTime) - firstDayStart) / 86400000.0).toInt()
}


fun getOffsetFromCurrentInDays(outerTime: Long): Int {
    return getOffsetBetweenDatesInDays(getCurrentUnixTime(), outerTime)
}

fun getAbsOffsetFromCurrentInDays(outerTime: Long): Int {
    return abs(getOffsetFromCurrentInDays(outerTime))
}

fun getPassedAndLeftDays(startDate : Long, endDate: Long) :Pair<Int, Int> {
    // Counts both end days. With a start two days ago and an end four days ahead, the total is 7,
    // passed is 2 and left is 5. A start in the future clamps passed to 0.
    val totalTime = getOffsetBetweenDatesInDays(startDate, endDate) + 1
    val passed = maxOf(0, -getOffsetFromCurrentInDays(startDate))

    val left = totalTime - passed
    return Pair(passed, left)
}

fun getOffsetFromCurrentInDays28(lastTime : Long) : Int{
    val absOffset = getAbsOffsetFromCurrentInDays(lastTime)
    // Caps the absolute offset at 28, so 40 days away returns 28.
    return if (absOffset > 28)
        28
    else
        absOffset
}

fun addDaysToTime(time: Long, days: Int): Long {
    val c = Calendar.getInstance()
    c.timeInMillis = time
    c.add(Calendar.DAY_OF_MONTH, days)
    return c.timeInMillis
}

fun subtractDayFromCalendar(ofsset: Int): Calendar {
    val cal = Calendar.getInstance()
    cal.add(Calendar.DAY_OF_MONTH, -ofsset)
    return cal
}

/**
 * Adds a fixed 24 hours, so across a clock change the local time of day shifts by an hour, unlike
 * addDaysToTime.
 */
fun addDayToUnixTime(time: Long): Long{
    return time + 86400000
}

/**
 * Calendar dates every stepDays days after start, up to the last one whose next step still falls
 * on or before end. Unlike dividing by 24 hours, a clock change neither drops nor shifts a date.
 * Example: start on day D and end on D+3 give D+1 and D+2.
 */
fun daysBetween(start: Long, end: Long, stepDays: Int = 1): List<Long> {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = start
    calendar.add(Calendar.DATE, stepDays)
    val days = mutableListOf<Long>()
    var day = calendar.timeInMillis
    calendar.add(Calendar.DATE, stepDays)
    while (calendar.timeInMillis <= end) {
        days.add(day)
        day = calendar.timeInMillis
        calendar.add(Calendar.DATE, stepDays)
    }
    return days
}
