/*
 * Stands between the presenter and its views: each showSearchUsers call becomes a
 * ShowSearchUsersCommand that is recorded through AddToEndStrategy before delivery. With no view
 * attached, the method returns after recording, so the command waits in the queue. A view that
 * attaches later gets the recorded commands replayed through apply, in order.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `ICompetitionsSearchUserView$$State` : MvpViewState<ICompetitionsSearchUserView>(), ICompetitionsSearchUserView {
    override fun showSearchUsers(state: CompetitionSearchState) {

        var command = ShowSearchUsersCommand(state)
        this.mViewCommands.beforeApply(command)
        if (this.mViews == null || this.mViews.isEmpty()) {
            return
        }
        for (view in this.mViews) {
            view!!.showSearchUsers(state)
        }
        this.mViewCommands.afterApply(command)
        return
    }

    inner class ShowSearchUsersCommand constructor(val competitionSearchState: CompetitionSearchState) : ViewCommand<ICompetitionsSearchUserView>("showSearchUsers", AddToEndStrategy::class.java) {

        public override fun apply(mvpView: ICompetitionsSearchUserView) {
            mvpView.showSearchUsers(competitionSearchState)
        }
    }
}
