/*
 * Declares the blood-pressure data source used by the presenter: chart data for a date pair and
 * division, plus average info for one day or a date pair, each as a Single of ResponseRep.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.BPAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.BPDataByInterval
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Single

interface IDetailedStatisticsBPInteractor {

    fun getData(dateInterval: Pair<Long, Long>,
                division: StatisticsDivision): Single<ResponseRep<BPDataByInterval>>

    fun getDataForDay(date: Long): Single<ResponseRep<BPAverageInfo>>

    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<BPAverageInfo>>

}
