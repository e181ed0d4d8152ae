/*
 * Ties CompetitionStartScreenPresenter to ICompetitionStartScreenView$$State; each getViewState
 * call builds another instance, which becomes a presenter's viewState and queues its commands.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies a fresh command-queuing view state for each CompetitionStartScreenPresenter.
 */
class `CompetitionStartScreenPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionStartScreenView$$State`()
    }
}
