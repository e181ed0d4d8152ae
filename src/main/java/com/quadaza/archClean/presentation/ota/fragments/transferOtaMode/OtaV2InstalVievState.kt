/*
 * Stands between the OTA install presenter and its attached views: each call is recorded as a
 * command, then forwarded to every attached view. Both commands use AddToEndStrategy, so the queue
 * keeps every call in order for replay to a view that attaches later.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `OtaV2InstalViev$$State` : MvpViewState<OtaV2InstalViev>(), OtaV2InstalViev {
    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        mViewCommands.beforeApply(command)

        // With no view attached, the call returns after beforeApply, so the command stays queued
        // for replay but is not delivered now.
        if (mViews != null && mViews.isNotEmpty()) {
            for (viev in mViews) viev.showProgress(show)
        } else
            return

        mViewCommands.afterApply(command)
    }

    override fun showAction(response: OTAV2InstalPresenter.OTAV2InstalResponse) {
        val command = ShowActionCommand(response)
        mViewCommands.beforeApply(command)

        if (mViews != null && mViews.isNotEmpty()) {
            for (viev in mViews) viev.showAction(response)
        } else
            return

        mViewCommands.afterApply(command)
    }


    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<OtaV2InstalViev>("showProgress", AddToEndStrategy::class.java) {
        override fun apply(viev: OtaV2InstalViev) = viev.showProgress(show)
    }

    inner class ShowActionCommand(val action: OTAV2InstalPresenter.OTAV2InstalResponse) : ViewCommand<OtaV2InstalViev>("showAction", AddToEndStrategy::class.java) {
        override fun apply(viev: OtaV2InstalViev) = viev.showAction(action)
    }
}
