/*
 * Gives callers a Braclet-specific front for RXBLEWorkingDevice. Each companion function passes
 * its mac and other arguments to the core's static function of the same name, adding typeDevice so
 * the core knows which device type is meant. The only state held here is typeDevice. Results,
 * including nulls, come back from the core unchanged.
 */
package com.quadaza.rxble.connection.device

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.quadaza.rxble.connection.core.RXBLEWorkingDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

class BLE_Braclet : RXBLEWorkingDevice() {
    companion object {
        /**
         * Because this is a var, reassigning it changes the device type that every later call from
         * this companion sends to the core.
         */
        var typeDevice = TypeDevice.Braclet

        fun sendCmd(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmd(mac, typeDevice, bleCommandBaseObject)
        }

        fun sendCmdOtherFlow(mac: String?, bleCommandBaseObject: BleCommandBaseObject): Observable<List<ByteArray>> {
            return RXBLEWorkingDevice.sendCmdOtherFlow(mac, typeDevice, bleCommandBaseObject)
        }

        fun getService(mac: String?): Observable<RxBleDeviceServices>? {
            return RXBLEWorkingDevice.getService(mac, typeDevice)
        }

        fun setCacheCleanService(mac: String?, clean: Boolean) {
            RXBLEWorkingDevice.setCacheCleanService(mac, typeDevice, clean)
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
