/*
 * Static helpers for per-day statistics series of BasicStatisticsModel: they fill date gaps with
 * zero-valued entries, fold days into week or month totals or averages, compute period boundaries,
 * and format dates with Russian month names. Every day comparison goes through getOnlyDayTime,
 * which truncates a moment to local midnight in the default time zone. addMissingValues and the
 * two addZeros methods build on that through areTwoDatesNeighbours, getEmptyDataBetween and
 * removeDuplicates. The formatters are static and shared by all callers, and buildMonthDateString
 * installs the month names set in the static block at the end.
 */
package com.quadaza.domainLayer.detailedStatistics;

import android.util.Pair;

import com.quadaza.domainLayer.detailedStatistics.models.BasicStatisticsModel;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.domainLayer.statistics.models.IDate;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

public class DetailedStatisticsUtils {

    /**
     * Month names are replaced in the static block at the end of the class, and only
     * formatMonthAndYear is given these symbols, in buildMonthDateString.
     */
    private final static DateFormatSymbols dfs = DateFormatSymbols.getInstance(new Locale("ru"));

    private final static SimpleDateFormat formatDate = new SimpleDateFormat("d", new Locale("ru"));
    /**
     * Abbreviated month; the build methods cut it to its first three characters.
     */
    private final static SimpleDateFormat formatMonth = new SimpleDateFormat("MMM", new Locale("ru"));
    private final static SimpleDateFormat formatYear = new SimpleDateFormat("yyyy", new Locale("ru"));

    private final static SimpleDateFormat formatMonthAndYear = new SimpleDateFormat("MMMM yyyy", new Locale("ru"));

    private final static SimpleDateFormat formatDateMonthYear = new SimpleDateFormat("d MMMM yyyy", new Locale("ru"));

    /**
     * Expects the list sorted by ascending date. Between each pair of entries more than one day
     * apart, it inserts a zero entry for every missing day at midnight. For example, the 1st and
     * 4th become 1st, 2nd (0), 3rd (0), 4th. All entries except the last are new copies.
     */
    public static List<BasicStatisticsModel> addMissingValues(List<BasicStatisticsModel> list) {
        if (list == null || list.size() == 0) {
            return new ArrayList<>();
        }

        Calendar calendar = Calendar.getInstance();

        List<BasicStatisticsModel> result = new ArrayList<>();

        // Stops one short because each step also reads the following entry.
        for(int i = 0; i < list.size() - 1; ++i){
            Date date = list.get(i).getDate();
            Date nextDate = list.get(i + 1).getDate();

            result.add(new BasicStatisticsModel(date, list.get(i).getValue()));

            // Neighbours means midnights at most 25 hours apart, so a 25-hour daylight-saving day
            // still counts as adjacent and adds no filler.
            if(!areTwoDatesNeighbours(date, nextDate)){
                calendar.setTimeInMillis(getOnlyDayTime(date));
                do{
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    result.add(new BasicStatisticsModel(calendar.getTime(), 0));
                } while(!areTwoDatesNeighbours(calendar.getTime(), nextDate));
            }
        }

        // The last entry is appended as the original object, not a copy.
        result.add(list.get(list.size() - 1));

        return result;
    }

    /**
     * Mutates the caller's calendar. For example, timeField DAY_OF_MONTH with value 1, then period
     * MONTH with amount 1, gives the first of the next month at the original time of day.
     */
    public static long addPeriodToCalendar(Calendar calendar, long initialMillis, int timeField, int value, int period, int amount) {
        calendar.setTimeInMillis(initialMillis);
        calendar.set(timeField, value);
        calendar.add(period, amount);
        return calendar.getTimeInMillis();
    }

    public static long addPeriodToLong(long initialMillis, int period, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(initialMillis);
        calendar.add(period, amount);
        return calendar.getTimeInMillis();
    }

