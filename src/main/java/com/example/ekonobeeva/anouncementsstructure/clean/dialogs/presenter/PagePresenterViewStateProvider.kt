/*
 * Supplies PagePresenter's view state: MoxyReflector maps PagePresenter to an instance of this
 * class, and its getViewState delegates here.
 */
package com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Each call returns a new IPageView$$State, so every PagePresenter gets its own view state.
 */
class `PagePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IPageView$$State`()
    }
}
