/*
 * Internal contract for one BLE link: connect, disconnect, write raw bytes, stream responses,
 * expose services and toggle cache cleaning.
 */
package com.quadaza.rxble.connection.core

import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

internal interface IRXBLEConnection {
    fun connect()
    fun disconnect()
    fun subscribeResponseBLE(): Observable<ResponseBLE>
    fun onWrite(cmdByte: ByteArray)
    fun getService(): Observable<RxBleDeviceServices>?
    fun setCleanCacheBle(clean: Boolean)
}