    /**
     * Pads the series with zero days from the account creation date to today; the list must be
     * non-empty. If creation is later than the first entry, entries on earlier days are removed
     * from the caller's list itself. Otherwise zero days are prepended from creation up to the
     * first entry's day.
     */
    public static List<BasicStatisticsModel> addZeros(List<BasicStatisticsModel> list) {
        List<BasicStatisticsModel> result = new ArrayList<>();

        Date startOfDataCollecting = new Date(Prefs.ACCOUNT_CREATING_DATE.getLong());

        Date firstExisting = list.get(0).getDate();

        if(startOfDataCollecting.getTime() > firstExisting.getTime()){
            Iterator<BasicStatisticsModel> iterator = list.iterator();
            while(iterator.hasNext()){
                BasicStatisticsModel dailyStatisticsModel = iterator.next();
                if(dailyStatisticsModel.getDate().getTime() < startOfDataCollecting.getTime()
                        && !areTwoDatesInOneDay(dailyStatisticsModel.getDate(), startOfDataCollecting)){
                    iterator.remove();
                }
            }
        } else {
            result.addAll(getEmptyDataBetween(startOfDataCollecting, firstExisting));
            // getEmptyDataBetween ends with an entry dated firstExisting; it is dropped because
            // the list itself supplies that day.
            result.remove(result.size() - 1);
        }

        result.addAll(list);

        // The removal branch above can empty the list, so the tail padding needs this check.
        if (!list.isEmpty()) {
            List<BasicStatisticsModel> lastData = getEmptyDataBetween(
                    list.get(list.size() - 1).getDate(),
                    getStartOfDay(new Date(System.currentTimeMillis())));
            // The first generated entry has the same date as the list's last entry and would
            // duplicate it.
            lastData.remove(0);
            result.addAll(lastData);
        }

        // The TreeSet collapses entries that compareTo treats as equal and returns them in sorted
        // order.
        return removeDuplicates(result);
    }

    /**
     * Same algorithm as addZeros(List), with the start of collection given in milliseconds instead
     * of read from Prefs.
     */
    public static List<BasicStatisticsModel> addZeros(List<BasicStatisticsModel> list, long millis) {
        List<BasicStatisticsModel> result = new ArrayList<>();

        Date startOfDataCollecting = new Date(millis);

        Date firstExisting = list.get(0).getDate();

        if(startOfDataCollecting.getTime() > firstExisting.getTime()){
            Iterator<BasicStatisticsModel> iterator = list.iterator();
            while(iterator.hasNext()){
                BasicStatisticsModel dailyStatisticsModel = iterator.next();
                if(dailyStatisticsModel.getDate().getTime() < startOfDataCollecting.getTime()
                        && !areTwoDatesInOneDay(dailyStatisticsModel.getDate(), startOfDataCollecting)){
                    iterator.remove();
                }
            }
        } else {
            result.addAll(getEmptyDataBetween(startOfDataCollecting, firstExisting));
            result.remove(result.size() - 1);
        }

        result.addAll(list);

        if (!list.isEmpty()) {
            List<BasicStatisticsModel> lastData = getEmptyDataBetween(
                    list.get(list.size() - 1).getDate(),
                    getStartOfDay(new Date(System.currentTimeMillis())));
            lastData.remove(0);
            result.addAll(lastData);
        }

        return removeDuplicates(result);
    }

    public static boolean areTwoDatesInOneDay(Date date, Date anotherDay){
        return getOnlyDayTime(date) == getOnlyDayTime(anotherDay);
    }

    public static String buildDateMonthYearString(Date date) {
        return formatDateMonthYear.format(date);
    }

    /**
     * The month is trimmed only when longer than three characters.
     */
    public static String buildDayAndMonthDateString(Date date) {
        String month = formatMonth.format(date);
        month = (month.length() > 3) ? month.substring(0, 3) : month;
        return formatDate.format(date) + " " + month;
    }

    public static String buildDayDateString(Date date) {
        return formatDate.format(date);
    }

    public static String buildDayMonthWeekDateString(Date day) {
        return formatDate.format(day) + " " + formatMonth.format(day).substring(0, 3);
    }

    public static String buildDayMonthWeekPeriodDateString(Date first, Date last, String delimiter) {
        return buildDayMonthWeekDateString(first) + delimiter + buildDayMonthWeekDateString(last);
    }

    /**
     * Uses an em dash between the two dates.
     */
    public static String buildFullWeekPeriodDateString(Date first, Date last) {
        return buildFullWeekPeriodDateString(first, last, " — ");
    }

    public static String buildFullWeekPeriodDateString(Date first, Date last, String delimiter) {
        return buildWeekDateString(first) + delimiter + buildWeekDateString(last);
    }

    public static String buildMonthDateString(Date date) {
        // Set on every call so that "MMMM" prints the capitalised nominative names from dfs.
        formatMonthAndYear.setDateFormatSymbols(dfs);
        return formatMonthAndYear.format(date);
    }

    public static String buildMonthPeriodDateString(Date first, Date last) {
        return buildMonthDateString(first) + " — " + buildMonthDateString(last);
    }

