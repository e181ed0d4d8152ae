/*
 * Runs a low-latency BLE scan through rxBleClient and republishes its lifecycle and distinct
 * results as Responce events on one subject that callers read through scans. startScan and
 * stopScan both clear the shared CompositeSubscription first, so only one scan and one timeout
 * timer are active at a time. A scan error schedules a restart after 2 seconds.
 */
package com.quadaza.rxble.connection.core.scanning

import android.bluetooth.BluetoothAdapter
import com.quadaza.rxble.connection.rxBleClient
import com.polidea.rxandroidble.scan.ScanResult
import com.polidea.rxandroidble.scan.ScanSettings
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

internal class ScanBle {

    private var scanSubscription: Subscription? = null
    /**
     * Hot subject, so subscribers to scans see only events emitted after they subscribe.
     */
    var scanResult = PublishSubject.create<Responce>()

    internal var compositeSubscription = CompositeSubscription()

    val scans: Observable<Responce>
        get() = scanResult.asObservable()

    fun stopScan() {
        // Nulls the handle so isScanning reports false. clear() unsubscribes the scan and timer
        // but leaves the composite reusable.
        this.scanSubscription = null
        this.compositeSubscription.clear()
        this.scanResult.onNext(Responce(TypeResponce.StopScan, null))
    }

    val isScanning: Boolean
        get() = this.scanSubscription != null

    fun startScan() {
        this.scanSubscription = null
        this.compositeSubscription.clear()
        scanResult.onNext(Responce(TypeResponce.StartScan, null))
        // When this timer completes after 15 seconds it only publishes StopScanAfterTimeout. It
        // does not cancel the scan.
        compositeSubscription.add(Observable.timer(15, TimeUnit.SECONDS).subscribe(object : Action1<Any?> {
            override fun call(`object`: Any?) {}
        }, Action1<Throwable?> { }, object : Action0 {
            override fun call() {
                scanResult.onNext(Responce(TypeResponce.StopScanAfterTimeout, null))
            }
        }))
        scanSubscription = rxBleClient!!.scanBleDevices(
            ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
        )
            .distinct()
            .subscribe(StartScanSubscriber())

        compositeSubscription.add(scanSubscription)
    }

    private inner class StartScanSubscriber : Subscriber<ScanResult?>() {

        override fun onCompleted() {}
        /**
         * The restart clears this timer and begins a new 15-second timeout.
         */
        override fun onError(e: Throwable?) {
            compositeSubscription.add(
                Observable.timer(2, TimeUnit.SECONDS)
                    .subscribe(Action1<Any?> {
                        startScan()
                    })
            )
        }

        override fun onNext(rxBleScanResult: ScanResult?) {
            scanResult.onNext(Responce(TypeResponce.OnNexTDevice, rxBleScanResult))
        }
    }

    companion object {
        val isBluetoothEnabled: Boolean
            get() {
                val defaultAdapter =
                    BluetoothAdapter.getDefaultAdapter()
                return defaultAdapter?.isEnabled ?: false
            }
    }
}
