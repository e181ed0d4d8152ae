/*
 * Supplies Moxy with a fresh AdditionalOptionsView$$State for AdditionalOptionsPresenter, so view
 * commands are queued and replayed to views as they attach.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Выдаёт ViewState для презентера дополнительных настроек.
 */
class `AdditionalOptionsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AdditionalOptionsView$$State`()
    }
}
