package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.SetDisplayOrientation79
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation
import com.test.i_larin.onetrakcore.data.prefs.Prefs

import timber.log.Timber

import rx.Observable

/**
 * Sends the stored screen orientation to bracelets whose id and firmware version support it.
 * needSync reads the orientation id from preferences, resolves it with
 * BraceletScreenOrientation.getByID, and keeps it in typeScreen. On success, the current time is
 * stored as the moment the orientation was sent.
 */
class StepOrientationScreen: BraceletV2AllSyncStep() {

    var typeScreen: BraceletScreenOrientation? = null

    override fun needSync(): Boolean {

        if(!BusinessFormul().isOrientionScreenTypeDeviceById(SendToBraclet.braceletsID,
                        SendToBraclet.getFrimwareVersion())) {
            Timber.tag(TAG).d("StepOrientationScreen skip")
            return false
        }

        // The orientation is read fresh on every sync, so any change saved in preferences is sent
        // on the next run.
        val id = Prefs.BRACELET_SCREEN_ORIENTATION.int
        typeScreen = BraceletScreenOrientation.getByID(id)

        // Unlike the vibration step, a supported device always gets the command, even if the value
        // has not changed.
        return true

    }

    /**
     * Uses the typeScreen resolved in needSync, so needSync must run before this is read.
     */
    override val observable: Observable<ResponseSync> get()
        = SendToBraclet.sendCmdOtherFlow(SetDisplayOrientation79(typeScreen))
            .map { ResponseSync.SUCCESS }

    override fun doOnSuccess() {
        Prefs.BRACELET_SCREEN_ORIENTATION_TIME_SEND_TO_BRACLET.set(System.currentTimeMillis())
        Timber.tag(TAG).d("StepOrientationScreen success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepOrientationScreen failure")
    }
}
