/*
 * Runs the bracelet sync steps one at a time in list order. Each step's needSync decides whether
 * it is skipped or its observable is subscribed. MESSAGE emissions are passed to
 * sendMessageStrategy as progress text, and any other value ends the step. An ERROR value, or any
 * error in the stream, calls the step's doOnFailure and stops the whole run. Passing the end of
 * the list reports success.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync

import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

class BraceletV2AllSyncManager (
        val sendMessageStrategy: (String) -> Unit,
        val onSuccessAction: () -> Unit,
        val onErrorAction: () -> Unit
) {
    /**
     * Order matters here, because startNextSync walks this list by index. With 11 entries, index
     * 11 is past the end and ends the run.
     */
    val syncSteps: List<BraceletV2AllSyncStep> = mutableListOf<BraceletV2AllSyncStep>().apply {
        add(StepSetTime())
        add(StepSyncSpeed())
        add(StepSetUserInfo())
        add(StepOrientationScreen())
        add(StepReadBattery())
        add(StepReadSoftwareVersion())
        add(StepSetTargetSteps())
        add(StepSynkMetrics())
        add(StepSyncAutoPulse())
        add(StepSyncPulse())
        add(StepBraceletVibro())
    }
    val TAG = "BraceletV2AllSyncManag"

    val compSubs = CompositeSubscription()

    /**
     * This is the index of the current step. startSync and the finish methods never reset it, so
     * calling startSync again on the same instance resumes from the stored index.
     */
    var mCurStep = 0

    fun startSync() {
        sendMessageStrategy("Обновление данных ...")

        startNextSync()
    }

    private fun startNextSync() {
        // getOrNull returns null past the last step, which is how a finished list turns into
        // success rather than an exception.
        val step = syncSteps.getOrNull(mCurStep)
        if (step == null) {
            finishWithSuccess()
            return
        }

        if (step.needSync()) {
            compSubs.add(
                    step.observable
                            .doOnNext {
                                // ERROR is thrown here so that it reaches onError and ends the run
                                // like any other stream failure.
                                if (it == ResponseSync.ERROR) {
                                    throw Throwable()
                                }
                            }
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(object : Subscriber<ResponseSync>() {
                                override fun onCompleted() {

                                }

                                override fun onNext(t: ResponseSync?) {
                                    when (t) {
                                        ResponseSync.MESSAGE -> {
                                            sendMessageStrategy(t.description)
                                        }
                                        else -> {
                                            // Any value other than MESSAGE completes the step. The
                                            // next step is then subscribed from inside this
                                            // callback on the io scheduler, so the steps chain one
                                            // after another.
                                            step.doOnSuccess()
                                            mCurStep++
                                            startNextSync()
                                        }
                                    }
                                }

                                // One failed step ends the whole sync, and the later steps are
                                // never started.
                                override fun onError(e: Throwable?) {
                                    step.doOnFailure()
                                    finishWithError()
                                }

                            })

            )
        } else {
            // A step that needs no sync is skipped without calling doOnSuccess.
            mCurStep++
            startNextSync()
        }
    }

    fun finishWithError() {
        Timber.tag(TAG).e("BraceletV2AllSyncManager error")
        // An empty message follows the progress texts sent during the run; finishWithSuccess does
        // the same.
        sendMessageStrategy("")
        onErrorAction()
        // clear unsubscribes every step subscription added during this run.
        compSubs.clear()
    }

    fun finishWithSuccess() {
        Timber.tag(TAG).d("BraceletV2AllSyncManager success")
        sendMessageStrategy("")
        onSuccessAction()
        compSubs.clear()
    }
}
