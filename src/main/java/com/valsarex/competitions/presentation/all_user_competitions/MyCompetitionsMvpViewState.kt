/*
 * Sits between the presenter and the attached views, forwarding render calls and recording them as
 * commands. render wraps the state in a RenderCommand and lets the command queue apply its
 * strategy. It then passes the state to each attached view and marks the command as applied.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.competitions.bussines.state.MyCompetitionsFragmentState

class `MyCompetitionsMvpView$$State` : MvpViewState<MyCompetitionsMvpView>(), MyCompetitionsMvpView {
    override fun render(state: MyCompetitionsFragmentState) {
        val command = RenderCommand(state)
        // With AddToEndStrategy, this appends the command to the queue so that views attached
        // later receive it on replay.
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews) {
                view.render(state)
            }
            mViewCommands.afterApply(command)
            return
        }
    }

    inner class RenderCommand internal constructor(@JvmField val state: MyCompetitionsFragmentState) :
        ViewCommand<MyCompetitionsMvpView>("render", AddToEndStrategy::class.java) {
        /**
         * Used on replay to render a view again with the recorded state.
         */
        override fun apply(view: MyCompetitionsMvpView) {
            view.render(state)
        }
    }
}
