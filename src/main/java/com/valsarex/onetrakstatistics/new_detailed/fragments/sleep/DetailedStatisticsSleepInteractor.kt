/*
 * Builds sleep statistics for a single day, a week and a date range by combining reactive requests
 * from the user contract, metric and target repositories. Each public method first fetches the
 * current user contract to get its endDay. It then starts the data requests in parallel with
 * Single.zip and merges them into a ResponseRep that is SUCCES only when the responses it checks
 * succeeded. The zipped requests time out after TIME_OUT_SECONDS, and failures become
 * ERROR_LOADING_FROM_NETWORK responses with zeroed data. The internal helpers pad per-day lists so
 * every calendar day has an entry, carry targets forward across days, group days into Monday-based
 * weeks and average the positive values that are not in the future.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import android.util.Log
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.SleepInfoByDay
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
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

/**
 * Holds the three repositories as var properties; every public method reads the user contract from
 * iUserContractValidate before using the other two.
 */
class DetailedStatisticsSleepInteractor(
    var iTargetContractRepository: ITargetContractValidate,
    var iMetricCleanBusiness: IMetricCleanBusiness,
    var iUserContractValidate: IUserContractValidate
) : IDetailedStatisticsSleepInteractor {

    val TAG = "DetStatSleepInterac"

    /**
     * Formats timestamps only for the debug log lines in fillList, fillTargetList and
     * increaseDateIntervalToFullWeeks, so it has no effect on the returned data.
     */
    val sdf = SimpleDateFormat("dd.MM.yy hh:mm:ss")



    /**
     * Orders chart points by ascending date; fillList and fillTargetList rely on this order to
     * find the gaps between neighbouring days.
     */
    private val comparator = SleepDateComparator

    /**
     * Returns averages for the week given as start and end milliseconds; the nightly sleep list
     * and the interval sums are requested in parallel once the user contract is known.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>)
            : Single<ResponseRep<SleepAverageInfo>> {
        // Carries the four averages from the sleep-list mapping to the zip step, where they are
        // merged with the percentages from the interval sums.
        data class SleepsAvgs(val averageSleep: Float,
                              val sleepActiveInMinsAverage: Float,
                              val sleepLightInMinsAverage: Float,
                              val sleepDeepInMinsAverage: Float)

        return RxJavaInterop
                .toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val startEndTimePair = iMetricCleanBusiness
                            .getLongStartLongEndTimePair(
                                android.util.Pair(currentWeek.first, currentWeek.second),
                                userContract.endDay
                            )

                    // Requests one record per night inside currentWeek and reduces it to averages,
                    // keeping the response type so the zip step can decide success.
                    val sleepAvgsSingle = RxJavaInterop.toV2Single(iMetricCleanBusiness
                            .getSleepForDay(
                                userContract.endDay, currentWeek.first, currentWeek.second
                            ).toSingle()
                    )
                            .map { activityResponse ->
                                val sleepList = ArrayList<DetailedStatisticsSimpleDataModel>()
                                val modelList = activityResponse.data

                                // A week without nights averages 0 minutes, not the NaN of an
                                // empty list. These averages are computed before the response type
                                // is checked.
                                val sleepActiveInMinsAverage = modelList
                                        .map { it.sleepActiveInMins }
                                        .ifEmpty { listOf(0) }
                                        .average()
                                        .toFloat()
                                val sleepLightInMinsAverage = modelList
                                        .map { it.sleepLightInMins }
                                        .ifEmpty { listOf(0) }
                                        .average()
                                        .toFloat()
                                val sleepDeepInMinsAverage = modelList
                                        .map { it.sleepDeepInMins }
                                        .ifEmpty { listOf(0) }
                                        .average()
                                        .toFloat()

                                // Only a successful response contributes chart points, and each
                                // night's total minutes become one float value dated at its
                                // timestump.
                                if(activityResponse.type == TypeResponseRep.SUCCES) {
                                    for (elem in modelList) {
                                        sleepList.add(
                                            DetailedStatisticsSimpleDataModel(
                                                elem.sleepInMins * 1f,
                                                elem.timestump
                                            )
                                        )
                                    }
                                }

                                // Padding entries are 0, and averageWithDate skips them, so
                                // averageSleep is the mean of the real nights inside currentWeek
                                // that are not in the future. For nights of 420 and 480 minutes it
                                // is 450.
                                val filledList = fillList(sleepList, currentWeek)
                                val averageSleep = averageWithDate(filledList, currentWeek)

                                // Keeps the sleep response's type, so a successful empty week
                                // still counts as SUCCES in the zip step.
                                ResponseRep(
                                    activityResponse.type,
                                    SleepsAvgs(
                                        averageSleep,
                                        sleepActiveInMinsAverage,
                                        sleepLightInMinsAverage,
                                        sleepDeepInMinsAverage
                                    )
                                )
                            }

                    // Totals for the adjusted interval supply the deep, light and active
                    // percentages.
                    val sumModelSingle = RxJavaInterop.toV2Single(iMetricCleanBusiness
                            .getSumMetricsForInterval(startEndTimePair.first, startEndTimePair.second)
                            .toSingle())

                    Single.zip(sleepAvgsSingle,
                            sumModelSingle,
                            BiFunction { sleepAvgsResponse: ResponseRep<SleepsAvgs>, sumMetricsResponse:
                            ResponseRep<ModelSumMetrics> ->
                                var rep: ResponseRep<SleepAverageInfo>
                                // Both responses must be SUCCES; any other combination yields
                                // ERROR_LOADING_FROM_NETWORK with an info object holding only
                                // currentWeek, so neither request's own failure type is passed on.
                                if ((sumMetricsResponse.type == TypeResponseRep.SUCCES) &&
                                        (sleepAvgsResponse.type == TypeResponseRep.SUCCES)) {
                                    val sumModel = sumMetricsResponse.data
                                    val daySleepInfo: SleepAverageInfo
                                    val sleepWakeInterval = currentWeek

                                    // Percentages come from the interval sums and minute averages
                                    // from the per-night list, and the interval reported is
                                    // currentWeek rather than the adjusted pair.
                                    daySleepInfo = SleepAverageInfo(
                                            sleepWakeInterval,
                                            sleepAvgsResponse.data.averageSleep,
                                            sumModel.sleepDeepPercentForInterval,
                                            0,
                                            sumModel.sleepDeepPercentForInterval,
                                            sumModel.sleepLightPercentForInterval,
                                            sumModel.sleepActivePercentForInterval,
                                            sleepAvgsResponse.data.sleepDeepInMinsAverage,
                                            sleepAvgsResponse.data.sleepLightInMinsAverage,
                                            sleepAvgsResponse.data.sleepActiveInMinsAverage
                                    )

                                    rep = ResponseRep(TypeResponseRep.SUCCES, daySleepInfo)
                                } else {
                                    rep = ResponseRep(
                                            TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                                            SleepAverageInfo(currentWeek)
                                    )
                                }

                                rep
                            })
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                        SleepAverageInfo(currentWeek)
                    )}
    }

    /**
     * Returns the totals for one day together with that day's sleep target; the target and the
     * interval sums are requested in parallel after the user contract supplies endDay.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<SleepInfoByDay>> {
        return RxJavaInterop
                .toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val startEndTimePair = iMetricCleanBusiness.getLongStartLongEndTimePair(
                        date,
                        userContract.endDay
                    )

                    // Sleep target active at date, whose value is used as the goal in both
                    // branches below.
                    val targetSingle = RxJavaInterop.toV2Single(iTargetContractRepository
                            .getActualTargetForTime(date, TargetType.SLEEP)
                            .toSingle())

                    val sumModelSingle = RxJavaInterop
                            .toV2Single(iMetricCleanBusiness.getSumMetricsForInterval(
                                startEndTimePair.first, startEndTimePair.second
                            ).toSingle())

                    Single.zip(targetSingle,
                            sumModelSingle,
                            BiFunction { target: TargetContractModel, sumMetricsResponse: ResponseRep<ModelSumMetrics> ->
                                val rep: SleepInfoByDay
                                // A date later than now gets zero values even when the sums
                                // arrived, so a future day shows no partial data.
                                if ((sumMetricsResponse.type == TypeResponseRep.SUCCES) && (date < System.currentTimeMillis())) {
                                    val sumModel = sumMetricsResponse.data
                                    rep = SleepInfoByDay(
                                            date,
                                            sleepHours = sumModel.sleepInMinsForInterval * 1f,
                                            goal = target.value,
                                            efficiency = sumModel.sleepDeepPercentForInterval,
                                            deep = sumModel.sleepDeepPercentForInterval,
                                            light = sumModel.sleepLightPercentForInterval,
                                            active = sumModel.sleepActivePercentForInterval,
                                            deepInMins = sumModel.sleepDeepInMinsForInterval,
                                            lightInMins = sumModel.sleepLightInMinsForInterval,
                                            activeInMins = sumModel.sleepActiveInMinsForInterval
                                    )
                                } else {
                                    // Zeroed day that still carries the goal, so the target stays
                                    // visible when there is no data.
                                    rep = SleepInfoByDay(date, 0f, target.value, 0f, 0f, 0f, 0f)
                                }
                                Log.d(TAG, "getDataForDay: $rep")
                                // The response type comes from the sum request alone, so a future
                                // day with successful sums is reported as SUCCES with zero values.
                                ResponseRep(sumMetricsResponse.type, rep)
                            })
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, SleepInfoByDay(date))
                }
    }

    /**
     * Builds chart data and averages for exactDatePair. For BY_WEEKS the chart covers whole
     * Monday-to-Monday weeks, so the padded interval can be wider than the one the averages use.
     */
    override fun getData(exactDatePair: Pair<Long, Long>, division: StatisticsDivision)
            : Single<ResponseRep<SleepDataByInterval>> {
        // Defaults let the failure branch carry only the empty sleep list.
        data class SleepsAvgs(val sleepList: MutableList<DetailedStatisticsSimpleDataModel>,
                              val averageSleep: Float = 0f,
                              val sleepActiveInMinsAverage: Float = 0f,
                              val sleepLightInMinsAverage: Float = 0f,
                              val sleepDeepInMinsAverage: Float = 0f)

        // Example: a range from a Wednesday to the next Wednesday becomes the Monday of the first
        // week to the Monday after the second week, so the first and last bars cover full weeks.
        val increasedDatePair = if (division == StatisticsDivision.BY_WEEKS)
            increaseDateIntervalToFullWeeks(exactDatePair)
        else
            exactDatePair

        return RxJavaInterop
                .toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val targetSingle = RxJavaInterop.toV2Single(iTargetContractRepository
                            .getTargetsByDay(
                                TargetType.SLEEP,
                                increasedDatePair.first,
                                increasedDatePair.second
                            )
                            .toSingle())
                            .map {
                                val targetList = ArrayList<DetailedStatisticsSimpleDataModel>()
                                it.forEach { elem ->
                                    targetList.add(
                                        DetailedStatisticsSimpleDataModel(
                                            elem.value * 1f,
                                            elem.timestumpStart
                                        )
                                    )
                                }
                                fillTargetList(targetList, increasedDatePair)
                            }

                    // Nightly records are requested for the widened interval so that weekly bars
                    // include days outside exactDatePair.
                    val sleepAvgsSingle = RxJavaInterop.toV2Single(iMetricCleanBusiness
                            .getSleepForDay(
                                userContract.endDay,
                                increasedDatePair.first,
                                increasedDatePair.second
                            )
                            .toSingle()
                    )
                            .map { activityResponse ->
                                val sleepList = ArrayList<DetailedStatisticsSimpleDataModel>()

                                val dataResponse: ResponseRep<SleepsAvgs>
                                if (activityResponse.type == TypeResponseRep.SUCCES) {
                                    // The per-phase minute averages use only nights inside
                                    // exactDatePair, while the chart list below keeps every night
                                    // of the widened interval.
                                    val modelList = activityResponse.data
                                            .filter { it.timestump >= exactDatePair.first && it.timestump < exactDatePair.second }
                                    for (elem in activityResponse.data) {
                                        sleepList.add(
                                            DetailedStatisticsSimpleDataModel(
                                                elem.sleepInMins * 1f,
                                                elem.timestump
                                            )
                                        )
                                    }
                                    // Averages the unpadded list, bounded by the exact interval and
                                    // the current time. A range without nights averages 0 minutes.
                                    val averageSleep = averageWithDate(sleepList, exactDatePair)
                                    val sleepActiveInMinsAverage =
                                        modelList.map { it.sleepActiveInMins }.ifEmpty { listOf(0) }.average().toFloat()
                                    val sleepLightInMinsAverage =
                                        modelList.map { it.sleepLightInMins }.ifEmpty { listOf(0) }.average().toFloat()
                                    val sleepDeepInMinsAverage =
                                        modelList.map { it.sleepDeepInMins }.ifEmpty { listOf(0) }.average().toFloat()

                                    dataResponse = ResponseRep(
                                        activityResponse.type,
                                        SleepsAvgs(
                                            sleepList = sleepList,
                                            averageSleep = averageSleep,
                                            sleepActiveInMinsAverage = sleepActiveInMinsAverage,
                                            sleepLightInMinsAverage = sleepLightInMinsAverage,
                                            sleepDeepInMinsAverage = sleepDeepInMinsAverage
                                        )
                                    )
                                } else {
                                    // A failure leaves an empty list and zero averages, and the
                                    // zip step then marks the whole result as an error.
                                    dataResponse = ResponseRep(
                                            activityResponse.type,
                                            SleepsAvgs(sleepList = sleepList)
                                    )
                                }
                                dataResponse
                            }

                    // Sums cover exactDatePair as given, without the endDay adjustment used by
                    // getDataForInterval and getDataForDay.
                    val sumModelSingle = RxJavaInterop
                            .toV2Single(iMetricCleanBusiness
                                    .getSumMetricsForInterval(
                                        exactDatePair.first,
                                        exactDatePair.second
                                    )
                                    .toSingle())

                    // Combines targets, nightly data and sums; the target list has no response
                    // type, so only the other two responses decide success.
                    Single.zip(
                        targetSingle,
                        sleepAvgsSingle,
                        sumModelSingle,
                        Function3 { targets, sleepAvgsResponse: ResponseRep<SleepsAvgs>, sumMetricsResponse: ResponseRep<ModelSumMetrics> ->
                            val type: TypeResponseRep
                            if ((sleepAvgsResponse.type == TypeResponseRep.SUCCES) &&
                                (sumMetricsResponse.type == TypeResponseRep.SUCCES)
                            ) {
                                type = TypeResponseRep.SUCCES
                            } else {
                                type = TypeResponseRep.ERROR_LOADING_FROM_NETWORK
                            }

                            val sumModelInfo: SleepAverageInfo
                            if (type == TypeResponseRep.SUCCES) {
                                val totalDataModel = sumMetricsResponse.data
                                // Average sleep here is the averageWithDate mean over
                                // exactDatePair, and it also becomes the chart's averageValues
                                // line.
                                sumModelInfo = SleepAverageInfo(
                                    exactDatePair,
                                    sleepAvgsResponse.data.averageSleep,
                                    totalDataModel.sleepDeepPercentForInterval,
                                    0,
                                    totalDataModel.sleepDeepPercentForInterval,
                                    totalDataModel.sleepLightPercentForInterval,
                                    totalDataModel.sleepActivePercentForInterval,
                                    sleepAvgsResponse.data.sleepDeepInMinsAverage,
                                    sleepAvgsResponse.data.sleepLightInMinsAverage,
                                    sleepAvgsResponse.data.sleepActiveInMinsAverage
                                )
                            } else {
                                sumModelInfo = SleepAverageInfo(exactDatePair)
                            }

                            val sleepList: List<DetailedStatisticsSimpleDataModel>
                            // Weekly mode first pads every day of the widened interval with zeros,
                            // then collapses each Monday-based week into one averaged point; after
                            // an error the daily padded list is used even in weekly mode.
                            if ((type == TypeResponseRep.SUCCES) && (division == StatisticsDivision.BY_WEEKS)) {
                                val splitList = ArrayList<DetailedStatisticsSimpleDataModel>()
                                val list = fillList(sleepAvgsResponse.data.sleepList, increasedDatePair)
                                splitList.addAll(divideIntervalByWeek(list))
                                sleepList = splitList
                            } else {
                                sleepList = fillList(sleepAvgsResponse.data.sleepList, increasedDatePair)
                            }
                            ResponseRep(
                                type,
                                SleepDataByInterval(
                                    sumModelInfo,
                                    DetailedStatisticsChartModel(
                                        values = sleepList,
                                        goals = targets,
                                        averageValues = sumModelInfo.averageSleepHours
                                    )
                                )
                            )
                        })
                            .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                            .onErrorReturn {
                                // The fallback chart has the same shape as the success path: zero
                                // points per day, or per week for BY_WEEKS, and zero goals for
                                // every day of the widened interval.
                                val sleepList = ArrayList<DetailedStatisticsSimpleDataModel>()
                                val sleepListWithGapsFilled: List<DetailedStatisticsSimpleDataModel>
                                if (division == StatisticsDivision.BY_WEEKS) {
                                    sleepListWithGapsFilled = fillList(ArrayList(), increasedDatePair)
                                    sleepList.addAll(divideIntervalByWeek(sleepListWithGapsFilled))
                                } else {
                                    sleepListWithGapsFilled = fillList(ArrayList(), increasedDatePair)
                                    sleepList.addAll(sleepListWithGapsFilled)
                                }

                                ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                                        SleepDataByInterval(
                                                SleepAverageInfo(increasedDatePair),
                                                DetailedStatisticsChartModel(
                                                        values = sleepList,
                                                        goals = fillTargetList(ArrayList(), increasedDatePair)
                                                )
                                        )
                                )
                            }
                }
    }

    /**
     * Used by getDataForInterval and getData for averageSleep; the start of datePair is inclusive
     * and its end exclusive.
     */
    internal fun averageWithDate(filledList: List<DetailedStatisticsSimpleDataModel>,
                                         datePair: Pair<Long, Long>): Float {
        val currentTime = System.currentTimeMillis()

        var sum = 0f
        var count = 0
        filledList.filter {
            // Zero entries are left out, including the padding from fillList, along with future
            // days and days outside the interval, so missing nights don't pull the average
            // down. For example, 420, 0 and 480 give 450.
            it.floatVal > 0 && it.date <= currentTime && it.date >= datePair.first && it.date < datePair.second
        }.forEach {
            sum += it.floatVal
            count++
        }
        // With no qualifying entry, sum is still 0, so an empty or all-zero list returns 0 instead
        // of dividing by zero.
        return if (count >= 1) sum / count
        else sum
    }

    /**
     * Turns sparse target changes into one point per day across datePair, each day carrying the
     * most recent target. Sorts the given list in place, so the caller's list is reordered and may
     * gain an entry.
     */
    internal fun fillTargetList(list: MutableList<DetailedStatisticsSimpleDataModel>,
                                        datePair: Pair<Long, Long>):
            List<DetailedStatisticsSimpleDataModel> {
        Log.d(TAG, "fillTargetList: first = ${sdf.format(datePair.first)}" + "\" ")
        Log.d(TAG, "fillTargetList: second = ${sdf.format(datePair.second)}")

        val enrichedList = ArrayList<DetailedStatisticsSimpleDataModel>()

        list.sortWith(comparator)

        // Guarantees that list[0] exists; an empty input ends as zero goals for every day.
        if (list.isEmpty()) list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        // Days before the first known target get a goal of 0.
        if (list[0].date > datePair.first)
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        // A target set before the range is moved to datePair.first and keeps its value. For
        // example, a 480 target dated two days before the start becomes 480 on the start day.
        if (list[0].date < datePair.first)
            list[0] = DetailedStatisticsSimpleDataModel(list[0].floatVal, datePair.first)

        // Repeats the given target for every whole day missing before the "last" date
        val fillList = {
            modelFillWith: DetailedStatisticsSimpleDataModel, last: Long ->

            daysBetween(modelFillWith.date, last).forEach {
                val model = DetailedStatisticsSimpleDataModel(
                    modelFillWith.floatVal,
                    it
                )
                enrichedList.add(model)
            }
        }

        enrichedList.add(list[0])
        val size = list.size
        // Each gap is filled with the earlier entry's value. Of several entries on the same date
        // only the first after sorting is added, and because the sort is stable that is the first
        // one in input order.
        for (i in 1 until size) {
            val prev = list[i - 1]
            val current = list[i]
            fillList(prev, current.date)
            if(prev.date != current.date) enrichedList.add(current)
        }

        // Extends the last value up to datePair.second, so targets continue to the end of the
        // range.
        fillList(enrichedList.last(), datePair.second)

        return enrichedList
    }

    /**
     * Widens datePair to whole weeks starting on Monday; times of day are kept and only the dates
     * move.
     */
    private fun increaseDateIntervalToFullWeeks(datePair: Pair<Long, Long>): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        calendar.timeInMillis = datePair.first
        // Moves the start back to Monday of its week; with MONDAY as the first day, a Sunday start
        // goes back six days.
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val mondayTimestump = calendar.timeInMillis

        calendar.timeInMillis = datePair.second
        // The end is exclusive, so stepping back a day keeps an end that already falls on a
        // Monday: Monday the 10th becomes Sunday the 9th, stays there, then returns to the 10th.
        // An end on Wednesday the 12th becomes Monday the 17th.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val nextMondayTimestump = calendar.timeInMillis

        Log.d(
            TAG,
            "increaseDateIntervalToFullWeeks: first = ${sdf.format(mondayTimestump)}" + "  second = ${sdf.format(
                nextMondayTimestump
            )}"
        )

        return Pair(mondayTimestump, nextMondayTimestump)
    }

    /**
     * Collapses a daily list into one point per week, valued by averageValue and dated at the
     * Monday key. Each entry's key is its own week's Monday with the entry's time of day, so
     * entries of one week share a group only when their times of day match. Groups keep the order
     * in which their first entries appear, as LinkedHashMap preserves insertion order.
     */
    internal fun divideIntervalByWeek(list: List<DetailedStatisticsSimpleDataModel>)
            : List<DetailedStatisticsSimpleDataModel> {
        list.sortedWith(comparator)

        Log.d(TAG, "divideIntervalByWeek: before \n ${list.joinToString(separator = "\n")}")

        val newList = ArrayList<DetailedStatisticsSimpleDataModel>()

        val weekMap = LinkedHashMap<Long, MutableList<DetailedStatisticsSimpleDataModel>>()

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        list.forEach {
            calendar.timeInMillis = it.date
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            val mondayTimestump = calendar.timeInMillis

            if (weekMap.containsKey(mondayTimestump))
                weekMap[mondayTimestump]?.add(it)
            else {
                weekMap[mondayTimestump] = ArrayList()
                weekMap[mondayTimestump]?.add(it)
            }
        }

        for ((key, value) in weekMap) {
            val avg = DetailedStatisticsSimpleDataModel(averageValue(value), key)
            newList.add(avg)
        }

        Log.d(TAG, "divideIntervalByWeek: after \n ${newList.joinToString(separator = "\n")}")

        return newList
    }

    /**
     * Mean of positive values not after now, with no interval bounds. For example, a week of 0,
     * 400 and 500 minutes averages 450, and a week of only zeros or future days gives 0.
     */
    private fun averageValue(list: List<DetailedStatisticsSimpleDataModel>): Float {
        val currentTime = System.currentTimeMillis()

        var sum = 0f
        var count = 0
        list.filter {
            it.date <= currentTime && it.floatVal > 0
        }.forEach {
            sum += it.floatVal
            count++
        }
        return if (count > 0) sum / count else sum
    }

    /**
     * Sorts list in place and returns a new list with a zero entry for every missing day up to
     * datePair.second. Entries dated before datePair.first are kept rather than moved, unlike in
     * fillTargetList.
     */
    internal fun fillList(list: MutableList<DetailedStatisticsSimpleDataModel>,
                                  datePair: Pair<Long, Long>): List<DetailedStatisticsSimpleDataModel> {

        list.sortWith(comparator)

        Log.d(TAG, "fillList: first = ${sdf.format(datePair.first)}" + "\" ")
        Log.d(TAG, "fillList: second = ${sdf.format(datePair.second)}")
        Log.d(TAG, "fillList: before list = \n${list.joinToString("\n")}")

        val enrichedList = ArrayList<DetailedStatisticsSimpleDataModel>()

        // Adds a zero entry for every whole day missing before the "last" date
        val fillList = {
            modelFillWith: DetailedStatisticsSimpleDataModel, last: Long ->

            daysBetween(modelFillWith.date, last).forEach {
                // Each whole calendar day strictly inside the gap gets an entry, so day 0 to day 3
                // adds days 1 and 2.
                val model = DetailedStatisticsSimpleDataModel(
                    0f,
                    it
                )
                enrichedList.add(model)
            }
        }

        // Guarantees that list[0] exists; an empty input gives zero entries for every day of
        // datePair.
        if (list.isEmpty()) list.add(DetailedStatisticsSimpleDataModel(0f, datePair.first))
        // Starts the padding at datePair.first when the first real night is later.
        if (list[0].date > datePair.first)
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))

        enrichedList.add(list[0])
        val size = list.size
        for (i in 1 until size) {
            val prev = list[i - 1]
            val current = list[i]
            fillList(prev, current.date)
            // Only the first of several entries with the same date is kept, so a second record for
            // a night is dropped rather than summed.
            if(prev.date != current.date) enrichedList.add(current)
        }

        // Pads after the last entry up to datePair.second, so days still in the future are also
        // filled with zeros.
        fillList(enrichedList.last(), datePair.second)

        Log.d(TAG, "fillList: after list = \n${enrichedList.joinToString("\n")}")
        return enrichedList
    }

    /**
     * Counts calendar days from datePair.first to datePair.second, with the end capped at
     * tomorrow's midnight, by subtracting DAY_OF_YEAR values. For example, day 100 to a capped end
     * on day 103 gives 3.
     */
    private fun countAmountOfIntervalsBetweenDates(datePair: Pair<Long, Long>): Int {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        calendar.timeInMillis = datePair.first
        val firstDay = calendar.get(Calendar.DAY_OF_YEAR)

        calendar.timeInMillis = roundedLatestTime(datePair.second)
        val secondDay = calendar.get(Calendar.DAY_OF_YEAR)

        return secondDay - firstDay
    }

    /**
     * Returns the earlier of date and the start of tomorrow. At noon today, a date a week ahead
     * becomes tomorrow at 00:00, while yesterday's date is returned unchanged.
     */
    private fun roundedLatestTime(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = roundDate(System.currentTimeMillis())
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        return if ((calendar.timeInMillis) < date) calendar.timeInMillis
        else date
    }

    /**
     * Truncates to 00:00:00.000 of the same day in the default time zone that Calendar.getInstance
     * uses.
     */
    private fun roundDate(date: Long): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * Seconds the zipped requests may run before the timeout turns the result into an error
     * response.
     */
    internal val TIME_OUT_SECONDS = 60L
}
