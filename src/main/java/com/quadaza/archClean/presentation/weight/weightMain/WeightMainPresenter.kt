/*
 * Each loadData first clears the composite, cancelling any load still running, so only the newest
 * day's result reaches the view. The interactor's stream runs on the IO scheduler and is delivered
 * on the main thread. A result with no view attached is dropped by the null-safe call, and errors
 * are only logged. detachView clears the composite before the base class detaches.
 */
package com.quadaza.archClean.presentation.weight.weightMain

import com.quadaza.archClean.business.interactor.weight.IWeightInteractor
import com.quadaza.presentationLayer.AbstractPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

/**
 * Loads the weight data of a day off the main thread and hands it to the attached view.
 */
class WeightMainPresenter(val iWeightInteractor: IWeightInteractor) : AbstractPresenter<IWeightMainView>() {
    private val composite = CompositeSubscription()

    fun loadData(time: Long) {
        composite.clear()
        composite.add(iWeightInteractor.getWeightMainFrgViewModel(time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ model -> getView()?.showData(model) },
                        { e -> Timber.tag("WeightMainPresenter").e(e) }))
    }

    override fun detachView() {
        composite.clear()
        super.detachView()
    }
}
