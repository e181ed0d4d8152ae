/*
 * Declares glucose measurement storage. Range and id queries return RxJava 1 Observables, while
 * delete, save and the changed-since query run synchronously and return plain results, with the
 * Boolean telling whether a write succeeded.
 */
package com.quadaza.archClean.data.storage.glucose

import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel

import rx.Observable

interface IGlucosePersistence {

    fun getAverageGlucoseByDaysWithStartDay(start: Long, end: Long, startUserDay: Int): Observable<List<GlucoseContractModel>>

    fun deleteGlucose(timeId: Long): Boolean

    fun getGlucoses(start: Long, end: Long): Observable<MutableList<GlucoseContractModel>>

    fun getGlucoseById(timeId: Long): Observable<GlucoseContractModel?>

    fun getMeasuresBetweenDates(time: Long,
                                timeStart: Long,
                                timeEnd: Long): Observable<MutableList<GlucoseContractModel>>

    fun getChangedFromDate(startTime: Long): MutableList<GlucoseContractModel>

    fun saveGlucose(model: GlucoseContractModel): Boolean
}
