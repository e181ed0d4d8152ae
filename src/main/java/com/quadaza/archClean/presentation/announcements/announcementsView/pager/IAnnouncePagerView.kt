/*
 * The presenter drives the screen through this contract, and only the most recent showPager model
 * is kept for replay.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.pager

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface IAnnouncePagerView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showPager(pagerModel: PagerModel)

}
