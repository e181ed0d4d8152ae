/*
 * Moxy ViewStateProvider for AnnouncePagerPresenter. Each call returns a fresh
 * IAnnouncePagerView$$State, so every presenter instance keeps its own queue of view commands.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.quadaza.archClean.presentation.announcements.announcementsView.pager.`IAnnouncePagerView$$State`

/**
 * Gives AnnouncePagerPresenter a new IAnnouncePagerView$$State as its command queue.
 */
class `AnnouncePagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `IAnnouncePagerView$$State`()
    }
}
