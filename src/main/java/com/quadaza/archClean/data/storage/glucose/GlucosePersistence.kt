/*
 * Reads and writes glucose measurements through a content provider. Each reading method first
 * wraps its arguments in Observable.just. In a map step it then submits a query built by
 * GlucoseContract through ManagerLoader, and mapCursorToGlucoseContractModels turns the Cursor
 * into models and closes it. Writes build one ContentProviderOperation, apply it as a batch under
 * a fixed authority string, and report failure as false instead of throwing. Deletion keeps the
 * row and only clears its active flag. getChangedFromDate follows the same query path
 * synchronously on the calling thread.
 */
package com.quadaza.archClean.data.storage.glucose

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.RemoteException
import android.util.Pair

import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod

import rx.Observable

class GlucosePersistence : IGlucosePersistence {

    override fun getAverageGlucoseByDaysWithStartDay(start: Long,
                                                     end: Long,
                                                     startUserDay: Int): Observable<List<GlucoseContractModel>> {
        // Wrapping the range in Observable.just defers the query to subscription, so it runs on
        // the subscriber's scheduler rather than when this method is called.
        return Observable.just(Pair(start, end))
                .map {
                    ManagerLoader.submitProviderRequest(
                            Loader(ValsaRexLifeApplication.getContext(), GlucoseContract.getGlucosesByDays(it.first, it.second, startUserDay))
                    )
                }
                .map { mapCursorToGlucoseContractModels(it) }
    }

