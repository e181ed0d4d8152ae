/*
 * Reads and writes announcements through the app's content provider, wrapping each operation in an
 * RxJava Observable, Single or Completable so the provider work runs on subscription. Each query
 * hands a Loader built from an AnnouncementsContract query to ManagerLoader. The returned Cursor
 * is turned into models by mapCursorToModel, which also closes it. Each write builds one
 * ContentProviderOperation and applies it as a batch against a fixed authority. Read state is
 * inserted into a separate read-contract table and comes back through the IS_READ column of
 * announcement queries.
 */
package com.quadaza.archClean.data.storage.announcementsContract

import android.content.ContentProviderOperation
import android.content.OperationApplicationException
import android.database.Cursor
import android.os.RemoteException

import com.quadaza.application.ValsaRexLifeApplication
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsContract
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsReadContract
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader

import rx.Completable
import rx.Observable
import rx.Single

import timber.log.Timber

class AnnouncementsContractPersistence : IAnnouncementsContractPersistence {

    /**
     * Log tag, used only by the logging in setAnnounceRead.
     */
    val TAG = "AnnouncementsContPers"

    override fun getAnnouncementByIdIfActual(id: Long): Observable<AnnouncementsContractModel> {
        return Observable.fromCallable {
            ManagerLoader.submitProviderRequest(
                Loader(
                    ValsaRexLifeApplication.getContext(),
                    AnnouncementsContract.getAnnouncementByIdIfActual(id)
                )
            )
        }
            .map {
                // If the query returns no rows, the list is empty and indexing it throws, so
                // subscribers get an error instead of an empty stream.
                mapCursorToModel(it)[0]
            }
    }

    override fun getAnnouncementPage(pageNumber: Int, pageSize: Int): Single<Pair<List<AnnouncementsContractModel>, Boolean>> {
        return Single.fromCallable {
            ManagerLoader.submitProviderRequest(
                Loader(
                    ValsaRexLifeApplication.getContext(),
                    AnnouncementsContract.getAnnouncementPage(pageNumber,pageSize)
                )
            )
        }.map {
            mapCursorToModel(it)
        }.map {
            // One extra row beyond the page size means another page follows
            if (it.size == pageSize + 1) {
                // With pageSize 10, a result of 11 rows becomes (first 10, true), while 7 rows
                // become (7, false).
                Pair(it.dropLast(1), true)
            } else {
                Pair(it, false)
            }
        }
    }

    override fun getUnreadAnnouncements(): Observable<List<AnnouncementsContractModel>> {
        return Observable.fromCallable {
            ManagerLoader.submitProviderRequest(
                Loader(
                    ValsaRexLifeApplication.getContext(),
                    AnnouncementsContract.getUnreadAnnouncements()
                )
            )
        }
            .map {
                mapCursorToModel(it)
            }
    }

    override fun getAnnouncementByID(id: Long): Observable<AnnouncementsContractModel> {
        return Observable.fromCallable {
            ManagerLoader.submitProviderRequest(
                Loader(
                    ValsaRexLifeApplication.getContext(),
                    AnnouncementsContract.getAnnouncementByID(id)
                )
            )
        }
            .map {
                mapCursorToModel(it)[0]
            }
    }

    override fun getLastUnpushedAnnouncement(): Observable<AnnouncementsContractModel> {
        return Observable.fromCallable {
            // Logged on every subscription, because it runs inside the callable.
            Timber.d("FB1576 LAST UNPUSHED")
            ManagerLoader.submitProviderRequest(
                Loader(
                    ValsaRexLifeApplication.getContext(),
                    AnnouncementsContract.getLastUnpushedAnnouncement()
                )
            )
        }
            .map {
                // Takes the first row only, and fails the stream the same way as the other
                // single-item lookups when no row exists.
                mapCursorToModel(it)[0]
            }
    }

    override fun addAnnouncement(announcement: AnnouncementsContractModel): Observable<Boolean> {
        return Observable.just(announcement)
            .map {
                val id = it.id
                val startTime = it.startTime
                val endTime = it.endTime
                val changed = it.changed
                val content = it.content
                val icon = it.iconUrl
                val previewText = it.previewText
                val pushShown = it.pushShown
                // The flag is stored as 1 or 0, and mapCursorToModel turns it back into a boolean
                // by comparing with 1.
                val intShows = if (pushShown) 1 else 0
                val builder = ContentProviderOperation.newInsert(AnnouncementsContract.getContentURI())
                val operations = ArrayList<ContentProviderOperation>()
                // Values are keyed by the contract enum names, the same names mapCursorToModel
                // reads back.
                builder.withValue(AnnouncementsContract.Contract.ID.name,id)
                    .withValue(AnnouncementsContract.Contract.START_TIME.name, startTime)
                    .withValue(AnnouncementsContract.Contract.END_TIME.name, endTime)
                    .withValue(AnnouncementsContract.Contract.CHANGED.name, changed)
                    .withValue(AnnouncementsContract.Contract.CONTENT.name, content)
                    .withValue(AnnouncementsContract.Contract.ICON.name, icon)
                    .withValue(AnnouncementsContract.Contract.PREVIEW_TEXT.name, previewText)
                     .withValue(AnnouncementsContract.Contract.PUSH_SHOWN.name, intShows)
                operations.add(builder.build())
                try {
                    // The operation targets the AnnouncementsContract URI. The two checked
                    // provider exceptions become false, and any other exception reaches
                    // subscribers as an error.
                    ValsaRexLifeApplication.getContext().contentResolver.applyBatch(
                        "com.talsanor.onetracklife",
                        operations
                    )
                    true
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    false
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                    false
                }
            }
    }

