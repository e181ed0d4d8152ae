/*
 * Sends a vibration command only when the bracelet id and firmware version match a
 * vibration-capable device, and only when BraceletAllSync supplies a command. Any reply counts as
 * success, and success stores the current time in BRACER_VIBRO_LAST_TRY.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadSoftwareVersionNumber17
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject; import com.test.i_larin.onetrakcore.data.prefs.Prefs

import timber.log.Timber

import rx.Observable

class StepBraceletVibro: BraceletV2AllSyncStep() {

    /**
     * Set by needSync and read by observable. observable must therefore be built only after
     * needSync returned true, or the !! throws.
     */
    var cmd: CmdBraceletBaseObject? = null

    override fun needSync(): Boolean {
        if(!BusinessFormul().isVibroTypeDeviceById(SendToBraclet.braceletsID,
                        SendToBraclet.getFrimwareVersion())) return false

        cmd = BraceletAllSync.getInstance().createBraceletVibroIfNeed()

        // Returns false when no command is supplied, so this step is skipped.
        return cmd != null
    }

    /**
     * Every emitted reply becomes SUCCESS, so only a stream error fails this step.
     */
    override val observable: Observable<ResponseSync> get() {
        return SendToBraclet.sendCmdOtherFlow(cmd!!)
                .map { ResponseSync.SUCCESS }
    }

    override fun doOnSuccess() {
        Prefs.BRACER_VIBRO_LAST_TRY.set(System.currentTimeMillis());
        Timber.tag(TAG).d("StepBraceletVibro success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepBraceletVibro failure")
    }
}
