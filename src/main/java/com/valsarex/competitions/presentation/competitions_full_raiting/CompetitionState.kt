/*
 * Lists the three states the full-rating screen can show.
 */
package com.valsarex.competitions.presentation.competitions_full_raiting

import com.test.i_larin.onetrakcore.competition.WeeklyRaitingListModel

sealed class CompetitionState {
    class Success(val listModel : WeeklyRaitingListModel) : CompetitionState()
    class Loading() : CompetitionState()
    class Error() : CompetitionState()
}
