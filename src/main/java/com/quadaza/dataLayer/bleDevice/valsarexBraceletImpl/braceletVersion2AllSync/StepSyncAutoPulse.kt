/*
 * Reads the stored auto-pulse schedule and sends it to the bracelet as start and end hour and
 * minute, plus the active flag and repeat flags. The step runs only when BusinessFormul reports
 * that the current bracelet type supports auto pulse. A missing record becomes an error instead of
 * a send.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.archClean.data.storage.auto_pulse_alarm_contract.AutoPulseContractPersistence
import com.quadaza.dataLayer.Data
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.SetTimePeriodAutoMeasuringHeartRatePulse6
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber

class StepSyncAutoPulse : BraceletV2AllSyncStep() {

    override val observable get() = AutoPulseContractPersistence().getAutoPulseAlarm().flatMap { pulse ->
        if (pulse != null) {
            // timeStart and timeEnd are split as minutes into hours and minutes, for example 570
            // gives 9 h and 30 min.
            val hh_s = pulse.timeStart / 60
            val mi_s = pulse.timeStart % 60
            val hh_e = pulse.timeEnd / 60
            val mi_e = pulse.timeEnd % 60
            SendToBraclet.sendCmdOtherFlow(SetTimePeriodAutoMeasuringHeartRatePulse6(pulse.isActive, hh_s, mi_s, hh_e, mi_e, pulse.getRepeatFlags()))
        } else Observable.error(Exception("No pulse in database"))
    }.observeOn(Schedulers.io()).first().map {
        ResponseSync.SUCCESS
    }

    override fun needSync(): Boolean {
        return BusinessFormul().isSupportAutoPulse(Data.device().braceletsTypeID)
    }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSyncAutoPulse success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSyncAutoPulse failure")
    }
}
