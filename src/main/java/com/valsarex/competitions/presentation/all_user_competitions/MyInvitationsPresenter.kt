/*
 * Drives the invitations list. On the first view attach, it subscribes to the interactor's state
 * stream and renders each state on the main thread. UI events such as Update go straight back to
 * the interactor.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import com.valsarex.competitions.bussines.interactor.IMyInvitationsInteractor
import com.valsarex.competitions.bussines.interactor.MyInvitationsUIEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import rx_utils.rx2.CD
import rx_utils.rx2.ICD

@InjectViewState
class MyInvitationsPresenter(val interactor: IMyInvitationsInteractor) : MvpPresenter<MyInvitationsMvpView>(), ICD by CD() {

    override fun onFirstViewAttach() {
        // An error is only printed; the stream then ends, and no later state reaches the view.
        addCD(interactor.subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewState.render(it) }, { it.printStackTrace() }))
    }

    fun sendUIEvent(uiEvent: MyInvitationsUIEvent) {
        interactor.processUIEvent(uiEvent)
    }

    override fun onDestroy() {
        clearCD()
        super.onDestroy()
    }
}
