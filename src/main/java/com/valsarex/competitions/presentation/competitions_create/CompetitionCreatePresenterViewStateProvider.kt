/*
 * Ties CompetitionCreatePresenter, marked @InjectViewState, to ICompetitionCreateView$$State; each
 * getViewState call builds another instance, which becomes a presenter's viewState.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies a fresh command-queuing view state for each CompetitionCreatePresenter.
 */
class `CompetitionCreatePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionCreateView$$State`()
    }
}
