/*
 * View contract for the invitations list. Only the latest render is kept and replayed when a view
 * reattaches.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.competitions.bussines.state.SinglePageState

interface MyInvitationsMvpView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun render(state: SinglePageState)
}
