/*
 * Sits between CompetitionsSettingPresenter and its views. showSettings and onSaved each become a
 * command that is queued before delivery. That way a call made while no view is attached still
 * reaches the next view.
 */
package com.valsarex.competitions.presentation.competition_setting

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

/**
 * Queues each call as a command so views attaching later receive it according to that command's
 * strategy.
 */
class `ICompetitionsSettingView$$State` : MvpViewState<ICompetitionsSettingView>(), ICompetitionsSettingView {

    /**
     * With no view attached, the command waits in the queue. Only the latest showSettings stays
     * queued, and it is replayed on attach.
     */
    override fun showSettings(useRating: Boolean, getInvite: Boolean, useName: Boolean, nickName: String) {
        val command = ShowSettingsCommand(useRating, getInvite, useName, nickName)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showSettings(useRating, getInvite, useName, nickName)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * An onSaved sent while detached waits in the queue, runs once on the next view, and is then
     * dropped.
     */
    override fun onSaved() {
        val command = OnSavedCommand()
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.onSaved()
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Keeps all four arguments so apply can replay the exact call.
     */
    inner class ShowSettingsCommand(@JvmField val useRating: Boolean, @JvmField val getInvite: Boolean, @JvmField val useName: Boolean, @JvmField val nickName: String) : ViewCommand<ICompetitionsSettingView>("showSettings", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ICompetitionsSettingView) {
            view.showSettings(useRating, getInvite, useName, nickName)
        }
    }

    /**
     * Carries no data; its strategy alone decides when it runs.
     */
    inner class OnSavedCommand() : ViewCommand<ICompetitionsSettingView>("onSaved", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ICompetitionsSettingView) {
            view.onSaved()
        }
    }
}
