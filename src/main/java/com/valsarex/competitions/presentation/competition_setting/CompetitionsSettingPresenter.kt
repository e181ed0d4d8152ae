/*
 * Loads the user's contract model off the main thread, then shows the stored switches together
 * with the model's nickname. Save writes the switches back and closes the screen through the view.
 */
package com.valsarex.competitions.presentation.competition_setting

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.IFullRatingInteractor
import com.test.i_larin.onetrakcore.data.prefs.Prefs

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import rx_utils.rx1.CS
import rx_utils.rx1.ICS

/**
 * Privacy settings of the competitions: rating, invitations, real name or nickname. The switches
 * live in Prefs; the time of the change lets the profile sync send them.
 */
@InjectViewState
class CompetitionsSettingPresenter(val interactor: IFullRatingInteractor) : MvpPresenter<ICompetitionsSettingView>(), ICS by CS() {

    override fun onFirstViewAttach() {
        // The three switches are read from Prefs inside the success callback, so they are read on
        // the main thread once the model arrives. A null nickName shows as empty, and on error
        // nothing is shown at all.
        addCS(interactor.getActualUserContractModelForTime()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showSettings(Prefs.COMPETITION_USED_RAITING.getBool(),
                            Prefs.COMPETITION_GET_INVITE.getBool(),
                            Prefs.COMPETITION_USED_NAME.getBool(),
                            it.nickName ?: "")
                }, { it.printStackTrace() }))
    }

    /**
     * Writes Prefs first, then hands the nickname to the interactor, and only then sends onSaved.
     * The fragment answers onSaved by popping the back stack.
     */
    fun save(useRating: Boolean, getInvite: Boolean, useName: Boolean, nickName: String) {
        Prefs.COMPETITION_USED_RAITING.set(useRating)
        Prefs.COMPETITION_GET_INVITE.set(getInvite)
        Prefs.COMPETITION_USED_NAME.set(useName)
        Prefs.COMPETITION_SETTING_CHANGE.set(System.currentTimeMillis())
        Prefs.COMPETITION_SHOULD_SHOW_SETTINGS.set(false)
        interactor.saveNickName(nickName)
        viewState.onSaved()
    }

    override fun onDestroy() {
        clearCS()
        super.onDestroy()
    }
}
