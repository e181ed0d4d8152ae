/*
 * Builds weight statistics for a chosen period from stored weight records and the weight target.
 * The repositories return RxJava 1 types, which are converted to RxJava 2 Singles. Raw records are
 * mapped to date/value models, sorted, and expanded by fillWeightList into a day-by-day series
 * over the interval. Each value is carried forward, and days after today get 0. getData derives
 * the average, min and max over the requested interval and returns the series as a chart, rolled
 * up into Monday-keyed weekly averages for BY_WEEKS. getDataForInterval returns only the summary,
 * and getDataForDay reads a single day.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import android.util.Log

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.AverageWeightInfoByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.WeightDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightInfoByDay
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.text.SimpleDateFormat
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.Comparator

/**
 * Keeps no per-request state beyond the shared formatter and comparator; each call builds its own
 * lists.
 */
class DetailedStatisticsWeightInteractor(
    var iWeightContractRepository: IWeightContractValidate,
    var iTargetContractRepository: ITargetContractValidate,
    var iWeightGlobalInteractor: IWeightGlobalInteractor
) : IDetailedStatisticsWeightInteractor {

    val TAG = "DetStatWeightInteractor"
    /**
     * Used only to format timestamps in debug log lines, in the default locale and time zone.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    /**
     * Orders models by ascending date. Equal dates compare as 0, and sortWith is stable, so
     * records with the same timestamp keep their input order.
     */
    val comparator: Comparator<DetailedStatisticsSimpleDataModel> =
        Comparator { o1, o2 ->
            return@Comparator if (o1.date == o2.date) 0
            else if (o1.date > o2.date) 1
            else -1
        }

    override fun getData(
        dateInterval: Pair<Long, Long>,
        previousDateInterval: Pair<Long, Long>,
        division: StatisticsDivision
    ): Single<WeightDataByInterval> {
        Log.d(TAG, "getData: ${sdf.format(dateInterval.first)} - ${sdf.format(dateInterval.second)}")

        // For BY_WEEKS the query widens to whole weeks so every chart week is complete. For
        // example, Wednesday to the next Wednesday becomes that first week's Monday to the Monday
        // after the end. The average and min/max below still use the original dateInterval.
        var extractDateInterval =
            if (division == StatisticsDivision.BY_WEEKS) increaseDateIntervalToFullWeeks(dateInterval)
            else dateInterval

        // zip emits once both sources succeed; an error from either source fails the combined
        // Single.
        return Single.zip(
            RxJavaInterop.toV2Single(
                iWeightContractRepository.getLastWeightsByInterval(extractDateInterval.first, extractDateInterval.second)
                    .toSingle()
            )
                .map {
                    mapListContractModelsToDetaildeStatisticsModels(it)
                }
                .map {
                    fillWeightList(it, extractDateInterval)
                },
            RxJavaInterop.toV2Single(
                iTargetContractRepository.getActualTargetForTime(
                    lastDate(extractDateInterval.second),
                    TargetType.WEIGHT
                )
                    .toSingle()
            )
                .map {
                    // A single goal point: the target in force at the end of the widened interval,
                    // clamped to now by lastDate so that future ranges ask for the current target.
                    dbWeightGoalModelToViewModelsMapping(it)
                },
            BiFunction<MutableList<DetailedStatisticsSimpleDataModel>, MutableList<DetailedStatisticsSimpleDataModel>, WeightDataByInterval>
            { weight, goals ->

                val averageWeight = averageWeightBetweenDates(weight, dateInterval)

                // BY_WEEKS charts one point per week, each the average of that week's positive,
                // non-future values. Otherwise the daily filled series is charted as is.
                var chart = if (division == StatisticsDivision.BY_WEEKS) divideIntervalByWeek(weight) else weight

                // The pair holds the smallest positive and the largest weight whose date lies
                // inside the original [first, second) interval.
                val minMax = findMinValue(weight, dateInterval)
                return@BiFunction WeightDataByInterval(
                    AverageWeightInfoByInterval(
                        extractDateInterval,
                        averageWeight,
                        minMax.first,
                        minMax.second
                    ),
                    DetailedStatisticsChartModel(
                        chart,
                        goals
                    )
                )
            }
        )
    }

    override fun getDataForDay(date: Long): Single<WeightInfoByDay> {
        Log.d(TAG, "getDataForDay: ${sdf.format(date)}")

        return RxJavaInterop.toV2Single(
            iWeightGlobalInteractor.getWeightMainFrgViewModel(date)
                .toSingle()
        )
            .map {
                // A day after now reports 0 for weight, BMR, BMI and dynamics, but it still
                // carries the goals.
                if (date > System.currentTimeMillis())
                    WeightInfoByDay(0f, it.goals, 0f, 0f, date, 0f)
                else
                    WeightInfoByDay(it.weight, it.goals, it.bmr, it.bmi, date, dynamics(it.weight, it.weightDayBack))
            }
    }

    override fun getDataForInterval(
        currentWeek: Pair<Long, Long>,
        prevWeek: Pair<Long, Long>
    ): Single<AverageWeightInfoByInterval> {
        Log.d(
            TAG,
            "getDataForInterval: ${sdf.format(currentWeek.first)} - ${sdf.format(currentWeek.second)}"
        )
        return RxJavaInterop.toV2Single(
            iWeightContractRepository.getLastWeightsByInterval(currentWeek.first, currentWeek.second)
                .toSingle()
        )
            .map {
                mapListContractModelsToDetaildeStatisticsModels(it)
            }
            .map {
                fillWeightList(it, currentWeek)
            }
            .map {
                // Averages the positive values up to now across the whole filled week with no
                // interval bound, unlike getData, which limits the average to dateInterval.
                val currentWeight = averageWeight(it)
                val minMax = findMinValue(it, currentWeek)
                // A week starting after now yields a zero summary built with the three-argument
                // constructor, so min and max are not passed.
                if (currentWeek.first > System.currentTimeMillis())
                    AverageWeightInfoByInterval(currentWeek, 0f, 0f)
                else
                    AverageWeightInfoByInterval(currentWeek, currentWeight, minMax.first, minMax.second)
            }
    }

    private fun mapListContractModelsToDetaildeStatisticsModels(dbModelList: List<WeightContractModel>): MutableList<DetailedStatisticsSimpleDataModel> {
        return dbModelList.mapTo(mutableListOf<DetailedStatisticsSimpleDataModel>()) {
            // Keeps each record's value and start timestamp; ordering is left to fillWeightList.
            DetailedStatisticsSimpleDataModel(it.value , it.timestumpStart)
        }
    }

    private fun dbWeightGoalModelToViewModelsMapping(dbGoalModel: TargetContractModel): MutableList<DetailedStatisticsSimpleDataModel> {
        val list = mutableListOf<DetailedStatisticsSimpleDataModel>()
        // The target value becomes a Float dated at the target's start, giving a one-element list
        // for the chart.
        list.add(DetailedStatisticsSimpleDataModel(dbGoalModel.value.toFloat(), dbGoalModel.timestumpStart))
        return list
    }

    private fun lastDate(date: Long): Long {
        // Clamps to now, e.g. an interval ending next Sunday looks up the target active at this
        // moment.
        return if(date >= System.currentTimeMillis()) System.currentTimeMillis() else date
    }

    /**
     * Zeros and future-dated entries are ignored, e.g. [70, 0, 72] gives 71. With nothing left,
     * the result is 0.
     */
    private fun averageWeight(filledList: MutableList<DetailedStatisticsSimpleDataModel>): Float {
        val time = System.currentTimeMillis()
        val listWithActualValue = filledList.filterTo(mutableListOf()) {
            it.floatVal > 0f && it.date <= time
        }
        var sum = 0f
        var count = 0
        for (i in listWithActualValue) {
            sum += i.floatVal
            count++
        }
        if (count > 0) sum /= count

        return sum
    }

    private fun increaseDateIntervalToFullWeeks(datePair: Pair<Long, Long>): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        // The start moves to the Monday of its week and keeps its time of day.
        calendar.timeInMillis = datePair.first
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val firstDate = calendar.timeInMillis

        // Stepping back a day, jumping to that week's Sunday, then adding a day gives the
        // following Monday. An end already on Monday stays put: Monday minus one is Sunday, which
        // stays Sunday, and plus one is Monday again.
        calendar.timeInMillis = datePair.second
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val secondDate = calendar.timeInMillis

        Log.d(TAG, "extractDateIntervalToFullWeeks: first = ${sdf.format(firstDate)}  second = ${sdf.format(secondDate)}")
        return Pair(firstDate, secondDate)
    }

    private fun findMinValue(filledList: MutableList<DetailedStatisticsSimpleDataModel>, dateInterval: Pair<Long, Long>? = null): Pair<Float, Float> {
        // An empty list gives (0, 0). A non-empty list with nothing in range also ends at (0, 0)
        // through the sentinel resets below.
        if (filledList.isEmpty()) return Pair(0f, 0f)

        var min = Float.MAX_VALUE
        // Float.MIN_VALUE is the smallest positive float, so zero entries never become the max.
        var max = Float.MIN_VALUE

        val listToCheck = filledList.filterTo(mutableListOf()) {
            dateInterval?.let { interval ->
                (interval.first <= it.date && interval.second > it.date)
            } ?: true
        }

        for (i in listToCheck.indices) {
            if (listToCheck[i].floatVal < min) {
                // Zero padding days are skipped for the minimum, e.g. [0, 71, 69] gives (69, 71).
                if(listToCheck[i].floatVal > 0)
                    min = listToCheck[i].floatVal
            }
            if (listToCheck[i].floatVal > max) {
                max = listToCheck[i].floatVal
            }
        }
        if (min >= Float.MAX_VALUE) min = 0f
        if (max <= Float.MIN_VALUE) max = 0f

        return Pair(min, max)
    }

    private fun averageWeightBetweenDates(
        filledList: MutableList<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): Float {
        val time = System.currentTimeMillis()
        val listWithActualValue = filledList.filterTo(mutableListOf()) {
            // Same as averageWeight but limited to [first, second), e.g. entries dated on or after
            // datePair.second are excluded.
            it.floatVal > 0f && it.date <= time && it.date >= datePair.first && it.date < datePair.second
        }
        var sum = 0f
        var count = 0
        for (i in listWithActualValue) {
            sum += i.floatVal
            count++
        }
        if (count > 0) sum /= count

        return sum
    }

    /**
     * Expects at least one record, because list[0] is read unconditionally. On an empty list the
     * exception surfaces as an error of the calling Single.
     */
    private fun fillWeightList(
        list: MutableList<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): MutableList<DetailedStatisticsSimpleDataModel> {
        Log.d(TAG, "fillWeightList: first = ${sdf.format(datePair.first)}" + "\" ")
        Log.d(TAG, "fillWeightList: second = ${sdf.format(datePair.second)}")

        // Sorts the caller's list in place; the steps below rely on ascending dates.
        list.sortWith(comparator)

        val result = mutableListOf<DetailedStatisticsSimpleDataModel>()

        // adds one entry per whole day between model's date and nextDate, carrying model's value
        val fillWith = { model: DetailedStatisticsSimpleDataModel, nextDate: Long ->
            daysBetween(model.date, nextDate).forEach {
                // The carried value is stamped with each day that daysBetween yields.
                result.add(DetailedStatisticsSimpleDataModel(model.floatVal, it))
            }
        }

        // check if List contains our first date.
        if (list.size > 1 && list[1].date == datePair.first) {
            // When the second record falls exactly on the interval start, the earlier record is
            // dropped so that the second record opens the series unchanged.
            list.removeAt(0)
        }
        else {
            // move the first value to the start of the interval
            list[0] =
                DetailedStatisticsSimpleDataModel(
                    list[0].floatVal,
                    datePair.first
                )
        }

        // add to result first item
        result.add(list[0])

        // check midst dates
        for (i in 1 until list.size) {
            val model = list[i - 1]
            val nextModel = list[i]

            // Fills the gap between consecutive records with the earlier record's value. A record
            // whose date repeats the previous one is not added again.
            fillWith(model, nextModel.date)
            // add model to result if dates aren't equal
            if (model.date != nextModel.date) {
                result.add(nextModel)
            }
        }

        // check borders
        fillWith(result.last(), roundedLatestTime(datePair.second))
        // The call above carries the last value up to the earlier of tomorrow's midnight and the
        // interval end. This call pads any remaining days up to datePair.second with 0, so future
        // days read as no weight. result.last() is read again after the first call, so padding
        // starts where carrying stopped.
        fillWith(DetailedStatisticsSimpleDataModel(0f, result.last().date), datePair.second)

        return result
    }

    /**
     * Returns midnight at the start of tomorrow if that is earlier than date, otherwise date. For
     * example, at 14:00 on the 15th with an end on the 20th, it returns 00:00 on the 16th.
     */
    private fun roundedLatestTime(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        return if(calendar.timeInMillis < date)
            calendar.timeInMillis else date
    }

    /**
     * Truncates to midnight of the same day in the default time zone.
     */
    private fun roundDate(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0

        return calendar.timeInMillis
    }

    private fun divideIntervalByWeek(list: MutableList<DetailedStatisticsSimpleDataModel>): MutableList<DetailedStatisticsSimpleDataModel> {
        list.sortedWith(comparator)

        val result = mutableListOf<DetailedStatisticsSimpleDataModel>()

        val groupsOfWeek = mutableMapOf<Long, MutableList<DetailedStatisticsSimpleDataModel>>()

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        for (i in list) {
            calendar.timeInMillis = i.date
            // The key is the Monday of the entry's week, at the start of that day.
            // mutableMapOf preserves insertion order, so weeks come out in input order.
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

            // Truncation is needed because setting DAY_OF_WEEK keeps the entry's time of day, and
            // entries from one week must share one key.
            val date = roundDate(calendar.timeInMillis)
            if(groupsOfWeek.containsKey(date)) {
                groupsOfWeek[date]?.add(i)
            }
            else {
                groupsOfWeek[date] = mutableListOf()
                groupsOfWeek[date]?.add(i)
            }
        }

        // Each week becomes one point at its Monday key, valued by averageWeight. For example, 70,
        // 71 and a 0 padding day give 70.5.
        for ((key, value) in groupsOfWeek) {
            result.add(
                DetailedStatisticsSimpleDataModel(
                    averageWeight(value),
                    key
                )
            )
        }

        return result
    }

    /**
     * Positive means a gain since the previous value, e.g. 70.5 against 71 gives -0.5.
     */
    private fun dynamics(averageWeightCurrent: Float, averageWeightPrev: Float): Float {
        return averageWeightCurrent - averageWeightPrev
    }

}
