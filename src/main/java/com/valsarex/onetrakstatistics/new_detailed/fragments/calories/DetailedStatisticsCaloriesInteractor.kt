/*
 * Turns per-day calorie records from the calories business repository into chart series and
 * averages for the detailed statistics screen. Each public method fetches burned, consumed and
 * balance values for a date range and converts the RxJava 1 result into an RxJava 2 Single. It
 * splits every day into three series, drops days not yet reached, pads missing days with zero
 * entries via fillList, and averages what remains. getData can also widen the range to whole
 * Monday-based weeks and collapse each series into one averaged point per week. A non-success
 * response, a thrown error or a 60-second timeout yields placeholder data built only from the date
 * range instead of a failed Single.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import android.text.format.DateUtils
import android.util.Log

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceByDyModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single

import java.text.SimpleDateFormat
import java.util.ArrayList
import com.test.i_larin.onetrakutils.daysBetween
import java.util.Calendar
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Only iCaloriesAndBalanceCleanBusiness is read by the methods below; every request goes through
 * its getWorkoutCaloriesByDay.
 */
class DetailedStatisticsCaloriesInteractor(
    var iTargetContractRepository: ITargetContractValidate,
    var iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness
) : IDetailedStatisticsCaloriesInteractor {

    val TAG = "DetStatCalInteractor"

    /**
     * Applied to every request; once it elapses, onErrorReturn turns the timeout into an
     * ERROR_LOADING_FROM_NETWORK response.
     */
    private val TIME_OUT_SECONDS = 60L

    /**
     * Used only to make timestamps readable in debug logs.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    /**
     * Orders models by ascending date and returns 0 for equal dates, so sorting keeps same-day
     * entries next to each other for the duplicate check in fillList.
     */
    private val comparator = Comparator { model1: DetailedStatisticsSimpleDataModel, model2: DetailedStatisticsSimpleDataModel ->
        when {
            model1.date == model2.date -> 0
            model1.date > model2.date -> 1
            else -> -1
        }
    }


    /**
     * Builds both the averages and the chart series for one range. Averages are always computed
     * over exactDatePair. Chart series cover the possibly widened range, either per day or per
     * week depending on division.
     */
    override fun getData(
        exactDatePair: Pair<Long, Long>,
        division: StatisticsDivision
    ): Single<ResponseRep<CaloriesDataByInterval>> {
        // For weekly charts the fetch and padding must cover whole weeks, so that the first and
        // last buckets are not built from partial data.
        val increasedDatePairToFullWeeks = when (division) {
            StatisticsDivision.BY_WEEKS -> increaseDateIntervalToFullWeeks(exactDatePair)
            else -> exactDatePair
        }

        // toSingle turns the repository's RxJava 1 stream into a Single, and RxJavaInterop adapts
        // it to RxJava 2 so the v2 map, timeout and onErrorReturn operators can be chained.
        return RxJavaInterop.toV2Single(
            iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(
                increasedDatePairToFullWeeks.first,
                increasedDatePairToFullWeeks.second
            )
                .toSingle()
        )
            .map {

                // Any type other than SUCCES is treated as "no usable data" and produces the
                // placeholder result, while the original type is still passed on to the caller.
                val defaultValue = it.type != TypeResponseRep.SUCCES

                val interval = if (!defaultValue) {
                    val burnedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val consumedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val balanceList = ArrayList<DetailedStatisticsSimpleDataModel>()

                    // Each map entry is one day keyed by its timestamp; its three values go into
                    // three parallel lists that share the same dates.
                    it.data.forEach { (date: Long, model: CaloriesBalanceByDyModel) ->
                        Log.d(TAG, "getData: key = ${sdf.format(date)} value = $model")
                        DetailedStatisticsSimpleDataModel(
                            model.burnCalories,
                            date
                        ).let { burnedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.consumedCalories,
                            date
                        ).let { consumedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.balanceCalories,
                            date
                        ).let { balanceList.add(it) }
                    }

                    // Days at or after the current moment are dropped before padding, so a
                    // partially recorded future day is not shown with real values.
                    val pastBurnedList = removeFutureDays(burnedList)
                    val pastConsumedList = removeFutureDays(consumedList)
                    val pastBalanceList = removeFutureDays(balanceList)

                    Log.d(TAG, "getData: burned")
                    // Padding uses the widened range, so gaps, including days before the first
                    // record, become zero entries on the chart.
                    val filledBurnedList = fillList(pastBurnedList, increasedDatePairToFullWeeks)
                    Log.d(TAG, "getData: consumed")
                    val filledConsumedList = fillList(pastConsumedList, increasedDatePairToFullWeeks)
                    Log.d(TAG, "getData: balance")
                    val filledBalanceList = fillList(pastBalanceList, increasedDatePairToFullWeeks)

                    // Averages are taken over exactDatePair, not the widened range. Padding days
                    // outside the user's selection therefore do not dilute them. Zero entries
                    // inside the selection still count as days with zero calories.
                    val consumedAverage = averageValueWithDate(filledConsumedList, exactDatePair)
                    val burnedAverage = averageValueWithDate(filledBurnedList, exactDatePair)
                    val balanceAverage = averageValueWithDate(filledBalanceList, exactDatePair)
                    // Weekly division replaces each daily series with one averaged point per week.
                    // Otherwise the padded daily series are charted as they are.
                    val (burnFilled, consumedFilled, balanceFilled) = when (division) {
                        StatisticsDivision.BY_WEEKS -> Triple(
                            divideIntervalByWeek(filledBurnedList),
                            divideIntervalByWeek(filledConsumedList),
                            divideIntervalByWeek(filledBalanceList)
                        )
                        else -> Triple(filledBurnedList, filledConsumedList, filledBalanceList)
                    }

                    // Argument order here is balance, consumed, burned.
                    val calorieAverageInfo =
                        CaloriesAverageInfo(exactDatePair, balanceAverage, consumedAverage, burnedAverage)
                    // Argument order here is consumed, burned, balance, unlike the Triple, which
                    // holds burned first.
                    val caloriesChartModel =
                        CaloriesChartModel(consumedFilled, burnFilled, balanceFilled)

                    CaloriesDataByInterval(calorieAverageInfo, caloriesChartModel)
                } else {
                    prepareEmptyData(division, increasedDatePairToFullWeeks)
                }

                // The mapped result keeps the repository's response type, so a failed load is
                // still reported as failed even though it carries placeholder data.
                return@map ResponseRep(
                    it.type,
                    interval
                )
            }.timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS).onErrorReturn {
                // Catches both upstream errors and the timeout. It returns zero-padded chart data
                // over the same range the request used.
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    prepareEmptyData(division, increasedDatePairToFullWeeks)
                )
            }
    }

    /**
     * Same pipeline as getData without division or widening. It returns only the three averages
     * for currentWeek and no chart series.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<CaloriesAverageInfo>> {
        return RxJavaInterop.toV2Single(
            iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(
                currentWeek.first,
                currentWeek.second
            )
                .toSingle()
        )
            .map {

                val defaultValue = it.type != TypeResponseRep.SUCCES

                val info = if (!defaultValue) {
                    val burnedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val consumedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val balanceList = ArrayList<DetailedStatisticsSimpleDataModel>()

                    it.data.forEach { (date: Long, model: CaloriesBalanceByDyModel) ->
                        DetailedStatisticsSimpleDataModel(
                            model.burnCalories,
                            date
                        ).let { burnedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.consumedCalories,
                            date
                        ).let { consumedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.balanceCalories,
                            date
                        ).let { balanceList.add(it) }
                    }

                    val pastBurnedList = removeFutureDays(burnedList)
                    val pastConsumedList = removeFutureDays(consumedList)
                    val pastBalanceList = removeFutureDays(balanceList)

                    val filledBurnedList = fillList(pastBurnedList, currentWeek)
                    val filledConsumedList = fillList(pastConsumedList, currentWeek)
                    val filledBalanceList = fillList(pastBalanceList, currentWeek)

                    val consumedAverage = averageValueWithDate(filledConsumedList, currentWeek)
                    val burnedAverage = averageValueWithDate(filledBurnedList, currentWeek)
                    val balanceAverage = averageValueWithDate(filledBalanceList, currentWeek)

                    CaloriesAverageInfo(
                        currentWeek,
                        balanceAverage,
                        consumedAverage,
                        burnedAverage
                    )
                } else {
                    // Placeholder that carries only the requested range.
                    CaloriesAverageInfo(currentWeek)
                }

                return@map ResponseRep(
                    it.type,
                    info
                )
            }.timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS).onErrorReturn {
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    CaloriesAverageInfo(currentWeek)
                )
            }

    }

    /**
     * Requests exactly one day starting at date. It reports that day's values directly instead of
     * averaging them.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<CaloriesAverageInfo>> {
        // The end is exclusive: one day's worth of milliseconds after date.
        val end = date + DateUtils.DAY_IN_MILLIS
        val datePair = Pair(date, end)
        return RxJavaInterop.toV2Single(
            iCaloriesAndBalanceCleanBusiness.getWorkoutCaloriesByDay(date, end)
                .toSingle()
        )
            .map {

                val defaultValue = it.type != TypeResponseRep.SUCCES

                val info = if (!defaultValue) {
                    val burnedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val consumedList = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val balanceList = ArrayList<DetailedStatisticsSimpleDataModel>()

                    it.data.forEach { (date: Long, model: CaloriesBalanceByDyModel) ->
                        DetailedStatisticsSimpleDataModel(
                            model.burnCalories,
                            date
                        ).let { burnedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.consumedCalories,
                            date
                        ).let { consumedList.add(it) }
                        DetailedStatisticsSimpleDataModel(
                            model.balanceCalories,
                            date
                        ).let { balanceList.add(it) }
                    }

                    val pastBurnedList = removeFutureDays(burnedList)
                    val pastConsumedList = removeFutureDays(consumedList)
                    val pastBalanceList = removeFutureDays(balanceList)

                    val filledBurnedList = fillList(pastBurnedList, datePair)
                    val filledConsumedList = fillList(pastConsumedList, datePair)
                    val filledBalanceList = fillList(pastBalanceList, datePair)


                    // fillList always returns at least one element, so index 0 exists. If the day
                    // had no record, or only a future one, that element is the zero entry seeded
                    // at date.
                    CaloriesAverageInfo(
                        datePair,
                        filledBalanceList[0].floatVal,
                        filledConsumedList[0].floatVal,
                        filledBurnedList[0].floatVal
                    )
                } else {
                    CaloriesAverageInfo(datePair)
                }

                return@map ResponseRep(
                    it.type,
                    info
                )
            }.timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS).onErrorReturn {
                ResponseRep(
                    TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                    CaloriesAverageInfo(datePair)
                )
            }
    }

    /**
     * Builds zero-valued chart series for every day in datePair, grouped by week when requested.
     * It is used when the load failed or returned a non-success type. From getData it receives the
     * widened pair, so its info carries that pair, whereas the success path reports exactDatePair.
     */
    private fun prepareEmptyData(
        division: StatisticsDivision,
        datePair: Pair<Long, Long>
    ): CaloriesDataByInterval {

        val emptyBurnedList = ArrayList<DetailedStatisticsSimpleDataModel>()
        val emptyConsumedList = ArrayList<DetailedStatisticsSimpleDataModel>()
        val emptyBalanceList = ArrayList<DetailedStatisticsSimpleDataModel>()

        // With an empty input, fillList seeds one zero entry at datePair.first and pads from it to
        // datePair.second.
        val filledBurnedList = fillList(emptyBurnedList, datePair)
        val filledConsumedList = fillList(emptyConsumedList, datePair)
        val filledBalanceList = fillList(emptyBalanceList, datePair)

        val interval = when (division) {
            StatisticsDivision.BY_WEEKS -> {

                val burnFilled = divideIntervalByWeek(filledBurnedList)
                val consumedFilled = divideIntervalByWeek(filledConsumedList)
                val balanceFilled = divideIntervalByWeek(filledBalanceList)
                Triple(burnFilled, consumedFilled, balanceFilled)
            }
            else -> Triple(filledBurnedList, filledConsumedList, filledBalanceList)
        }

        val calorieAverageInfo =
            CaloriesAverageInfo(datePair)
        val caloriesChartModel =
            CaloriesChartModel(interval.second, interval.first, interval.third)

        return CaloriesDataByInterval(calorieAverageInfo, caloriesChartModel)
    }

    /**
     * Arithmetic mean of the entries whose date lies in [first, second) and is not after now. Zero
     * entries count. Example: values 100, 0, 200 inside the range give 300 / 3 = 100.
     */
    private fun averageValueWithDate(
        list: List<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): Float {
        //remove future days
        val now = System.currentTimeMillis()
        val filteredList = ArrayList<DetailedStatisticsSimpleDataModel>()
        for (item in list) {
            // The now check drops padded days after the current moment, so an interval ending in
            // the future is averaged only over elapsed days.
            if (item.date <= now && item.date < datePair.second && item.date >= datePair.first) {
                filteredList.add(item)
            }
        }

        var sum = .0f
        var count = 0
        for (item in filteredList) {
            sum += item.floatVal
            count++
        }

        // With no matching entry the result stays 0 instead of dividing by zero.
        if (count > 0) sum = sum / count

        return sum
    }

    /**
     * Same mean without a range check. It is used for weekly buckets, where grouping has already
     * limited the dates; a bucket made only of future days averages to 0.
     */
    private fun averageValue(list: List<DetailedStatisticsSimpleDataModel>): Float{
        //remove future days
        val now = System.currentTimeMillis()
        val filteredList = ArrayList<DetailedStatisticsSimpleDataModel>()
        for (item in list) {
            if (item.date <= now) {
                filteredList.add(item)
            }
        }

        var sum = .0f
        var count = 0
        for (item in filteredList) {
            sum += item.floatVal
            count++
        }

        if (count > 0) sum = sum / count

        return sum
    }


    /**
     * Produces a date-ordered series that starts at datePair.first and has an entry for every day
     * up to datePair.second. Days missing from the input are padded with zeros. The input list is
     * sorted and may get entries inserted, so callers pass lists they own.
     */
    private fun fillList(
        list: MutableList<DetailedStatisticsSimpleDataModel>,
        datePair: Pair<Long, Long>
    ): List<DetailedStatisticsSimpleDataModel> {

        // Sorting first is required: gap filling and the duplicate check compare only neighbouring
        // entries.
        list.sortWith(comparator)

        val filledList = mutableListOf<DetailedStatisticsSimpleDataModel>()

        //добавляем нулевые значения за пропущенные дни между modelFillWith и next
        val fillGap = { modelFillWith: DetailedStatisticsSimpleDataModel, next: Long ->
            daysBetween(modelFillWith.date, next).forEach {
                filledList.add(DetailedStatisticsSimpleDataModel(.0f, it))
            }
        }

        // An empty input becomes a single zero entry at the range start, which the final gap fill
        // then extends to the range end.
        if (list.isEmpty()) {
            list.add(DetailedStatisticsSimpleDataModel(.0f, datePair.first))
        }

        //проверка первого элемента на соответствие первой границы
        //если первый день списка позже начала промежутка, то дополняем список днем начала
        if (list[0].date > datePair.first) {
            // Inserting the start day means padding begins at the range start even when the first
            // record comes later.
            list.add(0, DetailedStatisticsSimpleDataModel(.0f, datePair.first))
        }

        //забиваем первое значение, чтобы все таки с чем-то сравнить его.
        filledList.add(list[0])

        // Walks neighbouring pairs and pads the days between them. Of several entries with the
        // same date, only the first one sorted is kept.
        for (i in 1 until list.size) {
            val prev = list[i - 1]
            val current = list[i]
            fillGap.invoke(prev, current.date)
            //отсеиваем дубликаты
            if (prev.date != current.date) {
                filledList.add(current)
            }
        }

        //финальное заполнение, те же самые действия как и с изначальным списком,
        //только в роли next выступает дата окончания выбранного промежутка
        fillGap.invoke(filledList.last(), datePair.second)

        // Debug log of the complete padded series.
        Log.d(TAG, "fillList: after newFilteredList = \n" + filledList.joinToString("\n", "", ""))

        return filledList
    }


    /**
     * Returns a new mutable list holding only dates strictly before now. The caller's list is left
     * untouched, and fillList may then sort and extend the copy.
     */
    private fun removeFutureDays(list: List<DetailedStatisticsSimpleDataModel>): MutableList<DetailedStatisticsSimpleDataModel> {
        val result = ArrayList<DetailedStatisticsSimpleDataModel>()
        val now = System.currentTimeMillis()
        for (item in list) {
            // Strictly before now, whereas the averaging helpers keep dates equal to now.
            if (item.date < now) {
                result.add(item)
            }
        }

        return result
    }

    /**
     * Groups a daily series into Monday-based weeks and replaces each week with its average. The
     * point for each week is dated at that week's Monday.
     */
    private fun divideIntervalByWeek(
        list: List<DetailedStatisticsSimpleDataModel>
    ): List<DetailedStatisticsSimpleDataModel> {

        list.sortedWith(comparator)

        Log.d(TAG, "divideIntervalByWeek: before \n ${list.joinToString("\n", "", "")}")

        val weekDivided = ArrayList<DetailedStatisticsSimpleDataModel>()

        // LinkedHashMap keeps weeks in first-seen order; input from fillList is already
        // date-ordered, so the output is chronological.
        val sortedMap = LinkedHashMap<Long, MutableList<DetailedStatisticsSimpleDataModel>>()

        val calendar = Calendar.getInstance()
        // Makes setting DAY_OF_WEEK to MONDAY move back to the Monday of the same week, not
        // forward to the next one.
        calendar.firstDayOfWeek = Calendar.MONDAY

        list.forEach {
            calendar.timeInMillis = it.date
            // Only the weekday changes; the time of day is kept. Days land in one bucket only if
            // their timestamps share that time of day.
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            val key = calendar.timeInMillis
            Log.d(TAG, "divideIntervalByWeek: key = ${sdf.format(key)}")
            // Creates the bucket on first sight of a week and appends every later day of that week
            // to it.
            sortedMap.getOrPut(key, { mutableListOf() }).add(it)
        }

        // Each bucket is averaged with averageValue, so days after now in the current week do not
        // pull its average down.
        sortedMap.forEach { key, value ->
            DetailedStatisticsSimpleDataModel(
                averageValue(value),
                key
            ).let {
                weekDivided.add(
                    it
                )
            }
        }

        Log.d(TAG, "divideIntervalByWeek: after \n ${weekDivided.joinToString("\n", "", "")}")

        return weekDivided
    }

    /**
     * Считаем, что стартовая неделя = Понедельник, конечная неделя = Воскресенье
     */
    private fun increaseDateIntervalToFullWeeks(datePair: Pair<Long, Long>): Pair<Long, Long> {
        // The week is set to start on Monday, so Sunday is the last day of each week.
        val calendar =
            Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        // The start moves back to the Monday of its week. A start that already falls on a Monday
        // is unchanged.
        calendar.timeInMillis = datePair.first
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val first = calendar.timeInMillis

        // The end is treated as exclusive. Stepping back one day finds the last included day
        // before snapping it to that week's Sunday.
        calendar.timeInMillis = datePair.second
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        // The returned end is the exclusive Monday after that Sunday. Example: an end at Friday
        // rounds to the following Monday, and an end already on a Monday stays the same, because
        // minus one day gives Sunday, which stays Sunday, and plus one day gives that Monday
        // again.
        calendar.add(Calendar.DATE, 1)
        val second = calendar.timeInMillis
        Log.d(
            TAG,
            "increaseDateIntervalToFullWeeks: first = ${sdf.format(first)}  second = ${sdf.format(
                second
            )}"
        )

        return Pair(first, second)
    }
}
