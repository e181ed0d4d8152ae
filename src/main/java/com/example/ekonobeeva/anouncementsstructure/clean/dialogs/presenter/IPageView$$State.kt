/*
 * Stands between PagePresenter and its attached IPageView views. Each show call is recorded as a
 * ShowCommand, passed to every attached view, and replayed under AddToEndSingleStrategy to views
 * that attach later.
 */
package com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageModel

class `IPageView$$State` : MvpViewState<IPageView>(), IPageView {
    override fun show(page: PageModel) {
        val command = ShowCommand(page)
        mViewCommands.beforeApply(command)
        // beforeApply has already stored the command, so with no view attached the page is still
        // kept for the next view; afterApply runs only after delivery.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.show(page)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowCommand(@JvmField val page: PageModel) : ViewCommand<IPageView>(
            "show",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: IPageView) {
            view.show(this.page)
        }
    }
}
