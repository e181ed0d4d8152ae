/*
 * Supplies the presenter's viewState, a fresh ICompetitionsSearchUserView$$State that records and
 * relays showSearchUsers commands.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `CompetitionsSearchUserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ICompetitionsSearchUserView$$State`()
    }
}
