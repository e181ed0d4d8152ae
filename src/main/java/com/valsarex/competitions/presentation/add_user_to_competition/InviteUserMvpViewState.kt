/*
 * Stands between InviteUserPresenter and its views. Every render or processNews call becomes a
 * command, and the command is recorded in the queue before delivery. That way a call made while no
 * view is attached still reaches the next view.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.valsarex.competitions.bussines.state.InviteUserFragmentState
import com.valsarex.competitions.bussines.state.InviteUserNews

/**
 * Queues each call as a command so views attaching later receive it according to that command's
 * strategy.
 */
class `InviteUserMvpView$$State` : MvpViewState<InviteUserMvpView>(), InviteUserMvpView {

    /**
     * With no view attached, the command stays queued and afterApply is skipped. Under
     * AddToEndSingle, render(A) followed by render(B) while detached leaves only B, and the next
     * view receives B alone.
     */
    override fun render(state: InviteUserFragmentState) {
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

    /**
     * News sent while detached waits in order. N1 and N2 both reach the next view, and once
     * delivered each is dropped, so it never repeats on a later attach.
     */
    override fun processNews(news: InviteUserNews) {
        val command = ProcessNewsCommand(news)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.processNews(news)
        }
        mViewCommands.afterApply(command)
    }

    inner class RenderCommand(@JvmField val state: InviteUserFragmentState) : ViewCommand<InviteUserMvpView>("render", AddToEndSingleStrategy::class.java) {
        override fun apply(view: InviteUserMvpView) {
            view.render(state)
        }
    }

    inner class ProcessNewsCommand(@JvmField val news: InviteUserNews) : ViewCommand<InviteUserMvpView>("processNews", OneExecutionStateStrategy::class.java) {
        override fun apply(view: InviteUserMvpView) {
            view.processNews(news)
        }
    }
}
