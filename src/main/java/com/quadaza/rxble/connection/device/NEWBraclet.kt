/*
 * Routes calls for TypeDevice.BracletV2 through RXBLEWorkingDevice. Each companion function adds
 * typeDevice to its arguments and hands them to the core's static function of the same name. It
 * has the widest set of functions among these wrappers and is the only one with sendListOfCmd. It
 * also exposes the cache-clean switch.
 */
package com.quadaza.rxble.connection.device

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.RXBLEWorkingDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

class NEWBraclet : RXBLEWorkingDevice() {
    companion object {
        /**
         * This is a var shared by every function in this companion, so reassigning it changes the
         * type that all of them send.
         */
        var typeDevice = TypeDevice.BracletV2

        fun sendCmd(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmd(mac, typeDevice, bleCommandBaseObject)
        }

        /**
         * Passes the whole list to the core in one call, without splitting or reordering it here.
         */
        fun sendListOfCmd(mac: String?, bleCommandBaseObjectList: List<BleCommandBaseObject>): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendListOfCmd(mac, typeDevice, bleCommandBaseObjectList)
        }

        fun sendCmdOtherFlow(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmdOtherFlow(mac, typeDevice, bleCommandBaseObject)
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

        fun setCacheCleanService(mac: String?, clean: Boolean) {
            // Passes the clean flag straight through, keyed by mac and typeDevice.
            RXBLEWorkingDevice.setCacheCleanService(mac, typeDevice, clean)
        }
    }
}
