package com.quadaza.archClean.presentation.ota.fragments.startOta

import com.arellomobile.mvp.MvpView

/**
 * Every call passes through OtaV2ServerLoadViev$$State, which records it for replay.
 */
interface OtaV2ServerLoadViev:MvpView {
    fun showProgress(show: Boolean)
    fun showAction(action: OTAV2ServerLoadPresenter.OTAV2StartResponse)
}
