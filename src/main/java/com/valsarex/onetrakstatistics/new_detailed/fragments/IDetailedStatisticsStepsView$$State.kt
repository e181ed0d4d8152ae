/*
 * Records and forwards commands from a presenter to step statistics views, so that a view that
 * attaches later or is recreated can be brought up to date. Each override of
 * IDetailedStatisticsStepsView wraps its arguments in a matching inner command and hands it to
 * mViewCommands.beforeApply. It then calls the same method on every attached view in mViews and
 * finally calls afterApply. The inner command classes store those arguments and replay them
 * through apply when the queue is restored to a view. Every command uses AddToEndStrategy, so
 * calls pile up in order rather than replacing earlier ones.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay

class `IDetailedStatisticsStepsView$$State` : MvpViewState<IDetailedStatisticsStepsView>(), IDetailedStatisticsStepsView {

    /**
     * The command is queued before any view is touched, so the call is kept even when nothing is
     * attached yet. For example, three showData calls made with no view leave three
     * ShowDataCommand entries, which a view attaching later receives in that order.
     */
    override fun showData(model: StepsDataByInterval) {
        val command = ShowDataCommand(model)
        mViewCommands.beforeApply(command)
        // Delivery goes to every attached view, so with two views both receive the same model
        // object.
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.showData(model)
            }
        } else {
            // With no view attached the method leaves here, so afterApply runs only when at least
            // one view has been called; the command queued by beforeApply stays in place.
            return
        }
        mViewCommands.afterApply(command)
    }

    override fun updateMockDataOfViewPager(listDate: List<DetailedStatisticsChartModel>) {
        val command = UpdateMockDataOfViewPagerCommand(listDate)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.updateMockDataOfViewPager(listDate)
            }
        } else {
            return
        }
        mViewCommands.afterApply(command)
    }

    override fun showDataByDay(model: StepsInfoByDay) {
        val command = ShowDataByDayCommand(model)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.showDataByDay(model)
            }
        } else {
            return
        }
        mViewCommands.afterApply(command)
    }

    override fun showDataByWeek(model: StepsAverageInfo) {
        val command = ShowDataByWeekCommand(model)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.showDataByWeek(model)
            }
        } else {
            return
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The date is wrapped and queued the same way as the data calls, so its position among them in
     * the queue follows the order of the calls.
     */
    override fun startActivityByDate(longDate: Long) {
        val command = StartActivityByDateCommand(longDate)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.startActivityByDate(longDate)
            }
        } else {
            return
        }
        mViewCommands.afterApply(command)
    }

    override fun showError(str: String) {
        val command = ShowErrorCommand(str)
        mViewCommands.beforeApply(command)
        if (mViews != null && !mViews.isEmpty()) {
            for (view in mViews!!) {
                view.showError(str)
            }
        } else {
            return
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Holds the interval model so that apply can pass the same object again. The AddToEndStrategy
     * class given with the tag decides how beforeApply places this command in the queue.
     */
    inner class ShowDataCommand(val model: StepsDataByInterval) : ViewCommand<IDetailedStatisticsStepsView>(
        "showData", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.showData(model)
        }
    }

    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>) : ViewCommand<IDetailedStatisticsStepsView>(
        "updateMockDataOfViewPager", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class ShowDataByDayCommand(val model: StepsInfoByDay) : ViewCommand<IDetailedStatisticsStepsView>(
        "showDataByDay", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: StepsAverageInfo) : ViewCommand<IDetailedStatisticsStepsView>(
        "showDataByWeek", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.showDataByWeek(model)
        }
    }

    inner class StartActivityByDateCommand(val date: Long) : ViewCommand<IDetailedStatisticsStepsView>(
        "startActivityByDate", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.startActivityByDate(date)
        }
    }

    /**
     * Keeps the message text, so an error raised while no view was attached is still shown once a
     * view is restored from the queue.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<IDetailedStatisticsStepsView>(
        "showError", AddToEndStrategy::class.java
    ) {
        override fun apply(view: IDetailedStatisticsStepsView) {
            view.showError(text)
        }
    }
}
