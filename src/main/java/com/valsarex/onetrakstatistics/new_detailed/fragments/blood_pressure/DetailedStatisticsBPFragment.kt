/*
 * Shows blood pressure statistics as a chart pager with a top panel of interval averages and a
 * bottom panel for one selected point, driven by DetailedStatisticsBPPresenter through the
 * IDetailedStatisticsBPView callbacks. onCreate injects the presenter and gives it to the common
 * base as presenterFromCommon, and onViewCreated sets viewPager before the base handler runs. When
 * the chart list is replaced, the pager either moves to the page for the current date index or
 * asks the presenter for data. showData fills the chart and the top panel, while showDataByDay and
 * showDataByWeek fill the bottom panel. Tapping the open-day control stores the date as an offset,
 * logs an analytics event and routes to the BP module.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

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
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsBPView
import com.valsarex.onetrakstatistics.new_detailed.models.BPAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.BPDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.DetailStatPressureInfoTop
import com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom.DetailStatPressureInfoBottom
import com.test.i_larin.onetrakrouter.BPModule
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import javax.inject.Inject

class DetailedStatisticsBPFragment : DetailedStatisticsCommonFragment<IDetailedStatisticsBPView>(), IDetailedStatisticsBPView {

    /**
     * Carries both the Moxy and the Dagger annotation, so the Dagger-built instance is what
     * providePresenter hands to Moxy.
     */
    @InjectPresenter
    @Inject
    lateinit var presenter: DetailedStatisticsBPPresenter

    @ProvidePresenter
    fun providePresenter(): DetailedStatisticsBPPresenter = presenter

    companion object {
        /**
         * Создаём новмй обхект фрагмента
         */
        fun newInstance(model: DetailedStatisticsStateModel): DetailedStatisticsBPFragment {
            return DetailedStatisticsBPFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is already set when the
        // base may call providePresenter, and before it is copied into presenterFromCommon.
        StatisticsDI.componentManager.statisticComponent.inject(this)
        super.onCreate(savedInstanceState)
        presenterFromCommon = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.detailed_statistics_bp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the base handler already sees the pager.
        viewPager = view.findViewById(R.id.view_pager_chart)
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Called when the chart selection is cleared; only the bottom panel is hidden, and the top
     * averages stay.
     */
    override fun onNothingSelectedOnChart() {
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).visibility = View.GONE
    }

    /**
     * Ends the activity's loading state, passes the new chart data to the adapter for the page now
     * shown, then fills the top panel with the interval's averages and hypertension and
     * hypotension values.
     */
    override fun showData(model: BPDataByInterval) {

        (activity as IActivityPublishEventsToFragment).changeState(
            isLoading = false
        )
        (viewPager.adapter as ChartsViewPagerAdapter).changeData(model.modelForChart, viewPager.currentItem)
        view!!.findViewById<DetailStatPressureInfoTop>(R.id.bp_info_top).setAverageBP(model.averageInfo.averageSystolic, model.averageInfo.averageDiastolic)
        view!!.findViewById<DetailStatPressureInfoTop>(R.id.bp_info_top).setHypertension(model.averageInfo.hypertension)
        view!!.findViewById<DetailStatPressureInfoTop>(R.id.bp_info_top).setHypotension(model.averageInfo.hypotension)
    }

    /**
     * Replaces the adapter's models and notifies it before the page check, so the page for the new
     * index exists.
     */
    override fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>) {
        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).mModels = list
        (view!!.findViewById<ViewPager>(R.id.view_pager_chart).adapter as ChartsViewPagerAdapter).notifyDataSetChanged()

        // With no currentStateModel, only the adapter is refreshed and no data is requested.
        currentStateModel?.let {
            //если страница не соответствует дате, листаем пейджер, иначе запрашиваем данные
            if (!isPageIndexEqualsToDateIndex(view!!.findViewById<ViewPager>(R.id.view_pager_chart).currentItem, it.dateIndex))
                view!!.findViewById<ViewPager>(R.id.view_pager_chart).currentItem = mapDateIndexToPageIndex(it.dateIndex)
            else {
                presenter.getData(it)
            }
        }
    }

    /**
     * Needs a non-null currentStateModel, because its division is used to format the date; the !!
     * throws otherwise.
     */
    override fun showDataByDay(model: BPAverageInfo) {
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).visibility = View.VISIBLE
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setDate(currentStateModel!!.division, model.dateInterval.first)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setAverageBP(model.averageSystolic, model.averageDiastolic)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setHypertension(model.hypertension)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setHypotension(model.hypotension)
        // The button opens the day that starts the selected interval.
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setOpenDayBtnListener(View.OnClickListener { startActivityByDate(model.dateInterval.first) })
        // A start later than now, such as tomorrow's midnight seen from today, hides the open-day
        // control.
        if (model.dateInterval.first > System.currentTimeMillis())
            view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setOpenDayControlVisibility(View.GONE)
    }

    /**
     * Same bottom panel as the day view, but no open-day button listener is set and the control's
     * visibility is not changed.
     */
    override fun showDataByWeek(model: BPAverageInfo) {
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).visibility = View.VISIBLE
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setDate(currentStateModel!!.division, model.dateInterval.first)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setAverageBP(model.averageSystolic, model.averageDiastolic)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setHypertension(model.hypertension)
        view!!.findViewById<DetailStatPressureInfoBottom>(R.id.bp_info_bottom).setHypotension(model.hypotension)
    }

    override fun startActivityByDate(date: Long) {
        // The offset is stored before routing, so it is already set when the BP module is opened.
        iOfssetRepository.setOffsetByTimeStump(date)
        // The type value is the enum name lower-cased, which gives "pressure".
        ValsarexAnalytics.send(EventAnalytics.STATISTIC_DETAIL_OPEN_DAY_TAP, EventKeys.TYPE, StatisticsModules.PRESSURE.name.toLowerCase())
        // Routing happens only while the fragment is attached to an activity; otherwise the offset
        // and event still go through.
        activity?.run {
            iRouter.handle(this, BPModule())
        }
    }

    /**
     * Shows the presenter's message as a short toast.
     */
    override fun showError(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
