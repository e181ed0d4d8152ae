/*
 * Declares the data source the glucose presenter reads from. Three Rx Singles wrap their results
 * in ResponseRep, whose type the presenter checks against SUCCES, and a Completable stores a list
 * of value-date models.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataModels
import com.test.i_larin.onetrakcore.state.ResponseRep
import io.reactivex.Completable
import io.reactivex.Single

interface IDetailedStatisticsGlucoseInteractor {
    /**
     * dateInterval is the pair the presenter builds with computeDatePair; the result goes to
     * showData.
     */
    fun getData(dateInterval: Pair<Long, Long>, division: StatisticsDivision): Single<ResponseRep<GlucoseDataByInterval>>
    fun getDataForDay(date: Long): Single<ResponseRep<GlucoseDataModels>>
    fun getDataForInterval(currentWeek: Pair<Long, Long>): Single<ResponseRep<GlucoseDataModels>>
    fun saveToDatabase(list: List<DetailedStatisticsSimpleDataModel>): Completable
}