    public static String buildWeekDateString(Date day) {
        return formatDate.format(day) + " " + formatMonth.format(day).substring(0, 3) + " " + formatYear.format(day);
    }

    /**
     * Returns a half-open range [start, finish) in epoch millis. For example, offset -1 during
     * March gives Feb 1 00:00 to Mar 1 00:00. The day is set to 1 before the months are added, so
     * no day clamping occurs.
     */
    public static Pair<Long, Long> calculateStartAndFinishOfMonth(int offsetFromCurrentMonth) {
        Calendar now = Calendar.getInstance();

        Calendar currentMonth = Calendar.getInstance();
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        currentMonth = getStartOfDayCalendar(currentMonth);

        currentMonth.add(Calendar.MONTH, offsetFromCurrentMonth);

        long start = currentMonth.getTimeInMillis();
        currentMonth.add(Calendar.MONTH, 1);
        long finish = currentMonth.getTimeInMillis();

        return new Pair<>(start, finish);
    }

    /**
     * Produces one model per string, in input order, with only the category set.
     */
    public static List<CategoryModel> convertCategoriesToCategoryModels(List<String> categories) {
        List<CategoryModel> categoryModels = new ArrayList<>();
        for(String category : categories){
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setCategory(category);
            categoryModels.add(categoryModel);
        }
        return categoryModels;
    }

    /**
     * Accepts Calendar.MONTH or Calendar.WEEK_OF_YEAR
     */
    public static List<BasicStatisticsModel> convertDaysToPeriod(int period,
         List<BasicStatisticsModel> daysStatistics, boolean countOnlyNonEmptyDays,
                                                                 boolean average) {
        // Consecutive days with the same MONTH or WEEK_OF_YEAR value are merged into the first
        // day's model, which is mutated and reused as the accumulator. Only the field value is
        // compared, not the year, so grouping depends on the input order.
        if(daysStatistics == null || daysStatistics.size() == 0){
            throw new IllegalArgumentException("Too few data to map into periods");
        }

        if(period != Calendar.MONTH && period != Calendar.WEEK_OF_YEAR){
            throw new IllegalArgumentException("Only periods and months are supported");
        }

        List<BasicStatisticsModel> dataPerMonth = new ArrayList<>();

        // A single day is returned unchanged, with no averaging.
        if(daysStatistics.size() == 1){
            dataPerMonth.add(daysStatistics.get(0));
            return dataPerMonth;
        }

        BasicStatisticsModel dailyStatisticsModel = daysStatistics.get(0);

        // Overwritten below either way; the real initial count depends on the mode.
        int count = countOnlyNonEmptyDays ? 0 : 1;

        // The divisor for full periods is the period's length: 7 for DAY_OF_WEEK, or 28 to 31 for
        // DAY_OF_MONTH in that month.
        int day_type = period == Calendar.MONTH ? Calendar.DAY_OF_MONTH : Calendar.DAY_OF_WEEK;
        Calendar calendarInterval = Calendar.getInstance();
        calendarInterval.setTimeInMillis(dailyStatisticsModel.getDate().getTime());


        //Calendar.MONDAY is 2, so if first day of week == Calendar.MONDAY,
        // weeks will begin from Monday
        calendarInterval.setFirstDayOfWeek(Calendar.MONDAY);

        int first = calendarInterval.get(period);

        if(countOnlyNonEmptyDays){
            if(dailyStatisticsModel.getValue() != 0){
                ++count;
            }
        } else {
            count = calendarInterval.getActualMaximum(day_type);
        }

        // The sum is always kept. When average is set, the divisor is either the non-zero days or
        // the period length. For example, week values 4, 0, 6 give 10, then 10 / 2 = 5 when
        // counting non-empty days, or 10 / 7 otherwise.
        for(int i = 1; i < daysStatistics.size(); ++i){
            BasicStatisticsModel next = daysStatistics.get(i);

            calendarInterval.setTimeInMillis(next.getDate().getTime());

            if(first == calendarInterval.get(period)){
                dailyStatisticsModel.setValue(dailyStatisticsModel.getValue() + next.getValue());
                if(countOnlyNonEmptyDays && next.getValue() != 0){
                    ++count;
                }
            } else {
                // Only reachable when counting non-empty days and the whole group was zero.
                if(count == 0){
                    dailyStatisticsModel.setValue(0);
                } else if (average){
                    if(count < 1){
                        count = 1;
                    }
                    dailyStatisticsModel.setValue(dailyStatisticsModel.getValue() / count);
                }
                dataPerMonth.add(dailyStatisticsModel);

                calendarInterval.setTimeInMillis(next.getDate().getTime());
                first = calendarInterval.get(period);

                if(countOnlyNonEmptyDays){
                    count = next.getValue() != 0 ? 1 : 0;
                } else {
                    // Resets the count for the new group, which starts at next.
                    count = calendarInterval.getActualMaximum(day_type);
                }
                dailyStatisticsModel = next;
            }
        }

        // Flushes the final group, which the loop never closes.
        if(count == 0){
            dailyStatisticsModel.setValue(0);
        } else if (average){
            if(count < 1){
                count = 1;
            }
            dailyStatisticsModel.setValue(dailyStatisticsModel.getValue() / count);
        }
        dataPerMonth.add(dailyStatisticsModel);

        return dataPerMonth;
    }

