/*
 * Gives Moxy a new IGlucoseManualAddView$$State each time it asks for the manual-add view's state.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_manual_add

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GlucoseManualAddPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IGlucoseManualAddView$$State`()
}
