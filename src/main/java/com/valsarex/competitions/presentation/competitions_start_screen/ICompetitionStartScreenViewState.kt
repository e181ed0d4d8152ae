/*
 * Sits between the presenter and its views: each call becomes a command that is recorded in
 * mViewCommands, sent to every attached view, then reported back through afterApply. When a view
 * attaches, Moxy replays the recorded commands, so what a late view sees depends on each command's
 * strategy.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.valsarex.competitions.bussines.interactor.StartScreenAction
import com.valsarex.competitions.bussines.state.StartScreenState

/**
 * Queues each call as a command so views attaching later receive it according to that command's
 * strategy.
 */
class `ICompetitionStartScreenView$$State` : MvpViewState<ICompetitionStartScreenView>(), ICompetitionStartScreenView {

    override fun render(state: StartScreenState) {
        val command = RenderCommand(state)
        // Recording comes before the view check, so a call made with no view attached is still
        // kept; AddToEndSingleStrategy replaces any earlier RenderCommand.
        mViewCommands.beforeApply(command)
        // With no views the command waits in the queue, and afterApply runs only after a delivery
        // here.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.render(state)
        }
        mViewCommands.afterApply(command)
    }

    override fun processAction(action: StartScreenAction) {
        val command = ProcessActionCommand(action)
        // For OneExecutionStateStrategy the queued action is removed again in afterApply, so each
        // action reaches views once.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.processAction(action)
        }
        mViewCommands.afterApply(command)
    }

    inner class RenderCommand(@JvmField val state: StartScreenState) : ViewCommand<ICompetitionStartScreenView>("render", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICompetitionStartScreenView) {
            view.render(state)
        }
    }

    inner class ProcessActionCommand(@JvmField val action: StartScreenAction) : ViewCommand<ICompetitionStartScreenView>("processAction", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICompetitionStartScreenView) {
            view.processAction(action)
        }
    }
}
