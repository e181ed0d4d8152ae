/*
 * Distance detailed statistics: the class Moxy asks for this presenter's view state.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsDistanceView$$State`

/**
 * Supplies the view state that records IDetailedStatisticsDistanceView commands for this presenter.
 */
class `DetailedStatisticsDistancePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new state object on each call, so no command queue is handed out twice.
        return `IDetailedStatisticsDistanceView$$State`()
    }
}
