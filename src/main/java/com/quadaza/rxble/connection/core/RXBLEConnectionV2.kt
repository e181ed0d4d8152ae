/*
 * Manages the connection to one BLE device, looked up by MAC address, and reports all results on
 * one ResponseBLE stream. The constructor subscribes to connection-state changes and builds a
 * shared connection observable that can be cancelled. connect() subscribes to that observable, can
 * first queue a GATT cache refresh, and then prepares the link: it discovers services, starts
 * notifications on the read characteristic and can write a start command. Connection status,
 * errors and incoming bytes are all published on responseBLE. Every subscription goes into
 * allSubscription, so disconnect() can fire the trigger subject and release them together.
 */
package com.quadaza.rxble.connection.core

import android.bluetooth.BluetoothGatt
import com.quadaza.rxble.connection.rxBleClient
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.ResponseBLE.ConnectedState
import com.quadaza.rxble.connection.core.ResponseBLE.ErrorConnected
import com.quadaza.rxble.connection.core.ResponseBLE.ResponseRead
import com.polidea.rxandroidble.RxBleConnection
import com.polidea.rxandroidble.RxBleCustomOperation
import com.polidea.rxandroidble.RxBleDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import com.polidea.rxandroidble.internal.connection.RxBleGattCallback
import com.polidea.rxandroidble.utils.ConnectionSharingAdapter
import java.util.UUID
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

internal class RXBLEConnectionV2 constructor(private val macAddress: String, private val typeDevice: TypeDevice) : IRXBLEConnection {
    private val allSubscription = CompositeSubscription()
    private val TAG = "RXBLEConnectionV2"
    /**
     * The !! throws at construction if rxBleClient has not been initialised first.
     */
    private var bleDevice: RxBleDevice = rxBleClient!!.getBleDevice(macAddress)
    /**
     * Emitting on this subject ends the connection observable through takeUntil, which closes the
     * GATT link for every subscriber that shares it.
     */
    val disconnectTriggerSubject = PublishSubject.create<Void>()!!
    private var connectionObservable: Observable<RxBleConnection>? = null
    private var connectionSubscription: Subscription? = null
    var readSubscription: Subscription? = null
    /**
     * Only onConnectionReceived reads this flag, so it must be set before the connection is
     * established to have any effect.
     */
    var isCleanCache: Boolean = false
    /**
     * A PublishSubject does not replay, so events emitted before a caller subscribes are lost.
     */
    var responseBLE = PublishSubject.create<ResponseBLE>()!!

    init {
        init()
    }

    override fun setCleanCacheBle(boolean: Boolean) {
        isCleanCache = boolean
    }

    override fun getService(): Observable<RxBleDeviceServices>? {
        // Returns null if init() never built the connection observable; first() completes after
        // one discovery result on the shared link.
        return connectionObservable?.flatMap { it.discoverServices() }?.first()
    }

    override fun subscribeResponseBLE(): Observable<ResponseBLE> {
        return responseBLE.asObservable().onBackpressureBuffer();
    }

    fun init() {
        val subscribe = bleDevice
                .observeConnectionStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1 { this.onConnectionStateChange(it) }, Action1<Throwable> { }, Action0 { })

        allSubscription.add(subscribe)

