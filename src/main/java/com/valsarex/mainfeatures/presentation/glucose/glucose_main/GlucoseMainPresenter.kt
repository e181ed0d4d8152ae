/*
 * Moxy presenter for the glucose main screen. On first attach it listens to navigation events from
 * the interactor, waits 300 ms for them to settle, adds the last meal before each reading to its
 * model and shows a dialog on the main thread. loadData fetches the screen's list items and
 * average model on an io thread and hands both to the view. The subscription started on first
 * attach lives in cs until onDestroy clears it.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

@InjectViewState
class GlucoseMainPresenter (
        var iGlucoseInteractor: IGlucoseInteractor
)
    : MvpPresenter<IGlucoseMainView>() {

    /**
     * Holds the navigation subscription from onFirstViewAttach so that onDestroy can cancel it.
     */
    var cs = CompositeSubscription()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // debounce emits only the last event of a burst, so events that arrive less than 300 ms
        // apart produce a single dialog.
        cs.add(iGlucoseInteractor.subscribeNavigate()
                .debounce(300, TimeUnit.MILLISECONDS)
                .flatMap {
                    // Attach the last meal before the reading to the model, if one was found
                    iGlucoseInteractor.getLastFoodMeal(it.datetime).map {
                        // data is a Triple of meal type, nutrients and minute. On any non-success
                        // response the model passes on unchanged, without meal fields.
                        rep -> if (rep.type == TypeResponseRep.SUCCES) {
                        it.minuteMeal = rep.data!!.third
                        it.nutrientsFoodModel = rep.data!!.second
                        it.mealType = rep.data!!.first
                    }

                        it
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { viewState.showDialog(it) })
    }

    fun loadData(time: Long) {
        // defer delays the interactor call until subscription, so it runs on the io scheduler, and
        // results come back on the main thread.
        Observable.defer { iGlucoseInteractor.loadData(time) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ viewState.show(it.first, it.second) }, { it.printStackTrace() })
    }

    override fun onDestroy() {
        super.onDestroy()
        cs.clear()
    }

    fun deletedGlucose(timeId: Long) {
        iGlucoseInteractor.deletedGlucose(timeId)
    }
}
