/*
 * Gives Moxy the view state for ScreenOrientationPresenter, which records the commands sent
 * through viewState and passes them to attached views.
 */
package com.quadaza.archClean.presentation.screenOrientation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ScreenOrientationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `IScreenOrientationView$$State`()
}
