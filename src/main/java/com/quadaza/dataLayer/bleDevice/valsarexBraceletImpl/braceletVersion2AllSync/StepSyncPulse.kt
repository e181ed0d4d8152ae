/*
 * Starts the HRMAllSync1638 pulse sync and waits on its response stream for the first SUCCESS or
 * ERROR. A MESSAGE item with a progress description is emitted before that result. The step runs
 * only for bracelet types that support auto pulse.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.dataLayer.Data
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.hrm_bracelet.HRMAllSync1638
import rx.Observable
import timber.log.Timber

class StepSyncPulse : BraceletV2AllSyncStep() {

    /**
     * The instance from getInstance is kept for the whole life of the step.
     */
    val hrmAllSync1638 = HRMAllSync1638.getInstance()

    override val observable: Observable<ResponseSync> get() {
        // The sync is started as soon as observable is read.
        hrmAllSync1638.startSync()
        // ждём окончания синхронизации пульса: успех или ошибка
        val obs = hrmAllSync1638.response.filter { it == ResponseSync.ERROR || it == ResponseSync.SUCCESS }.first()
        val sync = ResponseSync.MESSAGE
        sync.description = "Сохраняем данные пульса"
        // The progress MESSAGE goes out first, ahead of the final result.
        return obs.startWith(sync)
    }

    override fun needSync(): Boolean {
        return BusinessFormul().isSupportAutoPulse(Data.device().braceletsTypeID)
    }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSyncPulse success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSyncPulse failure")
    }
}
