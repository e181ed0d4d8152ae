/*
 * Connects the MyTrak screen to its interactors: router events from IMyTrakInteractor become view
 * calls, and bracelet sync results update the subtitle and the update button. A single observer,
 * braceletSyncObserver, serves both a sync started here and one already running elsewhere. It
 * shares the isSyncBraceletRun flag, which stops a second sync from starting while one is in
 * progress. The router subscription is held in CS and cleared in onDestroy before the interactor
 * is told to finish.
 */
package com.quadaza.archClean.presentation.myTrak

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.ControlAccessHelper
import com.quadaza.archClean.business.globalInteractor.braceletSync.ISyncWithBraceletInteractor
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor
import com.quadaza.archClean.business.interactor.myTrak.LIST_MY_TRAK_DATA
import com.quadaza.archClean.business.interactor.myTrak.ROUTE_ACTIVITY
import com.quadaza.archClean.business.interactor.myTrak.SHOW_BURN_CALORIES_DIALOG
import com.quadaza.archClean.business.interactor.myTrak.SHOW_WRONG_BRACELET_DIALOG
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx_utils.rx1.CS
import rx_utils.rx1.ICS
import timber.log.Timber

@InjectViewState
class MyTrakFrgPresenter(val interactor: IMyTrakInteractor,
                         val syncWithBraceletInteractor: ISyncWithBraceletInteractor) : MvpPresenter<IMyTrakView>(), ICS by CS() {

    /**
     * Each final result shows a message with a duration of 5 and calls onCompleted itself, so the
     * flag and the button reset even if the stream does not complete; a later real onCompleted
     * only repeats the same reset.
     */
    val braceletSyncObserver = object : Observer<ResponseSync> {

        override fun onNext(responseSync: ResponseSync?) {
            when (responseSync) {
                ResponseSync.SUCCESS -> {
                    viewState.setSubtitle("Данные успешно обновлены", 5)
                    onCompleted()
                }
                ResponseSync.ERROR -> {
                    viewState.setSubtitle("Данные не могут быть обновлены", 5)
                    onCompleted()
                }
                ResponseSync.SUCCESS_NOT_NEED -> {
                    viewState.setSubtitle("Данные обновлены", 5)
                    onCompleted()
                }
                ResponseSync.MESSAGE -> {
                    // Progress messages use the default duration of -1 and leave the sync marked
                    // as running.
                    viewState.setSubtitle(responseSync.description)
                }
                null -> {}
            }
        }

        override fun onCompleted() {
            isSyncBraceletRun.set(false)
            viewState.setBtnUpdating(false)
        }

        // An error resets the same state as completion, then also clears the subtitle and raises
        // the alert that is kept until a view shows it.
        override fun onError(e: Throwable?) {
            viewState.showBraceletNotConnectedAlert()
            e?.printStackTrace()
            isSyncBraceletRun.set(false)
            viewState.setBtnUpdating(false)
            viewState.setSubtitle("")
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val routerSubscription = interactor.observableForRouter().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Event types not matched here produce no view call.
                    when (it) {
                        is ROUTE_ACTIVITY ->
                            viewState.route(it.moduleTag)
                        is SHOW_WRONG_BRACELET_DIALOG ->
                            viewState.showWrongBraceletDialog()
                        is LIST_MY_TRAK_DATA ->
                            viewState.show(it.list)
                        is SHOW_BURN_CALORIES_DIALOG ->
                            viewState.showBurnCaloriesDialog()
                    }
                }, {
                    Timber.tag("MyTrakFrgPresenter").e(it, ": ")
                })

        addCS(routerSubscription)
    }

    fun startShare() {
        // The bracelet check comes first, so if both bracelet and scale are enabled the bracelet
        // model is shared; a null model shares nothing.
        if (ControlAccessHelper.checkIfComponentEnabled("IS_BRASLET_DEVICE")) {
            val myTrakModelForShare = interactor.getMyTrakModelForShare()
            if (myTrakModelForShare != null) {
                viewState.startShare(myTrakModelForShare)
            }
        } else if (ControlAccessHelper.checkIfComponentEnabled("IS_SCALE_DEVICE") ||
                ControlAccessHelper.checkIfComponentEnabled("IS_TONOMETR_DEVICE")) {
            val myTrakWeightModelForShare = interactor.getMyTrakWeightModelForShare()
            if (myTrakWeightModelForShare != null) {
                viewState.startShare(myTrakWeightModelForShare)
            }
        }
    }

    fun load(date: Long) {
        Timber.tag("OfssetRepository").i("MyTrakFrgPresenter")
        // Runs the load on an io thread and ignores its result; only errors are logged.
        Observable.fromCallable { interactor.load(date) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, {
                    Timber.tag("MyTrakFrgPresenter").e(it, ": ")
                })
    }

    val isSyncBraceletRun = AtomicBoolean(false)

    /**
     * Attaches to a sync already running in BraceletAllSync, so the button shows it and its
     * results reach this screen.
     */
    fun checkBraceletSyncRunning() {
        if (BraceletAllSync.getInstance().isRunning()) {
            isSyncBraceletRun.set(true)
            viewState.setBtnUpdating(true)
            BraceletAllSync.getInstance().braceletSyncResponse
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(braceletSyncObserver)
        }
    }

    /**
     * Synchronized makes the check and the set of the flag one step, so two quick taps start only
     * one sync; the flag is cleared only in the observer's final paths.
     */
    @Synchronized
    fun syncWithBracelet() {
        if (!isSyncBraceletRun.get()) {
            isSyncBraceletRun.set(true)
            viewState.setBtnUpdating(true)

            syncWithBraceletInteractor.syncBracelet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(braceletSyncObserver)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        clearCS()
        Timber.tag("MyTrakInteractor").i("onDestroy ")
        interactor.onDestroy()
    }
}
