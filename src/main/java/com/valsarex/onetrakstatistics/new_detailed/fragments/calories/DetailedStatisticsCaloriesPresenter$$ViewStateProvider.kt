/*
 * Gives Moxy a new IDetailedStatisticsCaloriesView$$State on each call, which holds and replays
 * view commands for the calories presenter.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsCaloriesView$$State`

// Moxy finds this provider by its generated class name
open class `DetailedStatisticsCaloriesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IDetailedStatisticsCaloriesView$$State`()
    }
}
