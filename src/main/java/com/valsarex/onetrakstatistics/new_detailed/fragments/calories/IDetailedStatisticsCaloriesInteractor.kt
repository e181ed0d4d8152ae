/*
 * Declares the data source that the calories presenter subscribes to. Each method returns a Single
 * of ResponseRep, and the presenter checks it for SUCCES before passing the data to the view.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval
import com.test.i_larin.onetrakcore.state.ResponseRep

import io.reactivex.Single

interface IDetailedStatisticsCaloriesInteractor {
    /**
     * The presenter passes a week range computed from a selected date.
     */
    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<CaloriesAverageInfo>>
    fun getDataForDay(date: Long): Single<ResponseRep<CaloriesAverageInfo>>
    fun getData(exactDatePair: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<CaloriesDataByInterval>>
}
