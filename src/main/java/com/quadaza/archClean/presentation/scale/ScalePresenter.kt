/*
 * Runs one weight measurement stream from the interactor and turns each status it emits into
 * view-state calls. startMeasurement replaces any earlier subscription with a new one that works
 * on the io scheduler and delivers on the main thread; destroyView clears it again. The composite
 * subscription is the only shared state. Views see the results through the injected viewState,
 * which queues them for reattachment.
 */
package com.quadaza.archClean.presentation.scale

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.quadaza.archClean.business.interactor.weight.IWeightInteractor
import com.quadaza.archClean.data.ble.scaledevice.ScaleResponse
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

import kotlin.Pair

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@InjectViewState
class ScalePresenter(val iWeightInteractor: IWeightInteractor) : MvpPresenter<IScaleView>() {

    /**
     * Holds the active measurement subscription; clear() unsubscribes it but leaves the composite
     * usable, so startMeasurement can add to it again after destroyView.
     */
    val cs = CompositeSubscription()

    fun startMeasurement() {
        Timber.tag("ScalePresenter ").i("startMeasurement: cs" + this.toString())
        // Clearing first means that repeated starts never leave two streams feeding the view at
        // once.
        cs.clear()
        cs.add(iWeightInteractor.startProccesMeasurement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { pair: Pair<ScaleResponse, WeightInteractorModel?> ->
                    Timber.tag("ScalePresenter ").i("startMeasurement: cs " + pair.first.name)
                    // Each status becomes a text message, a state call, or both; the message is
                    // sent first, so under the view's single-state strategy only the second call
                    // survives for replay.
                    when (pair.first) {
                        // A success without a model shows nothing.
                        ScaleResponse.END_WITH_SUCCES -> pair.second?.let { viewState.showSuccesDialog(it) }
                        ScaleResponse.END_WITH_ERROR_DISCOVERED_DEVICE -> {
                            viewState.showMessage("Устройтсво не найдено")
                            viewState.errorDiscoveredDevice()
                        }
                        ScaleResponse.END_WITH_ERROR_CONNECTED_DEVICE -> {
                            viewState.showMessage("Ошибка подключения")
                            viewState.errorConnectDevice()
                        }
                        ScaleResponse.START_DISCOVERED_DEVICE -> {
                            viewState.showMessage("Поиск устройства")
                            viewState.startDiscoveredDevice()
                        }
                        ScaleResponse.START_CONNECT_DEVICE -> {
                            viewState.showMessage("Подключение к устройству")
                            viewState.startConnectDevice()
                        }
                        ScaleResponse.SUCCES_DISCOVERED_DEVICE -> {
                            viewState.showMessage("Устройсво найдено")
                        }
                        ScaleResponse.PROCESS -> {
                            // Progress updates with a null model are dropped; otherwise the latest
                            // model goes to showProcces.
                            pair.second?.let {
                                Timber.tag("ScalePresenter ").i("startMeasurement: cs it.second?.let" + it.weight.toString() + "  " + this.toString())
                                viewState.showProcces(it)
                            }
                        }
                        ScaleResponse.BLUETOOTH_NOT_AVAILABLE -> {
                            viewState.showMessage("BLUETOOTH_NOT_AVAILABLE")
                        }
                        ScaleResponse.LOCATION_PERMISSION_NOT_GRANTED -> {
                            viewState.showMessage("LOCATION_PERMISSION_NOT_GRANTED")
                        }
                        ScaleResponse.BLUETOOTH_NOT_ENABLED -> {
                            viewState.showMessage("BLUETOOTH_NOT_ENABLED")
                        }
                        ScaleResponse.LOCATION_SERVICES_NOT_ENABLED -> {
                            viewState.showMessage("LOCATION_SERVICES_NOT_ENABLED")
                        }
                        // SKIP produces no view call.
                        ScaleResponse.SKIP -> {
                        }
                    }
                })
    }

    fun saveWeight() {
        // The interactor's result, if any, is not used here.
        iWeightInteractor.saveLastScaleWeight()

    }

    override fun destroyView(view: IScaleView?) {
        super.destroyView(view)
        Timber.tag("ScalePresenter ").i("destroyView: cs" + this.toString())
        // Stops the stream whenever any view is destroyed; a new measurement needs another
        // startMeasurement call.
        cs.clear()
    }
}
