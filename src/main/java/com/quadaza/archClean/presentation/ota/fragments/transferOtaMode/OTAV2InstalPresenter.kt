/*
 * Moves a bracelet into firmware-update mode and reports the outcome to the view. startOta shows
 * progress and scans for a device whose MAC equals NewOtatActivity.mac or whose name contains
 * "dfu". A MAC match goes to pressOtaMode, which reconnects with service-cache cleaning, reads the
 * battery and, if the charge is high enough, sends CmdFirmwareOta and scans again. A DFU match
 * goes to cleanCache and then to startUnistalOta, which reports success. Every final outcome
 * passes through showAction, which hides progress, and destroyView cancels the work held in cs.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.presentation.ota.fragments.transferOtaMode.OTAV2InstalPresenter.OTAV2InstalResponse.*
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdFirmwareOta
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdReadBatteryLevel43
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.rxble.connection.rxBleClient
import com.polidea.rxandroidble.scan.ScanResult
import com.polidea.rxandroidble.scan.ScanSettings
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber
import java.util.concurrent.TimeUnit

@InjectViewState
class OTAV2InstalPresenter : MvpPresenter<OtaV2InstalViev>() {
    companion object {
        var TAG = "OTAV2ServerLoadPresenter"
    }

    /**
     * Outcomes sent to the view by showAction; only SUCCES_TRANSFER_OTA_MODE means the device was
     * found in DFU mode.
     */
    enum class OTAV2InstalResponse {
        ERROR_SEARCH_DEVICE,
        ERROR_BATTERY_LEVEL,
        ERROR_SWITH_OTA_MODE,
        SUCCES_TRANSFER_OTA_MODE;
    }

    /**
     * Collects scan, timer and command subscriptions so destroyView can cancel them together;
     * clear() leaves it usable for later calls.
     */
    var cs = CompositeSubscription()

    fun startOta() {
        viewState.showProgress(true)
        startSeachDevice()
    }

    fun startSeachDevice() {
        Timber.tag(TAG).i("startOta: FIRMWARE_FILE_LOADED SeachDevice")
        SendToBraclet.disconnectAllDevice()
        // Stops at the first matching result; if nothing matches within 25 seconds, the timeout
        // error leads to ERROR_SEARCH_DEVICE.
        cs.add(rxBleClient!!.scanBleDevices(ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build())
                .distinct()
                .subscribeOn(Schedulers.io())
                .doOnNext {
                    Timber.tag(TAG).i("it.bleDevice.macAddress "+it.bleDevice.macAddress)
                    Timber.tag(TAG).i("it.bleDevice.name "+it.bleDevice.name)
                }
                .filter { isWorkMac(it) || isDFUDevice(it)}
                .take(1)
                .timeout(25, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The MAC rule is tested first, so a device that matches both rules goes to
                    // pressOtaMode.
                    if (isWorkMac(it)) {
                        Timber.tag(TAG).i("startSeachDevice: bleDevice.macAddress.equals(NewOtatActivity.MAC")
                        pressOtaMode()
                    } else if (isDFUDevice(it)) {
                        Timber.tag(TAG).i(" ДЕВАЙ В РЕЖИМЕ DFU!!!!")
                        cleanCache(it.bleDevice.macAddress)

                    } else {
                        Timber.tag(TAG).e(RuntimeException(), "startOta: ERROR_SEARCH_DEVICE")
                        showAction(ERROR_SEARCH_DEVICE)
                    }
                }, {
                    Timber.tag(TAG).e(it, "startOta: ERROR_SEARCH_DEVICE")
                    showAction(ERROR_SEARCH_DEVICE)
                })
        )
    }

    /**
     * Reconnects to the given MAC with cache cleaning, waits one second, then waits up to 30
     * seconds for a connected state. Success and error both continue to startUnistalOta, so a
     * failed reconnect still reports success.
     */
    fun cleanCache(mac: String) {
        SendToBraclet.setCacheCleanService(true, mac)
        SendToBraclet.reconnect(mac)
        Timber.tag(TAG).i("startOta: НАШЛИ DFU чистим сервисы")
        cs.add(Observable.timer(1, TimeUnit.SECONDS)
                .subscribe {
                    SendToBraclet.isConnectedState(mac)
                            .filter { it }
                            .first()
                            .timeout(30, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                Timber.tag(TAG).i("почистили сервывисы начитаем перепрошивать")
                                startUnistalOta()
                            },{
                                Timber.tag(TAG).i("onError чистки сервисов")
                                startUnistalOta()
                            },{

                            })
                })
    }

    /**
     * Drops all connections before reporting success, so the bracelet is released for flashing.
     */
    fun startUnistalOta() {
        Timber.tag(TAG).i("Перевели в режим прошщивки начинаем прошивать")
        SendToBraclet.disconnectAllDevice()
        showAction(SUCCES_TRANSFER_OTA_MODE)
    }
    /**
     * Waits one second after reconnecting, then waits up to 45 seconds for the first true
     * connected state, then takes the first battery response.
     */
    fun pressOtaMode() {
        SendToBraclet.setCacheCleanService(true)
        SendToBraclet.reconnect()
        Timber.tag(TAG).i("startOta: ЧИСТИМ КЭШ ПЕРЕД ОТПРАВКОЙ КОМАНДЫ ПЕРЕВОДА В РЕЖИМ ПРОШИВКИ")
        cs.add(Observable.timer(1, TimeUnit.SECONDS)
                .flatMap {
                    SendToBraclet.isConnectedState()
                }
                .filter {it}
                .first()
                .timeout(45, TimeUnit.SECONDS)
                .flatMap {
                    Timber.tag(TAG).i(" Сервисы почистину отправлям команду проверки батерейки")
                    SendToBraclet.sendCmd(CmdReadBatteryLevel43())
                            .first()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    // Reads the percent from the first element of the response: 41 sends the OTA
                    // command, while 40 gives ERROR_BATTERY_LEVEL.
                    if (CmdReadBatteryLevel43.getPercent(it.get(0)) > 40) {
                        cs.add(SendToBraclet.sendCmd(CmdFirmwareOta())
                                .first()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({

                                },{
                                    // Both error and completion of the OTA command start a new
                                    // scan, and progress stays visible, so the next scan can find
                                    // the device under a DFU name.
                                    startSeachDevice()
                                },{
                                    startSeachDevice()
                                }))
                    } else {
                        showAction(ERROR_BATTERY_LEVEL)
                    }
                },{
                    // Any connect timeout or battery-read error ends the attempt with
                    // ERROR_SWITH_OTA_MODE.
                    Timber.tag(TAG).d(it, ": CmdReadBatteryLevel43")
                    showAction(ERROR_SWITH_OTA_MODE)
                },{
                })
        )
    }



    fun showAction(action: OTAV2InstalResponse) {
        viewState.showProgress(false)
        viewState.showAction(action)
    }

    private fun isWorkMac(result: ScanResult) = result.bleDevice.macAddress == NewOtatActivity.mac

    /**
     * The match ignores case, and a device with a null name never counts as DFU.
     */
    private fun isDFUDevice(result: ScanResult) = result.bleDevice.name?.toLowerCase()?.contains("dfu") ?: false



    override fun destroyView(view: OtaV2InstalViev?) {
        super.destroyView(view)
        // Cancels any scan, timer or command still running once the view is gone.
        cs.clear()
        Timber.tag(TAG).i("destroyView")
    }
}
