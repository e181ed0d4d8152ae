/*
 * Supplies the MVP library with a fresh instance of the weight view's state class, which records
 * commands for this presenter's view.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsWeightView$$State`

class `DetailedStatisticsWeightPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IDetailedStatisticsWeightView$$State`()

}
