/*
 * Asks the bracelet for its firmware version, hands the decoded version from each reply to
 * BraceletAllSync to save, and turns every reply into ResponseSync.SUCCESS; the step always
 * reports that it needs to run.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadSoftwareVersionNumber17
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import rx.Observable
import timber.log.Timber

class StepReadSoftwareVersion : BraceletV2AllSyncStep() {

    override val observable: Observable<ResponseSync> get() =
        SendToBraclet.sendCmdOtherFlow(ReadSoftwareVersionNumber17()).doOnNext {
            // Only the first element of each reply is decoded into the version.
            val version = ReadSoftwareVersionNumber17.getVersion(it[0])
            BraceletAllSync.saveBraceletFirmWareVersionTask(version)
        }.map { ResponseSync.SUCCESS }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepReadSoftwareVersion success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepReadSoftwareVersion failure")
    }

    override fun needSync() = true
}
