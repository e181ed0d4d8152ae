/*
 * Data source for the water presenter: each call returns a Single of ResponseRep, and the
 * presenter checks its type against SUCCES before showing the data.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.WaterAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.WaterDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WaterInfoByDay
import com.test.i_larin.onetrakcore.state.ResponseRep
import io.reactivex.Single

interface IDetailedStatisticsWaterInteractor {
    fun getData(
        dateInterval : Pair<Long,Long>, division: StatisticsDivision
    ): Single<ResponseRep<WaterDataByInterval>>

    fun getDataForDay(date: Long): Single<ResponseRep<WaterInfoByDay>>
    /**
     * The presenter builds this pair with computeDatePair and StatisticsIntervals.WEEK.
     */
    fun getDataForInterval(currentWeek: Pair<Long, Long>):Single<ResponseRep<WaterAverageInfo>>
}
