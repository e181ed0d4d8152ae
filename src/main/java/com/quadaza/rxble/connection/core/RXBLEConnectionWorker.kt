/*
 * Keeps one connection worker per MAC address and drives one BLE link through it. newInstance
 * creates workers lazily in a shared synchronized map, and the companion's disconnect helpers walk
 * that map. connect sets workConnectingUP and builds an RXBLEConnectionV2, whose response stream
 * feeds the connection-state subject, the connection-type subject and the read subject. A
 * connection error tears the link down and runs connectLib again after the device type's timeout,
 * repeating while workConnectingUP stays set. disconnect cancels that timer, tears the link down
 * and clears the flag.
 */
package com.quadaza.rxble.connection.core

import android.os.Build
import android.util.Log

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.isBluetoothEnabled
import com.polidea.rxandroidble.RxBleDeviceServices

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject

internal class RXBLEConnectionWorker(private val macAddress: String,
                                     private val typeDevice: TypeDevice) : IRXBLEConnectionWorker {


    /**
     * Passed to the next connection only when typeDevice.needCleanCache is set; it becomes true
     * after a DONT_FOUND_SERVISE error and false after SUCCES_CLEAN_CACHE.
     */
    private var cleanCache = false
    /**
     * Null until connectLib runs and again after disconnectConnection; the forwarding methods use
     * safe calls, so calls made while disconnected do nothing.
     */
    var connection: IRXBLEConnection? = null
    /**
     * Subscription to the current connection's responses, replaced on each connectLib.
     */
    var subscribe: Subscription? = null
    /**
     * Pending reconnect timer from replayConnected; only disconnect cancels it.
     */
    private var replaySubscription: Subscription? = null
    /**
     * Emits on every teardown so that streams returned by getService end when the link drops.
     */
    var disconectSubj = PublishSubject.create<Int>()
    /**
     * True from connect until disconnect; it blocks a second connect and decides whether a fired
     * reconnect timer acts.
     */
    var workConnectingUP: AtomicBoolean = AtomicBoolean(false)
    /**
     * Replays the last connected flag to new subscribers and has no value before the first
     * emission.
     */
    var conectionStateSubjects: BehaviorSubject<Boolean> = BehaviorSubject.create()
    var conectionTypeeSubjects: BehaviorSubject<TypeBLEConnect> = BehaviorSubject.create()
    /**
     * Read bytes are relayed with no replay, so subscribers see only reads that arrive after they
     * subscribe.
     */
    var readSubjects: PublishSubject<ByteArray> = PublishSubject.create()


    companion object {
        private var TAG = "rxble11111"
        // Keyed by MAC with one worker each; nothing in this class removes entries.
        private val mapConnectionWorker = Collections.synchronizedMap(HashMap<String, RXBLEConnectionWorker>())

        // Checks the map once without the lock and again inside it, so the lock is taken only when
        // the worker seems to be missing. If a worker already exists for mac, it is returned and
        // typeDevice is ignored.
        fun newInstance(mac: String, typeDevice: TypeDevice): RXBLEConnectionWorker {
            Log.w(TAG, ">>> newInstance" + mapConnectionWorker.size + " " + mac)
            if (!mapConnectionWorker.containsKey(mac)) {
                Log.i(TAG, " CREATERORKER>>> Подготовка к созданию нового" + mapConnectionWorker.size + " " + mac)

                synchronized(TAG) {

                    // another thread may have created the worker while we waited for the lock
                    if (!mapConnectionWorker.containsKey(mac)) {
                        Log.i(TAG, "CREATERORKER>>> newInstance СОЗДАНИЕ  новоного" + mapConnectionWorker.size + " " + mac)
                        createConnectionWorker(mac, typeDevice)
                    }else{
                        Log.i(TAG, "CREATERORKER>>> newInstance Дождались на  synchronized создния нового" + mapConnectionWorker.size + " " + mac)
                    }
                }
            }

            // Non-null here because the worker was either already there or was just created under
            // the lock.
            return mapConnectionWorker[mac]!!
        }

        // @Synchronized on a companion member locks the companion object, a different monitor from
        // the TAG lock in newInstance.
        @Synchronized private fun createConnectionWorker(mac: String, typeDevice: TypeDevice) {
            Log.e(TAG, ">>> createConnectionWorker   " + mac + "  " + typeDevice.name + " ")
            val worker = RXBLEConnectionWorker(mac, typeDevice)
            mapConnectionWorker[mac] = worker
        }

        // A null or empty mac falls back to disconnectAllDevice; otherwise every worker whose MAC
        // differs is disconnected. For example, with workers A and B and mac A, only B is torn
        // down.
        fun disconnectOtherAllDevice(mac: String?) {
            Log.e(TAG, ">>> RXBLEConnectionWorker  Дисконектим все браслеты кроме того к которому подключаемся")
            if ((mac != null) && (mac != "")) {
                mapConnectionWorker.forEach{

                    Log.w(TAG, ">>> RXBLEConnectionWorker  МАК ПОДКЛЮЧАЕМОГО УСТРОЙСТВА = $mac")
                    if (it.value.macAddress != mac) {
                        Log.w(TAG, ">>> RXBLEConnectionWorker    CONNECTION.VALUE.ОТКЛЮЧАЕМ С МАКОМ----" + it.value.macAddress)
                        it.value.disconnect()
                    } else
                        Log.w(TAG, "   Наш мак")
                }
            } else
                disconnectAllDevice()
        }

        // Calls disconnect on every registered worker, which also cancels their reconnect timers;
        // the workers stay in the map and can connect again.
        fun disconnectAllDevice(){
            Log.e(TAG, ">>> RXBLEConnectionWorker  Дисконектим все браслеты ")
            mapConnectionWorker.forEach{
                Log.e(TAG, ">>> RXBLEConnectionWorker  connection.value.macAddress=" + it.value.macAddress)
                Log.e(TAG, ">>> RXBLEConnectionWorker    connection.value.disconnect()")
                it.value.disconnect()
            }
        }

    }

    /**
     * True when any Build field matches an emulator marker; the brand check needs both BRAND and
     * DEVICE to start with generic because && binds tighter than ||.
     */
    fun isEmulator(): Boolean {
        val result = (Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT)
        if (result)
            return true

        return false
    }

    private fun createRXBLEConnectionV2(): RXBLEConnectionV2 {
        return RXBLEConnectionV2(macAddress, typeDevice)
    }


    override fun setCleanCache(clean: Boolean) {
        Log.e(TAG, ">>> RXBLEConnectionWorker setCleanCache НАСТРОЙКА КЛИНА " + clean)
        this.cleanCache = clean

    }

    /**
     * distinctUntilChanged drops repeats. For example, ON followed by ON_OTA emits true twice, but
     * only one true reaches subscribers.
     */
    override fun isConnectedState(): Observable<Boolean> {
        return conectionStateSubjects.distinctUntilChanged()
    }

    override fun isConnectedType(): Observable<TypeBLEConnect> {
        return conectionTypeeSubjects.distinctUntilChanged()
    }

    /**
     * Unlike isConnectedState, every emission passes through, including repeated values.
     */
    override fun isConnectedStateALLCall(): Observable<Boolean> {
        return conectionStateSubjects.asObservable()
    }

    /**
     * false when no state has been published yet.
     */
    override fun isConnected(): Boolean {
        return conectionStateSubjects.value ?: false
    }

    override fun onRead(): Observable<ByteArray> {
        return readSubjects.asObservable()
    }

    /**
     * Signals disconectSubj first so getService streams complete. It then drops the response
     * subscription before disconnecting, so later responses from this connection are not handled.
     * It leaves workConnectingUP unchanged, which lets replayConnected reuse it.
     */
    private fun disconnectConnection() {
        disconectSubj.onNext(1)
        subscribe?.unsubscribe()
        connection?.disconnect()
        connection = null
        conectionStateSubjects.onNext(false)
        System.gc()

       
    }

    /**
     * Cancels the retry timer before the teardown and clears workConnectingUP, so a reconnect
     * cycle stops here.
     */
    override fun disconnect() {
        Log.i(TAG, ">>> RXBLEConnectionWorker disconnect: " + typeDevice + " " + macAddress)
        replaySubscription?.unsubscribe()
        disconnectConnection()
        workConnectingUP.set(false)

    }

    /**
     * Synchronized together with the flag check, so two concurrent calls cannot both start
     * connectLib; a call made while a connection or retry is active is ignored.
     */
    @Synchronized override fun connect() {
        Log.i(TAG, ">>> RXBLEConnectionWorker подключаемся к " + typeDevice.name + " workConnectingUP  " + workConnectingUP.get())

        if (!workConnectingUP.get()) {
            workConnectingUP.set(true)
            connectLib()
        }
    }


    /**
     * Builds a fresh connection on every call and applies the clean-cache choice only for device
     * types that need it. It subscribes to responses before connect is called.
     */
    private  fun connectLib() {

        Log.i(TAG, ">>> RXBLEConnectionWorker connectLib: " + typeDevice.name)
        connection = createRXBLEConnectionV2()
        if (typeDevice.needCleanCache)
            connection?.setCleanCacheBle(cleanCache)

        subscribe = connection?.subscribeResponseBLE()?.subscribe {


            when (it) {
                is ResponseBLE.ConnectedState -> {
                    Log.i(TAG, ">>> RXBLEConnectionWorker responceConnection   Состояние подключения" + it.connected.name)
                    // ON and ON_OTA both count as connected and OFF as disconnected; any other
                    // value leaves the state subject unchanged but still reaches the type subject.
                    when (it.connected) {
                        TypeBLEConnect.ON -> {
                            conectionStateSubjects.onNext(true)
                        }
                        TypeBLEConnect.ON_OTA -> {
                            conectionStateSubjects.onNext(true)
                        }
                        TypeBLEConnect.OFF -> {
                            conectionStateSubjects.onNext(false)
                        }
                        else -> {
                        }
                    }
                    conectionTypeeSubjects.onNext(it.connected);
                }
                is ResponseBLE.ErrorConnected -> {
                    Log.i(TAG, ">>> RXBLEConnectionWorker responceConnection :ErrorConnected  " + it.error.name)

                    // ERROR retries with the current cache choice, DONT_FOUND_SERVISE forces a
                    // cache clean on the retry, and SUCCES_CLEAN_CACHE only resets the flag so
                    // later reconnects skip the clean.
                    when (it.error) {
                        TypeBleError.ERROR -> {
                            replayConnected()
                        }

                        TypeBleError.DONT_FOUND_SERVISE -> {
                            this.cleanCache = true
                            replayConnected()
                        }

                        TypeBleError.SUCCES_CLEAN_CACHE -> {
                            this.cleanCache = false
                        }
                        else -> {
                        }
                    }
                }
                is ResponseBLE.ResponseRead -> {
                    readSubjects.onNext(it.byte)
                }
                else -> {
                }
            }

        }

        connection?.connect();
    }


    override fun onWrite(cmdByte: ByteArray) {
        connection?.onWrite(cmdByte)
    }

    override fun onWrite(cmdByte: BleCommandBaseObject) {
        // Runs later on the main thread, so the write uses whatever connection exists at that
        // moment and is skipped if the connection is null.
        workUIThread{
            connection?.onWrite(cmdByte.getWriteValue())
        }

    }

    private  fun workUIThread(func: () -> Unit) {

        // Emits once on the main thread and invokes func there; errors go to the empty error
        // handler.
        Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    func.invoke()
                }, {}, {})
    }


    /**
     * Tears the link down, then waits typeDevice.timeOutReconnection seconds on the main thread.
     * With a value of 5, connectLib runs 5 s after the error. If Bluetooth is off, it calls itself
     * again and waits another full timeout.
     */
    private  fun replayConnected() {

        Log.i(TAG, ">>> RXBLEConnectionWorker replayConnected: " + typeDevice);
        disconnectConnection()
        // Overwrites the previous timer subscription, so disconnect cancels only the latest one.
        replaySubscription = Observable.timer( typeDevice.timeOutReconnection.toLong(), TimeUnit.SECONDS)
                .observeOn( AndroidSchedulers.mainThread() ).subscribe {

                    if (workConnectingUP.get()) {
                        if (isBluetoothEnabled()) {
                            Log.w(TAG, ">>> RXBLEConnectionWorker replayConnected: Блютуз ON  через таймаут переподключение")
                            connectLib()
                        } else {
                            Log.w(TAG, ">>> RXBLEConnectionWorker  replayConnected: Блютуз OFF  через таймаут переподключение");
                            replayConnected()
                        }
                    }

                }
    }

    override fun getService(): Observable<RxBleDeviceServices> {

        Log.w(TAG, ">>> RXBLEConnectionWorker  connection " + connection);
        Log.w(TAG, ">>> RXBLEConnectionWorker  connection?.getService() " + connection?.getService());

        Log.w(TAG, ">>> RXBLEConnectionWorker  Ошибка устройство не подключено");
        // takeUntil(disconectSubj) ends the services stream at the next teardown; with no
        // connection the caller gets an error instead of an empty stream.
        return connection?.getService()?.takeUntil(disconectSubj) ?: run {
            Log.w(TAG, ">>> RXBLEConnectionWorker  Ошибка устройство не подключено")
            Observable.error<RxBleDeviceServices>(RuntimeException("Ошибка устройство не подключено"))
        }
    }

}
