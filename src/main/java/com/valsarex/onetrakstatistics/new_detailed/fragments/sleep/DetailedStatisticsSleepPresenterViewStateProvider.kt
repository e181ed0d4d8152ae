/*
 * Sleep detailed statistics: the class Moxy asks for this presenter's view state.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsSleepView$$State`

/**
 * Supplies the view state that records IDetailedStatisticsSleepView commands for this presenter.
 */
class `DetailedStatisticsSleepPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new state object on each call, with its own empty command queue.
        return `IDetailedStatisticsSleepView$$State`()
    }
}
