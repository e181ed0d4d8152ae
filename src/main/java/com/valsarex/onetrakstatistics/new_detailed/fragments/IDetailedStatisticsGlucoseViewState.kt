/*
 * Records calls on the glucose statistics view as commands and passes them on to attached views,
 * so that views attaching later can catch up. Every override builds its inner command, hands it to
 * mViewCommands.beforeApply, and calls the same method on each view in mViews. It then calls
 * afterApply. Because every command is tagged with AddToEndStrategy, the stored list only grows.
 * MvpViewState replays that list in order to each view it attaches.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataModels

class `IDetailedStatisticsGlucoseView$$State` : MvpViewState<IDetailedStatisticsGlucoseView>(), IDetailedStatisticsGlucoseView {


    /**
     * Storing comes first, so a call made while the screen is detached still appears in the queue
     * that is later replayed.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        val command = UpdateMockDataOfViewPagerCommand(list)

        mViewCommands.beforeApply(command)

        // Returning here skips afterApply. AddToEndStrategy takes no action there, so the queued
        // command is kept either way.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.updateMockDataOfViewPager(list)
        }

        mViewCommands.afterApply(command)
    }

    /**
     * The date is kept in the queue, so replay to a newly attached view triggers
     * startActivityByDate again with the same value.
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
     * Each error text is its own entry. Repeated errors accumulate and are all shown again, one by
     * one, to a view that attaches afterwards.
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
     * Day and week share the GlucoseDataModels type. The separate command classes and tags keep
     * the two calls apart in the queue.
     */
    override fun showDataByDay(model: GlucoseDataModels) {
        val command = ShowDataByDayCommand(model)

        mViewCommands.beforeApply(command)

        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showDataByDay(model)
        }

        mViewCommands.afterApply(command)    }

    override fun showDataByWeek(model: GlucoseDataModels) {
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
     * GlucoseDataByInterval, the first type argument, goes through the same record, forward,
     * afterApply path.
     */
    override fun showData(model: GlucoseDataByInterval) {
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
     * Replay calls apply on each stored command, which sends the saved list back to
     * updateMockDataOfViewPager on the attaching view.
     */
    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>) :
        ViewCommand<IDetailedStatisticsGlucoseView>("updateMockDataOfViewPager", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class ShowDataCommand(val model: GlucoseDataByInterval) :
        ViewCommand<IDetailedStatisticsGlucoseView>("showData", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.showData(model)
        }
    }

    /**
     * Carries the same model type as ShowDataByWeekCommand, so only the class and its
     * showDataByDay tag mark it as a day call.
     */
    inner class ShowDataByDayCommand(val model: GlucoseDataModels) :
        ViewCommand<IDetailedStatisticsGlucoseView>("showDataByDay", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: GlucoseDataModels) :
        ViewCommand<IDetailedStatisticsGlucoseView>("showDataByWeek", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.showDataByWeek(model)
        }
    }

    inner class StartActivityByDateCommand(val date: Long) :
        ViewCommand<IDetailedStatisticsGlucoseView>("startActivityByDate", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.startActivityByDate(date)
        }
    }

    inner class ShowErrorCommand(val text: String) :
        ViewCommand<IDetailedStatisticsGlucoseView>("showError", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsGlucoseView) {
            view.showError(text)
        }
    }

}
