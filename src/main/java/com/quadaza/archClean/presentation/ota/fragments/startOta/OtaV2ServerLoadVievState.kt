/*
 * Stands between the presenter and the attached views. Each call is wrapped in a command, recorded
 * for replay, and then forwarded to every attached view.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

class `OtaV2ServerLoadViev$$State` : MvpViewState<OtaV2ServerLoadViev>(), OtaV2ServerLoadViev {

    /**
     * With AddToEndStrategy, each call is appended in order, so showProgress(true) followed by
     * showProgress(false) are both replayed in sequence.
     */
    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<OtaV2ServerLoadViev>("showProgress",AddToEndStrategy::class.java) {
        override fun apply(viev: OtaV2ServerLoadViev) {
            viev.showProgress(show)
        }
    }

    override fun showProgress(show: Boolean) {
        val command = ShowProgressCommand(show)
        // The command is recorded before checking for views, so a call made with no view attached
        // is still kept and replayed when a view attaches. afterApply runs only after delivery.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for(viev in mViews!!) {
            viev.showProgress(show)
        }

        mViewCommands.afterApply(command)
    }

    inner class ShowActionCommand(val action: OTAV2ServerLoadPresenter.OTAV2StartResponse) : ViewCommand<OtaV2ServerLoadViev>("showAction",AddToEndStrategy::class.java) {
        override fun apply(viev: OtaV2ServerLoadViev) {
            viev.showAction(action)
        }
    }

    override fun showAction(response: OTAV2ServerLoadPresenter.OTAV2StartResponse) {
        val command = ShowActionCommand(response)
        // Recorded under AddToEndStrategy like showProgress, so an outcome reached while no view
        // is attached is delivered when one attaches.
        mViewCommands.beforeApply(command)
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for(viev in mViews!!) {
            viev.showAction(response)
        }

        mViewCommands.afterApply(command)
    }
}
