/*
 * Runs one full data sync with the server at a time and publishes its progress and result on the
 * shared response subject. start emits Procces(0), sends AllSyncProcess over RXTCPClient, maps the
 * reply to Succes or Error and emits that result on the main thread.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.example.onetraktcp.api.IRequestObject
import com.example.onetraktcp.manager.RXTCPClient
import com.example.onetraktcp.models.EmptyPackage
import com.example.onetraktcp.models.ResponseObject
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object SyncFromServer {

    private val running = AtomicBoolean(false)

    val response = PublishSubject.create<SyncFromServerModel>()

    /**
     * Синхронизация всех данных с сервером.
     */
    @Synchronized
    fun start() {
        // Calls made while a sync is running are ignored, and @Synchronized keeps this check and
        // the set below from interleaving between threads.
        if (running.get()) return
        response.onNext(SyncFromServerModel.Procces(0))
        running.set(true)
        RXTCPClient.sendRequest(AllSyncProcess() as IRequestObject)
            .map { responseObject: ResponseObject? ->
                AllSyncProcess.processResponse(responseObject, null)
                // Succes needs a non-null reply whose data is non-null and not an EmptyPackage,
                // and anything else becomes Error, as does a 60-second timeout or any failure.
                if (responseObject != null && responseObject.data != null && responseObject.data.javaClass != EmptyPackage::class.java) SyncFromServerModel.Succes() else SyncFromServerModel.Error()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .timeout(60, TimeUnit.SECONDS)
            .onErrorReturn { SyncFromServerModel.Error() }
            .take(1)
            .subscribe {
                response.onNext(it)
                // The flag is cleared only after the result is emitted, so a subscriber that calls
                // start while handling it is still ignored.
                running.set(false)
            }
    }
}
