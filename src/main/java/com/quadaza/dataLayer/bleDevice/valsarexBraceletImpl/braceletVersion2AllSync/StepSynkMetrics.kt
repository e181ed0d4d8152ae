/*
 * Starts the MetricsSynkForBracletV2 sync with false and returns its response stream unchanged, so
 * what this step emits and when it ends depend on that sync; the step always runs.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import rx.Observable
import timber.log.Timber

class StepSynkMetrics : BraceletV2AllSyncStep() {

    val metricsSynk = MetricsSynkForBracletV2.getInstance()

    override val observable: Observable<ResponseSync> get() {
        metricsSynk.startSync(false)
        return metricsSynk.response
    }

    override fun doOnSuccess() {
        Timber.tag(TAG).d("StepSynkMetrics success")
    }

    override fun doOnFailure() {
        Timber.tag(TAG).d("StepSynkMetrics failure")
    }

    override fun needSync() = true
}
