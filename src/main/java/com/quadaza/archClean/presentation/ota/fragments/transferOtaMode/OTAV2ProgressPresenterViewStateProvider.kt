/*
 * Gives Moxy the view state for OTAV2ProgressPresenter: a new OtaV2ProgressViev$$State on each
 * request.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OTAV2ProgressPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OtaV2ProgressViev$$State`()
    }
}
