/*
 * Sends the phone's current local date and time to the bracelet and turns each reply into
 * ResponseSync.SUCCESS; the step always needs to run.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import rx.Observable
import timber.log.Timber
import java.util.Calendar

class StepSetTime : BraceletV2AllSyncStep() {

    override val observable: Observable<ResponseSync> get() {
        // Taken each time observable is read, not when the step is created.
        val c = Calendar.getInstance()
        val obs = SendToBraclet.sendCmdOtherFlow(CMDCreater.getCMDSetTime1(c))
        return obs.map { ResponseSync.SUCCESS }
    }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSetTime success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSetTime failure")
    }

    override fun needSync() = true
}
