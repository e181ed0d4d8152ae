/*
 * Declares the view contract: the presenter pushes the whole two-page state through render.
 */
package com.valsarex.competitions.presentation.all_user_competitions

import com.arellomobile.mvp.MvpView
import com.valsarex.competitions.bussines.state.MyCompetitionsFragmentState

interface MyCompetitionsMvpView : MvpView {
    fun render(state: MyCompetitionsFragmentState)
}
