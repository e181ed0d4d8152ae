/*
 * Connects the competition interactor to the detailed view. On the first attach, it subscribes to
 * the interactor's news and sends each item through viewState. UI events go straight to the
 * interactor, and onDestroy disposes the subscription.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.ICompetitionDetailedInteractor
import com.valsarex.competitions.bussines.interactor.SingleCompetitionDetailedUIEvent

import io.reactivex.disposables.Disposable

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class SingleCompetitionDetailedPresenter (
        val interactor: ICompetitionDetailedInteractor
) : MvpPresenter<ICompetitionDetailedView>(), ICD {

    override fun onFirstViewAttach() {
        // Moxy calls onFirstViewAttach only once per presenter, so reattaching views does not
        // create duplicate subscriptions. An error is printed and ends the stream.
        interactor.newsSubscribe().subscribe( {viewState.processNews(it)}, { it.printStackTrace() }).let { addCD(it) }
    }

    fun sendUIEvent(uiEvent: SingleCompetitionDetailedUIEvent){
        interactor.processUIEvent(uiEvent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }

    /*
    ICD implementation
     */

    private val cdDelegate = CD()

    override fun addCD(disposable: Disposable) {
        cdDelegate.addCD(disposable)
    }

    override fun clearCD() {
        cdDelegate.clearCD()
    }

    override fun removeCD(disposable: Disposable) {
        cdDelegate.removeCD(disposable)
    }
}
