/*
 * Gives ReadyToSharePresenter a new IReadyToShareView$$State instance to use as its viewState.
 */
package com.quadaza.valsarex.onetrakshare.photo.ready_share

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ReadyToSharePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IReadyToShareView$$State`()
    }
}
