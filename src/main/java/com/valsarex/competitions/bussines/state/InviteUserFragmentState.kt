/*
 * Invite-screen states are loading, a loaded competition list, or error; loading and error are
 * plain classes, so separate instances never compare equal.
 */
package com.valsarex.competitions.bussines.state

import com.test.i_larin.onetrakcore.competition.CompetitionGetModel

sealed class InviteUserFragmentState {
    class LoadingState : InviteUserFragmentState()
    class SuccessState(
        val competitions: List<CompetitionGetModel>
    ) : InviteUserFragmentState()

    class ErrorState : InviteUserFragmentState()
}
