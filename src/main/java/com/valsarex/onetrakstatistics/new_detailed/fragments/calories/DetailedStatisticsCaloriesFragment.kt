/*
 * Shows calorie statistics as a paged chart, with balance, consumption and burned averages above
 * it and a detail panel below for the selected day or week. The injected presenter is also handed
 * to the base fragment, and its results arrive through showData. showData ends the host activity's
 * loading state, feeds the chart adapter and fills the averages. Chart selections lead to
 * showDataByDay, showDataByWeek or onNothingSelectedOnChart, while updateMockDataOfViewPager swaps
 * the adapter's models and then re-syncs the pager with the current state.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsCaloriesView
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakrouter.BalanceCaloriesModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import kotlinx.android.synthetic.main.detailed_statistics_calories.*

import javax.inject.Inject

class DetailedStatisticsCaloriesFragment :
  DetailedStatisticsCommonFragment<IDetailedStatisticsCaloriesView>(),
  IDetailedStatisticsCaloriesView {
  val TAG1: String = "StatisticsStepsFragment"

  @Inject
  @InjectPresenter
  lateinit var presenter: DetailedStatisticsCaloriesPresenter

  @ProvidePresenter
  fun providePresenter(): DetailedStatisticsCaloriesPresenter = presenter

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so the lateinit presenter already has a value whenever
    // providePresenter is asked for it; reading it unset would throw.
    StatisticsDI.componentManager.statisticComponent.inject(this)
    super.onCreate(savedInstanceState)
    // The base class reaches the same presenter instance through presenterFromCommon.
    presenterFromCommon = presenter
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? = inflater.inflate(R.layout.detailed_statistics_calories, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    view.run {
      // The base class's viewPager is pointed at this layout's pager before its own onViewCreated
      // runs.
      viewPager = view_pager_chart
      super.onViewCreated(view, savedInstanceState)
    }
  }

  override fun onNothingSelectedOnChart() {
    calories_info_bottom.visibility = View.GONE
  }

  /**
   * Assumes the host activity implements IActivityPublishEventsToFragment and the pager adapter is
   * a ChartsViewPagerAdapter; either cast throws ClassCastException otherwise. The chart is first
   * drawn in whatever mode the top panel currently shows.
   */
  override fun showData(model: CaloriesDataByInterval) {
    (activity as IActivityPublishEventsToFragment)
      .changeState(isLoading = false)

    (viewPager.adapter as ChartsViewPagerAdapter).changeData(
      model.modelForChart,
      viewPager.currentItem,
      calories_info_top.isLineChartMode()
    )

    calories_info_top.apply {
      setBalanceAverage(model.averageInfo.balanceAverage)
      setConsumptionAverage(model.averageInfo.consumptionAverage)
      setBurnedAverage(model.averageInfo.burnedAverage)

      // Each call re-registers this listener with the new model, so toggling line mode later
      // redraws the current page from the latest data rather than an older model.
      setLineChartModeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
        (viewPager.adapter as ChartsViewPagerAdapter).changeData(
          model.modelForChart,
          viewPager.currentItem,
          isChecked
        )
      })
    }
  }

  override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
    (view_pager_chart.adapter as ChartsViewPagerAdapter)
      .mModels = list

    (view_pager_chart.adapter as ChartsViewPagerAdapter)
      .notifyDataSetChanged()

    // Does nothing when there is no current state. If the pager is on a different page than the
    // one mapped from the state's date index, it only moves currentItem and requests nothing here;
    // otherwise it fetches data for the unchanged page directly.
    currentStateModel?.run {
      if (!isPageIndexEqualsToDateIndex(view_pager_chart.currentItem, this.dateIndex)) {
        view_pager_chart.currentItem = mapDateIndexToPageIndex(this.dateIndex)
      } else {
        presenter.getData(this)
      }
    }
  }

  override fun showDataByDay(model: CaloriesAverageInfo) {
    calories_info_bottom.visibility = View.VISIBLE

    // currentStateModel must already be set here, or the !! throws.
    calories_info_bottom.setDate(
      currentStateModel!!.division,
      model.dateInterval.first
    )
    calories_info_bottom.setBalanceValue(model.balanceAverage)
    calories_info_bottom.setConsumedValue(model.consumptionAverage)
    calories_info_bottom.setBurnValue(model.burnedAverage)
    calories_info_bottom.setOpenDayBtnListener(View.OnClickListener {
      startActivityByDate(model.dateInterval.first)
    })

    // A day whose start time lies after the current time in milliseconds gets no open-day control.
    if (model.dateInterval.first > System.currentTimeMillis())
      calories_info_bottom.setOpenDayControlVisibility(View.GONE)
  }

  /**
   * Weeks show the same three averages but set no open-day listener.
   */
  override fun showDataByWeek(model: CaloriesAverageInfo) {
    calories_info_bottom.run {
      visibility = View.VISIBLE
      setDate(currentStateModel!!.division, model.dateInterval.first)
      setBalanceAverage(model.balanceAverage)
      setBurnedAverage(model.burnedAverage)
      setConsumptionAverage(model.consumptionAverage)
    }
  }

  override fun startActivityByDate(date: Long) {
    // Stores the date as the offset, logs the tap with the module name in lowercase, then routes
    // to BalanceCaloriesModule only while the fragment is attached to an activity.
    iOfssetRepository.setOffsetByTimeStump(date)
    ValsarexAnalytics.send(
      EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP,
      EventKeys.TYPE,
      StatisticsModules.CALORIES.name.toLowerCase()
    )

    activity?.run {
      iRouter.handle(this, BalanceCaloriesModule())
    }
  }

  override fun showError(text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
  }

  companion object {
    fun newInstance(model: DetailedStatisticsStateModel) = DetailedStatisticsCaloriesFragment()
  }


}
