/*
 * Sends the speed-step settings to the bracelet when there are any. needSync loads them into
 * bracletSpeedSteps and observable sends that field, so needSync has to be called first.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.Data
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetSpeedStep36
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel
import rx.Observable
import timber.log.Timber

class StepSyncSpeed : BraceletV2AllSyncStep() {

    /**
     * Loaded again on every needSync call; null means there is nothing to send, so the step is
     * skipped.
     */
    var bracletSpeedSteps: SpeedStepsModel? = null

    override val observable: Observable<ResponseSync> get() =
        SendToBraclet.sendCmdOtherFlow(SetSpeedStep36(bracletSpeedSteps)).map { ResponseSync.SUCCESS }

    override fun needSync(): Boolean {
        bracletSpeedSteps = Data.bracletSpeedSteps().getStepsSpeed()
        if (bracletSpeedSteps == null) {
            Timber.tag(TAG).d("braceletSpeedSteps == null идем дальше")
            return false
        }
        return true
    }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSyncSpeed success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSyncSpeed failure")
    }
}
