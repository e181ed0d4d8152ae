/*
 * The view side of one announcement page: PagePresenter pushes a PageModel through show, and its
 * view state stores and replays it.
 */
package com.example.ekonobeeva.anouncementsstructure.clean.dialogs.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.quadaza.archClean.presentation.announcements.announcementsView.page.PageModel

interface IPageView : MvpView {
    /**
     * Only the latest page is kept and replayed to a view that attaches later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun show(page: PageModel)
}
