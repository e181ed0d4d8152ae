/*
 * View contract for inviting a user, keeping lasting screen state apart from one-off news.
 */
package com.valsarex.competitions.presentation.add_user_to_competition

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.competitions.bussines.state.InviteUserFragmentState
import com.valsarex.competitions.bussines.state.InviteUserNews

interface InviteUserMvpView : MvpView {
    /**
     * Only the latest state is kept, and it is replayed when a view reattaches.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun render(state: InviteUserFragmentState)

    /**
     * Each news item reaches a view once and then leaves the queue.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun processNews(news: InviteUserNews)
}
