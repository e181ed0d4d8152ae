/*
 * Declares the data source the steps presenter depends on. Each query returns a Single wrapping a
 * ResponseRep, whose type the presenter checks against SUCCES. The presenter also chooses the
 * threading, subscribing on io and observing on main.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Single

import kotlin.Pair

interface IDetailedStatisticsStepsInteractor {

    /**
     * The date pair is a start and end in milliseconds, built by the presenter's computeDatePair.
     */
    fun getData(exactDatePair: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<StepsDataByInterval>>
    fun getDataForDay(date: Long): Single<ResponseRep<StepsInfoByDay>>
    /**
     * The presenter always builds this pair with the WEEK interval around the chosen date.
     */
    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<StepsAverageInfo>>

}
