/*
 * Steps detailed statistics: the class Moxy asks for this presenter's view state.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsStepsView$$State`

/**
 * Supplies the view state that records IDetailedStatisticsStepsView commands for this presenter.
 */
class `DetailedStatisticsStepsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new state object on each call, so no command queue is handed out twice.
        return `IDetailedStatisticsStepsView$$State`()
    }
}
