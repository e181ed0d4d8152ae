/*
 * Moxy view state for the create-competition screen. Each call wraps its argument in a command and
 * records it in the command queue under that command's strategy. The call is then forwarded to
 * every attached view. Views that attach later receive the queued commands through each command's
 * apply.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.valsarex.competitions.bussines.state.CompetitionCreateFragmentState
import com.valsarex.competitions.bussines.state.CreateCompetitionNews

class `ICompetitionCreateView$$State` : MvpViewState<ICompetitionCreateView>(), ICompetitionCreateView {

    override fun render(competitionCreateFragmentState: CompetitionCreateFragmentState) {
        val command = RenderCommand(competitionCreateFragmentState)
        // The command is queued before the check for attached views. A call made while no view is
        // attached is still replayed when one attaches.
        mViewCommands.beforeApply(command)

        // If no view is attached, this returns early and skips afterApply, so a one-shot command
        // stays queued until a view can consume it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.render(competitionCreateFragmentState)
        }

        // Runs after every view has received the call, which lets a one-execution strategy drop
        // the command so it is not delivered twice.
        mViewCommands.afterApply(command)
    }

    override fun savingAction(response: CreateCompetitionNews) {
        val command = SavingActionCommand(response)
        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.savingAction(response)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Each command carries its argument so the queue can call the same method again on a view that
     * re-attaches.
     */
    inner class RenderCommand(@JvmField val competitionCreateFragmentState: CompetitionCreateFragmentState) : ViewCommand<ICompetitionCreateView>("render", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICompetitionCreateView) {
            view.render(competitionCreateFragmentState)
        }
    }

    /**
     * Under the one-execution strategy this command stays queued only until it has been applied
     * once.
     */
    inner class SavingActionCommand(@JvmField val response: CreateCompetitionNews) : ViewCommand<ICompetitionCreateView>("savingAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICompetitionCreateView) {
            view.savingAction(response)
        }
    }
}
