/*
 * Supplies the scale presenter's view state, building a fresh IScaleView state object on every
 * getViewState call.
 */
package com.quadaza.archClean.presentation.scale

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ScalePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `IScaleView$$State`()
    }
}
