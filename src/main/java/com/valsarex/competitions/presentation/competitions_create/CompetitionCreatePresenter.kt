/*
 * Connects the create-competition interactor to its view: the state stream becomes render calls
 * and the news stream becomes savingAction calls, both observed on the Android main thread, while
 * UI events go straight to processUIEvent.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.CompetitionCreateUIEvent
import com.valsarex.competitions.bussines.interactor.ICompetitionCreateInteractor

import io.reactivex.android.schedulers.AndroidSchedulers

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class CompetitionCreatePresenter(val interactor: ICompetitionCreateInteractor) : MvpPresenter<ICompetitionCreateView>(), ICD by CD() {

    /**
     * Moxy calls this once per presenter, so each stream is subscribed only once, however often
     * views reattach.
     */
    override fun onFirstViewAttach() {
        addCD(interactor.subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.render(it) }, { it.printStackTrace() }))
        addCD(interactor.newsSubscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.savingAction(it) }, { it.printStackTrace() }))
    }

    fun sendUIEvent(uiEvent: CompetitionCreateUIEvent) {
        interactor.processUIEvent(uiEvent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }
}
