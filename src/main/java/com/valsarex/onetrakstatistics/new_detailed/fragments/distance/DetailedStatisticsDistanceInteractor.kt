/*
 * Builds distance statistics by combining activity metrics and distance targets from two
 * repositories, converting their RxJava 1 results to RxJava 2 Singles. Each public method maps or
 * zips the repository responses into a ResponseRep and applies a timeout. On any error it returns
 * ERROR_LOADING_FROM_NETWORK with zero-filled placeholder data. getData is the main path. It reads
 * activity twice, once for averages and once for the chart series, and reads targets as well. It
 * pads missing days through the fill helpers, and for weekly division it widens the range to whole
 * Monday-based weeks and collapses days into weekly averages. The private helpers share only the
 * date comparator and keep nothing between calls.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import android.text.format.DateUtils
import android.util.Log
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceInfoByDay
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel
import com.test.i_larin.onetrakcore.target_contract.TargetType
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Both repositories are public vars, so each Single is built from whichever repository the
 * properties hold when a method is called.
 */
class DetailedStatisticsDistanceInteractor(
    var iTargetContractRepository: ITargetContractValidate,
    var iMetricCleanBusiness: IMetricCleanBusiness
) : IDetailedStatisticsDistanceInteractor {
    val TAG = "DetStatDistanceInter"

    /**
     * Orders models ascending by date timestamp. Equal dates compare as 0, and
     * MutableList.sortWith is stable, so duplicates keep their input order in the in-place sorts
     * below.
     */
    private val comparator =
        Comparator<DetailedStatisticsSimpleDataModel> { o1, o2 -> if (o1.date == o2.date) 0 else if (o1.date > o2.date) 1 else -1 }

    /**
     * Used by getDataForDay and getData; getDataForInterval applies its own 500 ms limit instead.
     */
    private val TIME_OUT_SECONDS = 60L

    /**
     * Zips the metrics summed from date to date plus one day with the distance target active at
     * date. Distance is taken only when the metric call succeeded and date is before now. A future
     * day or a failed call reports 0 distance but still carries the target value.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<DistanceInfoByDay>> {
        return Single.zip(
            RxJavaInterop.toV2Single(
                iMetricCleanBusiness.getSumMetricsForInterval(date, date + DateUtils.DAY_IN_MILLIS)
                    .toSingle()
            ),
            RxJavaInterop.toV2Single(
                iTargetContractRepository.getActualTargetForTime(date, TargetType.DISTANCE)
                    .toSingle()
            ),
            BiFunction<ResponseRep<ModelSumMetrics>, TargetContractModel, ResponseRep<DistanceInfoByDay>> { activityResponse, target ->
                val returnedObject =
                    if (activityResponse.type == TypeResponseRep.SUCCES && date < System.currentTimeMillis()) DistanceInfoByDay(
                        date,
                        activityResponse.data.distanceForInterval.toFloat(),
                        target.value.toFloat()
                    )
                    else DistanceInfoByDay(date, 0f, target.value.toFloat())
                // The status comes only from the metric response. The target Single carries no
                // status, so its failure reaches onErrorReturn instead.
                ResponseRep(activityResponse.type, returnedObject)
            }

        ).timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .onErrorReturn {
                // Any error, including the 60 second timeout, becomes a network-loading error with
                // both distance and target set to 0.
                it.printStackTrace()
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    DistanceInfoByDay(date, 0f, 0f)
                )
            }

    }

    /**
     * Computes the average and total distance over the pair's range from per-day activity entries.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<DistanceAverageInfo>> {
        return RxJavaInterop.toV2Single(
            iMetricCleanBusiness.getActivForDay(currentWeek.first, currentWeek.second)
                .toSingle()
        )
            .map {
                val models =
                    if (it.type == TypeResponseRep.SUCCES) {
                        // Days without distance are left out of the average, and the divisor is at
                        // least 1, so an empty or all-zero range averages to 0 instead of dividing
                        // by zero. Example: distances 0, 3000 and 5000 give daysCount 2, average
                        // 8000 / 2 = 4000 and total 8000.
                        val daysCount =
                            if (it.data.filter { it.distance > 0 }.size < 1) 1 else it.data.filter { it.distance > 0 }.size
                        val distanceList = it.data.map { it.distance }
                        val average = distanceList.filter { it > 0 }.sum() / daysCount
                        val intervalSumDistance = distanceList.sum()
                        DistanceAverageInfo(currentWeek, average.toFloat(), intervalSumDistance.toFloat())
                    } else DistanceAverageInfo(currentWeek)
                ResponseRep(it.type, models)
            }
            .timeout(500, TimeUnit.MILLISECONDS)
            .onErrorReturn {
                // Errors and the 500 ms timeout map to ERROR_LOADING_FROM_NETWORK with only the
                // interval set.
                it.printStackTrace()
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    DistanceAverageInfo(currentWeek)
                )
            }
    }

    override fun getData(
        dateInterval: Pair<Long, Long>,
        division: StatisticsDivision
    ): Single<ResponseRep<DistanceDataByInterval>> {
        Log.d(TAG, "getData: ")
        // For weekly division, the chart and target ranges are widened to whole weeks. The average
        // below still covers only the requested dateInterval.
        val extractedDatePair = if (division == StatisticsDivision.BY_WEEKS)
            increaseDateIntervalToFullWeeks(dateInterval)
        else dateInterval

        return Single.zip(
            (RxJavaInterop.toV2Single(
                iMetricCleanBusiness.getActivForDay(dateInterval.first, dateInterval.second)
                    .toSingle()
            )
                .map {
                    Log.d(TAG, "getData: response 1 = ${it.type.name}")
                    val models =
                        if (it.type == TypeResponseRep.SUCCES) {
                            // Same positive-day average as getDataForInterval, but here only the
                            // combined 60 second timeout applies.
                            val daysCount =
                                if (it.data.filter { it.distance > 0 }.size < 1) 1 else it.data.filter { it.distance > 0 }.size
                            val distanceList = it.data.map { it.distance }
                            val average = distanceList.filter { it > 0 }.sum() / daysCount
                            val intervalSumDistance = distanceList.sum()

                            DistanceAverageInfo(
                                dateInterval, average.toFloat(), intervalSumDistance.toFloat())
                        } else DistanceAverageInfo(dateInterval)
                    ResponseRep(it.type, models)
                }),
            (
                    RxJavaInterop.toV2Single(
                        iMetricCleanBusiness.getActivForDay(extractedDatePair.first, extractedDatePair.second)
                            .toSingle()
                    ).map {
                            // Raw daily distances are fetched over the widened range, then padded
                            // against the original dateInterval. On failure the list stays empty,
                            // so padding produces all-zero days.
                            Log.d(TAG, "getData: response 2 = ${it.type.name}")
                            val list = mutableListOf<DetailedStatisticsSimpleDataModel>()
                            if (it.type == TypeResponseRep.SUCCES) {

                                it.data.forEach {
                                    list.add(DetailedStatisticsSimpleDataModel(it.distance.toFloat(), it.timestump))
                                }
                            }
                            // fillDistanceList sorts the shared list in place and may prepend to
                            // it. The second call therefore works on the list as this call left
                            // it, and only the second call's result is used.
                            fillDistanceList(list, dateInterval)
                            ResponseRep(
                                it.type,
                                fillDistanceList(list, dateInterval)
                            )
                        }
                        .map {
                            // Weekly division replaces the daily points with one average per week,
                            // keyed by that week's Monday.
                            if (division == StatisticsDivision.BY_WEEKS)
                                ResponseRep(
                                    it.type,
                                    divideIntervalByWeek(it.data)
                                )
                            else it
                        }
                    ),
            RxJavaInterop.toV2Single(
                iTargetContractRepository.getTargetsByDay(TargetType.DISTANCE, extractedDatePair.first, extractedDatePair.second)
                    .toSingle()
            )
                .map {
                    // Targets get no status check. Each target becomes a point at its start time,
                    // and fillTargetList carries each value forward across the widened range.
                    fillTargetList(it.map {
                        DetailedStatisticsSimpleDataModel(
                            it.value * 1.0f,
                            it.timestumpStart
                        )
                    }.toMutableList(), extractedDatePair)
                },
            Function3<
                    ResponseRep<DistanceAverageInfo>,
                    ResponseRep<List<DetailedStatisticsSimpleDataModel>>,
                    List<DetailedStatisticsSimpleDataModel>,
                    ResponseRep<DistanceDataByInterval>> { averageResponse, distanceListResponse, goals ->

                Log.d(TAG, "getData: averageResponse = ${averageResponse.type.name} distanceListResponse = ${distanceListResponse.type.name}")
                // The result is SUCCES only when both activity responses succeeded; the target
                // list never affects the status.
                val returnedResponseType =
                        if (averageResponse.type == TypeResponseRep.SUCCES
                        && distanceListResponse.type == TypeResponseRep.SUCCES)
                            TypeResponseRep.SUCCES
                        else TypeResponseRep.ERROR_LOADING_FROM_NETWORK

                // The chart's average line uses the interval average from the first source, even
                // when the values are weekly averages.
                val result = DistanceDataByInterval(
                    averageResponse.data,
                    DetailedStatisticsChartModel(
                        values = distanceListResponse.data,
                        goals = goals,
                        averageValues = averageResponse.data.average
                    )
                )


                ResponseRep(returnedResponseType, result)

            }

        ).timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            .onErrorReturn {
                // On error or timeout, both series are rebuilt from empty lists. The chart
                // therefore still gets zero points for each day, or for each week, and the targets
                // default to 0 across the widened range.
                it.printStackTrace()
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    DistanceDataByInterval(
                        DistanceAverageInfo(dateInterval),
                        DetailedStatisticsChartModel(
                            values = if (division == StatisticsDivision.BY_WEEKS) divideIntervalByWeek(
                                fillDistanceList(
                                    mutableListOf(),
                                    dateInterval
                                )
                            )
                            else fillDistanceList(mutableListOf(), dateInterval),
                            goals = fillTargetList(mutableListOf(), extractedDatePair)
                        )
                    )
                )
            }

    }

    /**
     * Widens a range to whole Monday-based weeks using the default Calendar, without resetting the
     * time of day. A Wednesday start moves back to that week's Monday. A Wednesday end steps back
     * to Tuesday, moves to that week's Sunday, then forward one day to the next Monday. An end
     * already on Monday steps back to the previous Sunday and returns to the same Monday, so it
     * stays put.
     */
    private fun increaseDateIntervalToFullWeeks(
        datePair: Pair<Long, Long>
    ): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        // Setting firstDayOfWeek first makes set(DAY_OF_WEEK) resolve within a Monday-to-Sunday
        // week. With a Sunday-first week, a Sunday start would move forward to Monday instead of
        // back.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = datePair.first
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val startDate = calendar.timeInMillis
        calendar.timeInMillis = datePair.second
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.add(Calendar.DATE, 1)
        val endDate = calendar.timeInMillis

        return Pair(startDate, endDate)

    }

    // Inserts zero-valued entries for every day missing between the given models
    private fun fillDistanceList(
        list: MutableList<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): List<DetailedStatisticsSimpleDataModel> {
        // Sorting lets the walk below treat neighbouring entries as consecutive dates.
        list.sortWith(comparator)
        val filledList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val fillDifference: (
            DetailedStatisticsSimpleDataModel,
            Long
        ) -> Unit = { modelFillWith: DetailedStatisticsSimpleDataModel, end: Long ->
            daysBetween(modelFillWith.date, end).forEach {
                val model = DetailedStatisticsSimpleDataModel(
                    0f,
                    it
                )
                filledList.add(model)
            }
        }
        // An empty input becomes a single zero at the range start, so the walk and the final fill
        // from filledList.last() always have an element.
        if (list.isEmpty()) {
            list.add(
                DetailedStatisticsSimpleDataModel(
                    0f, datePair.first
                )
            )
        }

        // Only a late first entry is padded. A first entry dated before the range start is kept
        // unchanged.
        if (list[0].date > datePair.first) {
            list.add(
                0, DetailedStatisticsSimpleDataModel(
                    0f, datePair.first
                )
            )
        }
        filledList.add(list[0])
        // For each neighbouring pair, the days daysBetween yields between them are inserted as
        // zeros before the later entry. An entry with the same date as its predecessor is not
        // added, so the earlier duplicate wins.
        for (i in 1 until list.size) {
            val modelFillWith = list[i - 1]
            val nextModel = list[i]
            fillDifference(modelFillWith, nextModel.date)
            if (modelFillWith.date != nextModel.date) filledList.add(nextModel)
        }
        // Days after the last entry, up to datePair.second, are filled with zeros.
        fillDifference(filledList.last(), datePair.second)

        return filledList
    }

    private fun divideIntervalByWeek(list: List<DetailedStatisticsSimpleDataModel>): MutableList<DetailedStatisticsSimpleDataModel> {
        list.sortedWith(comparator)
        val filledList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val groupedDigestions =
            mutableMapOf<Long, MutableList<DetailedStatisticsSimpleDataModel>?>()
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        // Each point is keyed by the timestamp of its week's Monday. Only the day changes, so the
        // key keeps the point's time of day.
        list.forEach { model ->
            calendar.timeInMillis = model.date
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            val mondayMillis = calendar.timeInMillis

            if (groupedDigestions.containsKey(mondayMillis)) groupedDigestions[mondayMillis]?.add(
                model
            )
            else {
                groupedDigestions[mondayMillis] = mutableListOf()
                groupedDigestions[mondayMillis]?.add(model)
            }
        }

        // mutableMapOf preserves insertion order, so weeks come out in the order their first point
        // appears in the input.
        groupedDigestions.forEach { entry ->
            val weekDigestionAverage = averageValue(entry.value!!)
            filledList.add(DetailedStatisticsSimpleDataModel(weekDigestionAverage, entry.key))
        }
        return filledList
    }

    /**
     * Takes the mean of positive values dated no later than now, so future and zero days don't
     * pull a weekly average down. A week with no such values returns 0. Example: 0, 4000, 6000 and
     * a future 9000 give (4000 + 6000) / 2 = 5000.
     */
    private fun averageValue(list: List<DetailedStatisticsSimpleDataModel>): Float {
        val currentTime = System.currentTimeMillis()
        var sum = 0f
        var i = 0
        list
            .filter { it.date <= currentTime && it.floatVal > 0 }
            .forEach {
                sum += it.floatVal
                i++
            }

        if (i > 0) sum /= i
        return sum
    }

    // Fills missing days by repeating the previous target value
    private fun fillTargetList(
        list: MutableList<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): List<DetailedStatisticsSimpleDataModel> {
        // Unlike fillDistanceList, gap days repeat the previous entry's target value instead of
        // using zero.
        val filledList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val fillDifference: (
            DetailedStatisticsSimpleDataModel,
            Long
        ) -> Unit = { modelFillWith: DetailedStatisticsSimpleDataModel, end: Long ->
            daysBetween(modelFillWith.date, end).forEach {
                val model = DetailedStatisticsSimpleDataModel(
                    modelFillWith.floatVal,
                    it
                )
                filledList.add(model)
            }
        }
        list.sortWith(comparator)
        if (list.isEmpty()) {
            list.add(
                0, DetailedStatisticsSimpleDataModel(
                    0f, datePair.first
                )
            )
        }
        // If the first target starts after the range start, days before it get target 0, not the
        // later value.
        if (list[0].date > datePair.first) {
            list.add(
                0, DetailedStatisticsSimpleDataModel(
                    0f, datePair.first
                )
            )
        }
        // A target that began before the range is moved to the range start with its value kept, so
        // the series always begins at datePair.first.
        if (list[0].date < datePair.first) list[0] =
            DetailedStatisticsSimpleDataModel(list[0].floatVal, datePair.first)
        filledList.add(list[0])
        // Example: targets of 8000 from Monday and 10000 from Thursday give 8000 on Monday and on
        // the filled days before Thursday. Thursday and the days filled up to the range end then
        // get 10000.
        for (i in 1 until list.size) {
            val modelFillWith = list[i - 1]
            val nextModel = list[i]
            fillDifference(modelFillWith, nextModel.date)
            if (modelFillWith.date != nextModel.date) filledList.add(nextModel)
        }
        fillDifference(filledList.last(), datePair.second)

        return filledList
    }

}
