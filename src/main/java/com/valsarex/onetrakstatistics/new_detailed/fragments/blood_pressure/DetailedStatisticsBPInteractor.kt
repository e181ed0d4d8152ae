/*
 * Builds blood-pressure statistics for one day, a given interval, or a chart range split by days
 * or weeks. Each public method first loads the user's current contract to get the day start and
 * end in minutes. It shifts the requested interval by the start minutes, queries the repository,
 * and turns the readings into averages and out-of-range counts through mapToAverageModel. getData
 * also fetches a wider week-aligned range and per-day averages, builds upper and lower chart
 * series, groups them into weeks with divideIntervalByWeek, and pads gaps with fillList. A
 * non-success response, an error, or a 60-second timeout yields empty models marked
 * ERROR_LOADING_FROM_NETWORK.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

import android.util.Log
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.BPAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.BPDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.BloodPressureChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.text.SimpleDateFormat
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.Comparator
import java.util.concurrent.TimeUnit

class DetailedStatisticsBPInteractor(var iBPValuesContractRepository: IBloodPressureValuesContractRepository, var iUserContractValidate: IUserContractValidate) : IDetailedStatisticsBPInteractor {

    /**
     * Each public method applies this timeout to its whole chain, so the contract lookup and the
     * repository queries share one 60-second limit.
     */
    private val TIME_OUT_SECONDS: Long = 60
    /**
     * A reading counts toward hypertension when strictly above a HIGHT bound and toward
     * hypotension when strictly below a LOW bound. The NIGHT bounds apply when isNightMeasure is
     * true for the reading; otherwise the DAY bounds apply.
     */
    private val DIASTOLIC_DAY_LOW = 65
    private val DIASTOLIC_NIGHT_LOW = 50
    private val SYSTOLIC_DAY_LOW = 100
    private val SYSTOLIC_NIGHT_LOW = 90
    private val SYSTOLIC_DAY_HIGHT = 140
    private val SYSTOLIC_NIGHT_HIGHT = 125
    private val DIASTOLIC_DAY_HIGHT = 90
    private val DIASTOLIC_NIGHT_HIGHT = 75

    val TAG = "DetStatBPInteractor"
    /**
     * Only isNightMeasure uses this shared instance and resets its time on every call. The other
     * helpers create their own Calendar.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Used only to format reading times in debug logs.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    /**
     * These come to 604800000 and 86400000 ms. fillList uses them as its step, and getDataForDay
     * uses one day as the length of its interval.
     */
    val weekInMills = TimeUnit.DAYS.toMillis(7)
    val dayInMills = TimeUnit.DAYS.toMillis(1)

    /**
     * Queries one day from date to date + 1 day, shifted by the contract's start minutes. For
     * example, midnight with startDay 360 becomes 06:00 to 06:00 the next day.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<BPAverageInfo>> {
        return RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val dayStartTime = userContract.startDay
                    val dayEndTime = userContract.endDay

                    val computedDatePair = computeDatePairWithUserRegime(Pair(date, date + dayInMills), dayStartTime)
                    RxJavaInterop.toV2Single(iBPValuesContractRepository.getBloodPressureFromInterval(computedDatePair.first, computedDatePair.second).toSingle())
                            .map {
                                val responseType = responseType(it.type)
                                // For a non-success response, this returns an empty BPAverageInfo
                                // that still carries the shifted interval.
                                val averageInfo = if (responseType == TypeResponseRep.SUCCES) {
                                    mapToAverageModel(computedDatePair, dayStartTime, dayEndTime, it.data)
                                } else BPAverageInfo(computedDatePair)
                                ResponseRep(responseType, averageInfo)
                            }
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn { ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, BPAverageInfo(Pair(date, date + dayInMills))) }
    }

    /**
     * Works the same way as getDataForDay, except that the caller supplies both bounds instead of
     * a single day start.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<BPAverageInfo>> {
        return RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val dayStartTime = userContract.startDay
                    val dayEndTime = userContract.endDay

                    val computedDatePair = computeDatePairWithUserRegime(currentWeek, dayStartTime)
                    RxJavaInterop.toV2Single(iBPValuesContractRepository.getBloodPressureFromInterval(computedDatePair.first, computedDatePair.second).toSingle())
                            .map {
                                val responseType = responseType(it.type)
                                val averageInfo = if (responseType == TypeResponseRep.SUCCES) {
                                    mapToAverageModel(computedDatePair, dayStartTime, dayEndTime, it.data)
                                } else BPAverageInfo(computedDatePair)
                                ResponseRep(responseType, averageInfo)
                            }
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn { ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, BPAverageInfo(currentWeek)) }
    }

    override fun getData(dateInterval: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<BPDataByInterval>> {
        // Only weekly division widens the range, to whole Monday-to-Monday weeks. For days, both
        // pairs are equal.
        val increasedDatePair = if (division == StatisticsDivision.BY_WEEKS) increaseDateIntervalToFullWeeks(dateInterval) else dateInterval

        return RxJavaInterop.toV2Single(iUserContractValidate.getActualUserContractModelForTime().toSingle())
                .flatMap { userContract ->
                    val dayStartTime = userContract.startDay
                    val dayEndTime = userContract.endDay

                    // The exact shifted pair feeds the averages. The widened shifted pair feeds
                    // the weekly readings and the bounds for fillList.
                    val computedDatePair = computeDatePairWithUserRegime(dateInterval, dayStartTime)
                    val increaseComputedDatePair = computeDatePairWithUserRegime(increasedDatePair, dayStartTime)

                    // The three requests run together. If any of them fails, zip fails and
                    // onErrorReturn builds the fallback. Otherwise responseType merges the three
                    // result types.
                    Single.zip(
                                RxJavaInterop.toV2Single(iBPValuesContractRepository.getBloodPressureFromInterval(computedDatePair.first, computedDatePair.second).toSingle()),
                                RxJavaInterop.toV2Single(iBPValuesContractRepository.getBloodPressureFromInterval(increaseComputedDatePair.first, increaseComputedDatePair.second).toSingle()),
                                RxJavaInterop.toV2Single(iBPValuesContractRepository.getAverageBPByDaysWithStartDay(increasedDatePair.first, increasedDatePair.second, dayStartTime).toSingle()),
                                Function3 { listBPModels, increasedListBPModels, listByDivision ->
                                    val responseType = responseType(listBPModels.type, increasedListBPModels.type, listByDivision.type)

                                    var bpDataByInterval: BPDataByInterval
                                    when (responseType) {
                                        TypeResponseRep.SUCCES -> {
                                            val bpAverageModel = mapToAverageModel(computedDatePair, dayStartTime, dayEndTime, listBPModels.data)
                                            var firstListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                                            var secondListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                                            // Daily charts use the per-day averages from the
                                            // repository directly. Weekly charts take the raw
                                            // readings of the widened range and average them per
                                            // week.
                                            if (division == StatisticsDivision.BY_DAYS) {
                                                listByDivision.data.forEach {
                                                    firstListForChart.add(DetailedStatisticsSimpleDataModel(it.upperLevel.toFloat(), it.datetime))
                                                    secondListForChart.add(DetailedStatisticsSimpleDataModel(it.lowerLevel.toFloat(), it.datetime))
                                                }
                                            } else {
                                                increasedListBPModels.data.forEach {
                                                    firstListForChart.add(DetailedStatisticsSimpleDataModel(it.upperLevel.toFloat(), it.datetime))
                                                    secondListForChart.add(DetailedStatisticsSimpleDataModel(it.lowerLevel.toFloat(), it.datetime))
                                                }
                                                firstListForChart = divideIntervalByWeek(firstListForChart, dayStartTime)
                                                secondListForChart = divideIntervalByWeek(secondListForChart, dayStartTime)
                                            }

                                            val delta = if (division == StatisticsDivision.BY_WEEKS) weekInMills else dayInMills
                                            val fullFirstList = fillList(firstListForChart, increaseComputedDatePair, delta)
                                            val fullSecondList = fillList(secondListForChart, increaseComputedDatePair, delta)
                                            // The maxima include the zero fillers, so they are 0
                                            // when there are no readings.
                                            val upperMaxY = fullFirstList.map { it.floatVal }.max() ?: 0f
                                            val lowerMaxY = fullSecondList.map { it.floatVal }.max() ?: 0f
                                            val bpChartModel = BloodPressureChartModel(fullFirstList, fullSecondList, upperMaxY, lowerMaxY)
                                            bpDataByInterval = BPDataByInterval(bpAverageModel, bpChartModel)
                                        }
                                        else -> {
                                            val bpAverageModel = BPAverageInfo(computedDatePair)
                                            val firstListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                                            val secondListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                                            val delta = if (division == StatisticsDivision.BY_WEEKS) weekInMills else dayInMills
                                            val fullFirstList = fillList(firstListForChart, increaseComputedDatePair, delta)
                                            val fullSecondList = fillList(secondListForChart, increaseComputedDatePair, delta)
                                            val upperMaxY = fullFirstList.map { it.floatVal }.max() ?: 0f
                                            val lowerMaxY = fullSecondList.map { it.floatVal }.max() ?: 0f
                                            val bpChartModel = BloodPressureChartModel(fullFirstList, fullSecondList, upperMaxY, lowerMaxY)
                                            bpDataByInterval = BPDataByInterval(bpAverageModel, bpChartModel)
                                        }
                                    }

                                    ResponseRep(responseType, bpDataByInterval)
                                }
                        )
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    val bpAverageModel = BPAverageInfo(dateInterval)
                    val firstListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                    val secondListForChart = mutableListOf<DetailedStatisticsSimpleDataModel>()
                    val delta = if (division == StatisticsDivision.BY_WEEKS) weekInMills else dayInMills
                    val fullFirstList = fillList(firstListForChart, increasedDatePair, delta)
                    val fullSecondList = fillList(secondListForChart, increasedDatePair, delta)
                    val upperMaxY = fullFirstList.map { it.floatVal }.max() ?: 0f
                    val lowerMaxY = fullSecondList.map { it.floatVal }.max() ?: 0f
                    val bpChartModel = BloodPressureChartModel(fullFirstList, fullSecondList, upperMaxY, lowerMaxY)
                    val bpDataByInterval = BPDataByInterval(bpAverageModel, bpChartModel)
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, bpDataByInterval)
                }
    }


    // Shifts both interval bounds by the user's day start, given in minutes
    internal fun computeDatePairWithUserRegime(dateInterval: Pair<Long, Long>, startDay: Int): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateInterval.first
        calendar.add(Calendar.MINUTE, startDay)
        val first = calendar.timeInMillis

        calendar.timeInMillis = dateInterval.second
        calendar.add(Calendar.MINUTE, startDay)
        val second = calendar.timeInMillis

        return Pair(first, second)
    }

    /**
     * hypertensionCount counts values above a high bound and hypotensionCount values
     * below a low bound, each for both pressures. One reading can add up to 2 to a counter.
     */
    internal fun mapToAverageModel(datePair: Pair<Long, Long>, dayStartTime: Int, dayEndTime: Int, list: List<BloodPressureValuesContractModel>): BPAverageInfo {
        var diastolicSum = 0f
        var systolicSum = 0f
        var readingCount = 0f
        var hypertensionCount = 0
        var hypotensionCount = 0
        list.forEach {
            Log.d(TAG, "mapToAverageModel: dys = ${it.upperLevel} dis = ${it.lowerLevel} date = ${sdf.format(it.datetime)}")
            // The day-or-night check comes first because the two periods use different bounds.
            if (isNightMeasure(dayEndTime, dayStartTime, it.datetime)) {
                //night
                if (it.upperLevel > SYSTOLIC_NIGHT_HIGHT) {
                    ++hypertensionCount
                }

                if (it.lowerLevel > DIASTOLIC_NIGHT_HIGHT) {
                    ++hypertensionCount
                }

                if (it.upperLevel < SYSTOLIC_NIGHT_LOW) {
                    ++hypotensionCount
                }

                if (it.lowerLevel < DIASTOLIC_NIGHT_LOW) {
                    ++hypotensionCount
                }
            } else {
                //day
                if (it.upperLevel > SYSTOLIC_DAY_HIGHT) {
                    ++hypertensionCount
                }

                if (it.lowerLevel > DIASTOLIC_DAY_HIGHT) {
                    ++hypertensionCount
                }

                if (it.upperLevel < SYSTOLIC_DAY_LOW) {
                    ++hypotensionCount
                }

                if (it.lowerLevel < DIASTOLIC_DAY_LOW) {
                    ++hypotensionCount
                }
            }

            systolicSum += it.upperLevel.toFloat()
            diastolicSum += it.lowerLevel.toFloat()
            ++readingCount
        }
        // With an empty list, the divisor becomes 1 instead of 0, so both averages come out as 0
        // rather than NaN.
        if (readingCount == 0f) {
            ++readingCount
        }
        // Math.round on a Float gives an Int and rounds halves up. For example, (120 + 123) / 2 =
        // 121.5 becomes 122.
        return BPAverageInfo(datePair, Math.round(systolicSum / readingCount), Math.round(diastolicSum / readingCount),
                hypertensionCount, hypotensionCount)
    }

    // Groups values by the Monday of their week and averages each group
    internal fun divideIntervalByWeek(list: MutableList<DetailedStatisticsSimpleDataModel>, userStartTimeInMinute: Int): MutableList<DetailedStatisticsSimpleDataModel> {

        list.sortedWith(comparator)
        Log.d(TAG, "divideIntervalByWeek: before \n " + list.joinToString(separator = "\n"))
        val newList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val dateMap = mutableMapOf<Long, MutableList<DetailedStatisticsSimpleDataModel>>()
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        list.forEach {
            // A reading earlier in the day than the user's start minute belongs to the previous
            // day. For example, with start 360, a Monday 05:00 reading moves to Sunday and so
            // falls into the previous week.
            calendar.timeInMillis = it.date
            val measureTimeInMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
            if (measureTimeInMinute < userStartTimeInMinute) {
                calendar.add(Calendar.DAY_OF_YEAR, -1)
            }
            // Because firstDayOfWeek is MONDAY, setting MONDAY moves back within the same week.
            // Sunday therefore goes back six days, not forward one.
            calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
            // Clearing the time makes the key local midnight of that Monday, so all readings of
            // one week share a key. The key is not shifted by the start minutes.
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            val firstDayOfWeekInMills = calendar.timeInMillis

            if (dateMap.containsKey(firstDayOfWeekInMills)) {
                dateMap[firstDayOfWeekInMills]?.add(it)
            } else {
                dateMap[firstDayOfWeekInMills] = mutableListOf()
                dateMap[firstDayOfWeekInMills]?.add(it)
            }
        }

        // mutableMapOf keeps insertion order, so weeks appear in order of their first reading.
        // fillList sorts them later anyway.
        dateMap.forEach { (weekStart, weekValues) -> newList.add(DetailedStatisticsSimpleDataModel(averageValue(weekValues), weekStart)) }
        return newList
    }

    /**
     * Sorts in ascending order by date. Equal dates compare as 0.
     */
    private val comparator = Comparator<DetailedStatisticsSimpleDataModel> { o1, o2 ->
        return@Comparator when {
            o1.date == o2.date -> 0
            o1.date > o2.date -> 1
            else -> -1
        }
    }

    /**
     * Compares the local minute of day with the contract bounds. With start 360 and end 1320,
     * 23:00 (1380) and 05:59 (359) both count as night, while 06:00 counts as day.
     */
    private fun isNightMeasure(dayEndTime: Int, dayStartTime: Int, measureTime: Long): Boolean {
        calendar.timeInMillis = measureTime
        val measureTimeInMinute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)

        return measureTimeInMinute >= dayEndTime || measureTimeInMinute < dayStartTime
    }

    /**
     * Any type other than SUCCES collapses to ERROR_LOADING_FROM_NETWORK, whatever its own kind.
     * With no arguments, the result is SUCCES.
     */
    internal fun responseType(vararg responses: TypeResponseRep): TypeResponseRep {
        val errors = mutableListOf<TypeResponseRep>()
        for (response in responses) {
            if (response == TypeResponseRep.SUCCES) continue else errors.add(response)
        }
        return if (errors.isEmpty()) TypeResponseRep.SUCCES else TypeResponseRep.ERROR_LOADING_FROM_NETWORK
    }

    // Sorts the values and fills the gaps between them with zero values every delta milliseconds
    internal fun fillList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: Pair<Long, Long>, delta: Long): List<DetailedStatisticsSimpleDataModel> {
        list.sortWith(comparator)
        val newList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val fillGap: (firstElement: DetailedStatisticsSimpleDataModel, secondElementTime: Long) -> Unit = { firstElement: DetailedStatisticsSimpleDataModel, secondElementTime: Long ->
            daysBetween(firstElement.date, secondElementTime, (delta / dayInMills).toInt()).forEach {
                newList.add(DetailedStatisticsSimpleDataModel(0f, it))
            }
        }

        // An empty list gets a zero at the interval start, so list[0] below always exists.
        if (list.isEmpty()) {
            list.add(DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        // If the first value comes after the interval start, a zero at the start is added in
        // front, so the series begins at datePair.first.
        if (list[0].date > datePair.first) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        newList.add(list[0])
        // For duplicate dates, only the first entry is kept. fillGap is still called for the pair,
        // with equal dates.
        for (i in 1..list.size - 1) {
            val previous = list[i - 1]
            val current = list[i]
            fillGap(previous, current.date)
            if (previous.date != current.date) {
                newList.add(current)
            }
        }
        // Pads from the last kept entry up to the interval end, so the series covers the whole
        // interval.
        fillGap(newList.last(), datePair.second)

        return newList
    }

    /**
     * Moves the start to the Monday of its week, keeping the time of day. The end goes back one
     * day, then to Sunday, then forward one day, which gives the following Monday. For example, an
     * end on a Wednesday becomes the next Monday, while an end already on a Monday stays the same.
     */
    private fun increaseDateIntervalToFullWeeks(datePair: Pair<Long, Long>): Pair<Long, Long> {
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = datePair.first
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
        val dateForFillListStart = calendar.timeInMillis

        calendar.timeInMillis = datePair.second
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
        calendar.add(Calendar.DATE, +1)
        val dateForFillListEnd = calendar.timeInMillis

        return Pair(dateForFillListStart, dateForFillListEnd)
    }

    // Averages only the values that are not in the future
    private fun averageValue(list: MutableList<DetailedStatisticsSimpleDataModel>): Float {
        // Values dated after now are skipped. If none remain, the sum of 0 is returned, so such a
        // week shows as zero.
        val currentTime = System.currentTimeMillis()
        var sum = 0f
        var count = 0
        list
                .filter { currentTime >= it.date }
                .forEach {
                    sum += it.floatVal
                    ++count
                }
        if (count > 0) {
            return sum / count
        } else return sum
    }
}
