/*
 * Supplies a new ICompetitionDetailedView$$State, so that the presenter's viewState calls are
 * queued and forwarded through it.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

open class `SingleCompetitionDetailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionDetailedView$$State`()
    }
}
