/*
 * Sits between MyInvitationsPresenter and its views. Each render becomes a queued command before
 * it is delivered to every attached view.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.valsarex.competitions.bussines.state.SinglePageState

/**
 * Queues each call as a command so views attaching later receive it according to that command's
 * strategy.
 */
class `MyInvitationsMvpView$$State` : MvpViewState<MyInvitationsMvpView>(), MyInvitationsMvpView {

    /**
     * With no view attached, the command waits in the queue. Renders A then B while detached leave
     * only B for the next view.
     */
    override fun render(state: SinglePageState) {
        val command = RenderCommand(state)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.render(state)
        }
        mViewCommands.afterApply(command)
    }

    inner class RenderCommand(@JvmField val state: SinglePageState) : ViewCommand<MyInvitationsMvpView>("render", AddToEndSingleStrategy::class.java) {
        override fun apply(view: MyInvitationsMvpView) {
            view.render(state)
        }
    }
}
