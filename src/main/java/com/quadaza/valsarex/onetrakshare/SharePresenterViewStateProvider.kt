/*
 * Supplies Moxy with the view state for SharePresenter, returning a new IShareView$$State on each
 * call.
 */
package com.quadaza.valsarex.onetrakshare

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `SharePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IShareView$$State`()
    }
}
