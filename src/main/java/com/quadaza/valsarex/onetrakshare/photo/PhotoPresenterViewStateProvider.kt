/*
 * Supplies PhotoPresenter with a fresh IPhotoView$$State, which records view commands and replays
 * them.
 */
package com.quadaza.valsarex.onetrakshare.photo

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PhotoPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IPhotoView$$State`()
    }
}
