/*
 * View contract through which the presenter delivers each search or save state to the fragment.
 */
package com.valsarex.competitions.presentation.search.search_main

import com.arellomobile.mvp.MvpView

interface ICompetitionsSearchUserView : MvpView {
    fun showSearchUsers(competitionSearchState: CompetitionSearchState)
}
