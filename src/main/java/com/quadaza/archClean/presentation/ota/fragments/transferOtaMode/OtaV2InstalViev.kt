/*
 * Declares the view calls the OTA install presenter drives: a progress toggle and action
 * responses.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.MvpView

interface OtaV2InstalViev : MvpView {
    fun showProgress(show: Boolean)
    fun showAction(action: OTAV2InstalPresenter.OTAV2InstalResponse)
}
