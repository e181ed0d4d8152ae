/*
 * Acts as the Moxy view state for ICompetitionDetailedView. Each processNews call is wrapped in a
 * ProcessNewsCommand, queued, and forwarded to every attached view.
 */
package com.valsarex.competitions.presentation.single_competition_detailed

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.valsarex.competitions.bussines.state.BooleanNews

open class `ICompetitionDetailedView$$State` : MvpViewState<ICompetitionDetailedView>(), ICompetitionDetailedView {
    override fun processNews(news: BooleanNews) {
        ProcessNewsCommand(news).run{
            mViewCommands.beforeApply(this)
            // When no view is attached, afterApply is skipped, so the command stays queued until a
            // view attaches.
            if (mViews != null && !mViews.isEmpty()) {
                for(v in mViews)  {
                    v.processNews(news)
                }
                mViewCommands.afterApply(this)
            }
        }
    }

     /**
      * Holds the news item so that the queued command can be applied to a view later.
      */
     open inner class ProcessNewsCommand(
           val news: BooleanNews
    ) : ViewCommand<ICompetitionDetailedView>("processNews", OneExecutionStateStrategy::class.java)  {
        override fun apply(mvpView: ICompetitionDetailedView) {
            mvpView.processNews(news) 
        } 
    }

}
