/*
 * Lets the sleep statistics presenter call the view at any time, whether or not a screen is
 * attached, by logging each call as a command. An override creates the inner command for its
 * arguments and queues it with mViewCommands.beforeApply. It passes the call to every view in
 * mViews and finishes with afterApply. With AddToEndStrategy on all commands, the queue keeps
 * every call in the order made. MvpViewState sends that queue to a view when it attaches.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.SleepInfoByDay

class `IDetailedStatisticsSleepView$$State` : MvpViewState<IDetailedStatisticsSleepView>(), IDetailedStatisticsSleepView {


    /**
     * Queueing happens even when no view is present, which is what lets a later view still receive
     * this list.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        val command = UpdateMockDataOfViewPagerCommand(list)

        mViewCommands.beforeApply(command)

        // The early return leaves afterApply uncalled. Under AddToEndStrategy that changes
        // nothing, since the command stays in the queue.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // With two attached views, both receive the call directly here. Each view attached later
        // gets it from the queue instead.
        for (view in mViews) {
            view.updateMockDataOfViewPager(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * Stored like the data calls, so the same date is delivered again to each view attached
     * afterwards.
     */
    override fun startActivityByDate(date: Long) {
        val command = StartActivityByDateCommand(date)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.startActivityByDate(date)
        }

        mViewCommands.afterApply(command)
    }


    /**
     * Two calls such as showError("a") then showError("b") leave both in the queue, and replay
     * shows "a" first, then "b".
     */
    override fun showError(text: String) {
        val command = ShowErrorCommand(text)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showError(text)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * SleepInfoByDay is the second type argument. The call takes the same record-then-forward path
     * as the others.
     */
    override fun showDataByDay(model: SleepInfoByDay) {
        val command = ShowDataByDayCommand(model)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDataByDay(model)
        }

        mViewCommands.afterApply(command)    }

    /**
     * SleepAverageInfo is the third type argument, delivered through showDataByWeek.
     */
    override fun showDataByWeek(model: SleepAverageInfo) {
        val command = ShowDataByWeekCommand(model)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDataByWeek(model)
        }

        mViewCommands.afterApply(command)    }

    /**
     * SleepDataByInterval is the first type argument, delivered through showData.
     */
    override fun showData(model: SleepDataByInterval) {
        val command = ShowDataCommand(model)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showData(model)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * Each inner command is the stored form of one call: it keeps the arguments and the
     * method-name tag, and apply re-invokes that method on the view being restored.
     */
    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>) :
        ViewCommand<IDetailedStatisticsSleepView>("updateMockDataOfViewPager", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class ShowDataCommand(val model: SleepDataByInterval) :
        ViewCommand<IDetailedStatisticsSleepView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.showData(model)
        }
    }

    inner class ShowDataByDayCommand(val model: SleepInfoByDay) :
        ViewCommand<IDetailedStatisticsSleepView>("showDataByDay", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: SleepAverageInfo) :
        ViewCommand<IDetailedStatisticsSleepView>("showDataByWeek", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.showDataByWeek(model)
        }
    }

    /**
     * apply passes the stored Long date to startActivityByDate unchanged.
     */
    inner class StartActivityByDateCommand(val date: Long) :
        ViewCommand<IDetailedStatisticsSleepView>("startActivityByDate", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.startActivityByDate(date)
        }
    }

    inner class ShowErrorCommand(val text: String) :
        ViewCommand<IDetailedStatisticsSleepView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsSleepView) {
            view.showError(text)
        }
    }

}
