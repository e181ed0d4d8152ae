/*
 * Moxy view state for ICompetitionsMainView: each show call is recorded as a ShowCommand and
 * forwarded to every attached view. Because the command uses AddToEndStrategy, it stays queued in
 * order and is replayed to views that attach later.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

internal class `ICompetitionsMainView$$State` : MvpViewState<ICompetitionsMainView>(), ICompetitionsMainView {

    override fun show(state: CompetitionState) {
        val command = ShowCommand(state)
        mViewCommands.beforeApply(command)
        // The command is already recorded, so with no attached views the state is only stored for
        // later replay.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.show(state)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCommand(@JvmField val state: CompetitionState) :
        ViewCommand<ICompetitionsMainView>("show", AddToEndStrategy::class.java) {

        override fun apply(view: ICompetitionsMainView) {
            view.show(state)
        }
    }
}
