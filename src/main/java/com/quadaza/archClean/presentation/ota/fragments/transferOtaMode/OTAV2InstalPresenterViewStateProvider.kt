/*
 * Supplies the presenter's view state, returning a new OtaV2InstalViev$$State on each getViewState
 * call.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OTAV2InstalPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OtaV2InstalViev$$State`()
}
