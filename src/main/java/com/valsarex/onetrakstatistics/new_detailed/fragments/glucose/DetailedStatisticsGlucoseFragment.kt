/*
 * Shows glucose statistics as a pager of charts, with a top summary for the whole interval and a
 * bottom summary for the day or week picked on the chart. Dagger injects the presenter in
 * onCreate, and the same instance is handed to Moxy through providePresenter and to the common
 * base class as presenterFromCommon. The presenter then drives the screen through showData,
 * showDataByDay, showDataByWeek, updateMockDataOfViewPager and showError. The pager field must be
 * assigned before the base class's onViewCreated runs.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.di.StatisticsDI
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonFragment
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsGlucoseView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.GlucoseDataModels
import com.test.i_larin.onetrakrouter.GlucoseModule
import kotlinx.android.synthetic.main.detailed_statistics_glucose.*

import javax.inject.Inject

class DetailedStatisticsGlucoseFragment : DetailedStatisticsCommonFragment<IDetailedStatisticsGlucoseView>(),
    IDetailedStatisticsGlucoseView {

    val TAG1 = "DetStatGlucoseFrg"

    @InjectPresenter
    @Inject
    lateinit var presenter: DetailedStatisticsGlucosePresenter

    /**
     * Returns the Dagger-injected instance, so Moxy attaches it instead of creating its own; this
     * works only after inject in onCreate has set the lateinit field.
     */
    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsGlucosePresenter =
        presenter

    companion object {
        /**
         * The model parameter is not read here; the fragment is created without arguments.
         */
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsGlucoseFragment {
            return DetailedStatisticsGlucoseFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the lateinit presenter is already set when the base
        // class's onCreate runs; reading it earlier would throw
        // UninitializedPropertyAccessException.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenterFromCommon = presenter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.detailed_statistics_glucose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG1, "onViewCreated: ")
        // Assigned before super.onViewCreated so the base class already sees the pager when its
        // setup runs.
        viewPager = view.findViewById(R.id.view_pager_chart)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Clearing the chart selection hides only the bottom per-point panel; the top interval summary
     * stays.
     */
    override fun onNothingSelectedOnChart() {
        detail_stat_glucose_info_bottom.visibility = View.GONE
    }

    /**
     * Resets the host activity's state with null, -1 and false values, then pushes the new chart
     * model into the pager's current page. The as? cast means nothing changes if the adapter is
     * missing or of another type.
     */
    override fun showData(model: GlucoseDataByInterval) {
        (activity as IActivityPublishEventsToFragment).changeState(null, null, null, -1, false, false)
        (view_pager_chart.adapter as? ChartsViewPagerAdapter)?.changeData(
            model.chartModel,
            view_pager_chart.currentItem
        )

        detail_stat_glucose_info_top.setAverage(model.intervalModel.averageVal)
        detail_stat_glucose_info_top.setHypoglycemia(model.intervalModel.hypoglycemia)
        detail_stat_glucose_info_top.setHyperglycemia(model.intervalModel.hyperglycemia)
    }

    override fun showDataByDay(model: GlucoseDataModels) {
        detail_stat_glucose_info_bottom.visibility = View.VISIBLE
        detail_stat_glucose_info_bottom.setAverage(model.averageVal)
        detail_stat_glucose_info_bottom.setHypoglycemia(model.hypoglycemia)
        detail_stat_glucose_info_bottom.setHyperglycemia(model.hyperglycemia)
        // Falls back to BY_DAYS when there is no state model, so the date is still formatted.
        detail_stat_glucose_info_bottom.setDate(currentStateModel?.division ?: StatisticsDivision.BY_DAYS, model.dateInterval.first)
        // The listener captures this model, so the button opens the start timestamp of the day
        // shown when it was bound.
        detail_stat_glucose_info_bottom.setOpenDayBtnListener(View.OnClickListener {
            startActivityByDate(
                model.dateInterval.first
            )
        })
        // Days in the future cannot be opened
        if(model.dateInterval.first > System.currentTimeMillis()) {
            detail_stat_glucose_info_bottom.setOpenDayControlVisibility(View.GONE)
        }
    }

    /**
     * Unlike the day variant, this sets no open-day button and does no future-date check.
     */
    override fun showDataByWeek(model: GlucoseDataModels) {
        detail_stat_glucose_info_bottom.visibility = View.VISIBLE
        detail_stat_glucose_info_bottom.setAverage(model.averageVal)
        detail_stat_glucose_info_bottom.setHypoglycemia(model.hypoglycemia)
        detail_stat_glucose_info_bottom.setHyperglycemia(model.hyperglycemia)
        detail_stat_glucose_info_bottom.setDate(currentStateModel?.division ?: StatisticsDivision.BY_DAYS, model.dateInterval.first)
    }

    /**
     * The hard casts throw if the adapter is not a ChartsViewPagerAdapter. After the list is
     * swapped, either the pager is moved to the state's date or, if it is already there, data is
     * requested directly. For example, if the pager shows page 3 and dateIndex maps to page 5, the
     * pager jumps to 5 and getData is not called here.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        (view_pager_chart.adapter as ChartsViewPagerAdapter).mModels = list
        (view_pager_chart.adapter as ChartsViewPagerAdapter).notifyDataSetChanged()

        currentStateModel?.let { stateModel ->
            if (!isPageIndexEqualsToDateIndex(
                    view_pager_chart.currentItem,
                    stateModel.dateIndex
                )
            ) {
                view_pager_chart.currentItem = mapDateIndexToPageIndex(
                    stateModel.dateIndex
                )
            } else {
                presenter.getData(stateModel)
            }
        }
    }

    /**
     * Stores the offset from the timestamp before routing, so GlucoseModule opens at that date.
     * Routing is skipped when the fragment has no activity.
     */
    override fun startActivityByDate(time: Long) {
        iOfssetRepository.setOffsetByTimeStump(time)
        activity?.let { iRouter.handle(activity = it ,modules = GlucoseModule()) }
    }

    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
