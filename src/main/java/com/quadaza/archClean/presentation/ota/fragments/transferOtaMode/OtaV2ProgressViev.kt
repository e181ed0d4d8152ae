/*
 * Declares the single view call the OTA progress presenter drives.
 */
package com.quadaza.archClean.presentation.ota.fragments.transferOtaMode

import com.arellomobile.mvp.MvpView

interface OtaV2ProgressViev : MvpView {
    fun showAction(action: OTAV2ProgressPresenter.OTAV2ProgresResponse)
}
