/*
 * Supplies a new IMyTrakView$$State as the view state for MyTrakFrgPresenter whenever one is
 * requested.
 */
package com.quadaza.archClean.presentation.myTrak

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `MyTrakFrgPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IMyTrakView$$State`()
    }
}
