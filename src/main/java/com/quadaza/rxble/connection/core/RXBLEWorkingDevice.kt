/*
 * Static entry points that resolve a connection worker for a MAC address and device type, then
 * either act on it directly (connect, disconnect, cache-clean flag, services, connection state) or
 * wrap it in an RXBLECommandProcessing named after the MAC to send commands or read. Every call
 * resolves the worker again through getConnectinon, and nothing keeps a worker between calls. When
 * the MAC is null or empty, the Observable-returning calls emit an error, and the other calls do
 * nothing.
 */
package com.quadaza.rxble.connection.core

import android.util.Log
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.quadaza.rxble.connection.cmd.TypeDevice
import com.polidea.rxandroidble.RxBleDeviceServices
import rx.Observable

abstract class RXBLEWorkingDevice {

    companion object {
        var TAG = "RXBLEWorkingDevice"
        var i = 3

        /**
         * Returns null for a null or empty MAC. Otherwise it builds the worker with
         * RXBLEConnectionWorker.newInstance inside a block synchronized on the companion's i.
         */
        fun getConnectinon(mac: String?, typeDevice: TypeDevice): IRXBLEConnectionWorker? {
            var worker: IRXBLEConnectionWorker? = null
            synchronized(i) {
                if (mac == null || mac == "") {
                    return worker
                }
                worker = RXBLEConnectionWorker.newInstance(
                    mac,
                    typeDevice
                )
            }
            return worker
        }

        /**
         * Passes the clean flag to the worker, and does nothing when the MAC is null or empty.
         */
        fun setCacheCleanService(mac: String?, typeDevice: TypeDevice, clean : Boolean) {
            val connectinon = getConnectinon(
                mac,
                typeDevice
            )
            connectinon?.setCleanCache(clean)
        }


        fun getProcessing(
            connectinon: IRXBLEConnectionWorker,
            nameForProccesing: String,
            typeDevice: TypeDevice
        ): RXBLECommandProcessing {
            return RXBLECommandProcessing.newInstance(nameForProccesing, connectinon, typeDevice)
        }

        fun getService(mac: String?, typeDevice: TypeDevice): Observable<RxBleDeviceServices>? {
            val connectinon = getConnectinon(mac, typeDevice)
            return if (connectinon == null) {
                Observable.error(Exception("No DEVICE BD?"))
            } else connectinon.getService()
        }

        fun isConnectedState(mac: String?, typeDevice: TypeDevice): Observable<Boolean>? {
            val connectinon = getConnectinon(mac, typeDevice)
            return if (connectinon == null) {
                Observable.error(Exception("No DEVICE BD?"))
            } else connectinon.isConnectedState()
        }

        fun disconnect(mac: String?, typeDevice: TypeDevice) {
            val connectinon = getConnectinon(mac, typeDevice)
            connectinon?.disconnect()
        }

        fun connect(mac: String?, typeDevice: TypeDevice) {
            val connectinon = getConnectinon(mac, typeDevice)
            connectinon?.connect()
        }

        fun sendCmd(
            mac: String?,
            typeDevice: TypeDevice,
            bleCommandBaseObject: BleCommandBaseObject
        ): Observable<List<ByteArray>> {
            // The elvis return makes a missing worker yield an error Observable instead of a
            // processing object.
            val connectinon: IRXBLEConnectionWorker = getConnectinon(mac, typeDevice) ?: return Observable.error(
                Exception("No DEVICE BD?")
            )
            // Here mac + "" is just the MAC, because a null or empty MAC has already returned
            // above, so the processing object is named after the device.
            return getProcessing(
                connectinon,
                mac + "",
                typeDevice
            ).sendCmd(bleCommandBaseObject)
        }

        fun readAll(
            mac: String?,
            typeDevice: TypeDevice
        ): Observable<ByteArray> {
            val connectinon = getConnectinon(mac, typeDevice)
            return if (connectinon == null) Observable.error(
                Exception("No DEVICE BD?")
            ) else getProcessing(
                connectinon,
                mac + "",
                typeDevice
            ).readAll()
        }

        fun sendListOfCmd(
            mac: String?,
            typeDevice: TypeDevice,
            bleCommandBaseObjectList: List<BleCommandBaseObject>
        ): Observable<List<ByteArray>> {
            Log.d(TAG, "sendListOfCmd:3 ")
            val connectinon = getConnectinon(mac, typeDevice)
            return if (connectinon == null) Observable.error(
                Exception("No DEVICE BD?")
            ) else getProcessing(
                connectinon,
                mac + "",
                typeDevice
            ).sendListOfCmdImmidiately(
                bleCommandBaseObjectList
            )
        }

        fun sendCmdOtherFlow(
            mac: String?,
            typeDevice: TypeDevice,
            bleCommandBaseObject: BleCommandBaseObject
        ): Observable<List<ByteArray>> {
            val connectinon = getConnectinon(mac, typeDevice)
            return if (connectinon == null) {
                Observable.error(Exception("No DEVICE BD?"))
            } else getProcessing(connectinon, mac + "OtherFlow", typeDevice).sendCmd(
                bleCommandBaseObject
            )
        }
    }



}
