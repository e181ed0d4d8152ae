/*
 * Connects the invite-user screen to its interactor. When the first view attaches, it subscribes
 * to the state stream and the news stream, switches both to the main thread and forwards them to
 * the view state. UI events go the other way, straight to the interactor. An error is only
 * printed; that stream then ends, and nothing more arrives from it.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.IInviteUserInteractor
import com.valsarex.competitions.bussines.interactor.InviteUserUIEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class InviteUserPresenter(val interactor: IInviteUserInteractor) : MvpPresenter<InviteUserMvpView>(), ICD by CD() {

    override fun onFirstViewAttach() {
        addCD(interactor.subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.render(it) }, { it.printStackTrace() }))
        addCD(interactor.subscribeNews()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.processNews(it) }, { it.printStackTrace() }))
    }

    /**
     * Returns nothing. Any reaction to the event comes back through the streams subscribed in
     * onFirstViewAttach.
     */
    fun sendUIEvent(uiEvent: InviteUserUIEvent) {
        interactor.processUIEvent(uiEvent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }
}
