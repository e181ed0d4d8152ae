/*
 * Contract for the invitations page: UI events go in, and a single page state stream comes out.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.SinglePageState

import io.reactivex.Observable

interface IMyInvitationsInteractor {

    fun processUIEvent(uiEvent: MyInvitationsUIEvent)

    fun subscribe(): Observable<SinglePageState>

}
