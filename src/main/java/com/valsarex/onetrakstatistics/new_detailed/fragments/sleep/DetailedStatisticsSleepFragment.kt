/*
 * Shows detailed sleep statistics: a chart pager, a top panel with averages over the interval, and
 * a bottom panel for the selected day or week. Dagger injects the presenter in onCreate, and
 * Moxy's binder hands that same instance back through providePresenter. The presenter drives the
 * screen through the view methods: showData fills the pager and the top panel, showDataByDay and
 * showDataByWeek fill the bottom panel, and onNothingSelectedOnChart hides it.
 * updateMockDataOfViewPager replaces the pager pages and then re-syncs them with the current state
 * model.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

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
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsSleepView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.SleepAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.SleepDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.SleepInfoByDay
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatSleepInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatSleepInfoBottom
import com.test.i_larin.onetrakrouter.SleepModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import javax.inject.Inject

class DetailedStatisticsSleepFragment : DetailedStatisticsCommonFragment<IDetailedStatisticsSleepView>(), IDetailedStatisticsSleepView {

    /**
     * Filled by Dagger in onCreate. It is also a Moxy field, so the binder sets it again with the
     * instance that providePresenter returns, which is this same object.
     */
    @Inject
    @InjectPresenter
    lateinit var presenter: DetailedStatisticsSleepPresenter

    val TAG1 = "DetStatSleepFragment"

    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsSleepPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate. providePresenter reads this lateinit field, and reading
        // it before injection would throw UninitializedPropertyAccessException.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Shares the injected presenter with the base class through its presenterFromCommon field.
        presenterFromCommon = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.detailed_statistics_sleep, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The pager is assigned before the super call, so it is already set when
        // super.onViewCreated runs.
        this.viewPager = this.view!!.findViewById(R.id.view_pager_chart)

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Hides only the bottom detail panel. showDataByDay and showDataByWeek make it visible again.
     */
    override fun onNothingSelectedOnChart() {
        val bottom: DetailStatSleepInfoBottom = view!!.findViewById(R.id.sleep_info_bottom)
        bottom.visibility = View.GONE
    }

    override fun showData(model: SleepDataByInterval) {
        // only the fifth argument is passed, the rest keep their defaults
        (this.activity as IActivityPublishEventsToFragment).changeState(isLoading = false)

        // Assumes the pager adapter is a ChartsViewPagerAdapter. Any other adapter makes this cast
        // throw ClassCastException.
        val adapter: ChartsViewPagerAdapter = viewPager.adapter as ChartsViewPagerAdapter
        adapter.changeData(model.modelForChart, viewPager.currentItem, false)

        // The top panel shows averages for the whole interval, while the bottom panel shows the
        // selected bar.
        view!!.findViewById<DetailStatSleepInfoTop>(R.id.sleep_info_top).setAverageSleep(model.averageInfo.averageSleepHours)
        view!!.findViewById<DetailStatSleepInfoTop>(R.id.sleep_info_top).setAverageEfficiency(model.averageInfo.averageEfficiency)
        view!!.findViewById<DetailStatSleepInfoTop>(R.id.sleep_info_top).setSleepPercents(
                model.averageInfo.deep,
                model.averageInfo.light,
                model.averageInfo.active,
                model.averageInfo.deepInMins,
                model.averageInfo.lightInMins,
                model.averageInfo.activeInMins
        )
    }

    /**
     * Replaces the pages and refreshes the adapter, then re-syncs with the state model. If the
     * pager is on another page, it moves to the state's page. If it is already there,
     * setCurrentItem would not report a page change, so the presenter is asked for data directly.
     * When no state model is held, only the pages are replaced.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).mModels = list
        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).notifyDataSetChanged()

        val stateModel: DetailedStatisticsStateModel? = currentStateModel
        if (stateModel != null) {
            if (!isPageIndexEqualsToDateIndex(view!!.findViewById<ViewPager>(R.id.view_pager_chart).currentItem, stateModel.dateIndex)) {
                view!!.findViewById<ViewPager>(R.id.view_pager_chart).setCurrentItem(mapDateIndexToPageIndex(stateModel.dateIndex))
            } else {
                presenter.getData(stateModel)
            }
        }
    }

    override fun showDataByDay(model: SleepInfoByDay) {
        val bottom: DetailStatSleepInfoBottom = view!!.findViewById(R.id.sleep_info_bottom)
        bottom.visibility = View.VISIBLE
        // Falls back to BY_DAYS when no state model is held.
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setDate(currentStateModel?.division ?: StatisticsDivision.BY_DAYS, model.date)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setAverageEfficiencySleep(model.efficiency)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setGoal(model.goal)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setSleepHours(model.sleepHours)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setSleepPercents(
                model.deep,
                model.light,
                model.active,
                model.deepInMins.toFloat(),
                model.lightInMins.toFloat(),
                model.activeInMins.toFloat()
        )
        // The listener captures this day's date, so a tap opens the day screen for exactly the
        // shown bar.
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setOpenDayBtnListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                startActivityByDate(model.date)
            }
        })
        // Hides the open-day control for a date later than now. For example, a date one hour ahead
        // of System.currentTimeMillis() gets no control.
        if (model.date > System.currentTimeMillis()) {
            view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setOpenDayControlVisibility(View.GONE)
        }
    }

    /**
     * Week view: the panel is dated by the first bound of the interval. No goal or open-day
     * listener is set on this path.
     */
    override fun showDataByWeek(model: SleepAverageInfo) {
        val bottom: DetailStatSleepInfoBottom = view!!.findViewById(R.id.sleep_info_bottom)
        bottom.visibility = View.VISIBLE

        val stateModel: DetailedStatisticsStateModel? = currentStateModel
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setDate(
                stateModel?.division ?: StatisticsDivision.BY_WEEKS,
                model.dateInterval.first
        )
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setSleepHours(model.averageSleepHours)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setAverageEfficiencySleep(model.averageEfficiency)
        view!!.findViewById<DetailStatSleepInfoBottom>(R.id.sleep_info_bottom).setSleepPercents(
                model.deep,
                model.light,
                model.active,
                model.deepInMins,
                model.lightInMins,
                model.activeInMins
        )
    }

    override fun startActivityByDate(date: Long) {
        // The offset is stored before routing, so the opened sleep screen can use the chosen date.
        // If the fragment has no activity, the offset and the analytics event are still recorded,
        // but no screen opens.
        iOfssetRepository.setOffsetByTimeStump(date)
        ValsarexAnalytics.send(
                EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP,
                EventKeys.TYPE,
                StatisticsModules.SLEEP.name.toLowerCase()
        )
        activity?.let {
            iRouter.handle(it, SleepModule())
        }
    }

    override fun showError(text: String) {
        // Uses the fragment's context with a short toast duration.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsSleepFragment = DetailedStatisticsSleepFragment()
    }
}
