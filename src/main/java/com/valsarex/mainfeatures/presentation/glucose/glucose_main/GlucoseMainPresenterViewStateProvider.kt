/*
 * Gives the presenter an IGlucoseMainView$$State as its view state, which passes view calls on to
 * the attached views.
 */
package com.valsarex.mainfeatures.presentation.glucose.glucose_main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `GlucoseMainPresenter$$ViewStateProvider` : ViewStateProvider(){
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IGlucoseMainView$$State`()
    }
}
