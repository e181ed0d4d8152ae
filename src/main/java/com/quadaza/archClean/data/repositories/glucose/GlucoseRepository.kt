/*
 * Adapts glucose persistence to the repository contract. The read methods map each value that
 * persistence emits into a ResponseRep tagged SUCCES, while save and delete return the persistence
 * Boolean directly. Errors from persistence are not caught here, so they reach subscribers as
 * Observable errors and never become a non-success ResponseRep.
 */
package com.quadaza.archClean.data.repositories.glucose

import com.quadaza.archClean.data.storage.glucose.IGlucosePersistence
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import rx.Observable

/**
 * persistense is a var, so it can be replaced after construction, and each call uses whichever
 * instance it holds at that moment.
 */
class GlucoseRepository constructor(var persistense: IGlucosePersistence) : IGlucoseRepository {
    /**
     * The start and end bounds and startUserDay go to persistence unchanged, and persistence alone
     * decides how the averages are grouped into days.
     */
    override fun getAverageGlucoseByDaysWithStartDay(
        start: Long,
        end: Long,
        startUserDay: Int
    ): Observable<ResponseRep<List<GlucoseContractModel>>> =
        persistense.getAverageGlucoseByDaysWithStartDay(start, end, startUserDay).map { response ->
            ResponseRep(TypeResponseRep.SUCCES, response)
        }

    override fun getGlucoses(
        start: Long,
        end: Long
    ): Observable<ResponseRep<List<GlucoseContractModel>>> =
        persistense.getGlucoses(start, end).map { response ->
            ResponseRep(TypeResponseRep.SUCCES, response)
        }


    /**
     * Unlike the reads, saving is synchronous and returns the persistence result without wrapping
     * it.
     */
    override fun saveGlucose(model: GlucoseContractModel): Boolean =
        persistense.saveGlucose(model)


    override fun deleteGlucose(timeId: Long): Boolean =
        persistense.deleteGlucose(timeId)


    /**
     * timeId serves as the record key.
     */
    override fun getGlucoseById(timeId: Long): Observable<ResponseRep<GlucoseContractModel>> =
        persistense.getGlucoseById(timeId).map { response ->
            ResponseRep(TypeResponseRep.SUCCES, response)
        }


    override fun getMeasuresBetweenDates(
        time: Long,
        startTime: Long,
        endTime: Long
    ): Observable<ResponseRep<List<GlucoseContractModel>>> =
        persistense.getMeasuresBetweenDates(time, startTime, endTime).map {
            // Each emitted list is wrapped on its own, so an empty list still arrives as SUCCES.
            ResponseRep(TypeResponseRep.SUCCES, it)
        }


}
