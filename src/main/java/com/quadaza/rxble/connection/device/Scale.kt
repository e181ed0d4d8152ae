/*
 * Exposes the core BLE operations for TypeDevice.Scale by delegating each companion call to
 * RXBLEWorkingDevice with typeDevice added. The mac may be null and is passed on unchanged.
 * readAll and sendCmd have different result shapes: readAll emits one ByteArray at a time, while
 * sendCmd emits lists of them.
 */
package com.quadaza.rxble.connection.device

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.RXBLEWorkingDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

class Scale : RXBLEWorkingDevice() {

    companion object {
        /**
         * This is mutable and shared by every call in this companion, so it must hold the right
         * type before any call is made.
         */
        var typeDevice = TypeDevice.Scale

        fun sendCmd(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmd(mac, typeDevice, bleCommandBaseObject)
        }

        fun readAll(mac: String?): Observable<ByteArray> {
            return RXBLEWorkingDevice.readAll(mac, typeDevice)
        }

        fun getService(mac: String?): Observable<RxBleDeviceServices>? {
            return RXBLEWorkingDevice.getService(mac, typeDevice)
        }

        fun disconnect(mac: String?) {
            RXBLEWorkingDevice.disconnect(mac, typeDevice)
        }

        fun connect(mac: String?) {
            RXBLEWorkingDevice.connect(mac, typeDevice)
        }

        fun isConnectedState(mac: String?): Observable<Boolean>? {
            return RXBLEWorkingDevice.isConnectedState(mac, typeDevice)
        }

        fun sendCmdOtherFlow(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmdOtherFlow(mac, typeDevice, bleCommandBaseObject)
        }
    }
}
