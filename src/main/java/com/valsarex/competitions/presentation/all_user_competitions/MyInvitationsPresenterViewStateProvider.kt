/*
 * Moxy calls this through @InjectViewState when it creates MyInvitationsPresenter. The
 * MyInvitationsMvpView$$State it returns holds that presenter's pending commands.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies a fresh command-queuing view state for each MyInvitationsPresenter.
 */
class `MyInvitationsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MyInvitationsMvpView$$State`()
    }
}
