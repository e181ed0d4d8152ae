/*
 * Builds water-intake statistics for one day, for a date range, and for chart data that is either
 * daily or grouped by week, by combining repository water records with water targets. Each public
 * method bridges RxJava 1 repository calls into RxJava 2 singles, maps or zips them into response
 * models, and applies a shared timeout. Any error or timeout is turned into an
 * ERROR_LOADING_FROM_NETWORK response with zero values instead of failing the stream. For charts,
 * the private helpers first sort the raw entries by date. They then pad gaps so there is one entry
 * per day, and for weekly views they average each Monday-based week.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import android.util.Log

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.WaterAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.WaterDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WaterInfoByDay
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.test.i_larin.onetrakcore.food_contract.FoodModelByDay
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
 * Implements IDetailedStatisticsWaterInteractor on top of the target and food repositories passed
 * in; it keeps no state between calls apart from its helper fields.
 */
class DetailedStatisticsWaterInteractor(
        var iTargetContractRepository: ITargetContractValidate,
        var iFoodContractRepository: IFoodContractRepository) : IDetailedStatisticsWaterInteractor {

    val TAG: String = "DetStatWaterInteractor"

    /**
     * Used only to format timestamps in log messages.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    /**
     * Orders models by ascending date; every sort in this class uses it, so the gap-filling loops
     * can assume dates never decrease.
     */
    private val comparator = Comparator { y: DetailedStatisticsSimpleDataModel, x: DetailedStatisticsSimpleDataModel ->
        when {
            y.date == x.date -> 0
            y.date > x.date -> 1
            else -> -1
        }
    }

    /**
     * Applied to every returned single, so a stuck repository call ends up in the onErrorReturn
     * fallback after a minute.
     */
    private val TIME_OUT_SECONDS: Long = 60

    /**
     * Zips the water records for the 24 hours starting at date (86400000 ms) with the target in
     * force at date. The response type is always taken from the water response, never from the
     * target call.
     */
    override fun getDataForDay(date: Long): Single<ResponseRep<WaterInfoByDay>> {
        Log.e(TAG, "getDataForDay: date = ${sdf.format(date)}")
        return Single.zip(
                RxJavaInterop.toV2Single(iFoodContractRepository.getAllWatersByDays(date, date + 86400000).toSingle()),
                RxJavaInterop.toV2Single(iTargetContractRepository.getActualTargetForTime(date, TargetType.WATER).toSingle()),
                BiFunction<ResponseRep<List<FoodModelByDay>>, TargetContractModel, ResponseRep<WaterInfoByDay>>
                { waterResponse, target ->
                    val data: WaterInfoByDay?
                    data = if (waterResponse.type == TypeResponseRep.SUCCES && waterResponse.data.size > 0 && date < System.currentTimeMillis()) {
                        WaterInfoByDay(date,
                                waterResponse.data[0].value,
                                target.value.toFloat())
                    } else {
                        WaterInfoByDay(date,
                                0F,
                                target.value.toFloat())
                    }
                    ResponseRep(waterResponse.type, data)
                }
        )
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    // Any error from either zipped source, including the timeout, lands here; the
                    // target is reported as 0 as well.
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, WaterInfoByDay(date, 0F, 0F))
                }
    }

    /**
     * Returns the average and the total of the water records in the range; an unsuccessful or
     * empty response gives zeros but keeps the repository's response type.
     */
    override fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<WaterAverageInfo>> {
        Log.d(TAG, "getDataForInterval: currweek = ${sdf.format(currentWeek.first)} - ${sdf.format(currentWeek.second)}")

        return RxJavaInterop.toV2Single(iFoodContractRepository.getAllWatersByDays(currentWeek.first, currentWeek.second)
                .toSingle())
                .map {
                    ResponseRep(it.type,
                            if (it.type == TypeResponseRep.SUCCES && it.data.size > 0) {
                                // The average is the sum divided by the number of records; for
                                // example, values 1.5, 2.0 and 0.5 give a total of 4.0 and an
                                // average of about 1.33.
                                WaterAverageInfo(currentWeek, it.data.map { it.value }.sum() / it.data.size, it.data.map { it.value }.sum())
                            } else {
                                WaterAverageInfo(currentWeek, 0F, 0F)
                            })
                }
                .timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    ResponseRep(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, WaterAverageInfo(currentWeek, 0F, 0F))
                }
    }

    /**
     * Combines three sources: the average and total over the requested interval, the per-day or
     * per-week chart values, and the per-day targets. For BY_WEEKS the chart and target queries
     * use the interval stretched to whole weeks.
     */
    override fun getData(dateInterval: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<WaterDataByInterval>> {
        val extractedDatePair = if (division == StatisticsDivision.BY_WEEKS) {
            increaseDateIntervalToFullWeeks(dateInterval)
        } else dateInterval

        Log.d(TAG, "getData: date1 = ${sdf.format(dateInterval.first)} date2 = ${sdf.format(dateInterval.second)}")
        return Single.zip(
                RxJavaInterop.toV2Single(iFoodContractRepository.getAllWatersByDays(dateInterval.first, dateInterval.second)
                        .toSingle())
                        .map {
                            ResponseRep(it.type,
                                    if (it.type == TypeResponseRep.SUCCES && it.data.size > 0) {
                                        WaterAverageInfo(dateInterval, it.data.map { it.value }.sum() / it.data.size, it.data.map { it.value }.sum())
                                    } else {
                                        WaterAverageInfo(dateInterval, 0F, 0F)
                                    })
                        },
                RxJavaInterop.toV2Single(iFoodContractRepository.getAllWatersByDays(extractedDatePair.first, extractedDatePair.second)
                        .toSingle())
                        .map {
                            // On a non-success response the list stays empty, so fillList still
                            // returns a zero entry for each day of the range.
                            val list = mutableListOf<DetailedStatisticsSimpleDataModel>()
                            Log.d(TAG, "getData: response = ${it.type.name}")
                            if (it.type == TypeResponseRep.SUCCES) {
                                for (data in it.data) {
                                    list.add(DetailedStatisticsSimpleDataModel(data.value,
                                            data.time))
                                }
                            }
                            ResponseRep(it.type, fillList(list, extractedDatePair))
                        }
                        .map {
                            // Weekly grouping runs after daily padding, so zero-filled days are
                            // included in the weeks but averageValue skips them.
                            if (division == StatisticsDivision.BY_WEEKS) {
                                ResponseRep(it.type, divideIntervalByWeek(it.data))
                            } else it
                        },
                RxJavaInterop.toV2Single(iTargetContractRepository.getTargetsByDay(TargetType.WATER, extractedDatePair.first, extractedDatePair.second)
                        .toSingle())
                        .map {
                            val list = mutableListOf<DetailedStatisticsSimpleDataModel>()
                            for (model in it) {
                                // Targets are converted to float and placed at their start time;
                                // fillTargetList then repeats each value until the next target.
                                list.add(DetailedStatisticsSimpleDataModel(1f * model.value, model.timestumpStart))
                            }
                            fillTargetList(list, extractedDatePair)
                        },
                Function3 { averageResponse: ResponseRep<WaterAverageInfo>,
                            waterResponse: ResponseRep<List<DetailedStatisticsSimpleDataModel>>,
                            goals: List<DetailedStatisticsSimpleDataModel> ->

                    val rep = if (waterResponse.type == TypeResponseRep.SUCCES) {
                        TypeResponseRep.SUCCES
                    } else TypeResponseRep.ERROR_LOADING_FROM_NETWORK

                    // averageWater of this same model also drives the chart's average line.
                    val info = averageResponse.data

                    ResponseRep(rep,
                            WaterDataByInterval(info,
                                    DetailedStatisticsChartModel(
                                            waterResponse.data,
                                            goals,
                                            averageResponse.data.averageWater)
                            )
                    )
                }
        ).timeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .onErrorReturn {
                    // The fallback chart list is zero-filled over the original interval, while the
                    // target list uses the stretched one.
                    val list = if (division == StatisticsDivision.BY_WEEKS) {
                        divideIntervalByWeek(fillList(mutableListOf(), dateInterval))
                    } else fillList(mutableListOf(), dateInterval)

                    ResponseRep(
                            TypeResponseRep.ERROR_LOADING_FROM_NETWORK,
                            WaterDataByInterval(
                                    WaterAverageInfo(extractedDatePair),
                                    DetailedStatisticsChartModel(
                                            list,
                                            fillTargetList(mutableListOf(), extractedDatePair))))
                }
    }


    // Extends the interval to start on a Monday and end after the following Sunday
    private fun increaseDateIntervalToFullWeeks(datePair: Pair<Long, Long>): Pair<Long, Long> {
        // Setting DAY_OF_WEEK moves the date within its Monday-based week and keeps the time of
        // day.
        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.timeInMillis = datePair.first
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        val first = calendar.timeInMillis
        calendar.timeInMillis = datePair.second
        // Stepping back a day before jumping to Sunday and then forward a day means an end that is
        // already a Monday stays the same, while a Wednesday end moves to the following Monday.
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        calendar[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val last = calendar.timeInMillis
        return Pair(first, last)
    }

    /**
     * Returns the entries in date order with zero-valued entries added for the days between them
     * and up to datePair.second. It sorts the caller's list in place.
     */
    private fun fillList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: Pair<Long, Long>): List<DetailedStatisticsSimpleDataModel> {
        list.sortWith(comparator)

        Log.d(TAG, "fillList: before \n ${list.joinToString(separator = "\n")}")

        val resultList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        // Adds zero-valued entries for the days missing between the model and date2
        val fillWith = { modelFillWith: DetailedStatisticsSimpleDataModel, date2: Long ->
            daysBetween(modelFillWith.date, date2).forEach {
                resultList.add(DetailedStatisticsSimpleDataModel(0f, it))
            }
        }

        // With no data, a single zero entry at the range start seeds the fill, so the result still
        // covers the whole range.
        if (list.isEmpty()) {
            list.add(DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        // A leading zero entry makes the padding begin at the range start; an entry dated before
        // the start is left as it is.
        if (list[0].date > datePair.first) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        resultList.add(list[0])

        for (i in 1 until list.size) {
            val prevModel = list[i - 1]
            val currentModel = list[i]
            fillWith.invoke(prevModel, currentModel.date)
            // When two entries share a date, only the first one is kept.
            if (prevModel.date != currentModel.date) {
                resultList.add(currentModel)
            }
        }

        // Pads from the last kept entry to the range end.
        fillWith(resultList.last(), datePair.second)

        Log.d(TAG, "fillList: after \n ${resultList.joinToString(separator = "\n")}")
        return resultList
    }

    /**
     * Groups daily entries into weeks and returns one entry per week, dated at that week's Monday
     * midnight and valued with averageValue of its entries.
     */
    private fun divideIntervalByWeek(list: List<DetailedStatisticsSimpleDataModel>): List<DetailedStatisticsSimpleDataModel> {
        list.sortedWith(comparator)

        Log.d(TAG, "divideIntervalByWeek: before \n ${list.joinToString(separator = "\n")}")

        val resultList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        val linkedHashMap = linkedMapOf<Long, MutableList<DetailedStatisticsSimpleDataModel>>()

        val calendar = Calendar.getInstance()
        calendar.firstDayOfWeek = Calendar.MONDAY

        for (model in list) {
            calendar.timeInMillis = model.date
            // The key is midnight of the Monday of the entry's week, so all entries of one week
            // share it. The linked map keeps weeks in the order they first appear in the input.
            calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            val key = calendar.timeInMillis
            Log.d(TAG, "divideIntervalByWeek: key = ${sdf.format(key)}")
            if (linkedHashMap.containsKey(key)) {
                linkedHashMap[key]?.add(model)
            } else {
                linkedHashMap[key] = mutableListOf()
                linkedHashMap[key]?.add(model)
            }
        }

        // Keys were inserted in input order, so for date-sorted input the weeks come out in
        // ascending order.
        for ((key, value) in linkedHashMap.entries) {
            resultList.add(DetailedStatisticsSimpleDataModel(averageValue(value), key))
        }

        Log.d(TAG, "divideIntervalByWeek: after \n ${resultList.joinToString(separator = "\n")}")
        return resultList
    }

    // Average of the positive values that are not in the future
    private fun averageValue(list: List<DetailedStatisticsSimpleDataModel>): Float {
        var count = 0
        var value = 0f
        val currentTimeMillis = System.currentTimeMillis()
        // For example, if a week's past values are 0, 2 and 4, the zero is skipped and the result
        // is (2 + 4) / 2 = 3; future days are ignored.
        for (model in list.filter { it.date <= currentTimeMillis }.filter { it.floatVal > 0 }) {
            value += model.floatVal
            count++
        }
        // When no value qualifies, the division is skipped and the week is reported as 0.
        if (count > 0) value /= count
        return value
    }

    /**
     * Works like fillList, except that each gap is filled with the previous target's value instead
     * of zero, so a target stays in force until the next one.
     */
    private fun fillTargetList(list: MutableList<DetailedStatisticsSimpleDataModel>, datePair: Pair<Long, Long>): List<DetailedStatisticsSimpleDataModel> {
        val resultList = mutableListOf<DetailedStatisticsSimpleDataModel>()
        // Repeats the model's target value for the days missing between the model and date2
        val fillWith = { modelFillWith: DetailedStatisticsSimpleDataModel, date2: Long ->
            daysBetween(modelFillWith.date, date2).forEach {
                resultList.add(DetailedStatisticsSimpleDataModel(modelFillWith.floatVal, it))
            }
        }

        list.sortWith(comparator)

        if (list.isEmpty()) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        // Days before the first known target get a zero target.
        if (list[0].date > datePair.first) {
            list.add(0, DetailedStatisticsSimpleDataModel(0f, datePair.first))
        }

        // A target that began before the range is moved to the range start and keeps its value.
        // For example, 2000 set two days earlier makes the first day show 2000.
        if (list[0].date < datePair.first) {
            list[0] = DetailedStatisticsSimpleDataModel(list[0].floatVal, datePair.first)
        }

        resultList.add(list[0])

        for (i in 1 until list.size) {
            val prevModel = list[i - 1]
            val currentModel = list[i]
            fillWith.invoke(prevModel, currentModel.date)
            // When two targets share a date, the first one in sorted order wins.
            if (prevModel.date != currentModel.date) {
                resultList.add(currentModel)
            }
        }

        // The last target is carried forward to the end of the range.
        fillWith(resultList.last(), datePair.second)

        return resultList
    }
}
