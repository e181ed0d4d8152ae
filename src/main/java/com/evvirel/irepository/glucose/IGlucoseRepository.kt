/*
 * Reads glucose records asynchronously through Observables, but saves and deletes synchronously,
 * returning a Boolean directly. Single records are addressed by a Long timeId, and ranges by start
 * and end Long values.
 */
package com.evvirel.irepository.glucose

import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import rx.Observable

interface IGlucoseRepository {
    fun getGlucoses(start: Long, end: Long): Observable<ResponseRep<List<GlucoseContractModel>>>
    fun getGlucoseById(timeId: Long): Observable<ResponseRep<GlucoseContractModel>>
    fun saveGlucose(model: GlucoseContractModel): Boolean
    fun deleteGlucose(timeId: Long): Boolean
    fun getAverageGlucoseByDaysWithStartDay(start: Long, end: Long, startUserDay:Int): Observable<ResponseRep<List<GlucoseContractModel>>>
    fun getMeasuresBetweenDates(timeI: Long, startTime: Long, endTime:Long): Observable<ResponseRep<List<GlucoseContractModel>>>

}
