/*
 * View contract for the competition privacy settings screen.
 */
package com.valsarex.competitions.presentation.competition_setting

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

interface ICompetitionsSettingView : MvpView {
    /**
     * The latest values are replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSettings(useRating: Boolean, getInvite: Boolean, useName: Boolean, nickName: String)

    /**
     * Delivered once, so a reattaching view does not act on a past save again.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun onSaved()
}
