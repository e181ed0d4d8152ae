/*
 * Contract for inviting a user to competitions: UI events go in, and screen states and one-off
 * invite results come out separately.
 */
package com.valsarex.competitions.bussines.interactor

import com.valsarex.competitions.bussines.state.InviteUserFragmentState
import com.valsarex.competitions.bussines.state.InviteUserNews

import io.reactivex.Observable

interface IInviteUserInteractor {

    fun processUIEvent(uiEvent: InviteUserUIEvent)

    fun subscribe(): Observable<InviteUserFragmentState>

    fun subscribeNews(): Observable<InviteUserNews>
}
