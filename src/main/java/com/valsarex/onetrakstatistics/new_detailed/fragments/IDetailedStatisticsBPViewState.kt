/*
 * Moxy view state for IDetailedStatisticsBPView, which the presenter calls in place of a real
 * view. Each method wraps its arguments in a command, hands it to mViewCommands, then forwards the
 * call to every attached view. beforeApply runs before the check for attached views, so a call
 * made while no view is attached is still queued and reaches a view when it attaches. All six
 * commands use AddToEndStrategy, so each call is appended and none replaces an earlier one; a
 * recreated view receives the whole history in order.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.BPAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.BPDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel

open class `IDetailedStatisticsBPView$$State` : MvpViewState<IDetailedStatisticsBPView>(), IDetailedStatisticsBPView {

    override fun showData(interval: BPDataByInterval) {

        val command = ShowDataCommand(interval)

        mViewCommands.beforeApply(command)

        // With no attached view the method returns right after queueing and skips afterApply; the
        // command stays in mViewCommands for the next view.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showData(interval)
        }

        // afterApply lets the strategy act after delivery; under AddToEndStrategy the queued
        // command stays in place.
        mViewCommands.afterApply(command)
    }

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

    override fun showDataByDay(info: BPAverageInfo) {

        val command = ShowDataByDayCommand(info)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {

            view.showDataByDay(info)
        }

        mViewCommands.afterApply(command)
    }

    override fun showDataByWeek(info: BPAverageInfo) {

        val command = ShowDataByWeekCommand(info)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDataByWeek(info)
        }

        mViewCommands.afterApply(command)
    }

    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {

        val command = UpdateMockDataOfViewPagerCommand(list)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateMockDataOfViewPager(list)
        }

        mViewCommands.afterApply(command)

    }

    /**
     * Queued like the other calls, so under AddToEndStrategy a view that attaches later replays
     * this call too.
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
     * The name string is the tag strategies use to tell commands apart; each tag matches its
     * method name.
     */
    inner class ShowDataCommand(val model: BPDataByInterval): ViewCommand<IDetailedStatisticsBPView>
    ("showData", AddToEndStrategy::class.java) {
        /**
         * apply replays the stored call on a view that attaches later, with the arguments captured
         * at the original call.
         */
        override fun apply(view: IDetailedStatisticsBPView) {
            view.showData(model)
        }
    }

    inner class ShowErrorCommand(val text: String): ViewCommand<IDetailedStatisticsBPView>
    ("showError", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsBPView) {
            view.showError(text)
        }
    }

    inner class ShowDataByDayCommand(val model: BPAverageInfo): ViewCommand<IDetailedStatisticsBPView>
    ("showDataByDay", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsBPView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: BPAverageInfo): ViewCommand<IDetailedStatisticsBPView>
    ("showDataByWeek", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsBPView) {
            view.showDataByWeek(model)
        }
    }

    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>): ViewCommand<IDetailedStatisticsBPView>
    ("updateMockDataOfViewPager", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsBPView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class StartActivityByDateCommand(val date: Long): ViewCommand<IDetailedStatisticsBPView>
    ("startActivityByDate", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsBPView) {
            view.startActivityByDate(date)
        }
    }
}
