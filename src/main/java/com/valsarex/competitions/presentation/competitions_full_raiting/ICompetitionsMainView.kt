/*
 * Contract for a view that renders a single CompetitionState.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import com.arellomobile.mvp.MvpView

interface ICompetitionsMainView : MvpView {
    fun show(state: CompetitionState)
}
