/*
 * Moxy calls this through @InjectViewState when it creates InviteUserPresenter. The
 * InviteUserMvpView$$State it returns holds that presenter's pending view commands.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies a fresh command-queuing view state for each InviteUserPresenter.
 */
class `InviteUserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `InviteUserMvpView$$State`()
    }
}
