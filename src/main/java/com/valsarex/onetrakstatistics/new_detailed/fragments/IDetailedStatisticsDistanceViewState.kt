/*
 * Keeps a replayable record of every call made on the distance statistics view, so a view that
 * attaches later still receives them. Each override wraps its arguments in the matching inner
 * command and records it through mViewCommands. It then forwards the same call to each view
 * currently in mViews. All six commands use Moxy's AddToEndStrategy, so records are appended in
 * call order and this class never removes them. When a view attaches, MvpViewState replays the
 * stored list to it. All six methods use the same sequence: beforeApply, forward, then afterApply.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceInfoByDay

class `IDetailedStatisticsDistanceView$$State` : MvpViewState<IDetailedStatisticsDistanceView>(), IDetailedStatisticsDistanceView {


    /**
     * The command is recorded before the view check, so the list is stored even while no view is
     * attached and reaches the next one on replay.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        val command = UpdateMockDataOfViewPagerCommand(list)

        mViewCommands.beforeApply(command)

        // With no attached view the method returns before afterApply. For AddToEndStrategy that
        // step does nothing, so the command already queued stays for later replay.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        // Calls the view method directly instead of command.apply. Both paths end in the same view
        // call with the same argument.
        for (view in mViews) {
            view.updateMockDataOfViewPager(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * A navigation request is queued like data, so a view attached later also receives
     * startActivityByDate with this date during replay.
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
     * Errors are appended too. Three showError calls store three commands, and a newly attached
     * view receives all three in order.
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
     * The day model is the second type argument of the distance view, DistanceInfoByDay.
     */
    override fun showDataByDay(model: DistanceInfoByDay) {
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
     * The week model is the third type argument, DistanceAverageInfo.
     */
    override fun showDataByWeek(model: DistanceAverageInfo) {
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
     * The interval model is the first type argument, DistanceDataByInterval. The same
     * record-then-forward steps apply.
     */
    override fun showData(model: DistanceDataByInterval) {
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
     * Each inner command holds one call's arguments and uses the method name as its tag. apply
     * repeats that exact call on the given view during replay.
     */
    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>) :
        ViewCommand<IDetailedStatisticsDistanceView>("updateMockDataOfViewPager", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class ShowDataCommand(val model: DistanceDataByInterval) :
        ViewCommand<IDetailedStatisticsDistanceView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.showData(model)
        }
    }

    inner class ShowDataByDayCommand(val model: DistanceInfoByDay) :
        ViewCommand<IDetailedStatisticsDistanceView>("showDataByDay", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: DistanceAverageInfo) :
        ViewCommand<IDetailedStatisticsDistanceView>("showDataByWeek", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.showDataByWeek(model)
        }
    }

    /**
     * Keeps the Long exactly as passed in, and apply hands the same value back unchanged.
     */
    inner class StartActivityByDateCommand(val date: Long) :
        ViewCommand<IDetailedStatisticsDistanceView>("startActivityByDate", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.startActivityByDate(date)
        }
    }

    inner class ShowErrorCommand(val text: String) :
        ViewCommand<IDetailedStatisticsDistanceView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsDistanceView) {
            view.showError(text)
        }
    }

}
