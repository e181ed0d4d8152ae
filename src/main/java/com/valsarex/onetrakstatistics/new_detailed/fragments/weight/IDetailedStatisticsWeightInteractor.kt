/*
 * Declares the data source that the weight presenter depends on. Every call returns a Single,
 * which the presenter subscribes to on the io scheduler. Each date range is a Pair of millisecond
 * bounds, and its first value is treated as a timestamp.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.AverageWeightInfoByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightInfoByDay
import io.reactivex.Single
import kotlin.Pair

interface IDetailedStatisticsWeightInteractor {
    /**
     * Takes both the current range and the previous range, so one result can carry data for
     * comparing the two.
     */
    fun getData(
        dateInterval: Pair<Long, Long>,
        previousDateInterval: Pair<Long, Long>,
        division: StatisticsDivision
    ): Single<WeightDataByInterval>

    fun getDataForDay(date: Long): Single<WeightInfoByDay>
    /**
     * Called only for the week division, with the week containing the chosen date and the week
     * before it.
     */
    fun getDataForInterval(
        currentWeek: Pair<Long, Long>,
        prevWeek: Pair<Long, Long>
    ): Single<AverageWeightInfoByInterval>

}
