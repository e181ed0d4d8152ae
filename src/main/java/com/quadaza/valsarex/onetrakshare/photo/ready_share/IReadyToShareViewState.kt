/*
 * Moxy view-state proxy for IReadyToShareView. onSafeFile wraps the path in a command and
 * registers it with the command queue. It then forwards the path directly to every attached view.
 * The command's strategy decides what the queue keeps for views that attach later.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy

open class `IReadyToShareView$$State` : MvpViewState<IReadyToShareView>(), IReadyToShareView {
        override fun onSafeFile(filePath: String?) {
            val command = OnSafeFileCommand(filePath)
            mViewCommands.beforeApply(command)

            // With no attached views, afterApply is skipped, so the command stays queued and is
            // applied once a view attaches.
            if (mViews == null || mViews!!.isEmpty()) {
                return
            }

            for (view in mViews!!) {
                view.onSafeFile(filePath)
            }

            mViewCommands.afterApply(command)
        }

        /**
         * OneExecutionStateStrategy delivers each result once and does not replay it to later views.
         */
        inner class OnSafeFileCommand(filePath: String?) : ViewCommand<IReadyToShareView>("onSafeFile", OneExecutionStateStrategy::class.java) {
            public val filePath: String? = filePath
            override fun apply(view: IReadyToShareView) {
                view.onSafeFile(filePath)
            }
        }
    }
