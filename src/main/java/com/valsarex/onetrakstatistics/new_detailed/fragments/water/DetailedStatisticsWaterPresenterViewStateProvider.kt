/*
 * Gives Moxy a new IDetailedStatisticsWaterView$$State for this presenter, so view commands are
 * recorded and replayed to views that attach later.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsWaterView$$State`

// Moxy finds this provider by the "$$ViewStateProvider" name suffix
open class `DetailedStatisticsWaterPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IDetailedStatisticsWaterView$$State`()

}
