/*
 * Bridges the fragment and the search interactor. Intents go straight to processIntent, and
 * results return on one stream that is subscribed when the first view attaches. That stream is
 * read on an io thread and delivered on the main thread to viewState, which forwards to attached
 * views or keeps the command for later.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.ICompetitionSearchUserInteractor
import com.valsarex.competitions.bussines.interactor.SearchIntent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class CompetitionsSearchUserPresenter(val interactor: ICompetitionSearchUserInteractor) : MvpPresenter<ICompetitionsSearchUserView>(), ICD by CD() {

    override fun onFirstViewAttach() {
        addCD(interactor.subscribe()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.showSearchUsers(it.data)
                }))
    }

    fun sendSearchIntent(intent: SearchIntent) {
        interactor.processIntent(intent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }
}
