/*
 * Weight screen of the detailed statistics: a chart pager, a top panel with the interval summary
 * and a bottom panel for the selected day or week. onCreate injects the presenter and hands it to
 * the base class. The view methods below receive the results, and each one writes into the
 * inflated layout. Widgets are looked up again on every call through requireView, so these methods
 * work only while the fragment's view exists.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.util.Log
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
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsWeightView
import com.valsarex.onetrakstatistics.new_detailed.models.AverageWeightInfoByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.WeightDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.WeightInfoByDay
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatWeightInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatWeightInfoBottom
import com.test.i_larin.onetrakrouter.WeightModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import javax.inject.Inject

class DetailedStatisticsWeightFragment :
    DetailedStatisticsCommonFragment<IDetailedStatisticsWeightView>(), IDetailedStatisticsWeightView {
    /**
     * The !! makes this throw NullPointerException when called before onCreateView or after the
     * view has been destroyed.
     */
    private fun requireView(): View = view!!
    @Inject
    @InjectPresenter
    lateinit var presenter: DetailedStatisticsWeightPresenter

    companion object {
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsWeightFragment {

            return DetailedStatisticsWeightFragment()
        }
    }

    /**
     * Hands the injected instance to the MVP binder instead of letting the library build one.
     * Because presenter is lateinit, calling this before the injection in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsWeightPresenter {
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is already set if the base class's
        // creation reaches providePresenter.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        // Gives the base class its own reference to the same presenter.
        presenterFromCommon = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.detailed_statistics_weight,
            container,
            false
        )
    }

    val TAG1 = "DetStatisticsWeightFr"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG1, "onViewCreated: ")
        // The pager is assigned before delegating to super.onViewCreated, so it is already set for
        // anything the base class does there.
        this.viewPager = requireView().findViewById(R.id.view_pager_chart)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onNothingSelectedOnChart() {
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom).visibility =
            View.GONE
    }

    /**
     * The activity cast throws ClassCastException if the host does not implement
     * IActivityPublishEventsToFragment. The adapter uses a safe cast, so with any other adapter
     * the chart update is skipped while the top panel still updates. changeData receives the page
     * the user is currently on.
     */
    override fun showData(model: WeightDataByInterval) {
        (activity as IActivityPublishEventsToFragment).changeState(isLoading = false)

        (requireView().findViewById<ViewPager>(R.id.view_pager_chart).adapter as? ChartsViewPagerAdapter)
            ?.changeData(
                model.chartForChart,
                requireView().findViewById<ViewPager>(R.id.view_pager_chart).currentItem
            )

        requireView().findViewById<DetailStatWeightInfoTop>(R.id.detail_stat_weight_info_top)
            .setTextViewAverageWeight(model.averageInfo.averageWeight)
        requireView().findViewById<DetailStatWeightInfoTop>(R.id.detail_stat_weight_info_top)
            .setMinValue(model.averageInfo.minWeightInInterval)
        requireView().findViewById<DetailStatWeightInfoTop>(R.id.detail_stat_weight_info_top)
            .setMaxValue(model.averageInfo.maxWeightInInterval)
    }

    /**
     * Reads currentStateModel with !!, so a state must have been set before a day is selected. The
     * division decides how setDate formats the date.
     */
    override fun showDataByDay(model: WeightInfoByDay) {
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom).visibility =
            View.VISIBLE
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setDate(currentStateModel!!.division, model.date)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setWeightValue(model.weight)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setWeightDifference(model.dynamics)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setGoalValue(model.goal.toFloat())
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setMetabolismValue(model.calories)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setBMIValue(model.imt)

        // The listener captures this model's date, so tapping opens that exact day even if the
        // selection changes later.
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom).setOpenDayBtnListener(
            View.OnClickListener { startActivityByDate(model.date) }
        )
        // Days in the future cannot be opened
        if (model.date > System.currentTimeMillis()) {
            // For example, a date one day past the current time in milliseconds compares greater,
            // so the open-day control is hidden.
            requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
                .setOpenDayControlVisibility(View.GONE)
        }
    }

    /**
     * The bottom panel is labelled with the start of the interval, dateInterval.first. It shows
     * the interval's average, minimum and maximum in place of the per-day fields.
     */
    override fun showDataByWeek(model: AverageWeightInfoByInterval) {
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom).visibility =
            View.VISIBLE
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setDate(
                currentStateModel!!.division,
                model.dateInterval.first
            )
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setWeightValue(model.averageWeight)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setMinValue(model.minWeightInInterval)
        requireView().findViewById<DetailStatWeightInfoBottom>(R.id.detail_stat_weight_info_bottom)
            .setMaxValue(model.maxWeightInInterval)
    }

    /**
     * Unlike showData, this uses a hard cast, so a pager adapter of any other type throws
     * ClassCastException. notifyDataSetChanged must follow the list swap, or the pager keeps
     * showing the old pages.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        (requireView().findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).mModels =
            list
        (requireView().findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).notifyDataSetChanged()

        // Move to the page of the current date, or load its data if already there
        val stateModel = currentStateModel ?: return

        // If the pager is on another page, it is moved to the page for stateModel.dateIndex.
        if (!isPageIndexEqualsToDateIndex(
                requireView().findViewById<ViewPager>(R.id.view_pager_chart).currentItem,
                stateModel.dateIndex
            )) {
            requireView().findViewById<ViewPager>(R.id.view_pager_chart).setCurrentItem(
                mapDateIndexToPageIndex(
                    stateModel.dateIndex
                )
            )
        } else {
            // The pager is already on the right page, so setCurrentItem would not change the page,
            // and the data is requested directly instead.
            presenter.getData(stateModel)
        }

    }
    /**
     * The offset is stored before navigation, so the opened module starts at the tapped date. The
     * analytics type is "weight", the lowercased enum name.
     */
    override fun startActivityByDate(date: Long) {

        iOfssetRepository.setOffsetByTimeStump(date)

        ValsarexAnalytics.send(
            EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP,
            EventKeys.TYPE, StatisticsModules.WEIGHT.name.toLowerCase()
        )
        // When the fragment is detached, activity is null: the offset and the analytics event are
        // still recorded, but no navigation happens.
        activity?.let {
            iRouter.handle(it, WeightModule())
        }
    }

    /**
     * Uses the fragment's context. The message is shown for the short Toast duration.
     */
    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