    /**
     * Formats as zero-padded hours and minutes. For example, 125 gives "02:05". Hours are not
     * wrapped at 24, so 1500 gives "25:00".
     */
    public static String convertMinutesToString(int minutes) {
        StringBuilder stringBuilder = new StringBuilder();

        int hours = minutes / 60;
        if(hours < 10){
            stringBuilder.append(0);
        }
        stringBuilder.append(hours);
        stringBuilder.append(":");

        int min = minutes % 60;
        if(min < 10){
            stringBuilder.append(0);
        }
        stringBuilder.append(min);

        return stringBuilder.toString();
    }

    public static String convertWeightToString(double weight) {
        // The BigDecimal holds the exact binary value of the double and is rounded half-up to one
        // decimal place.
        BigDecimal decimal = new BigDecimal(weight);
        decimal = decimal.setScale(1, RoundingMode.HALF_UP);

        // A whole result is printed as an integer from rounding the original weight. For example,
        // 72.96 rounds to 73.0 and prints "73", while 72.34 prints "72.3".
        if(decimal.doubleValue() == Math.round(decimal.doubleValue())) {
            return String.valueOf("" + Math.round(weight));
        } else {
            return String.valueOf("" + decimal.doubleValue());
        }
    }

    /**
     * Keeps entries whose time lies within firstDay and lastDay, both inclusive, in input order.
     */
    public static List<BasicStatisticsModel> dropOtherData(List<BasicStatisticsModel> statistics,
                                                           long firstDay, long lastDay) {

        List<BasicStatisticsModel> statisticsModels = new ArrayList<>();
        for(BasicStatisticsModel statisticsModel : statistics){
            if(statisticsModel.getDate().getTime() >= firstDay
                    && statisticsModel.getDate().getTime() <= lastDay){
                statisticsModels.add(statisticsModel);
            }
        }
        return statisticsModels;
    }

    public static Date findSmallestDate(List<? extends IDate> list) {
        // Stays null for an empty list; on ties the first item wins.
        Date smallestDate = null;
        for (IDate item : list) {
            if (smallestDate == null || item.getDate().before(smallestDate)) {
                smallestDate = item.getDate();
            }
        }
        return smallestDate;
    }

    /**
     * Generates empty dailyStatistics models, where dailyStatistics are just zeros
     * Boundary months are included, so need to trim earlier dailyStatistics if necessary
     * @param start - start month
     * @param finish - finish month
     * @param periodType - period type
     * @return generated months dailyStatistics
     */
    public static List<BasicStatisticsModel> generateEmptyMonthsBetween(
            Date start, Date finish, int periodType) {

        List<BasicStatisticsModel> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start.getTime());
        // Starts at the first of start's month at midnight.
        calendar = getStartOfMonthCalendar(calendar);

        // The do-while always yields at least one month, even when finish is not after start. For
        // example, Jan 15 to Mar 10 gives Jan 1, Feb 1 and Mar 1.
        do {
            list.add(new BasicStatisticsModel(calendar.getTime(), 0));

            calendar.add(Calendar.MONTH, 1);

        } while (calendar.getTimeInMillis() < finish.getTime());

