/*
 * Wraps IScreenOrientationView calls as commands and forwards each one to every attached view.
 * Each command is also queued in mViewCommands under AddToEndStrategy, so a view that attaches
 * later gets every earlier call replayed in order. All three methods follow the same steps: create
 * the command, queue it, deliver it to any attached views, then call afterApply.
 */
package com.quadaza.archClean.presentation.screenOrientation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.quadaza.ui.fragment.utils.BraceletScreenOrientation

class `IScreenOrientationView$$State`: MvpViewState<IScreenOrientationView>(), IScreenOrientationView {
    override fun show(type: BraceletScreenOrientation) {
        val command: ViewCommand<IScreenOrientationView> = ShowCommand(type)
        // The command is queued even when no view is attached, so it can be replayed on attach;
        // afterApply runs only when at least one view received the call.
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.show(type)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showRefresh(show: Boolean) {
        val command: ViewCommand<IScreenOrientationView> = ShowRefreshCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showRefresh(show)
            }
            mViewCommands.afterApply(command)
        }
    }

    override fun showWarning(show: Boolean) {
        val command: ViewCommand<IScreenOrientationView> = ShowWarningCommand(show)
        mViewCommands.beforeApply(command)
        if (mViews != null && mViews.isNotEmpty()) {
            for (view in mViews) {
                view.showWarning(show)
            }
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Keeps the call's argument so apply can repeat the exact call on a view when the queue is
     * replayed.
     */
    inner class ShowCommand(@JvmField val type: BraceletScreenOrientation) : ViewCommand<IScreenOrientationView>("show", AddToEndStrategy::class.java) {
        override fun apply(view: IScreenOrientationView) {
            view.show(type)
        }
    }

    inner class ShowRefreshCommand(@JvmField val show: Boolean) : ViewCommand<IScreenOrientationView>("showRefresh", AddToEndStrategy::class.java) {
        override fun apply(view: IScreenOrientationView) {
            view.showRefresh(show)
        }
    }

    inner class ShowWarningCommand(@JvmField val show: Boolean) : ViewCommand<IScreenOrientationView>("showWarning", AddToEndStrategy::class.java) {
        override fun apply(view: IScreenOrientationView) {
            view.showWarning(show)
        }
    }
}
