/*
 * Implements AdditionalOptionsView as a Moxy view state, where each call becomes a command that is
 * queued and then forwarded to every attached view.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy

class `AdditionalOptionsView$$State` : MvpViewState<AdditionalOptionsView>(), AdditionalOptionsView {
    override fun show(syncFromServerModel: SyncFromServerModel) {
        val command = ShowCommand(syncFromServerModel)
        // beforeApply queues the command first, and with no attached views the method returns
        // early, leaving it queued so Moxy replays it through apply when a view attaches.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.show(syncFromServerModel)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) return

        for (view in mViews) {
            view.showSnackbar(text)
        }
        mViewCommands.afterApply(command)
    }


    /**
     * Both commands use SingleStateStrategy, so the queue keeps only the latest command, and a
     * snackbar issued after a sync state replaces that state for later-attached views.
     */
    inner class ShowCommand(val syncFromServerModel: SyncFromServerModel) : ViewCommand<AdditionalOptionsView>("show", SingleStateStrategy::class.java) {
        override fun apply(view: AdditionalOptionsView) {
            view.show(syncFromServerModel)
        }
    }

    inner class ShowSnackbarCommand(val text: String) : ViewCommand<AdditionalOptionsView>("showSnackbar", SingleStateStrategy::class.java) {
        override fun apply(view: AdditionalOptionsView) {
            view.showSnackbar(text)
        }
    }
}
