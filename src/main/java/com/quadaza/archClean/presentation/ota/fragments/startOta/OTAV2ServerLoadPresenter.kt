/*
 * Runs the start step of the update: it checks Bluetooth, then downloads firmware through
 * GetBraceletFirmWareNW. The download is subscribed on the IO scheduler and observed on the main
 * thread, and its results are reduced to three outcomes for the view. Every outcome passes through
 * showAction, which hides progress before reporting. The subscription is held in cs until the view
 * is destroyed.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.rxble.connection.core.scanning.ScanBle

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@InjectViewState
class OTAV2ServerLoadPresenter : MvpPresenter<OtaV2ServerLoadViev>() {
    /**
     * cs.clear() unsubscribes pending downloads but keeps the composite usable, so a later
     * startOta can add to it again.
     */
    var cs: CompositeSubscription = CompositeSubscription()
    var TAG: String = "OTAV2ServerLoadPresenter"

    fun startOta() {
        // Progress is shown before the Bluetooth check; on the BLE_OFF path, showAction hides it
        // again right away.
        viewState.showProgress(true)
        Timber.tag(TAG).i("startOta: ПРОВЕРКА ВКЛЮЧЕН ЛИ BLE")
        if (!ScanBle.isBluetoothEnabled) {
            showAction(OTAV2StartResponse.BLE_OFF)
        } else {
            startLoadFirmware()
        }
    }

    fun startLoadFirmware() {
        Timber.tag(TAG).i("startOta:BLE ON LOAD IN SERVER OTA")
        var getDeviceConfigurationNW: GetBraceletFirmWareNW = GetBraceletFirmWareNW()
        // The request is keyed by NewOtatActivity.behaviorId. Because results are observed on the
        // main thread, the viewState calls made in the callbacks run there.
        var sub = getDeviceConfigurationNW.startLoad(NewOtatActivity.behaviorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse> {
                    override fun call(response: GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse?) {
                        // NO_NEW_VERSION is reported to the view as ERROR_SERVER, the same as the
                        // two failure codes; a null response is ignored.
                        when (response) {
                            GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse.NO_NEW_VERSION,
                            GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse.ERROR_SERVER,
                            GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse.FIRMWARE_FILE_ERROR -> { showAction(OTAV2StartResponse.ERROR_SERVER) }
                            GetBraceletFirmWareNW.GetBraceletFirmWareNWResponse.FIRMWARE_FILE_LOADED -> {
                                // Stores the downloaded file path in NewOtatActivity.otaFilePath
                                // before reporting success.
                                NewOtatActivity.otaFilePath = response.pathFirmWare
                                succesLoadedServer()
                            }
                            null -> {}
                        }
                    }
                },
                object : Action1<Throwable> {
                    override fun call(t: Throwable?) {
                        // A stream error gives the same outcome as a server error and is logged
                        // with its throwable.
                        showAction(OTAV2StartResponse.ERROR_SERVER)
                        Timber.tag(TAG).i(t, "startLoadFirmware: ERROR LOADED IN SERVER")
                    }
                }
                )
        cs.add(sub)
    }

    fun succesLoadedServer() {
        Timber.tag(TAG).i("succesLoadedServer: SUCCES LOADED IN SERVER")
        showAction(OTAV2StartResponse.SUCCES_LOADDED_SERVER)
    }

    fun showAction(error: OTAV2StartResponse) {
        // Hiding progress first means the dialog is dismissed before the toast or the screen
        // change happens.
        viewState.showProgress(false)
        viewState.showAction(error)
    }

    override fun destroyView(view: OtaV2ServerLoadViev?) {
        super.destroyView(view)
        Timber.tag(TAG).i("destroyView")
        // Runs after the base destroyView, so a download still in flight is dropped with the view.
        cs.clear()
    }

    enum class OTAV2StartResponse{
        BLE_OFF, ERROR_SERVER, SUCCES_LOADDED_SERVER
    }
}
