/*
 * Moxy view state for IDetailedStatisticsCaloriesView, mirroring the BP state class with calories
 * types. The presenter calls these methods; each builds a command from its arguments, passes it to
 * mViewCommands.beforeApply, then calls the same method on each attached view and finishes with
 * afterApply. Queueing happens before the attached-view check, so nothing is lost while the screen
 * is detached: the queue is applied to a view once it attaches. AddToEndStrategy appends every
 * command, so repeated calls such as several showError messages are all replayed in their original
 * order.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel

open class `IDetailedStatisticsCaloriesView$$State` : MvpViewState<IDetailedStatisticsCaloriesView>(), IDetailedStatisticsCaloriesView {

    override fun showData(interval: CaloriesDataByInterval) {

        val command = ShowDataCommand(interval)

        mViewCommands.beforeApply(command)

        // Returning here leaves the command queued but undelivered; afterApply is skipped because
        // no view received it.
        if (mViews == null || mViews.isEmpty()) {
            return
        }

        for (view in mViews) {
            view.showData(interval)
        }

        // Runs only after every attached view has handled the call.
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

    override fun showDataByDay(info: CaloriesAverageInfo) {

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

    override fun showDataByWeek(info: CaloriesAverageInfo) {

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

    /**
     * The same list object passed in is delivered now and stored in the command for later replay.
     */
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
     * Also replayed on attach under AddToEndStrategy, like every other command in this class.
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
     * The constructor's name string tags the command for strategy lookups and matches the view
     * method it calls.
     */
    inner class ShowDataCommand(val model: CaloriesDataByInterval): ViewCommand<IDetailedStatisticsCaloriesView>
    ("showData", AddToEndStrategy::class.java) {
        /**
         * Called when the queue is replayed onto a newly attached view, repeating showData with
         * the captured model.
         */
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.showData(model)
        }
    }

    inner class ShowErrorCommand(val text: String): ViewCommand<IDetailedStatisticsCaloriesView>
    ("showError", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.showError(text)
        }
    }

    inner class ShowDataByDayCommand(val model: CaloriesAverageInfo): ViewCommand<IDetailedStatisticsCaloriesView>
    ("showDataByDay", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.showDataByDay(model)
        }
    }

    inner class ShowDataByWeekCommand(val model: CaloriesAverageInfo): ViewCommand<IDetailedStatisticsCaloriesView>
    ("showDataByWeek", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.showDataByWeek(model)
        }
    }

    inner class UpdateMockDataOfViewPagerCommand(val list: List<DetailedStatisticsChartModel>): ViewCommand<IDetailedStatisticsCaloriesView>
    ("updateMockDataOfViewPager", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.updateMockDataOfViewPager(list)
        }
    }

    inner class StartActivityByDateCommand(val date: Long): ViewCommand<IDetailedStatisticsCaloriesView>
    ("startActivityByDate", AddToEndStrategy::class.java) {
        override fun apply(view: IDetailedStatisticsCaloriesView) {
            view.startActivityByDate(date)
        }
    }
}
