/*
 * Connects the start-screen interactor to its view: the state stream becomes render calls and the
 * news stream becomes processAction calls, both observed on the Android main thread, while
 * StartScreenUIEvent values go straight to processUIEvent.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.ICompetitionStartScreenInteractor
import com.valsarex.competitions.bussines.interactor.StartScreenUIEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class CompetitionStartScreenPresenter(val interactor: ICompetitionStartScreenInteractor) : MvpPresenter<ICompetitionStartScreenView>(), ICD by CD() {

    /**
     * Moxy calls this once per presenter, so each stream is subscribed only once, however often
     * the fragment's view is recreated.
     */
    override fun onFirstViewAttach() {
        addCD(interactor.subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.render(it) }, { it.printStackTrace() }))
        addCD(interactor.subscribeNews()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.processAction(it) }, { it.printStackTrace() }))
    }

    fun sendUIEvent(uiEvent: StartScreenUIEvent) {
        interactor.processUIEvent(uiEvent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }
}
