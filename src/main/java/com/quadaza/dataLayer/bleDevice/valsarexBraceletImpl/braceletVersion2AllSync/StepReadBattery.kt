/*
 * Reads the battery level on every sync. For each reply, the first byte is turned into a
 * percentage together with the bracelet id, and the result is stored in the device info for the
 * current MAC address. Every reply then maps to SUCCESS.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadBatteryLevel43
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo

import timber.log.Timber

import rx.Observable

class StepReadBattery : BraceletV2AllSyncStep() {

    override val observable: Observable<ResponseSync>
        get() {
            return SendToBraclet.sendCmdOtherFlow(ReadBatteryLevel43())
                    .doOnNext {
                        // Runs before the map below, so the stored value is saved before the
                        // manager moves on to the next step.
                        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(),
                                null,
                                ReadBatteryLevel43.getPercent(it[0], SendToBraclet.braceletsID),
                                0L)
                    }
                    .map { ResponseSync.SUCCESS }
        }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepReadBattery success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepReadBattery failure")
    }

    /**
     * Always true, so the battery step runs on every sync regardless of device type.
     */
    override fun needSync(): Boolean {
        return true
    }
}
