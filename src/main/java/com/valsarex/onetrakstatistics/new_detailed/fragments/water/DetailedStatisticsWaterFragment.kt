/*
 * Shows water-intake statistics: a chart pager plus a top widget with the average and total, and a
 * bottom widget for the selected bar. onCreate injects the presenter and hands it to the common
 * base class through presenterFromCommon. onViewCreated stores the pager before the base class
 * sets itself up. The presenter then calls back into showData, showDataByDay, showDataByWeek or
 * onNothingSelectedOnChart. updateMockDataOfViewPager swaps the pager's models and then either
 * moves to the page for the current date or asks the presenter for that date's data.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsWaterView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.WaterAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.WaterDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WaterInfoByDay
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatWaterInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatWaterInfoBottom
import com.test.i_larin.onetrakrouter.WaterModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import javax.inject.Inject

class DetailedStatisticsWaterFragment : DetailedStatisticsCommonFragment<IDetailedStatisticsWaterView>(),
    IDetailedStatisticsWaterView {
    /**
     * Throws a NullPointerException if called before onCreateView or after the view is destroyed,
     * so every widget lookup below depends on the view being alive.
     */
    private fun requireView(): View = view!!
    val TAG1 = "StatisticsWaterFragment"

    @InjectPresenter
    @Inject lateinit var presenter: DetailedStatisticsWaterPresenter
    @ProvidePresenter   fun providePresenter(): DetailedStatisticsWaterPresenter = presenter

    companion object {
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsWaterFragment {
            return DetailedStatisticsWaterFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is set before any
        // base-class code that reads it.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)

        // Gives the base class a reference to the same presenter instance.
        presenterFromCommon = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.detailed_statistics_water, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the pager is already set when the base class's
        // setup runs.
        viewPager = requireView().findViewById(R.id.view_pager_chart)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onNothingSelectedOnChart() {
        val bottom: DetailStatWaterInfoBottom = requireView().findViewById(R.id.water_info_bottom)
        bottom.visibility = View.GONE
    }

    /**
     * Ends the activity's loading state, passes the new chart models and the current page index to
     * the adapter, and writes the average and total into the top widget.
     */
    override fun showData(model: WaterDataByInterval) {
        (getActivity() as IActivityPublishEventsToFragment).changeState(
            isLoading = false
        )

        (viewPager.adapter as ChartsViewPagerAdapter).changeData(model.modelForChart, viewPager.currentItem)

        (requireView().findViewById(R.id.water_info_top) as DetailStatWaterInfoTop).setAverageWater(model.averageInfo.averageWater)
        (requireView().findViewById(R.id.water_info_top) as DetailStatWaterInfoTop).setTotalWater(model.averageInfo.totalWater)
    }

    /**
     * Replaces the adapter's models and notifies it. If currentStateModel is null, nothing is
     * requested.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        val pager: ViewPager = requireView().findViewById(R.id.view_pager_chart)
        (pager.adapter as ChartsViewPagerAdapter).mModels = list
        (pager.adapter as ChartsViewPagerAdapter).notifyDataSetChanged()

        currentStateModel?.let {
            // When the page doesn't match the state's date index, only the page is moved here.
            // When it already matches, changing the page would do nothing, so data is requested
            // directly.
            if (!isPageIndexEqualsToDateIndex(pager.currentItem, it.dateIndex)) {
                pager.currentItem = mapDateIndexToPageIndex(it.dateIndex)
            } else {
                presenter.getData(it)
            }
        }
    }

    override fun showDataByDay(model: WaterInfoByDay) {
        val bottom: DetailStatWaterInfoBottom = requireView().findViewById(R.id.water_info_bottom)
        bottom.visibility = View.VISIBLE

        // Falls back to BY_DAYS when there is no current state model.
        bottom.setDate(currentStateModel?.division ?: StatisticsDivision.BY_DAYS, model.date)

        (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom).setWater(model.water)
        (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom).setGoal(model.goal)


        (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom).setOpenDayBtnListener(
                object : View.OnClickListener {
                    // Captures this bar's model.date, so the button opens the day that was
                    // selected when the listener was set.
                    override fun onClick(p0: View?) {
                        startActivityByDate(model.date)
                    }
                })

        // Hides the open-day control for days after now. For example, a bar dated tomorrow has a
        // larger epoch-millis value than System.currentTimeMillis().
        if (model.date > System.currentTimeMillis()) {
            (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom)
                    .setOpenDayControlVisibility(View.GONE)
        }
    }

    override fun showDataByWeek(model: WaterAverageInfo) {
        val bottom: DetailStatWaterInfoBottom = requireView().findViewById(R.id.water_info_bottom)
        bottom.visibility = View.VISIBLE

        // A week or other interval is labelled by the first timestamp of its dateInterval.
        bottom.setDate(currentStateModel?.division ?: StatisticsDivision.BY_DAYS, model.dateInterval.first)

        (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom).setAverage(model.averageWater)
        (requireView().findViewById(R.id.water_info_bottom) as DetailStatWaterInfoBottom).setTotal(model.totalWater)
    }

    override fun startActivityByDate(date: Long) {
        // Stores the offset first, so the water module opened next starts on the chosen day.
        iOfssetRepository.setOffsetByTimeStump(date)

        // The TYPE value is the enum name lowercased, giving "water".
        ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP, EventKeys.TYPE, StatisticsModules.WATER.name.toLowerCase())
        // activity is null when the fragment is detached; in that case the event is still sent,
        // but there is no navigation.
        activity?.let {
            iRouter.handle(it, WaterModule())
        }
    }

    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
