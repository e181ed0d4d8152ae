/*
 * Gives the MVP library a new OtaV2ServerLoadViev$$State for this presenter, through which all its
 * viewState calls pass.
 */
package com.quadaza.archClean.presentation.ota.fragments.startOta

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OTAV2ServerLoadPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OtaV2ServerLoadViev$$State`()
    }
}
