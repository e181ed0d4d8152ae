/*
 * Moxy view state for IAnnouncePagerView. Each showPager call becomes a ShowPagerCommand and is
 * recorded in the command queue. It is then forwarded to every attached view, and apply replays it
 * to views that attach later. AddToEndSingleStrategy keeps only the latest such command.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy

class `IAnnouncePagerView$$State` : MvpViewState<IAnnouncePagerView>(), IAnnouncePagerView {
    override fun showPager(model: PagerModel) {
        val command = ShowPagerCommand(model)
        mViewCommands.beforeApply(command)
        // With no attached view the command is still queued by beforeApply, so a later attach will
        // receive it; afterApply is skipped.
        if (mViews == null || mViews.isEmpty()) {
            return
        }
        for (view in mViews) {
            view.showPager(model)
        }
        mViewCommands.afterApply(command)
    }

    inner class ShowPagerCommand(@JvmField val pagerModel: PagerModel) : ViewCommand<IAnnouncePagerView>(
            "showPager",
            AddToEndSingleStrategy::class.java
    ){
        /**
         * Used on replay to deliver the stored model to a newly attached view.
         */
        override fun apply(view: IAnnouncePagerView) {
            view.showPager(this.pagerModel)
        }

    }
}
