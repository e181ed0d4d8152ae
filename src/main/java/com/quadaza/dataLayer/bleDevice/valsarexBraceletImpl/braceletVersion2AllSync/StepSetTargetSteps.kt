/*
 * Sends a step-target command to the bracelet only when a target is available. needSync builds the
 * command and stores it in cmdBraceletBaseObject, and observable then sends that field, so
 * needSync has to run before observable is read. After a successful send, the current time is
 * saved as the last target-steps sync.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CMDSetTargetSteps13
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import rx.Observable
import timber.log.Timber

class StepSetTargetSteps : BraceletV2AllSyncStep() {

    /**
     * Set only by needSync, so it keeps the command from an earlier call when a later call gets
     * -1.
     */
    var cmdBraceletBaseObject: BleCommandBaseObject? = null

    override val observable: Observable<ResponseSync> get() =
        SendToBraclet.sendCmdOtherFlow(cmdBraceletBaseObject).map { ResponseSync.SUCCESS }

    override fun needSync(): Boolean {
        val targetCount = BraceletAllSync.createCmdSetTargetStepsObjectIfNeed()
        Timber.tag(TAG).d("StepSetTargetSteps: count $targetCount")
        // -1 means no target value came back, so no new command is built.
        if (targetCount != -1) //формируем комманду, только если пришло значение
            cmdBraceletBaseObject = CMDSetTargetSteps13(targetCount)

        if (cmdBraceletBaseObject == null) {
            Timber.tag(TAG).d("StepSetTargetSteps: целей нет, идем дальше")
            return false
        }
        return true
    }


    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSetTargetSteps success")
        Prefs.LAST_SYNC_BRACER_TARGET_STEPS.set(System.currentTimeMillis())
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSetTargetSteps failure")
    }
}
