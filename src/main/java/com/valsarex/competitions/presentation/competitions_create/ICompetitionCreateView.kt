/*
 * Defines the two view commands for the create-competition screen and, through Moxy strategies,
 * how each command is replayed when a view re-attaches.
 */
package com.valsarex.competitions.presentation.competitions_create

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.competitions.bussines.state.CompetitionCreateFragmentState
import com.valsarex.competitions.bussines.state.CreateCompetitionNews

interface ICompetitionCreateView : MvpView {
    /**
     * AddToEndSingleStrategy keeps only the latest render state, so a re-attached view receives
     * only the most recent screen state.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun render(competitionCreateFragmentState: CompetitionCreateFragmentState)

    /**
     * OneExecutionStateStrategy delivers a save result once and does not replay it, so a one-time
     * result is not shown again after rotation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun savingAction(response: CreateCompetitionNews)
}
