/*
 * Public connection contract that adds connection-state observables and connection-type reporting.
 * It accepts writes as typed commands or raw bytes and returns reads as byte streams.
 */
package com.quadaza.rxble.connection.core

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

interface IRXBLEConnectionWorker {
    fun connect()
    fun disconnect()
    fun isConnectedState(): Observable<Boolean>
    fun isConnectedStateALLCall(): Observable<Boolean>
    /**
     * The result is nullable, so callers must handle a missing services observable.
     */
    fun getService(): Observable<RxBleDeviceServices>?
    fun onWrite(cmdByte: BleCommandBaseObject)
    fun onWrite(cmdByte: ByteArray)
    fun onRead(): Observable<ByteArray>
    fun isConnectedType(): Observable<TypeBLEConnect>
    fun isConnected(): Boolean
    fun setCleanCache(clean: Boolean)
}
