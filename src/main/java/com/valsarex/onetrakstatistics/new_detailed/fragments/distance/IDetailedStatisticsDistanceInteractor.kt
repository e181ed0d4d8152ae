/*
 * Declares the data source the distance presenter calls; each method returns a Single of
 * ResponseRep, which the presenter subscribes to on the io scheduler and whose type it compares
 * with SUCCES.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceInfoByDay
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Single

interface IDetailedStatisticsDistanceInteractor
{
    // Receives a pair built by computeDatePair and the state's division; its data goes to
    // showData.
    fun getData(dateInterval: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<DistanceDataByInterval>>
    fun getDataForDay(date: Long): Single<ResponseRep<DistanceInfoByDay>>
    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<DistanceAverageInfo>>

}
