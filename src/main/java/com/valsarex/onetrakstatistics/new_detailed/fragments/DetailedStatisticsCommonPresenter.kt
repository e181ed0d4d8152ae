/*
 * Builds the date ranges behind each chart page and the zero-valued placeholder charts for them,
 * and counts how many periods fit between now and an earliest date no more than 180 days back.
 * computeDatePair turns a page index into a half-open [start, end) range of local midnights.
 * generateListForViewPagerByDivision calls it once per page and fills each range through
 * generateByDivision. getMaxOffset bounds the count by account age. Subclasses supply getData,
 * getDataByIndex and generateMockDataForPager; the ICD methods forward to cdDelegate, and
 * onDestroy calls clearCD before the base teardown.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import android.util.Log

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.DetailedStatisticsUtils
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.data.prefs.Prefs

import io.reactivex.disposables.Disposable

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

abstract class DetailedStatisticsCommonPresenter<T: MvpView> : MvpPresenter<T>(), ICD {

    /**
     * Receives every addCD, removeCD and clearCD call made on this presenter.
     */
    private val cdDelegate = CD()

    var mockDataDisposable: Disposable? = null
    var graphicDataDisposable: Disposable? = null
    var weekDataDisposable: Disposable? = null
    var dayDataDisposable: Disposable? = null

    val TAG1: String = "DetStatCommonPresenter"

    /**
     * In this class it formats timestamps only for the debug log lines, in the default time zone.
     */
    val sdf1 = SimpleDateFormat("dd.MM.yyyy HH:mm")
    /**
     * 180 days of 86,400,000 ms each: 180 × 86,400,000 = 15,552,000,000.
     */
    val MAX_OFFSET: Long = 15_552_000_000 // 180 days

    override fun onDestroy() {
        Log.d(TAG1, "onDestroy: ")
        clearCD()
        super.onDestroy()
    }

    abstract fun getData(stateModel: DetailedStatisticsStateModel)

    abstract fun getDataByIndex(date: Long, chartParam: ChartParams)

    abstract fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision)

    /**
     * Returns the half-open range [start, end) of the week or month lying dateDeltaIndex periods
     * before the one holding date, with both ends at local midnight; index 0 is the current
     * period. For example, a Wednesday with index 1 and WEEK yields the Monday of the previous
     * week and the Monday seven days later.
     */
    protected fun computeDatePair(dateDeltaIndex: Int, date: Long, intervals: StatisticsIntervals): Pair<Long, Long> {

        var result: Pair<Long, Long> = Pair(0, 0)

        val date1 = Calendar.getInstance(Locale.getDefault()).apply {
            // Truncating to midnight first puts both ends on day boundaries whatever the time of
            // day in date.
            timeInMillis = date
            set(Calendar.MINUTE, 0)
            set(Calendar.MILLISECOND, 0)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.SECOND, 0)
            firstDayOfWeek = Calendar.MONDAY
        }

        Log.d(TAG1, "computeDatePair: intervals = ${intervals} date1 = ${sdf1.format(date1.timeInMillis)}")

        when (intervals) {
            StatisticsIntervals.WEEK -> {
                var date2 = Calendar.getInstance(Locale.getDefault()).apply {
                    timeInMillis = date1.timeInMillis
                    // Monday-first weeks make setting DAY_OF_WEEK to SUNDAY land at the end of the
                    // same week, not on the day before its Monday as in a Sunday-first locale.
                    firstDayOfWeek = Calendar.MONDAY
                    add(Calendar.WEEK_OF_YEAR, - dateDeltaIndex)
                }

                // Applied after the week shift, so the index counts whole weeks and the start
                // snaps back to that week's Monday.
                date2.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

                val startTime = date2.timeInMillis

                Log.d(TAG1, "computeDatePair: startTime = ${sdf1.format(startTime)}")

                // Sunday plus one day gives the next Monday's midnight, so the end is exclusive
                // and the range spans exactly seven calendar days.
                date2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
                date2.add(Calendar.DAY_OF_MONTH, 1)

                val endTime = date2.timeInMillis

                Log.d(TAG1, "computeDatePair: endTime = ${sdf1.format(endTime)}")

                result = Pair(startTime, endTime)
            }
            StatisticsIntervals.MONTH -> {
                val date2 = Calendar.getInstance(Locale.getDefault()).apply {
                    timeInMillis = date1.timeInMillis
                    // The months are shifted before day 1 is set, so starting from a late day such
                    // as the 31st still ends on the first of the target month.
                    add(Calendar.MONTH, - dateDeltaIndex)
                    set(Calendar.DAY_OF_MONTH, 1)
                }

                val startTime = date2.timeInMillis

                // getActualMaximum gives 28 to 31 for the shifted month; one more day yields the
                // first of the next month as the exclusive end.
                date2.set(Calendar.DAY_OF_MONTH, date2.getActualMaximum(Calendar.DAY_OF_MONTH))
                date2.add(Calendar.DAY_OF_MONTH, 1)

                val endTime = date2.timeInMillis

                result = Pair(startTime, endTime)
            }
        }

        return result
    }

    private fun monthWithExtraWeeks(monthPair: Pair<Long, Long>): Pair<Long, Long> {

        val startTime = computeDatePair(0, monthPair.first, StatisticsIntervals.WEEK).first

        val date = Calendar.getInstance().apply {
            timeInMillis = monthPair.second
            add(Calendar.DAY_OF_MONTH, -1)
        }

        val endTime = computeDatePair(0, date.timeInMillis, StatisticsIntervals.WEEK).second

        return Pair(startTime, endTime)
    }

    /**
     * Builds countPages zero-valued chart models, one per period; index 0 is the current period
     * and higher indices go further back. A zero or negative countPages gives an empty list.
     */
    protected fun generateListForViewPagerByDivision(countPages: Int, intervals: StatisticsIntervals,
                                                        division: StatisticsDivision):
            List<DetailedStatisticsChartModel> {

        val list = ArrayList<DetailedStatisticsChartModel>(0)

        for (i in 0..countPages - 1) {

            val pair = computeDatePair(i, System.currentTimeMillis(), intervals)

            val chartModel = generateByDivision(pair, division)

            list.add(chartModel)
        }

        // Reversed so the oldest period comes first and the current one last: countPages 3 with
        // WEEK gives two weeks ago, last week, this week.
        list.reverse()

        return list
    }

    private fun generateByDivision(pair: Pair<Long, Long>, division: StatisticsDivision)
            : DetailedStatisticsChartModel {

        // Steps are calendar days or weeks, so points stay at local midnight. A week range
        // BY_DAYS yields 7 points, and a 31-day month BY_WEEKS yields 5.
        val stepField = when (division) {
            StatisticsDivision.BY_DAYS -> Calendar.DAY_OF_MONTH
            StatisticsDivision.BY_WEEKS -> Calendar.WEEK_OF_YEAR
        }

        val step = Calendar.getInstance().apply { timeInMillis = pair.first }

        var time = pair.first

        val list = ArrayList<DetailedStatisticsSimpleDataModel>(0)

        // The end is exclusive, so an empty or inverted range produces no points.
        while (time < pair.second) {

            // Each point is a zero value stamped with its step's start time; the model gets an
            // empty second list.
            val model = DetailedStatisticsSimpleDataModel(0f, time)

            list.add(model)
            step.add(stepField, 1)
            time = step.timeInMillis
        }

        return DetailedStatisticsChartModel(list, emptyList())
    }

    /**
     * Returns the number of weeks or months that DetailedStatisticsUtils.getUnitsBetween counts
     * from the earliest allowed date to now. That date is the account creation date, or now minus
     * 180 days if creation lies further back. An account 30 days old uses its creation date; one
     * 400 days old uses now minus 180 days.
     */
    protected fun getMaxOffset(interval: StatisticsIntervals): Int {

        val validDate = if (System.currentTimeMillis() - Prefs.ACCOUNT_CREATING_DATE.getLong() > MAX_OFFSET) {

            System.currentTimeMillis() - MAX_OFFSET
        }
        else {

            Prefs.ACCOUNT_CREATING_DATE.getLong()
        }


        val offset = when (interval) {

            StatisticsIntervals.WEEK -> {

                DetailedStatisticsUtils.getUnitsBetween(validDate , System.currentTimeMillis(), Calendar.WEEK_OF_YEAR)
            }

            StatisticsIntervals.MONTH -> {

                DetailedStatisticsUtils.getUnitsBetween(validDate , System.currentTimeMillis(), Calendar.MONTH)
            }
        }

        // Results below 1 are raised by one: a count of 0 for an account from the current period
        // becomes 1, and -1 would become 0.
        return if (offset < 1) offset + 1 else offset
    }


    override fun addCD(disposable: Disposable) {
        cdDelegate.addCD(disposable)
    }

    override fun removeCD(disposable: Disposable) {
        cdDelegate.removeCD(disposable)
    }

    override fun clearCD() {
        cdDelegate.clearCD()
    }
}
