/*
 * Shows distance statistics as a chart pager with a summary widget on top and a detail panel
 * below. The presenter is injected in onCreate, handed to the MVP library through providePresenter
 * and also stored in the common base class. The presenter then calls back into this view: showData
 * fills the chart and the top summary, while updateMockDataOfViewPager replaces the pager pages
 * and then either moves the pager or requests data. The bottom panel is shown by the day and week
 * callbacks and hidden when nothing is selected on the chart.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsDistanceView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DistanceInfoByDay
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatDistanceInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatDistanceInfoBottom

import javax.inject.Inject

class DetailedStatisticsDistanceFragment :
    DetailedStatisticsCommonFragment<IDetailedStatisticsDistanceView>(),
    IDetailedStatisticsDistanceView {

    companion object {
        fun newInstance(model: DetailedStatisticsStateModel):
                DetailedStatisticsDistanceFragment {
            return DetailedStatisticsDistanceFragment()
        }
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: DetailedStatisticsDistancePresenter

    /**
     * Returns the injected instance, so the MVP library uses the presenter built by the dependency
     * graph rather than creating one itself.
     */
    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsDistancePresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the lateinit presenter is already set when the
        // base implementation runs; reading it earlier throws
        // UninitializedPropertyAccessException.
        StatisticsDI.componentManager.statisticComponent.inject(this)

        super.onCreate(savedInstanceState)

        presenterFromCommon = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.detailed_statistics_distance, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base class's viewPager is assigned before super.onViewCreated, so it is set before
        // the base implementation runs.
        this.viewPager = this.view!!.findViewById(R.id.view_pager_chart)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onNothingSelectedOnChart() {
        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .visibility = View.GONE
    }

    /**
     * The host activity must implement IActivityPublishEventsToFragment, or the cast throws; its
     * loading state is cleared first, then the current page's chart gets the new data and the top
     * widget gets the average and total.
     */
    override fun showData(model: DistanceDataByInterval) {

        (activity as IActivityPublishEventsToFragment).changeState(
            isLoading = false
        )

        (viewPager.adapter as ChartsViewPagerAdapter).changeData(model.modelForChart, viewPager.currentItem)

        view!!.findViewById<DetailStatDistanceInfoTop>(R.id.distance_info_top)
            .setAverageDistance(model.averageInfo.average)

        view!!.findViewById<DetailStatDistanceInfoTop>(R.id.distance_info_top)
            .setTotalDistance(model.averageInfo.total)
    }

    /**
     * The adapter's models are replaced and the pager is refreshed; with no current state model
     * the method stops there.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        val pageAdapter = view!!.findViewById<ViewPager>(R.id.view_pager_chart)
            .adapter as ChartsViewPagerAdapter

        pageAdapter.mModels = list

        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter)
            .notifyDataSetChanged()

        val stateModel = this.currentStateModel

        if (stateModel != null) {

            // If the visible page does not match the state's date index, the pager is moved to the
            // mapped page; if it already matches, data is requested directly for the current
            // state.
            val pageIndexIsValid = isPageIndexEqualsToDateIndex(view!!.findViewById<ViewPager>(R.id.view_pager_chart).currentItem, stateModel.dateIndex)

            if (!pageIndexIsValid) {
                view!!.findViewById<ViewPager>(R.id.view_pager_chart)
                    .currentItem = mapDateIndexToPageIndex(stateModel.dateIndex)
            } else {
                presenter.getData(stateModel)
            }
        }
    }

    override fun showDataByDay(model: DistanceInfoByDay) {
        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .visibility = View.VISIBLE

        // currentStateModel must already be set, or the non-null assertion throws.
        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setDate(currentStateModel!!.division, model.date)

        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setDistance(model.distance)

        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setGoal(model.goal)

        // The day's date is compared with the current epoch milliseconds, and a date later than
        // now hides the control for opening that day; nothing here sets it back to visible.
        if (model.date > System.currentTimeMillis()) {
            view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
                .setOpenDayControlVisibility(View.GONE)
        }
    }

    override fun showDataByWeek(model: DistanceAverageInfo) {
        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .visibility = View.VISIBLE

        // A week is labelled by the first date of its interval and shows the total and average
        // instead of a single day's distance and goal.
        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setDate(currentStateModel!!.division, model.dateInterval.first)

        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setTotalDistance(model.total)

        view!!.findViewById<DetailStatDistanceInfoBottom>(R.id.distance_info_bottom)
            .setAverageDistance(model.average)
    }

    /**
     * Every call throws a RuntimeException, so no activity is opened by date from this screen.
     */
    override fun startActivityByDate(date: Long) {
        throw RuntimeException("Нет модуля для данного раздела")
    }

    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

}
