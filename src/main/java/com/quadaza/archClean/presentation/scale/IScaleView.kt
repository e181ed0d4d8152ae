/*
 * Declares the screen calls for a scale measurement session.
 */
package com.quadaza.archClean.presentation.scale

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

/**
 * SingleStateStrategy makes each new command replace the whole queue, so a reattached view gets
 * only the last call.
 */
@StateStrategyType(SingleStateStrategy::class)
interface IScaleView: MvpView {
    fun startDiscoveredDevice()
    fun startConnectDevice()
    fun errorDiscoveredDevice()
    fun errorConnectDevice()
    fun showMessage(text:String)
    fun showSuccesDialog(weightInteractorModel: WeightInteractorModel)
    fun showProcces(weightInteractorModel: WeightInteractorModel)
}