    override fun deleteGlucose(timeId: Long): Boolean {
        val operations = ArrayList<ContentProviderOperation>()
        // This is an update, not a delete: each row whose TIME_ID equals timeId gets IS_ACTIVE 0
        // and a fresh CHANGED time, and a timeId matching no row still ends in true.
        operations.add(ContentProviderOperation.newUpdate(GlucoseContract.getContentURI())
                .withSelection(GlucoseContract.Contract.TIME_ID.name + " = " + timeId, null)
                .withValue(GlucoseContract.Contract.IS_ACTIVE.name, 0)
                .withValue(GlucoseContract.Contract.CHANGED.name, System.currentTimeMillis())
                .build())
        // Both caught exception types are printed and turned into false, so callers only learn
        // success or failure.
        try {
            ValsaRexLifeApplication.getContext().contentResolver
                    .applyBatch("com.talsanor.onetracklife", operations)
        } catch (e: RemoteException) {
            e.printStackTrace()
            return false
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    override fun getGlucoses(start: Long, end: Long): Observable<MutableList<GlucoseContractModel>> {
        return Observable.just(Pair(start, end)).map {
            ManagerLoader.submitProviderRequest(
                    Loader(ValsaRexLifeApplication.getContext(), GlucoseContract.getGlucoses(it.first, it.second))
            )
        }.map {
            mapCursorToGlucoseContractModels(it)
        }
    }

    /**
     * A null cursor yields an empty list. Otherwise every row from the cursor's current position
     * onward is read, then the cursor is closed, so it must not be used afterwards.
     */
    fun mapCursorToGlucoseContractModels(cursor: Cursor?): MutableList<GlucoseContractModel> {

        val result = ArrayList<GlucoseContractModel>()
        if (cursor == null) return result

        while (cursor.moveToNext()) {
            result.add(mapCursorToGlucoseContractModel(cursor))
        }
        cursor.close()

        return result
    }

    /**
     * Reads the row under the cursor's current position by column name, so the query projection
     * must contain all eight columns. The measuring period is stored as text and rebuilt with
     * GlucoseMeasuringPeriod.valOf, matching the enum name written by saveGlucose.
     */
    fun mapCursorToGlucoseContractModel(cursor: Cursor): GlucoseContractModel {
        val glucose = GlucoseContractModel()
        glucose.timeId = (cursor.getLong(cursor.getColumnIndex(GlucoseContract.Contract.TIME_ID.name)))
        glucose.value = (cursor.getFloat(cursor.getColumnIndex(GlucoseContract.Contract.GLUCOSE.name)))
        glucose.changed = (cursor.getLong(cursor.getColumnIndex(GlucoseContract.Contract.CHANGED.name)))
        glucose.mood = (cursor.getInt(cursor.getColumnIndex(GlucoseContract.Contract.MOOD.name)))
        glucose.datetime = (cursor.getLong(cursor.getColumnIndex(GlucoseContract.Contract.DATETIME.name)))
        glucose.note = (cursor.getString(cursor.getColumnIndex(GlucoseContract.Contract.NOTE.name)))
        glucose.isActive = (cursor.getInt(cursor.getColumnIndex(GlucoseContract.Contract.IS_ACTIVE.name)))
        glucose.glucoseMeasuringPeriod = (GlucoseMeasuringPeriod.valOf(cursor.getString(cursor.getColumnIndex(GlucoseContract.Contract.GLUCOSE_MEASURING_PERIOD.name))))

        return glucose
    }

    override fun saveGlucose(model: GlucoseContractModel): Boolean {
        val operations = ArrayList<ContentProviderOperation>()
        // Inserts a new row. CHANGED is stamped with the current time instead of taken from the
        // model, and the measuring period is written as its enum name so the reader can restore
        // it.
        operations.add(ContentProviderOperation.newInsert(GlucoseContract.getContentURI())
                .withValue(GlucoseContract.Contract.TIME_ID.name, model.timeId)
                .withValue(GlucoseContract.Contract.GLUCOSE.name, model.value)
                .withValue(GlucoseContract.Contract.MOOD.name, model.mood)
                .withValue(GlucoseContract.Contract.IS_ACTIVE.name, model.isActive)
                .withValue(GlucoseContract.Contract.CHANGED.name, System.currentTimeMillis())
                .withValue(GlucoseContract.Contract.DATETIME.name, model.datetime)
                .withValue(GlucoseContract.Contract.NOTE.name, model.note)
                .withValue(GlucoseContract.Contract.GLUCOSE_MEASURING_PERIOD.name, model.glucoseMeasuringPeriod.name)
                .build())
        try {
            ValsaRexLifeApplication.getContext().contentResolver
                    .applyBatch("com.talsanor.onetracklife", operations)
        } catch (e: RemoteException) {
            e.printStackTrace()
            return false
        } catch (e: OperationApplicationException) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Emits the first mapped row, or null when nothing matched. If several rows come back, only
     * the first is used.
     */
    override fun getGlucoseById(timeId: Long): Observable<GlucoseContractModel?> {
        return Observable.just(timeId).map {
            ManagerLoader.submitProviderRequest(Loader(ValsaRexLifeApplication.getContext(),
                    GlucoseContract.getGlucoseById(it)))
        }.map { mapCursorToGlucoseContractModels(it) }.map { if (it.isNotEmpty()) it[0] else null }
    }

    override fun getMeasuresBetweenDates(time: Long,
                                         timeStart: Long,
                                         timeEnd: Long): Observable<MutableList<GlucoseContractModel>> {
        // Only time travels through the stream, while timeStart and timeEnd are captured from the
        // arguments; all three go to GlucoseContract.getMeasuresBetweenDates.
        return Observable.just(time).map {
            ManagerLoader.submitProviderRequest(Loader(ValsaRexLifeApplication.getContext(),
                    GlucoseContract.getMeasuresBetweenDates(it, timeStart, timeEnd)))
        }.map { mapCursorToGlucoseContractModels(it) }

    }

    /**
     * Unlike the other reads, this blocks the caller until the provider query returns, and it
     * gives an empty list when the cursor is null.
     */
    override fun getChangedFromDate(startTime: Long): MutableList<GlucoseContractModel> {
        val cursor = ManagerLoader.submitProviderRequest(Loader(ValsaRexLifeApplication.getContext(), GlucoseContract.getMeasuresChangedFromDate(startTime)))

        return mapCursorToGlucoseContractModels(cursor)


    }
}
