/*
 * Gives Moxy the view state object that the presenter's viewState calls go through.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CompetitionMainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionsMainView$$State`()
    }
}
