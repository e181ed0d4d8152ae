/*
 * Runs the firmware install behind the OTA progress screen and reports it to OtaV2ProgressViev.
 * startOta clears earlier work, drops BLE connections, builds an OtaManager on
 * NewOtatActivity.otaFilePath and subscribes to its stream on the main thread. Each value becomes
 * a PROGRESS, SUCCES_OTA or ERROR_OTA action through showAction. clearCs is the shared teardown,
 * run on either terminal value and when the view is destroyed; it unsubscribes, stops the
 * manager's service and drops the manager.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import android.content.Context

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.presentation.ota.newOtat.ota_manager.OtaManager
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker

import java.util.concurrent.TimeUnit

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@InjectViewState
class OTAV2ProgressPresenter : MvpPresenter<OtaV2ProgressViev>() {

    var otaManager: OtaManager? = null
    /**
     * Holds the active update subscription; clearing it cancels the stream.
     */
    var cs = CompositeSubscription()

    enum class OTAV2ProgresResponse(){
        PROGRESS,
        ERROR_OTA,
        SUCCES_OTA;

        // Stored on the single PROGRESS constant, so each progress value overwrites it just before
        // being sent.
        var percent=0
    }


    fun showAction(action: OTAV2ProgresResponse) {
        viewState.showAction(action)
    }

    fun startOta(context: Context){
        // Cancels any earlier update before a new OtaManager replaces the old reference.
        cs.clear()
        RXBLEConnectionWorker.disconnectAllDevice()
        otaManager = OtaManager(context,NewOtatActivity.otaFilePath)
        // The timeout raises an error when 30 seconds pass without a new value, and onError
        // reports that as ERROR_OTA.
        val subscription = otaManager?.startUpdate()
                ?.timeout(30,TimeUnit.SECONDS)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : Subscriber<Int>(){
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        Timber.tag("OTAV2ProgressPresenter").d(e,": Ошибка в прошивкои библиотекой DFU")
                        showAction(OTAV2ProgresResponse.ERROR_OTA)
                    }

                    override fun onNext(integer: Int?) {
                        Timber.tag("OTAProgressOfInstall").i("onNext: ${integer!!}")
                        // -7 maps to ERROR_OTA and -6 to SUCCES_OTA, each tearing down first.
                        // Values 1 to 99 become progress, so 42 sends PROGRESS with percent 42,
                        // while 0, 100 and any other value are dropped.
                        if(integer==-7) {
                            clearCs()
                            showAction(OTAV2ProgresResponse.ERROR_OTA)
                        }else if(integer==-6){
                            clearCs()
                            showAction(OTAV2ProgresResponse.SUCCES_OTA)
                        }else if(integer<100 && integer>0){
                            val res = OTAV2ProgresResponse.PROGRESS
                            res.percent = integer
                            showAction(res)
                        }
                    }


                })
        cs.add(subscription)
    }

    override fun destroyView(view: OtaV2ProgressViev?) {
        super.destroyView(view)
        // Leaving the screen also stops the running update.
        clearCs()
    }

    private fun clearCs() {
        cs.clear()
        // If stopService or unregisterReceiver throws, the error is logged and otaManager keeps
        // its reference.
        try {
            otaManager?.stopService()
            otaManager?.unregisterReceiver()
            otaManager=null
        } catch (e: Exception) {
            Timber.tag("OTAV2ProgressPresenter ").i(e, "destroyView: cs")
        }
        Timber.tag("OTAV2ProgressPresenter ").i("destroyView: cs")
    }
}
