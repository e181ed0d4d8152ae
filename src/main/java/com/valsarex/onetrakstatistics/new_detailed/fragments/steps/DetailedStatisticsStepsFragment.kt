/*
 * Shows step statistics for a chosen interval as a chart pager with a top summary of averages and
 * totals, plus a bottom panel for the selected day or week. The injected presenter pushes results
 * back through the view methods here. The pager, currentStateModel, presenterFromCommon, iRouter
 * and iOfssetRepository are shared with the common base fragment. Both onCreate and onViewCreated
 * set those shared fields before calling super, so the base class already sees them when it runs.
 * From the day panel the user can jump to the steps module for that date.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsStepsView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatStepsInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatStepsInfoBottom
import com.test.i_larin.onetrakrouter.StepsModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import javax.inject.Inject

class DetailedStatisticsStepsFragment: DetailedStatisticsCommonFragment<IDetailedStatisticsStepsView>(), IDetailedStatisticsStepsView {

    @Inject
    @InjectPresenter
    lateinit var presenter: DetailedStatisticsStepsPresenter
    /**
     * Gives the MVP library the Dagger-built instance rather than letting it construct one, so the
     * presenter keeps its injected dependencies.
     */
    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsStepsPresenter = presenter
    val TAG1 = "StatisticsStepsFragment"

    companion object {
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsStepsFragment {
            return DetailedStatisticsStepsFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to come before super.onCreate, because providePresenter reads this
        // lateinit field; if anything in the base onCreate asked for the presenter first, the
        // access would throw.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        // The base fragment works with the presenter through its own reference, so it is handed
        // the same instance.
        presenterFromCommon = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.detailed_statistics_steps, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewPager is assigned before super.onViewCreated, so the base setup already finds the
        // pager.
        view.findViewById<ViewPager>(R.id.view_pager_chart).let {
            this.viewPager = it
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called when the chart selection is cleared; showDataByDay and showDataByWeek make the panel
     * visible again.
     */
    override fun onNothingSelectedOnChart() {
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).let {
            it.visibility = View.GONE
        }
    }

    /**
     * Ends the host activity's loading state, swaps the chart data on the current page, and fills
     * the top summary from averageInfo. The cast requires the host activity to implement
     * IActivityPublishEventsToFragment.
     */
    override fun showData(model: StepsDataByInterval) {
        (activity as IActivityPublishEventsToFragment).changeState(
            isLoading = false)
        (viewPager.adapter as ChartsViewPagerAdapter).changeData(model.modelForChart, viewPager.currentItem, false)
        view!!.findViewById<DetailStatStepsInfoTop>(R.id.steps_info_top).setSteps(model.averageInfo.averageSteps)
        view!!.findViewById<DetailStatStepsInfoTop>(R.id.steps_info_top).setCalories(model.averageInfo.averageCalories)
        view!!.findViewById<DetailStatStepsInfoTop>(R.id.steps_info_top).setDistance(model.averageInfo.averageDistance)
        view!!.findViewById<DetailStatStepsInfoTop>(R.id.steps_info_top).setTotalSteps(model.averageInfo.totalSteps)
    }

    /**
     * Replaces the adapter's page list and then aligns the pager with the date in
     * currentStateModel.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).mModels = list

        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).notifyDataSetChanged()
        // With no state model, no page change happens and nothing is requested.
        currentStateModel?.let {
            // When the current page already matches dateIndex, setCurrentItem would not change the
            // page. In that case data is requested from the presenter directly.
            if (!isPageIndexEqualsToDateIndex(
                    view!!.findViewById<ViewPager>(R.id.view_pager_chart).currentItem,
                    it.dateIndex)) {
                view!!.findViewById<ViewPager>(R.id.view_pager_chart)
                    .setCurrentItem(mapDateIndexToPageIndex(it.dateIndex))
            } else {
                presenter.getData(it)
            }
        }
    }

    /**
     * Fills the bottom panel with one day's steps, goal, distance and calories. Its button opens
     * that date in the steps module.
     */
    override fun showDataByDay(model: StepsInfoByDay) {
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).let {
            it.visibility = View.VISIBLE
        }
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom)
            .setDate(currentStateModel!!.division, model.date)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setStepsValue(model.steps)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setGoalValue(model.goal)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setDistanceValue(model.distance)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setCaloriesValue(model.calories)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setOpenDayBtnListener(View.OnClickListener {
            startActivityByDate(model.date)
        })
        // Dates are compared in epoch milliseconds, so a day later than the current moment (for
        // example tomorrow) gets no open-day control.
        if (model.date > System.currentTimeMillis()) {
            view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setOpenDayControlVisibility(View.GONE)
        }
    }

    /**
     * Shows a week's total and averages in the bottom panel, dated by the first value of
     * dateInterval.
     */
    override fun showDataByWeek(model: StepsAverageInfo) {
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).let {
            it.visibility = View.VISIBLE
        }

        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom)
            .setDate(currentStateModel!!.division, model.dateInterval.first)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setWeeklyTotalSteps(model.totalSteps)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setWeeklySteps(model.averageSteps)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setWeeklyDistance(model.averageDistance)
        view!!.findViewById<DetailStatStepsInfoBottom>(R.id.steps_info_bottom).setWeeklyCalories(model.averageCalories)
    }

    /**
     * Stores the tapped date as the shared offset before routing, so the steps module opens on
     * that day. The analytics event carries the type "steps", which is STEPS lowercased.
     */
    override fun startActivityByDate(date: Long) {
        iOfssetRepository.setOffsetByTimeStump(date)
        ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP, EventKeys.TYPE, StatisticsModules.STEPS.name.toLowerCase())
        // Routing is skipped when the fragment has no activity.
        activity?.also { iRouter.handle(it, StepsModule()) }
    }

    /**
     * Shows the presenter's error text as a short toast.
     */
    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
