/*
 * Forwards connect, disconnect, service lookup, state and command calls for TypeDevice.HeartRate
 * to RXBLEWorkingDevice's static functions, tagging each call with typeDevice. The class body is
 * empty, and nothing here uses what it inherits from RXBLEWorkingDevice. Callers go through the
 * companion.
 */
package com.quadaza.rxble.connection.device

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.RXBLEWorkingDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

class HeartRate : RXBLEWorkingDevice() {
    companion object {
        /**
         * A mutable value shared by every function below, so reassigning it changes what they all
         * pass.
         */
        var typeDevice = TypeDevice.HeartRate

        fun sendCmd(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmd(mac, typeDevice, bleCommandBaseObject)
        }

        fun getService(mac: String?): Observable<RxBleDeviceServices>? {
            // Returns the core's nullable Observable unchanged, so callers must handle null.
            return RXBLEWorkingDevice.getService(mac, typeDevice)
        }

        fun disconnect(mac: String?) {
            RXBLEWorkingDevice.disconnect(mac, typeDevice)
        }

        fun connect(mac: String?) {
            RXBLEWorkingDevice.connect(mac, typeDevice)
        }

        /**
         * The same nullable pass-through as getService.
         */
        fun isConnectedState(mac: String?): Observable<Boolean>? {
            return RXBLEWorkingDevice.isConnectedState(mac, typeDevice)
        }

        fun sendCmdOtherFlow(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmdOtherFlow(mac, typeDevice, bleCommandBaseObject)
        }
    }
}