    /**
     * Builds one model per cursor row and closes the cursor on both the empty path and the full
     * path. A null cursor or a cursor with no rows gives an empty list. The cursor must include
     * the IS_READ column of the read contract alongside the announcement columns.
     */
    private fun mapCursorToModel(cursor: Cursor?): MutableList<AnnouncementsContractModel> {
        val mutableList = mutableListOf<AnnouncementsContractModel>()
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return mutableList
        }
        // A fresh cursor sits before the first row, so this loop visits every row exactly once.
        while (cursor.moveToNext()) {
            val model: AnnouncementsContractModel = AnnouncementsContractModel()
            model.id =
                    cursor.getLong(cursor.getColumnIndex(AnnouncementsContract.Contract.ID.name))
            model.startTime =
                    cursor.getLong(cursor.getColumnIndex(AnnouncementsContract.Contract.START_TIME.name))
            model.endTime =
                    cursor.getLong(cursor.getColumnIndex(AnnouncementsContract.Contract.END_TIME.name))
            model.changed =
                    cursor.getLong(cursor.getColumnIndex(AnnouncementsContract.Contract.CHANGED.name))
            model.content =
                    cursor.getString(cursor.getColumnIndex(AnnouncementsContract.Contract.CONTENT.name))
            model.iconUrl =
                    cursor.getString(cursor.getColumnIndex(AnnouncementsContract.Contract.ICON.name))
            model.previewText =
                    cursor.getString(cursor.getColumnIndex(AnnouncementsContract.Contract.PREVIEW_TEXT.name))
            model.isRead =
                    cursor.getInt(cursor.getColumnIndex(AnnouncementsReadContract.Contract.IS_READ.name)) == 1
            model.pushShown =
                    cursor.getInt(cursor.getColumnIndex(AnnouncementsContract.Contract.PUSH_SHOWN.name)) == 1
            mutableList.add(model)
        }
        cursor.close()
        return mutableList
    }

    /**
     * Marks the announcement's push as shown by updating the row whose ID matches. It returns true
     * on success and false when one of the two provider exceptions is caught.
     */
    override fun pushShown(id: Long): Observable<Boolean> {
        return Observable.just(id)
            .map {
                val builder = ContentProviderOperation.newUpdate(AnnouncementsContract.getContentURI())
                val operations = ArrayList<ContentProviderOperation>()
                // Writes ID back with its own value, so the row's key stays the same.
                builder.withValue(AnnouncementsContract.Contract.ID.name,id)
                // The id is concatenated directly into the selection string, so no selection
                // arguments are passed.
                builder.withSelection(
                    AnnouncementsContract.Contract.ID.name + " = " + id,
                    null
                )
                // IS_SHOWN TRUE
                builder.withValue(AnnouncementsContract.Contract.PUSH_SHOWN.name,1)
                operations.add(builder.build())
                try {
                    ValsaRexLifeApplication.getContext().contentResolver.applyBatch(
                        "com.talsanor.onetracklife",
                        operations
                    )
                    true
                } catch (e: RemoteException) {
                    e.printStackTrace()
                    false
                } catch (e: OperationApplicationException) {
                    e.printStackTrace()
                    false
                }
            }
    }

    /**
     * The log line runs when this method is called, not when the Completable is subscribed.
     */
    override fun setAnnounceRead(id: Long): Completable {
        Timber.tag(TAG).e("setAnnounceRead:id = $id")
        return Single.fromCallable {
            // Marking as read inserts a row into the read table instead of updating the
            // announcement row.
            val builder = ContentProviderOperation.newInsert(AnnouncementsReadContract.getContentURI())
            val operations = ArrayList<ContentProviderOperation>()
            builder.withValue(AnnouncementsReadContract.Contract.IS_READ.name,1)
            builder.withValue(AnnouncementsReadContract.Contract.ID_ANNOUNCEMENT.name, id)
            operations.add(builder.build())
            try {
                // Both caught exceptions are only printed, so the Completable still completes
                // normally when the write fails with either of them.
                ValsaRexLifeApplication.getContext().contentResolver.applyBatch(
                    "com.talsanor.onetracklife",
                    operations
                )
            } catch (e: RemoteException) {
                e.printStackTrace()
            } catch (e: OperationApplicationException) {
                e.printStackTrace()
            }
        }.toCompletable()
    }
}
