/*
 * The start-screen presenter's calls on its view, each with its Moxy queuing strategy.
 */
package com.valsarex.competitions.presentation.competitions_start_screen

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.competitions.bussines.interactor.StartScreenAction
import com.valsarex.competitions.bussines.state.StartScreenState

interface ICompetitionStartScreenView : MvpView {
    /**
     * Only the latest state is kept for views that attach later.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun render(state: StartScreenState)

    /**
     * Each action reaches a view once, waiting in the queue if none is attached.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun processAction(action: StartScreenAction)
}
