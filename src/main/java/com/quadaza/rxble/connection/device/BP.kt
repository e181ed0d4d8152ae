/*
 * Wraps RXBLEWorkingDevice's static calls for TypeDevice.BP. Each companion function passes its
 * mac and typeDevice to the core and returns the core's result as is. Unlike the bracelet
 * wrappers, it offers readAll, which emits single ByteArray values. It has no sendCmdOtherFlow and
 * no cache-clean setter.
 */
package com.quadaza.rxble.connection.device

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.RXBLEWorkingDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

class BP : RXBLEWorkingDevice() {
    companion object {

        /**
         * This is a var, so changing it sends every later call here to a different device type.
         */
        var typeDevice = TypeDevice.BP

        fun readAll(mac: String?): Observable<ByteArray> {
            return RXBLEWorkingDevice.readAll(mac, typeDevice)
        }

        fun sendCmd(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmd(mac, typeDevice, bleCommandBaseObject)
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
    }
}
