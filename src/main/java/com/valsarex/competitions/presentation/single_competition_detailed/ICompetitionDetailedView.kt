/*
 * Defines the view for the detailed competition screen. With OneExecutionStateStrategy, each news
 * item is applied once and is not replayed to views that attach later.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.competitions.bussines.state.BooleanNews

interface ICompetitionDetailedView: MvpView {
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun processNews(news: BooleanNews)
}
