/*
 * Builds step statistics for one day, for a range, or for a chart. It fetches activity metrics and
 * step targets from two RxJava 1 repositories, converts them to RxJava 2 Singles and combines them
 * with zip. Each public method maps the repository responses into result models and applies a
 * 60-second timeout. On any error, including that timeout, it returns an
 * ERROR_LOADING_FROM_NETWORK response with zero values instead of failing. For charts, getData
 * widens week-divided ranges to whole Monday-based weeks, turns daily activity and targets into
 * per-day series, and can collapse the steps into weekly averages.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import android.util.Log

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import java.text.SimpleDateFormat
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.Pair

/**
 * Both repositories are kept in mutable properties and read at call time, so replacing one affects
 * only calls made after the change.
 */
class DetailedStatisticsStepsInteractor(iTargetContractRepository: ITargetContractValidate, iMetricCleanBusiness: IMetricCleanBusiness) : IDetailedStatisticsStepsInteractor {

    var iTargetContractRepository = iTargetContractRepository

    var iMetricCleanBusiness = iMetricCleanBusiness

    val TAG = "DetStatStepsInteractor"

    /**
     * Applied to every returned Single; when it runs out, the timeout error reaches onErrorReturn
     * like any other failure.
     */
    private val TIME_OUT_SECONDS = 60L

    /**
     * Only formats timestamps for debug logs; it takes no part in any calculation.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    /**
     * Orders models by ascending date and treats equal dates as equal, so the stable sortWith
     * calls below keep same-date entries in their incoming order, which decides which of them the
     * fill methods keep.
     */
    private val comparator = Comparator<DetailedStatisticsSimpleDataModel> { first, second ->
        if (first.date == second.date) {
            0
        } else {
            if (first.date > second.date) {
                1
            } else {
                -1
            }
        }
    }


