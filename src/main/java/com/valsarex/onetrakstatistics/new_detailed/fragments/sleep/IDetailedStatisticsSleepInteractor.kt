/*
 * Declares the sleep data source that the presenter calls. Each method returns a Single wrapping a
 * ResponseRep, so a result arrives once and carries a response type alongside its data.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.SleepInfoByDay
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Single

interface IDetailedStatisticsSleepInteractor {
    /**
     * The pair is the range the presenter builds with computeDatePair.
     */
    fun getData(exactDatePair: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<SleepDataByInterval>>
    fun getDataForDay(date: Long): Single<ResponseRep<SleepInfoByDay>>
    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<SleepAverageInfo>>
}
