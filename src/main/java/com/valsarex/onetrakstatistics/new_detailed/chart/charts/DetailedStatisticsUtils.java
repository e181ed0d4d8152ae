/*
 * Static date and number helpers for chart axes and titles, built on Calendar and on ru-locale
 * SimpleDateFormat instances that every caller shares. A static block replaces the full month
 * names, which only buildMonthDateString applies. Range helpers return start and finish millis for
 * a month or week offset from the current one. getUnitsBetween counts calendar units inclusively.
 * Most day-level helpers truncate the time of day through getStartOfDayCalendar, which uses the
 * default time zone.
 */
package com.valsarex.onetrakstatistics.new_detailed.chart.charts;

import android.util.Pair;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DetailedStatisticsUtils {

    private final static DateFormatSymbols dfs = DateFormatSymbols.getInstance(new Locale("ru"));

    private static final SimpleDateFormat formatDate = new SimpleDateFormat("d", new Locale("ru"));
    private static final SimpleDateFormat formatMonth = new SimpleDateFormat("MMM", new Locale("ru"));
    private static final SimpleDateFormat formatYear  = new SimpleDateFormat("yyyy", new Locale("ru"));
    private static final SimpleDateFormat formatMonthAndYear  = new SimpleDateFormat("MMMM yyyy", new Locale("ru"));
    private static final SimpleDateFormat formatDateMonthYear = new SimpleDateFormat("d MMMM yyyy", new Locale("ru"));


    static {
        // Sets the full-month names on the shared symbols object. Only formatMonthAndYear uses it,
        // and buildMonthDateString installs it on each call. formatDateMonthYear keeps the
        // locale's own names.
        dfs.setMonths(new String[]{"Январь","Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
                "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"
        });
    }


    /**
     * Mutates the passed calendar and leaves it at the result. It loads start, sets field origin
     * to value, then adds numberOfUnits of field. For example, origin DAY_OF_MONTH, value 1, field
     * MONTH and 1 give the first day of the next month, with the time of day unchanged.
     */
    public static long addPeriodToCalendar(Calendar calendar, long start, int origin, int value, int field, int numberOfUnits){

        calendar.setTimeInMillis(start);
        calendar.set(origin, value);
        calendar.add(field, numberOfUnits);

        return calendar.getTimeInMillis();
    }

    public static long addPeriodToLong(long time, int field, int count){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.add(field, count);

        return calendar.getTimeInMillis();
    }

    /**
     * Compares the midnight-truncated millis, so any two instants on the same local calendar day
     * match.
     */
    public static boolean areTwoDatesInOneDay(Date date1, Date date2){

        long day1 = getOnlyDayTime(date1);
        long day2 = getOnlyDayTime(date2);

        return day1 == day2;
    }

    /**
     * The 25-hour bound lets midnights of adjacent days match even across a daylight-saving shift.
     * Days two apart are at least 47 hours away and do not match.
     */
    private static boolean areTwoDatesNeighbours(Date date1, Date date2){

        long diff = Math.abs(getOnlyDayTime(date1) - getOnlyDayTime(date2));

        return diff <= 25 * 60 * 60 * 1000;
    }

    private static long getOnlyDayTime(Date date){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    public static String buildDateMonthYearString(Date date) {
        return formatDateMonthYear.format(date);
    }

    /**
     * Formatting a Long relies on DateFormat accepting a Number as epoch millis. The short month
     * name is cut to at most three characters.
     */
    public static String buildDayAndMonthDateString(Long date){
        String shortMonth = formatMonth.format(date);
        if (shortMonth.length() > 3){
            shortMonth = shortMonth.substring(0, 3);
        }
        return formatDate.format(date) + " " + shortMonth;
    }

    public static String buildDayDateString(Long date){
        return formatDate.format(date);
    }

    public static String buildDayMonthWeekDateString(Date date) {
        // The short month name must have at least three characters, because substring(0, 3) is
        // taken without a length check.
        return formatDate.format(date) + " " + formatMonth.format(date).substring(0 , 3);
    }

    public static String buildDayMonthWeekPeriodDateString(Date startDate, Date finishDate, String separator){
        return buildDayMonthWeekDateString(startDate) + separator + buildDayMonthWeekDateString(finishDate);
    }


    public static String buildFullWeekPeriodDateString(Date startDate, Date finishDate){
        return buildFullWeekPeriodDateString(startDate, finishDate, " — ");
    }

    public static String buildFullWeekPeriodDateString(Date startDate, Date finishDate, String separator){
        return buildWeekDateString(startDate) + separator + buildWeekDateString(finishDate);
    }

    public static String buildMonthDateString(Date date) {
        // The custom month symbols are installed on every call before formatting.
        formatMonthAndYear.setDateFormatSymbols(dfs);
        return formatMonthAndYear.format(date);
    }

    public static String buildMonthPeriodDateString(Date startDate, Date finishDate){
        return buildMonthDateString(startDate) + " — " + buildMonthDateString(finishDate);
    }

    public static String buildWeekDateString(Date date) {
        return formatDate.format(date) + " " + formatMonth.format(date).substring(0 , 3) + " " + formatYear.format(date);
    }

    /**
     * Sets day 1 before shifting so that month arithmetic cannot clamp, as it would from the 31st.
     * The result is the start of the month and the start of the next month, both at midnight. For
     * example, offset -1 in March gives 1 February 00:00 and 1 March 00:00.
     */
    public static Pair<Long, Long> calculateStartAndFinishOfMonth(int offsetFromCurrentMonth){
        Calendar calendar = Calendar.getInstance();
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH,1);
        Calendar firstOfMonthWithTime = getStartOfDayCalendar(firstOfMonth);
        firstOfMonthWithTime.add(Calendar.MONTH, offsetFromCurrentMonth);
        long firstOfMonthMillis = firstOfMonthWithTime.getTimeInMillis();

        firstOfMonthWithTime.add(Calendar.MONTH, 1);

        long finishOfMonth = firstOfMonthWithTime.getTimeInMillis();

        return new Pair<>(firstOfMonthMillis, finishOfMonth);
    }

    /**
     * Moves to the locale's first day of the current week, shifts by whole weeks and truncates to
     * midnight. getStartOfDay truncates this same calendar. Adding six days therefore makes the
     * finish midnight at the start of the seventh day, for example Monday 00:00 to Sunday 00:00.
     */
    public static Pair<Long, Long> calculateStartAndFinishOfWeek(int offsetFromCurrentWeek) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.WEEK_OF_YEAR, offsetFromCurrentWeek);
        Date startOfWeek = DetailedStatisticsUtils.getStartOfDay(calendar);
        long firstOfWeekMillis = startOfWeek.getTime();
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        long finishOfWeekMillis = calendar.getTimeInMillis();

        return new Pair<>(firstOfWeekMillis, finishOfWeekMillis);
    }

    /**
     * Zero-pads hours and minutes to two digits each, with no 24-hour wrap. For example, 125 gives
     * 02:05 and 1500 gives 25:00.
     */
    public static String convertMinutesToString(int minutes){

        StringBuilder stringBuilder = new StringBuilder();
        int hours = minutes / 60;
        if (hours < 10){
            stringBuilder.append(0);
        }
        stringBuilder.append(hours);
        stringBuilder.append(":");
        int remindedMinutes = minutes % 60;
        if (remindedMinutes < 10){
            stringBuilder.append(0);
        }
        stringBuilder.append(remindedMinutes);

        return stringBuilder.toString();
    }

    /**
     * Rounds half up to one decimal and prints whole results without a fraction. For example,
     * 72.04 rounds to 72.0 and prints "72", while 72.36 prints "72.4".
     */
    public static String convertWeightToString(double value) {
        BigDecimal bd = new BigDecimal(value).setScale(1, RoundingMode.HALF_UP);

        if (bd.doubleValue() == Math.round(bd.doubleValue())){
            return Math.round(value) + "";
        } else {

            return bd.doubleValue() + "";
        }
    }

    public static Date getStartOfDay(Date date){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getStartOfDay(calendar);
    }

    public static Date getStartOfDay(Calendar calendar){
        calendar = getStartOfDayCalendar(calendar);
        return calendar.getTime();
    }

    /**
     * Mutates and returns the same instance. A null calendar is returned as null.
     */
    public static Calendar getStartOfDayCalendar(Calendar calendar){
        if (calendar != null) {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    /**
     * getStartOfDay truncates the passed calendar itself, so the returned calendar is at midnight
     * on its month's first day.
     */
    public static Calendar getStartOfMonthCalendar(Calendar calendar) {
        getStartOfDay(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * Counts inclusively. Both ends are truncated to midnight, and to day 1 or to the week's
     * Sunday for those units. The start then steps one unit at a time until it reaches the finish,
     * and one is added. For example, 3 to 5 March in days gives 3, and the same day gives 1.
     * Reversed arguments give the negated count.
     */
    public static int getUnitsBetween(long startTime, long finishTime, int unit) {

        if (finishTime < startTime) {
            return -getUnitsBetween(finishTime, startTime, unit);
        }

        Calendar finishDate = Calendar.getInstance();
        finishDate.setTimeInMillis(finishTime);
        finishDate = getStartOfDayCalendar(finishDate);

        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(startTime);
        startDate = getStartOfDayCalendar(startDate);

        if (unit == Calendar.MONTH){
            startDate.set(Calendar.DAY_OF_MONTH, 1);
            finishDate.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (unit == Calendar.WEEK_OF_YEAR){
            startDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            finishDate.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }

        int value = 0;

        while (startDate.getTimeInMillis() < finishDate.getTimeInMillis()){
            startDate.add(unit, 1);
            value += 1;
        }
        return value + 1;
    }

    /**
     * month is a zero-based Calendar.MONTH value. A week that starts on 29 April matches both
     * April and May, because its last day falls in May.
     */
    public static boolean isWeekInTheMonth(long weekStartTimeInMillis, int month) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(weekStartTimeInMillis);

        int startMonth = startDate.get(Calendar.MONTH);

        startDate.add(Calendar.DAY_OF_YEAR, 6);

        int finishMonth = startDate.get(Calendar.MONTH);

        return month == startMonth || month == finishMonth;
    }

    /**
     * Gives the same result as getStartOfDay(Date): a new calendar at midnight on the given day.
     */
    public static Date resetTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar = getStartOfDayCalendar(calendar);
        return calendar.getTime();
    }

}