    /**
     * Reports totals for the day starting at date, together with the step target in force at date.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<StepsInfoByDay>> {

        // The metric query spans date to date plus 86,400,000 ms, one day; zip waits for both the
        // metric sum and the target before combining them.
        return Single.zip(RxJavaInterop.toV2Single(iMetricCleanBusiness.getSumMetricsForInterval(date, date + (3600 * 1000 * 24L)).toSingle()),
                RxJavaInterop.toV2Single(iTargetContractRepository.getActualTargetForTime(date, TargetType.STEPS)
                        .toSingle()),
                BiFunction<ResponseRep<ModelSumMetrics>, TargetContractModel, ResponseRep<StepsInfoByDay>> { activityResponse, targetModel ->

                    val stepsForDay = if (activityResponse.type == TypeResponseRep.SUCCES
                            && (date < System.currentTimeMillis())) {
                        // Real values are used only when the metric call succeeded and the day has
                        // already started; a future day or a failed response gets zero steps,
                        // distance and calories but still carries the fetched target.
                        StepsInfoByDay(date, activityResponse.data.stepsForInterval, targetModel.value,
                                activityResponse.data.distanceForInterval, activityResponse.data.caloriesForInterval)
                    } else {
                        StepsInfoByDay(date, 0, targetModel.value, 0, 0f)
                    }

                    // The type comes from the metric response, so a failed metric call is reported
                    // as failed even though a zero-filled model is returned.
                    ResponseRep(activityResponse.type, stepsForDay)
                })
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    it.printStackTrace()
                    // Any error, including the timeout or a failure of the target call, replaces
                    // the whole result, so the target is reported as 0 here as well.
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, StepsInfoByDay(date, 0, 0, 0, 0f))
                }

    }

    /**
     * Averages the daily activity records between the two bounds of currentWeek, counting only
     * days with a positive value for each measure.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<StepsAverageInfo>> {
        return RxJavaInterop.toV2Single(iMetricCleanBusiness.getActivForDay(currentWeek.first, currentWeek.second)
                .toSingle())
                .map { steps ->
                    val info = if (steps.type == TypeResponseRep.SUCCES) {
                        val dataInRep = steps.data
                        // Each divisor counts only days with a positive value and falls back to 1,
                        // so an empty or all-zero list gives 0 instead of a division by zero.
                        // Example: steps 0, 4000 and 6000 give a divisor of 2, a sum of 10000 and
                        // an average of 5000.
                        val divStepsByDays = dataInRep.count { it.steps > 0 }.takeIf { it >= 1 }
                                ?: 1
                        val divKmDistanceByDays = dataInRep.count { it.distance > 0 }.takeIf { it >= 1 }
                                ?: 1
                        val divCaloriesByDays = dataInRep.count { it.calories > 0 }.takeIf { it >= 1 }
                                ?: 1
                        val average = dataInRep.map { it.steps }.filter { it > 0 }.sum() / divStepsByDays
                        // Total of the positive step values over the range, returned next to the
                        // average.
                        val sumSteps = dataInRep.map { it.steps }.filter { it > 0 }.sum()
                        val averageDistance = dataInRep.map { it.distance }.filter { it > 0 }.sum() / divKmDistanceByDays
                        val averageCalories = dataInRep.map { it.calories }.filter { it > 0 }.sum() / divCaloriesByDays

                        StepsAverageInfo(currentWeek, Math.round(average.toFloat()).toInt(), averageDistance.toFloat(), Math.round(averageCalories).toInt(), sumSteps)
                    } else {
                        // A failed response yields zero figures; its type is still passed on in
                        // the returned ResponseRep.
                        StepsAverageInfo(currentWeek, 0, 0.0f, 0)
                    }

                    ResponseRep(steps.type, info)
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    it.printStackTrace()
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, StepsAverageInfo(currentWeek, 0, 0f, 0))
                }
    }


    /**
     * The chart data and targets use datePair, which BY_WEEKS widens to whole weeks. The averages
     * use the unwidened exactDatePair, so days outside the chosen range do not affect them.
     */
    override fun getData(exactDatePair: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<StepsDataByInterval>> {

        Log.d(TAG, "getData: date = ${sdf.format(exactDatePair.first)} - ${sdf.format(exactDatePair.second)}")

        val datePair = (if (division == StatisticsDivision.BY_WEEKS) {
            increaseDateIntervalToFullWeeks(exactDatePair = exactDatePair)
        } else {
            exactDatePair
        })

        // Three sources are zipped: activity over datePair for the chart, activity over
        // exactDatePair for the averages, and step targets over datePair, already expanded to one
        // point per day.
        return Single.zip(RxJavaInterop.toV2Single(iMetricCleanBusiness.getActivForDay(datePair.first, datePair.second).toSingle()),
                RxJavaInterop.toV2Single(iMetricCleanBusiness.getActivForDay(exactDatePair.first, exactDatePair.second).toSingle()),
                RxJavaInterop.toV2Single(iTargetContractRepository.getTargetsByDay(TargetType.STEPS, datePair.first, datePair.second)
                        .toSingle())
                        .map {
                            val list = mutableListOf<DetailedStatisticsSimpleDataModel>()
                            for (target in it) {
                                // Each target becomes a point at the time it starts, with its
                                // value as the float.
                                list.add(DetailedStatisticsSimpleDataModel(target.value * 1f, target.timestumpStart))
                            }
                            fillTargetList(list, datePair)
                        },
                Function3<ResponseRep<MutableList<ActivityContractModel>>,
                        ResponseRep<MutableList<ActivityContractModel>>,
                        MutableList<DetailedStatisticsSimpleDataModel>,
                        ResponseRep<StepsDataByInterval>> { stepsListResponse,
                                                            averageModelResponse,
                                                            goals ->

                    val resultType = if (stepsListResponse.type == TypeResponseRep.SUCCES &&
                            averageModelResponse.type == TypeResponseRep.SUCCES) {
                        // Success requires both activity calls to succeed; the target source has
                        // no type and does not affect the result type.
                        TypeResponseRep.SUCCES
                    } else {
                        TypeResponseRep.ERROR_LOADING_FROM_NETWORK
                    }

                    Log.d(TAG, "getData: stepsListResponse = ${stepsListResponse.type.name} averageModelResponse = ${averageModelResponse.type.name}")

                    // The figures come from the exact range, but the returned model is labelled
                    // with the widened datePair.
                    val averageInfo = mapAverageActivityResponse(averageModelResponse, datePair, exactDatePair)

                    val stepsList = mapActivityByDaysResponse(stepsListResponse, division, datePair)

                    // The average step count also goes into the chart model as a float, next to
                    // the daily or weekly points and the goal series.
                    ResponseRep(resultType, StepsDataByInterval(averageInfo,
                            DetailedStatisticsChartModel(stepsList, goals, averageInfo.averageSteps.toFloat())))
                })
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    it.printStackTrace()
                    // The fallback still returns a complete chart: zero steps for each day of the
                    // exact range (grouped by week for BY_WEEKS) and a zero target series over
                    // datePair.
                    val avInfo = StepsAverageInfo(datePair, 0, 0f, 0)
                    val steps = if (division == StatisticsDivision.BY_WEEKS) {
                        divideIntervalByWeek(fillStepsList(mutableListOf(), exactDatePair))
                    } else {
                        fillStepsList(mutableListOf(), exactDatePair)
                    }
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, StepsDataByInterval(avInfo, DetailedStatisticsChartModel(steps, fillTargetList(mutableListOf(), datePair))))
                }
    }

    /**
     * Turns a successful response into one point per record, with steps as float at its timestamp.
     * A failed response gives an empty list, which fillStepsList turns into zero days. The series
     * is then filled over datePair and, for BY_WEEKS, averaged per week.
     */
    private fun mapActivityByDaysResponse(response: ResponseRep<MutableList<ActivityContractModel>>,
                                          division: StatisticsDivision, datePair: Pair<Long, Long>) =
            mutableListOf<DetailedStatisticsSimpleDataModel>().apply {

                if (response.type == TypeResponseRep.SUCCES) {
                    response.data.forEach {
                        this.add(DetailedStatisticsSimpleDataModel(it.steps * 1f, it.timestump))
                    }
                }
            }.let {
                if (division == StatisticsDivision.BY_WEEKS) {
                    divideIntervalByWeek(fillStepsList(it, datePair))
                } else {
                    fillStepsList(it, datePair)
                }
            }

    /**
     * Averages records the same way getDataForInterval does, except that averageSteps is not
     * passed through Math.round; increasePair only labels the result.
     */
    private fun mapAverageActivityResponse(response: ResponseRep<MutableList<ActivityContractModel>>,
                                           increasePair: Pair<Long, Long>,
                                           exactPair: Pair<Long, Long>) = if (response.type == TypeResponseRep.SUCCES) {

        val dataInRep = response.data

        val divStepsByDays = dataInRep.count { it.steps > 0 }.takeIf { it >= 1 }
                ?: 1
        val divKmDistanceByDays = dataInRep.count { it.distance > 0 }.takeIf { it >= 1 }
                ?: 1
        val divCaloriesByDays = dataInRep.count { it.calories > 0 }.takeIf { it >= 1 }
                ?: 1
        val averageSteps = dataInRep.map { it.steps }.filter { it > 0 }.sum() / divStepsByDays
        val averageDistance = dataInRep.map { it.distance }.filter { it > 0 }.sum() / divKmDistanceByDays
        val caloriesSum = dataInRep.map { it.calories }.filter { it > 0 }.sum() / divCaloriesByDays

        val sumSteps = dataInRep.map { it.steps }.filter { it > 0 }.sum()

        StepsAverageInfo(increasePair, averageSteps, averageDistance.toFloat(), Math.round(caloriesSum).toInt(), sumSteps)
    } else {
        StepsAverageInfo(increasePair, 0, 0f, 0)
    }


    /**
     * Expands target change points into one point per day over datePair and carries each value
     * forward until the next change. Example: 8000 from a Monday and 10000 from the Thursday give
     * 8000 to the days daysBetween yields in between.
     */
    private fun fillTargetList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: Pair<Long, Long>): MutableList<DetailedStatisticsSimpleDataModel> {
        Log.d(TAG, "fillTargetList: first = ${sdf.format(datePair.first)}\" ")
        Log.d(TAG, "fillTargetList: second = ${sdf.format(datePair.second)}")

        val resultList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val fillWith = { modelFillWith: DetailedStatisticsSimpleDataModel, dateEndInterval: Long ->
            daysBetween(modelFillWith.date, dateEndInterval).forEach {
                resultList.add(DetailedStatisticsSimpleDataModel(modelFillWith.floatVal, it))
            }
        }

        // Sorting in place makes list[0] the earliest target, which the boundary checks below rely
        // on.
        list.sortWith(comparator)

        // With no targets, a zero target starts at datePair.first, so the series still covers the
        // whole range.
        if (list.isEmpty()) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }
        // If the first target starts after the range begins, the days before it get a zero target.
        if (list[0].date > datePair.first) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }
        // A target set before the range is still in force at its start, so it is moved to
        // datePair.first and keeps its value.
        if (list[0].date < datePair.first) {
            list[0] = DetailedStatisticsSimpleDataModel(list[0].floatVal, datePair.first)
        }

        resultList.add(list[0])

        for (index in 1 until list.size) {
            val prevModel = list[index - 1]
            val currentModel = list[index]

            // Days in the gap between two change points take the earlier point's value.
            fillWith(prevModel, currentModel.date)

            // When two targets share a date, only the first one in sorted order is kept.
            if (prevModel.date != currentModel.date) {
                resultList.add(currentModel)
            }
        }

        // Extends the last value up to datePair.second, so the series reaches the end of the
        // range.
        fillWith(resultList.last(), datePair.second)

        return resultList

    }


    /**
     * Fills gaps like fillTargetList, but days without a record get 0 instead of the previous
     * value. Records dated before datePair.first are not moved to the range start.
     */
    private fun fillStepsList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: Pair<Long, Long>): MutableList<DetailedStatisticsSimpleDataModel> {

        list.sortWith(comparator)

        Log.d(TAG, "fillStepsList: first = ${sdf.format(datePair.first)}\" ")
        Log.d(TAG, "fillStepsList: second = ${sdf.format(datePair.second)}")

        val resultList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val fillWith = { modelFillWith: DetailedStatisticsSimpleDataModel, dateEndInterval: Long ->
            daysBetween(modelFillWith.date, dateEndInterval).forEach {
                resultList.add(DetailedStatisticsSimpleDataModel(0f, it))
            }
        }
        // An empty input becomes one zero point at the range start, so the result is zero for
        // every day of the range.
        if (list.isEmpty()) {
            list.add(DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }
        if (list[0].date > datePair.first) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }
        resultList.add(list[0])

        for (index in 1 until list.size) {
            val prevModel = list[index - 1]
            val currentModel = list[index]

            fillWith(prevModel, currentModel.date)

            // Later records with a date already seen are dropped, not summed.
            if (prevModel.date != currentModel.date) {
                resultList.add(currentModel)
            }
        }

        fillWith(resultList.last(), datePair.second)

        return resultList

    }


    /**
     * Averages only points that are not in the future and are positive, so days still to come and
     * empty days do not lower the weekly value. Example: past values 0, 6000 and 8000 give 7000;
     * if nothing passes the filter, the sum of 0 is returned.
     */
    private fun averageValue(list: MutableList<DetailedStatisticsSimpleDataModel>): Float {
        val now = System.currentTimeMillis()
        val filteredListByTime = list.filter { it.date <= now && it.floatVal > 0 }
        val sum = filteredListByTime.sumByDouble { it.floatVal.toDouble() }.toFloat()
        val countItems = filteredListByTime.size

        return if (countItems > 0) {
            sum / countItems
        } else {
            sum
        }

    }


    /**
     * Widens the range to whole Monday-based weeks and keeps the time of day. The start moves back
     * to the Monday of its week. The end is treated as exclusive: minus one day, then the Sunday
     * of that week, then plus one day. Example: an end on a Monday stays on that Monday, while an
     * end on a Thursday becomes the next Monday.
     */
    private fun increaseDateIntervalToFullWeeks(exactDatePair: Pair<Long, Long>): Pair<Long, Long> {

        val calendarPair = Calendar.getInstance()
        // firstDayOfWeek is set before the time is applied, so DAY_OF_WEEK changes stay within a
        // Monday-first week; in a Sunday-first week, a Sunday would move forward to the following
        // Monday.
        calendarPair.firstDayOfWeek = Calendar.MONDAY
        calendarPair.timeInMillis = exactDatePair.first
        calendarPair.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startNewRange = calendarPair.timeInMillis

        calendarPair.timeInMillis = exactDatePair.second
        calendarPair.add(Calendar.DAY_OF_YEAR, -1)
        calendarPair.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendarPair.add(Calendar.DATE, 1)
        val endNewRange = calendarPair.timeInMillis

        Log.d(TAG, "increaseDateIntervalToFullWeeks: first = ${sdf.format(startNewRange)}  second = ${sdf.format(endNewRange)}")

        return Pair(startNewRange, endNewRange)

    }

    /**
     * Collapses a daily series into one point per week, keyed by the Monday of each day's week and
     * valued by averageValue.
     */
    private fun divideIntervalByWeek(inputList: MutableList<DetailedStatisticsSimpleDataModel>): MutableList<DetailedStatisticsSimpleDataModel> {

        inputList.sortedWith(comparator)

        Log.d(TAG, "divideIntervalByWeek: before \n ${inputList.joinToString("\n")}")


        val outputList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        // mutableMapOf keeps insertion order, so weeks come out in the order their first day
        // appears in the input.
        val dataMap = mutableMapOf<Long, MutableList<DetailedStatisticsSimpleDataModel>>()

        val calendarPair = Calendar.getInstance()
        calendarPair.firstDayOfWeek = Calendar.MONDAY

        inputList.forEach { model ->

            calendarPair.timeInMillis = model.date
            calendarPair.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            // The key is the day moved to the Monday of the same week, so every day of that week
            // shares it.
            val key = calendarPair.timeInMillis
            Log.d(TAG, "divideIntervalByWeek: key = ${sdf.format(key)}")

            if (dataMap.containsKey(key)) {
                dataMap[key]?.add(model)
            } else {
                dataMap[key] = mutableListOf()
                dataMap[key]?.add(model)
            }
        }

        dataMap.forEach {
            outputList.add(DetailedStatisticsSimpleDataModel(averageValue(it.value), it.key))
        }

        Log.d(TAG, "divideIntervalByWeek: after \n ${outputList.joinToString("\n")}")

        return outputList
    }


}
