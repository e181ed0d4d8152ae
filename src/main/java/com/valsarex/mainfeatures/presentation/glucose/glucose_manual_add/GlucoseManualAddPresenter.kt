/*
 * Presenter for the manual glucose entry screen; it sends every result to the view through
 * viewState. It loads a stored measurement by id and looks up the last meal for a given time. It
 * also runs one Rx chain that checks a measurement, saves it, and checks it again. That chain
 * first tests for a 10-minute gap around other measurements, then saves, then fetches the user's
 * regime time and tests whether the measurement falls before its start. Either check can stop the
 * chain after showing a dialog. Subscriptions passed to addCS are released in onDestroy.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.getHoursAndMinutesFromUnixTime
import com.test.i_larin.onetrakutils.formatdMMMyyyyHHmm

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import rx_utils.rx1.CS
import rx_utils.rx1.ICS

@InjectViewState
class GlucoseManualAddPresenter(var iGlucoseInteractor : IGlucoseInteractor) : MvpPresenter<IGlucoseManualAddView>(), ICS by CS() {
    val TAG = "GluManualAddPresenter"


    /**
     * Drops the subscriptions registered through addCS, so their callbacks stop reaching viewState
     * once the presenter is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearCS()
    }

    /**
     * The id passed here is a time value. A SUCCES response shows the model, and any other
     * response type shows the error state. Thrown errors are only printed.
     */
    fun getViewModelData(timeId: Long) {
        Log.d(TAG, "getViewModelData: time= ${formatdMMMyyyyHHmm(timeId)}")
        addCS(
            iGlucoseInteractor.getGlucoseById(timeId)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { rep ->
                        if (rep.type == TypeResponseRep.SUCCES)
                            viewState.showMeasureModel(rep.data)
                        else
                            viewState.showError()
                    },
                    { it.printStackTrace() }
                )
        )
    }



    /**
     * A SUCCES response shows the meal with true. Any other type calls showLastMeal(false, null),
     * so the view must accept null data.
     */
    fun loadDataFoodMeal(start: Long) {

            iGlucoseInteractor
                .getLastFoodMeal(start)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe { rep ->
                    if (rep.type == TypeResponseRep.SUCCES) {
                        viewState.showLastMeal(
                            true,
                            rep.data
                        )
                    } else {
                        viewState.showLastMeal(
                            false,
                            null
                        )

                    }
                }

    }


    /**
     * The steps run in order on alternating threads: dialogs and view calls happen on the main
     * thread, while the checks and the save run on computation.
     */
    fun checkAndSave(model: GlucoseContractModel) {
        addCS(
            Observable.just(model)
                .observeOn(Schedulers.computation())
                .flatMap { m ->
                    iGlucoseInteractor.is10minuteBreakBeforeAndAfterMeasure(m.timeId, m.datetime)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { rep ->
                    val is10MinuteBreakError =
                        (rep.type == TypeResponseRep.SUCCES) && !rep.data

                    // A SUCCES response with false data means there is no 10-minute break. The
                    // dialog is shown and the item is dropped, so nothing is saved.
                    if (is10MinuteBreakError) {
                        viewState.show10MinutesDialog()
                    }
                    // Non-SUCCES responses pass through, so a failed check still goes on to the
                    // save step.
                    return@filter rep.type != TypeResponseRep.SUCCES || !is10MinuteBreakError
                }
                .observeOn(Schedulers.computation())
                .map { rep ->
                    val saved = iGlucoseInteractor.saveGlucose(model)
                    // A SUCCES check combined with a failed save becomes ERROR_NOT_FOUND_IN_DB,
                    // while a non-SUCCES check keeps its own type. For example, SUCCES with
                    // saved=false gives ERROR_NOT_FOUND_IN_DB.
                    val type =
                        if (rep.type != TypeResponseRep.SUCCES || saved)
                            rep.type
                        else
                            TypeResponseRep.ERROR_NOT_FOUND_IN_DB

                    ResponseRep(type, saved)
                }
                .flatMap {rep ->
                    iGlucoseInteractor.getUserRegimeTime().map {
                        // The regime time replaces the saved flag as data, and the type from the
                        // save step is carried along.
                        ResponseRep(rep.type, it)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .filter { rep ->


                    val hoursAndMinutes = getHoursAndMinutesFromUnixTime(model.datetime)
                    // For example, 07:30 gives 7*60+30 = 450. Against a regime start of 480, 450 <
                    // 480 counts as the previous day.
                    val minuteOfDay = hoursAndMinutes.component1()*60 + hoursAndMinutes.component2()

                    val isPreviousDay =
                        (rep.type == TypeResponseRep.SUCCES) && minuteOfDay < rep.data.first

                    // By this point the measurement is already saved. The dialog only stops the
                    // success callback; it does not undo the save.
                    if (isPreviousDay) {
                        viewState.showDialogPreviousDay()
                    }

                    return@filter rep.type != TypeResponseRep.SUCCES || !isPreviousDay
                }
                .subscribe(
                    { rep ->
                        if (rep.type == TypeResponseRep.SUCCES)
                            // Success is shown only when the type stayed SUCCES through every
                            // step.
                            viewState.onSuccesSaving()
                        else
                            viewState.showError()
                    },
                    { it.printStackTrace() }
                )
        )
    }


}
