/*
 * Blood-pressure detailed statistics: the class Moxy asks for this presenter's view state.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.valsarex.onetrakstatistics.new_detailed.fragments.`IDetailedStatisticsBPView$$State`

/**
 * Supplies the view state that records IDetailedStatisticsBPView commands for this presenter.
 */
class `DetailedStatisticsBPPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Returns a new state object on each call, with its own empty command queue.
        return `IDetailedStatisticsBPView$$State`()
    }
}
