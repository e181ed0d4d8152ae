/*
 * Serializes BLE commands for one named device. sendCmd queues a command in cmdWaitList when the
 * returned Observable is subscribed, and starts the writer if it is idle. firstOrNextCmdStartWork
 * moves the head command into cmdWorkList and writes it. Each notification from onRead goes to
 * response, which matches it to an in-progress command by its first byte, emits finished answers
 * and schedules the next write. A disconnect or a command timeout empties both lists and resets
 * isWork.
 */
package com.quadaza.rxble.connection.core

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class RXBLECommandProcessing(nameDevice: String, var rXBLEConnection: IRXBLEConnectionWorker,
                             var typeDevice: TypeDevice) {
    var i: Int = 0
    var publishSubjectStartWork: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * True from start until firstOrNextCmdStartWork finds the wait list empty; while true, a new
     * sendCmd only joins the queue.
     */
    var isWork = AtomicBoolean(false)
    /**
     * Receives every notification before matching, including ones no in-progress command claims;
     * exposed through readAll.
     */
    val subscribeAll = PublishSubject.create<ByteArray>()


    var cmdWaitList: CopyOnWriteArrayList<ModelCMDQueue> = CopyOnWriteArrayList<ModelCMDQueue>()
    // Commands in progress, keyed by the first byte of the written value
    var cmdWorkList: ConcurrentHashMap<String, ModelCMDQueue> = ConcurrentHashMap<String, ModelCMDQueue>()

    var continueAllCMDSubject: PublishSubject<String> = PublishSubject.create()
    var typeDeviceName = "null?"


    companion object {
        var TAG = "rxble"
        private val mapConnection = Collections.synchronizedMap(HashMap<String, RXBLECommandProcessing>())

        /**
         * One instance per device name; a later call with a known name returns the cached instance
         * and ignores the new connection and typeDevice.
         */
        fun newInstance(nameDevace: String, rXBLEConnection: IRXBLEConnectionWorker,
                        typeDevice: TypeDevice): RXBLECommandProcessing {
            if (!mapConnection.containsKey(nameDevace)) {
                synchronized(TAG) {
                    if (!mapConnection.containsKey(nameDevace)) {
                        val rxbleCommandProcessingCom = RXBLECommandProcessing(nameDevace, rXBLEConnection, typeDevice)
                        mapConnection.put(nameDevace, rxbleCommandProcessingCom)
                    }
                }
            }
            return mapConnection[nameDevace]!!
        }
    }

    fun deleteCMDFromWork(bleCommandBaseObject: BleCommandBaseObject) {
        // The key is the first write byte as Arrays.toString renders it, e.g. 0x05 gives "[5]" and
        // 0xA1 gives "[-95]"; copyOfRange pads an empty write value, giving "[0]".
        cmdWorkList.remove(Arrays.toString(Arrays.copyOfRange(bleCommandBaseObject.getWriteValue(), 0, 1)))
    }

    fun clearCMDListWork() {
        cmdWorkList.clear()
        cmdWaitList.clear()
        isWork.set(false)
    }

    data class ModelCMDQueue(val publishSubject: PublishSubject<List<ByteArray>>, val bleCommandBaseObject: BleCommandBaseObject)

    init {
        typeDeviceName = nameDevice
        rXBLEConnection.onRead().subscribe(
                object : Subscriber<ByteArray>() {
                    override fun onNext(t: ByteArray?) {
                        if (t != null)
                            response(t)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable?) {
                        if (e != null) {
                            e.printStackTrace()
                        }
                    }
                }
        )

        /**
         * Any false connection state errors every queued and in-progress subscriber and empties
         * the queues.
         */
        rXBLEConnection.isConnectedStateALLCall().subscribe { aBoolean ->
            if (!aBoolean) {
                responseDisconectAll("Устройство потеряло соединение")
            }
        }
    }

    fun responseDisconectAll(nameError: String) {

        cmdWaitList.forEach {
            it.publishSubject.onError(Throwable(nameError))
        }
        cmdWorkList.forEach {
            it.value.publishSubject.onError(Throwable(nameError))
        }
        clearCMDListWork()
    }

    @Synchronized
    fun start() {
        if (!isWork.get()) {
            isWork.set(true)
            firstOrNextCmdStartWork()
        }
    }

    @Synchronized
    fun firstOrNextCmdStartWork() {

        // The chain advances only here, scheduled by response after a completed answer, so an
        // empty wait list ends the chain and the next start begins a new one.
        if (cmdWaitList.size == 0) {
            isWork.set(false)
            return
        }
        isWork.set(true)
        if (!rXBLEConnection.isConnected()) {
            responseDisconectAll("При старте команды устройство не подключено")
        } else {
            if (cmdWaitList.size > 0) {
                // A command already in work with the same first byte is replaced here, and later
                // answers go only to the newer one.
                cmdWorkList.put(Arrays.toString(Arrays.copyOfRange(cmdWaitList[0].bleCommandBaseObject.getWriteValue(), 0, 1)),
                        cmdWaitList[0])
                rXBLEConnection.onWrite(cmdWaitList[0].bleCommandBaseObject)
                cmdWaitList.removeAt(0)
            }
        }
    }


    @Synchronized
    fun response(answerByteArray: ByteArray) {
        subscribeAll.onNext(answerByteArray)
        var sendNextMessage: Boolean = true

        // Answers are routed by their own first byte, so an answer reaches its command only if it
        // starts with the command's first byte.
        val bleCommandBaseObject = cmdWorkList[Arrays.toString(Arrays.copyOfRange(answerByteArray, 0, 1))]?.bleCommandBaseObject

        if (bleCommandBaseObject != null) {
            bleCommandBaseObject.preParseAnswer(answerByteArray)
            if (bleCommandBaseObject.isCommandComplete()) {
                if (!bleCommandBaseObject.isCommandIsDaemon()) {
                    // A non-daemon command emits the whole list gathered by preParseAnswer; its
                    // stream then takes one item and completes, which removes it from the work
                    // map.
                    cmdWorkList[Arrays.toString(Arrays.copyOfRange(answerByteArray, 0, 1))]?.publishSubject?.onNext(bleCommandBaseObject.getAnswersList())
                } else {
                    // A daemon emits each completed answer alone and stays in the work map, so
                    // later answers keep reaching it.
                    val answers = ArrayList<ByteArray>()
                    answers.add(answerByteArray)
                    cmdWorkList[Arrays.toString(Arrays.copyOfRange(answerByteArray, 0, 1))]?.publishSubject?.onNext(answers)
                }

                if (bleCommandBaseObject.isCommandIsDaemon()) {
                    bleCommandBaseObject.prepareDaemonCommand()
                    // Only a daemon's first completed answer releases the queue; later ones
                    // neither schedule a write nor push the continue signal.
                    if (!bleCommandBaseObject.isFirstAnswerProcessed()) {
                        bleCommandBaseObject.switchFirstAnswerProcessed()
                        // The next write is delayed by timeIntevalSendCMD milliseconds on the
                        // io scheduler.
                        Observable
                                .timer(typeDevice.timeIntevalSendCMD, TimeUnit.MILLISECONDS, Schedulers.io())
                                .subscribe {
                                    firstOrNextCmdStartWork()
                                }
                    } else
                        sendNextMessage = false
                } else
                    Observable
                            .timer(typeDevice.timeIntevalSendCMD, TimeUnit.MILLISECONDS, Schedulers.io())
                            .subscribe {
                                firstOrNextCmdStartWork()
                            }
            }
            // Also true for answers that did not complete their command, so every routed answer
            // restarts the timeouts of all pending streams.
            if (sendNextMessage) {
                continueAllCMDSubject.onNext("")
            }
        }
    }

    fun sendCmd(bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
        val itemPublishSubject = PublishSubject.create<List<ByteArray>>()

        // The continue signal is mapped to null so it counts as an emission for timeout, then is
        // filtered out before callers see it.
        val subjectObservable = itemPublishSubject.mergeWith(
                continueAllCMDSubject.map { null }
        )

        return (if (bleCommandBaseObject.isCommandIsDaemon()) {
                    // For a daemon the timeout covers only the first emission of the merged
                    // stream; later emissions, via skip(1), have no time limit.
                    subjectObservable.first().timeout(typeDevice.timeOutCMD, TimeUnit.SECONDS)
                            .mergeWith(subjectObservable.skip(1))
                            .filter({ it != null })
                } else
                    subjectObservable.timeout(typeDevice.timeOutCMD, TimeUnit.SECONDS)
                            .filter( {it != null})
                            .take(1)
                ).doOnCompleted {
                    // Runs when take(1) completes a non-daemon command, freeing its first-byte
                    // key.
                    deleteCMDFromWork(bleCommandBaseObject)
                }
                .doOnSubscribe {
                    // Each subscription queues the command again, and an Observable never
                    // subscribed sends nothing.
                    cmdWaitList.add(ModelCMDQueue(itemPublishSubject, bleCommandBaseObject))
                    synchronized(this) {
                        start()
                    }
                }
                .doOnError {
                    // A timeout in any one command drops all queued and in-progress commands
                    // without signalling their subscribers.
                    err -> if(err is TimeoutException)
                        clearCMDListWork()
                }
    }

    fun readAll(): Observable<ByteArray> {
        return subscribeAll.asObservable()
    }

    /**
     * Writes every command at once without entering either list, so answers reach callers only
     * through readAll unless their first byte matches a tracked command; the empty list is emitted
     * at once, not after any answer.
     */
    fun sendListOfCmdImmidiately(bleCommandBaseObjectList: List<BleCommandBaseObject>): Observable<List<ByteArray>> {
        bleCommandBaseObjectList.forEach {
            rXBLEConnection.onWrite(it)
        }
        return Observable.just(ArrayList())
    }
}
