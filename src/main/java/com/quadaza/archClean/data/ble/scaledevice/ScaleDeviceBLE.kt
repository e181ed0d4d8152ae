/*
 * Finds a listed scale by BLE scan, connects to it and maps its packets to ScaleDeviceModel
 * updates. scanBle() switches to conectedAndSend() on a MAC match, which passes each packet
 * through convertCmd(). A shared stopSubject ends running chains, and start() completes after the
 * first terminating model.
 */
package com.quadaza.archClean.data.ble.scaledevice

import android.util.Log
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.dataLayer.bleDevice.sender.SendToScale
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.rxble.connection.rxBleClient
import com.quadaza.rxble.connection.cmd.scale.ScaleCommunicationStart
import com.polidea.rxandroidble.scan.ScanSettings
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

class ScaleDeviceBLE : IScaleDeviceBLE {
    /**
     * Hot and without replay: an emission ends only chains already subscribed through takeUntil.
     */
    val stopSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    override fun start(): Observable<ScaleDeviceModel> {
        Log.e("ScaleDeviceBLE ", "Стартуем")
        // Runs on call, before the returned chain is subscribed, so it stops only an earlier
        // session.
        stopSubject.onNext(0)

        // The predicate form emits the terminating model, then completes.
        return scanBle()
                .takeUntil { it.type.terminate }
                .doOnCompleted {
                    stopSubject.onNext(0)
                    SendToBraclet.disconnectAllDevice()
                }

    }

    /**
     * Counts consecutive zero-weight packets; start() does not reset it.
     */
    var counter: AtomicInteger = AtomicInteger()

    private fun scanBle(): Observable<ScaleDeviceModel> {
        // rxBleClient must be set before start(), or !! throws. first() ends the scan at the first
        // MAC from SendToScale.getsScaleMacs(); after START_DISCOVERED_DEVICE, timeout allows 15 s
        // for it, and a timeout or scan error becomes END_WITH_ERROR_DISCOVERED_DEVICE.
        return rxBleClient!!.scanBleDevices(
                ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                        .build()
        )
                .distinct()
                .map { it.bleDevice.macAddress }
                .distinct()
                .filter { mac -> SendToScale.getsScaleMacs().contains(mac) }
                .first()
                .map { mac -> ScaleDeviceModel(ScaleResponse.SUCCES_DISCOVERED_DEVICE, 0.0f, mac) }
                .startWith(ScaleDeviceModel(ScaleResponse.START_DISCOVERED_DEVICE, 0.0f))
                .takeUntil(stopSubject)
                .timeout(15L, TimeUnit.SECONDS)
                .onErrorReturn { e ->
                    e.printStackTrace()
                    Log.e("ScaleDeviceBLE ", "END_WITH_ERROR_DISCOVERED_DEVICE" + e.message)
                    return@onErrorReturn (ScaleDeviceModel(ScaleResponse.END_WITH_ERROR_DISCOVERED_DEVICE, 0f))
                }
                .switchMap {
                    // The connection stream replaces this model, beginning with
                    // START_CONNECT_DEVICE.
                    if (it.type == ScaleResponse.SUCCES_DISCOVERED_DEVICE) {
                        Log.e("ScaleDeviceBLE ", "Нашли в поиске устройство подключаемся")
                        return@switchMap conectedAndSend(it.mac!!)
                    } else {
                        return@switchMap Observable.just(it)
                    }
                }
    }

    private fun conectedAndSend(mac: String): Observable<ScaleDeviceModel> {
        // Connects when switchMap runs, before readAll is subscribed.
        SendToScale.connect(mac)
        // SKIP models are dropped before timeout, so 15 s without a usable packet also ends as
        // END_WITH_ERROR_CONNECTED_DEVICE; START_CONNECT_DEVICE, added after timeout, is not
        // timed.
        return SendToScale.readAll(mac)
                .filter { packet -> packet.isNotEmpty() }
                .map { convertCmd(it) }
                .onErrorReturn { ScaleDeviceModel(ScaleResponse.END_WITH_ERROR_CONNECTED_DEVICE, 0f) }
                .filter { model -> model.type != ScaleResponse.SKIP }
                .takeUntil(stopSubject)
                .timeout(15L, TimeUnit.SECONDS)
                .startWith(ScaleDeviceModel(ScaleResponse.START_CONNECT_DEVICE, 0f))
                .onErrorReturn { ScaleDeviceModel(ScaleResponse.END_WITH_ERROR_CONNECTED_DEVICE, 0f) }
    }


    /**
     * Reads a marker at index 2 and a value from indexes 3 and 4, so a packet needs five bytes; a
     * shorter one throws and becomes an error model upstream. The value is divided by 10: 725
     * gives 72.5.
     */
    fun convertCmd(bytes: ByteArray): ScaleDeviceModel {
        Timber.tag("rxble11111").d(Arrays.toString(bytes))
        Timber.tag("QWER").d(0xC2.toByte().toString())
        if (bytes[2] == 0xC2.toByte()) {
            val convertBytesToInt = ValsaRexLifeUtils.convertBytesToInt(byteArrayOf(bytes[3], bytes[4]))
            Log.e("ScaleDeviceBLE ", "Пришел вес равный = $convertBytesToInt")
            if (convertBytesToInt == 0) {
                // after repeated zero readings, ask the scale to restart communication
                if (counter.incrementAndGet() == 8) {
                    Log.e("ScaleDeviceBLE ", "15 пришел вес равный 0 отправляем повтор старта")
                    SendToScale.sendCmd(ScaleCommunicationStart()).first()
                            .subscribe(
                                    {},
                                    { Log.e("ScaleDeviceBLE ", "15 пришел вес равный 0 отправляем повтор старта") }
                            )
                    counter.set(0)
                }
            } else {
                counter.set(0)
            }

            return ScaleDeviceModel(ScaleResponse.PROCESS, convertBytesToInt / 10f)
        } else if (bytes[2] == 0xC3.toByte()) {
            val convertBytesToInt = ValsaRexLifeUtils.convertBytesToInt(byteArrayOf(bytes[3], bytes[4]))
            Timber.tag("QWER0xC3 ").d(0xC3.toByte().toString())
            Timber.tag("QWER0xC3 weight ").d(convertBytesToInt.toString())

            val weight = convertBytesToInt / 10f
            // Weight 0 or less falls through to SKIP, so only a positive value ends with
            // END_WITH_SUCCES.
            if (weight > 0) {
                return ScaleDeviceModel(ScaleResponse.END_WITH_SUCCES, weight)
            }
        }
        // Any other marker also gives SKIP, which conectedAndSend filters out.
        return ScaleDeviceModel(ScaleResponse.SKIP, 0f)
    }
}