        // If the device is already connected at construction, connectionObservable stays null, and
        // connect(), getService(), onWrite() and startRead() then do nothing through their
        // null-safe calls.
        if (!isConnected()) {
            connectionObservable = bleDevice
                    .establishConnection(false)
                    ?.takeUntil(disconnectTriggerSubject)
                    ?.doOnUnsubscribe { this.clearSubscription() }
                    ?.compose(ConnectionSharingAdapter())
        }

    }

    fun isConnected(): Boolean {
        return bleDevice.connectionState == RxBleConnection.RxBleConnectionState.CONNECTED
    }

    private fun onConnectionStateChange(newState: RxBleConnection.RxBleConnectionState) {

        when (newState) {
            // Only DISCONNECTED is acted on: notifications stop and OFF is reported, while every
            // other state is ignored.
            RxBleConnection.RxBleConnectionState.DISCONNECTED -> {
                readUnsubscription()
                responseBLE.onNext(ConnectedState(TypeBLEConnect.OFF))
            }
            else -> {
            }
        }
    }

    override fun connect() {
        if (!isConnected()) {
            val connectionObservable = connectionObservable
            connectionSubscription = connectionObservable?.subscribe(
                    Action1 { this.onConnectionReceived(it) }, Action1 { this.onConnectionFailure(it) })
            connectionSubscription?.let { allSubscription.add(it) }
        }

    }

    private fun onConnectionReceived(connection: RxBleConnection) {

        if (isCleanCache) {

            // The refresh goes through the shared connection's queue. Preparation follows on both
            // success and failure, and only success also emits SUCCES_CLEAN_CACHE.
            allSubscription.add(connectionObservable?.flatMap { conn ->
                conn.queue(
                        CustomGattRefreshOperation()
                )
            }?.first()
                    ?.subscribe({
                        responseBLE.onNext(ErrorConnected(TypeBleError.SUCCES_CLEAN_CACHE))
                        preparationConnection()
                    }, {
                        preparationConnection()
                    })
            )

        } else
            allSubscription.add(Observable.timer(300, TimeUnit.MILLISECONDS).subscribe { preparationConnection() })

    }

    private fun preparationConnection() {
        if (typeDevice.needDiscoveryService) {

            allSubscription.add(connectionObservable?.flatMap { it!!.discoverServices() }?.first()?.subscribe(object : Subscriber<RxBleDeviceServices>() {

                override fun onCompleted() {}


                override fun onError(e: Throwable) {
                    onConnectionFailure(e)
                }

                override fun onNext(t: RxBleDeviceServices) {
                    var findServiceNORMAL_MODE = false
                    var findServiceOTA_MODE = false
                    // Each discovered service is compared with the configured UUIDs, and the OTA
                    // comparison is skipped when otaService is empty.
                    t.bluetoothGattServices.forEach { service ->
                        if (service.uuid == UUID.fromString(typeDevice.normalService)) {
                            findServiceNORMAL_MODE = true
                        }
                        if (typeDevice.otaService != "" && service.uuid == UUID.fromString(typeDevice.otaService)) {
                            findServiceOTA_MODE = true
                        }
                    }

                    // Notifications are started before any outcome is decided, so they are already
                    // active when the start command is written.
                    startRead()
                    // The checks run in priority order. For example, a device that exposes both
                    // the normal and the OTA service and has no byteStart reports ON, not ON_OTA.
                    // With byteStart set, ON is reported only once the write succeeds.
                    if (findServiceNORMAL_MODE && typeDevice.byteStart != null) {
                        onWrite(typeDevice.byteStart!!)
                    } else if (findServiceNORMAL_MODE) {
                        responseBLE.onNext(ConnectedState(TypeBLEConnect.ON))
                    } else if (findServiceOTA_MODE) {
                        responseBLE.onNext(ConnectedState(TypeBLEConnect.ON_OTA))
                    } else {
                        responseBLE.onNext(ErrorConnected(TypeBleError.DONT_FOUND_SERVISE))
                    }
                }
            }))
        } else {
            // Without discovery, the device is assumed ready and ON is emitted at once.
            startRead()
            responseBLE.onNext(ConnectedState(TypeBLEConnect.ON))
        }
    }

    override fun onWrite(cmdByte: ByteArray) {
        // A write requested while not connected is dropped with no event.
        if (isConnected()) {
            connectionObservable
                    ?.flatMap { rxBleConnection -> rxBleConnection.writeCharacteristic(UUID.fromString(typeDevice.characteristicWrite), cmdByte) }
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : Subscriber<ByteArray>() {

                        override fun onCompleted() {
                        }

                        // The check uses reference identity, so only the exact array held in
                        // typeDevice.byteStart counts, and an equal copy does not.
                        override fun onError(e: Throwable) {
                            // Only a failed start command ends the connection attempt; a failed
                            // command write is left to that command's own timeout.
                            if (cmdByte === typeDevice.byteStart) onConnectionFailure(e)
                        }

                        override fun onNext(byteArray: ByteArray) {
                            // Every successful write emits ON, not only the start command.
                            responseBLE.onNext(ConnectedState(TypeBLEConnect.ON))
                        }
                    })
                    ?.let { allSubscription.add(it) }
        }
    }

    private fun onConnectionFailure(throwable: Throwable) {
        // The throwable is discarded, and subscribers receive only the generic ERROR.
        responseBLE.onNext(ErrorConnected(TypeBleError.ERROR))
    }

    private fun readUnsubscription() {
        readSubscription?.unsubscribe()

    }

    fun startRead() {
        // The previous notification stream is cancelled first, so at most one read subscription is
        // active at a time.
        readUnsubscription()

        readSubscription = connectionObservable
                ?.flatMap<Observable<ByteArray>> { rxBleConnection -> rxBleConnection.setupNotification(UUID.fromString(typeDevice.characteristicRead)) }
                ?.flatMap { notificationObservable -> notificationObservable!! }
                ?.onBackpressureBuffer()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.retry()
                ?.subscribe(object : Subscriber<ByteArray>() {

                    override fun onCompleted() {}

                    override fun onError(e: Throwable) {

                    }

                    override fun onNext(bytes: ByteArray) {
                        responseBLE.onNext(ResponseRead(bytes))
                    }
                })

        allSubscription.add(readSubscription)
    }


    override fun disconnect() {
        // The trigger ends the connection first. clear() then unsubscribes everything, and the
        // composite stays usable for later additions.
        disconnectTriggerSubject.onNext(null)
        allSubscription.clear()

    }

    private fun clearSubscription() {
    }

    /**
     * A custom queued operation that clears the GATT service cache before services are discovered
     * again.
     */
    class CustomGattRefreshOperation : RxBleCustomOperation<Void> {

        // Calls the hidden BluetoothGatt.refresh() through reflection to clear the service cache
        private fun refreshDeviceCache(gatt: BluetoothGatt): Void? {
            try {
                // The Boolean result is ignored, and any reflection failure is swallowed, so the
                // operation always emits.
                val localMethod = gatt.javaClass.getMethod("refresh")
                if (localMethod != null) {
                    localMethod.invoke(gatt) as Boolean
                }
            } catch (ignored: Exception) {
            }

            return null
        }

        override fun asObservable(bluetoothGatt: BluetoothGatt,
                                  rxBleGattCallback: RxBleGattCallback, scheduler: Scheduler): Observable<Void?> {

            // The result is delayed by 12 seconds, so preparation after a cache refresh waits at
            // least that long.
            return Observable.fromCallable({ refreshDeviceCache(bluetoothGatt) }).delay(12, TimeUnit.SECONDS)
        }
    }

}
