/*
 * Sends user info to the bracelet only when BraceletAllSync supplies a command for it, and saves
 * the send time after a successful send.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject
import com.test.i_larin.onetrakcore.data.prefs.Prefs
import rx.Observable
import timber.log.Timber

class StepSetUserInfo : BraceletV2AllSyncStep() {

    /**
     * Fetched once, when the step is constructed, not on each needSync call; null makes needSync
     * return false, so the step is skipped.
     */
    val cmdBraceletBaseObject: CmdBraceletBaseObject? = BraceletAllSync.getInstance().getSetUserInfoCmdIfHaveReasonFromBracletV2()

    override val observable: Observable<ResponseSync> get() =
        SendToBraclet.sendCmdOtherFlow(cmdBraceletBaseObject).map { ResponseSync.SUCCESS }

    override fun needSync(): Boolean {
        if (cmdBraceletBaseObject == null) {
            Timber.tag(TAG).d("StepSetUserInfo:  данных нет, идем дальше")
            return false
        }
        return true
    }


    override fun doOnSuccess() {
        // Time of the last successful user-info send, in epoch milliseconds.
        Prefs.LAST_SYNC_BRACER_USER_INFO.set(System.currentTimeMillis())
        Timber.tag(TAG).d("StepSetUserInfo success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSetUserInfo failure")
    }
}
