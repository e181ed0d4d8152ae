/*
 * Supplies the view state for DetailedStatisticsGlucosePresenter by creating a fresh
 * IDetailedStatisticsGlucoseView$$State, which the Moxy MVP library uses to hold commands sent to
 * the glucose view.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsGlucoseView$$State`

class `DetailedStatisticsGlucosePresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IDetailedStatisticsGlucoseView$$State`()
    }
}