        return list;
    }

    public static List<BasicStatisticsModel> generateMissingValuesBasedOnExisting(List<BasicStatisticsModel> modelList) {
        // Sorts the caller's list in place. Each non-positive value takes the last positive value
        // seen before it, and leading ones stay 0. For example, 5, 0, 0, 7, 0 becomes 5, 5, 5, 7,
        // 7.
        Collections.sort(modelList);
        float lastValue = 0;
        for (int i = 0; i < modelList.size(); ++i) {
            BasicStatisticsModel model = modelList.get(i);
            if (model.getValue() > 0) {
                lastValue = model.getValue();
            } else {
                modelList.get(i).setValue(lastValue);
            }
        }
        return modelList;
    }

    public static Date getStartOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getStartOfDay(calendar);
    }

    public static Date getStartOfDay(Calendar calendar) {
        return getStartOfDayCalendar(calendar).getTime();
    }

    /**
     * Mutates and returns the same calendar; null passes through unchanged.
     */
    public static Calendar getStartOfDayCalendar(Calendar calendar) {
        if(calendar != null){
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar;
    }

    public static Calendar getStartOfMonthCalendar(Calendar calendar) {
        // The return value is ignored because the call truncates the calendar in place.
        getStartOfDay(calendar);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar;
    }

    /**
     * Counts steps of unit in period from start's midnight until end's midnight is reached or
     * passed, so partial steps round up. For example, DAY_OF_YEAR in steps of 7 from Jan 1 to Jan
     * 10 gives 2. A reversed range gives the negated count.
     */
    public static int getUnitsBetween(Date start, Date end, int period, int unit) {
        if (end.before(start)) {
            return -getUnitsBetween(end, start, period, unit);
        }

        Date date1 = resetTime(start);
        Date date2 = resetTime(end);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        int units = 0;
        while (cal.getTime().before(date2)) {
            cal.add(period, unit);
            ++units;
        }
        return units;
    }

    /**
     * Treats timeInMillis as the first of seven days and checks whether the first or seventh day
     * falls in the given zero-based Calendar month.
     */
    public static boolean isWeekInTheMonth(long timeInMillis, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        int firstMonth = calendar.get(Calendar.MONTH);
        calendar.add(Calendar.DAY_OF_YEAR, 6);
        int lastMonth = calendar.get(Calendar.MONTH);
        return month == firstMonth || month == lastMonth;
    }

    public static Date resetTime(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        getStartOfDayCalendar(cal);
        return cal.getTime();
    }

    /**
     * Symmetric, and also true for two moments on the same day.
     */
    private static boolean areTwoDatesNeighbours(Date date, Date anotherDay){
        return Math.abs(getOnlyDayTime(date) - getOnlyDayTime(anotherDay))
                <= TimeUnit.MILLISECONDS.convert(25, TimeUnit.HOURS);
    }

    private static List<BasicStatisticsModel> getEmptyDataBetween(Date first, Date last) {
        List<BasicStatisticsModel> result = new ArrayList<>();

        // Swapping makes the argument order irrelevant.
        if(first.getTime() > last.getTime()){
            Date temp = first;
            first = last;
            last = temp;
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(first.getTime());

        // Fillers keep first's time of day, and the final entry is last itself. For example, 3rd
        // 10:00 to 5th 08:00 gives 3rd 10:00, 4th 10:00, 5th 08:00. Dates on the same day give
        // only last.
        while(!areTwoDatesInOneDay(new Date(calendar.getTimeInMillis()), last)){
            BasicStatisticsModel data = new BasicStatisticsModel(calendar.getTime(), 0);
            result.add(data);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }

        BasicStatisticsModel data = new BasicStatisticsModel(last, 0);
        result.add(data);

        return result;
    }

    /**
     * Uses a fresh Calendar, so the caller's date is never touched.
     */
    private static long getOnlyDayTime(Date date) {
        Calendar calendarFromMillis = Calendar.getInstance();
        calendarFromMillis.setTimeInMillis(date.getTime());

        calendarFromMillis.set(Calendar.HOUR_OF_DAY, 0);
        calendarFromMillis.set(Calendar.MINUTE, 0);
        calendarFromMillis.set(Calendar.SECOND, 0);
        calendarFromMillis.set(Calendar.MILLISECOND, 0);

        return calendarFromMillis.getTimeInMillis();
    }

    private static List<BasicStatisticsModel> removeDuplicates(List<BasicStatisticsModel> list) {
        Set<BasicStatisticsModel> set = new TreeSet<>();
        for (BasicStatisticsModel model : list) {
            set.add(model);
        }
        List<BasicStatisticsModel> listWithoutDuplicates = new ArrayList<>();
        listWithoutDuplicates.addAll(set);
        return listWithoutDuplicates;
    }

    static {
        // Runs when the class loads, before any formatter uses dfs.
        dfs.setMonths(new String[]{"Январь", "Февраль", "Март", "Апрель", "Май", "Июнь", "Июль", "Август",
                "Сентябрь", "Октябрь", "Ноябрь", "Декабрь"});
    }
}
