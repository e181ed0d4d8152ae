/*
 * Stores OTA server version records through the app's content provider and reads them back as a
 * map from behavior id to version name. Saving turns each model into one insert operation and
 * submits them all together with applyBatch. Reading submits a loader request and folds the rows
 * of the returned cursor into the map. Both paths get the application context through
 * ValsaRexLifeApplication.
 */
package com.quadaza.archClean.data.storage.otaServerVersion

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.RemoteException

import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader

import timber.log.Timber

class OtaServerVersionPersistence : IOtaServerVersionPersistence {
    override fun getActualServerVersionOtas(): HashMap<Int, String> {
        val context = ValsaRexLifeApplication.getContext()
        val cursor = ManagerLoader.submitProviderRequest(Loader(context, OtaServerVersionContract.getOtaVersion()))
        return mapCursorToOtaServerVersionModels(cursor)
    }

    override fun saveOtaServerVersionModel(contractModel: List<OtaServerVersionModel>): Boolean {
        val operations = arrayListOf<ContentProviderOperation>()
        // An empty list returns true at once, so no batch is sent to the resolver.
        if (contractModel.isEmpty()){
            return true
        }
        for (model in contractModel) {
            operations.add(ContentProviderOperation.newInsert(OtaServerVersionContract.getContentURI())
                    .withValue(OtaServerVersionContract.Contract.VERSION_NAME.name, model.versionName)
                    .withValue(OtaServerVersionContract.Contract.BEHAVIOR_ID.name, model.behaviorId)
                    .build())
        }
        if (ValsaRexLifeApplication.getContext().contentResolver != null) {
            try {
                // Both exceptions that applyBatch can throw are logged and turned into false, so
                // callers only ever see the Boolean.
                ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations)
                return true
            } catch (e: RemoteException) {
                Timber.tag("OtaServerVersionPersistence ").i(e,"saveOtaServerVersionModel: javaClass" )
                return false
            } catch (e: OperationApplicationException) {
                Timber.tag("OtaServerVersionPersistence ").i(e,"saveOtaServerVersionModel: javaClass" )
                return false
            }
        } else return true
    }

    /**
     * A null or empty cursor gives an empty map. Rows with the same behavior id overwrite each
     * other, so the last row read wins: rows (3, "1.2") then (3, "1.4") give {3="1.4"}.
     */
    private fun mapCursorToOtaServerVersionModels(cursor: Cursor?): HashMap<Int, String> {
        val result = HashMap<Int, String>()
        if (cursor == null || cursor.count == 0) {
            return result
        }
        while (cursor.moveToNext()) {
            val model = mapCursorToOtaServerVersionModel(cursor)
            result[model.behaviorId] = model.versionName
        }
        cursor.close()
        return result
    }

    /**
     * Starts from the default model and fills both fields from columns looked up by the contract
     * enum names. These are the same names that saveOtaServerVersionModel uses as column keys when
     * it inserts.
     */
    private fun mapCursorToOtaServerVersionModel(cursor: Cursor): OtaServerVersionModel {
        val model = OtaServerVersionModel()
        model.behaviorId = cursor.getInt(cursor.getColumnIndex(OtaServerVersionContract.Contract.BEHAVIOR_ID.name))
        model.versionName = cursor.getString(cursor.getColumnIndex(OtaServerVersionContract.Contract.VERSION_NAME.name))
        return model
    }

}
