/*
 * Records each OTA progress action as an AddToEndStrategy command and forwards it to all attached
 * views, so a view that attaches later replays every action in order.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `OtaV2ProgressViev$$State` : MvpViewState<OtaV2ProgressViev>(),OtaV2ProgressViev {

    override fun showAction(response: OTAV2ProgressPresenter.OTAV2ProgresResponse) {
        val command = ShowActionCommand(response)
        mViewCommands.beforeApply(command)

        // A null or empty view set skips delivery and afterApply; beforeApply has already queued
        // the command.
        if (mViews != null && mViews.isNotEmpty()) {
            for (viev in mViews) viev.showAction(response)
        } else return

        mViewCommands.afterApply(command)
    }

    inner class ShowActionCommand(val action: OTAV2ProgressPresenter.OTAV2ProgresResponse) : ViewCommand<OtaV2ProgressViev>("showAction", AddToEndStrategy::class.java) {
        override fun apply(viev: OtaV2ProgressViev) {
            viev.showAction(action)
        }
    }

}
