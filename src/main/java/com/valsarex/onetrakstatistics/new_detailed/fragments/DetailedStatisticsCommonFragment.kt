/*
 * Base fragment for detailed statistics screens that keeps a chart ViewPager, its presenter and
 * the host activity's state in step. State models from the activity's subject go to onNewModel,
 * which does one of three things: regenerates the pager data, scrolls the pager to the requested
 * date index, or loads data for the page already shown. Page swipes flow back the other way,
 * debounced, as a date index sent through changeState. Chart taps turn an entry into a date stored
 * in currentSelectedDate and ask the presenter for that date's data, a request onResume repeats.
 * viewPager must be assigned before this class's onViewCreated runs, and presenterFromCommon
 * before a model or tap arrives.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.util.Log
import android.view.View
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.MvpView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager
import com.valsarex.onetrakstatistics.R
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.activity.IActivityPublishEventsToFragment
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartsViewPagerAdapter
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.evvirel.irepository.offset_date.IOfssetRepository
import com.test.i_larin.onetrakrouter.IRouter
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx_utils.rx2.CD
import rx_utils.rx2.ICD

abstract class DetailedStatisticsCommonFragment<T : MvpView> : MvpAppCompatFragment(), ICD {
    /**
     * Holds every subscription registered through addCD until onDestroy clears it.
     */
    private val cd : CD = CD()
    /**
     * The current state-model subscription, kept so subscribe can drop it before subscribing
     * again.
     */
    private var modelDisposable: Disposable? = null

    /**
     * Date of the chart entry last tapped; 0 means no selection, and showBottomView then skips the
     * reload.
     */
    var currentSelectedDate : Long = 0L
    /**
     * Null until the first model arrives; onNewModel compares each later model's interval and
     * division against it.
     */
    protected var currentStateModel: DetailedStatisticsStateModel? = null
    protected lateinit var presenterFromCommon: DetailedStatisticsCommonPresenter<T>
    protected lateinit var viewPager: ViewPager
    @Inject
    lateinit var iRouter : IRouter
    @Inject
    lateinit var iOfssetRepository: IOfssetRepository

    val TAG : String = "DetStatCommonFragment"

    /**
     * Lazy, so it is first built when initViewPager passes it to the adapter; it reads view!!, so
     * taps must come while the view exists.
     */
    protected val selectedChartDataListener: OnChartValueSelectedListener by lazy {
        object : OnChartValueSelectedListener {
            override fun onNothingSelected() {
                // Resetting to 0 stops showBottomView from reloading a cleared selection on
                // resume.
                currentSelectedDate = 0
                onNothingSelectedOnChart()
            }

            override fun onValueSelected(e: Entry?, h: Highlight?) {
                Log.d(TAG, "onValueSelected: ${e?.x}")
                e?.let {
                    val adapter = viewPager.adapter as ChartsViewPagerAdapter
                    val mModels = adapter.mModels
                    val viewPager = view!!.findViewById<ViewPager>(R.id.view_pager_chart)
                    val currentItem = viewPager.currentItem
                    // The page model comes from the pager's current item, and the entry's x,
                    // truncated to Int, indexes its values: x = 3.0 reads values[3], so x must lie
                    // inside that list.
                    val model = mModels[currentItem]
                    val dataModel = model.values[it.x.toInt()]
                    val date = dataModel.date
                    // Stored before the request so showBottomView can repeat it later with the
                    // adapter's chart params at that time.
                    currentSelectedDate = date

                    presenterFromCommon.getDataByIndex(date, (this@DetailedStatisticsCommonFragment.viewPager.adapter as ChartsViewPagerAdapter).chartParams)
                }
            }
        }
    }

    fun showBottomView(){
        // Re-requests data for the last tapped date, doing nothing while no entry is selected.
        if (currentSelectedDate != 0L) {
            //todo Чрезмерное использование viewPager.adapter
            presenterFromCommon.getDataByIndex(currentSelectedDate, (viewPager.adapter as ChartsViewPagerAdapter).chartParams)/*todo получить модель по index*/
        }
    }

    //stub fun
    abstract fun onNothingSelectedOnChart()

    override fun onResume() {
        // Runs before super.onResume, restoring the bottom data for a selection kept across a
        // pause.
        showBottomView()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before subscribe, because onNewModel casts viewPager.adapter to
        // ChartsViewPagerAdapter.
        initViewPager()
        subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearCD()
    }

    protected fun subscribe() {
        Log.d(TAG, "subscribe: ")
        // When the host activity does not publish state events, no subscription is made.
        if (activity is IActivityPublishEventsToFragment) {
            // Disposing the old subscription first means repeated calls leave one stream feeding
            // onNewModel.
            modelDisposable?.let {
                removeCD(it)
                it.dispose()
            }
            val disposable = (activity as IActivityPublishEventsToFragment).getBehaviorSubject().subscribe {
                onNewModel(it)
            }
            modelDisposable = disposable
            addCD(disposable)
        }
    }
    //count for week
    //count for month
    var currentWeekPage: Int = 55
    /**
     * Last week and month pages sent to analytics, so the same offset is not sent twice in a row;
     * the starting values are what the first swipe is compared with.
     */
    var currentMonthPage: Int  = 12

    private fun onNewModel(newStateModel: DetailedStatisticsStateModel) {
        Log.d(TAG, "onNewModel: $newStateModel")
        // First model: with nothing to compare against, pager data is generated from scratch while
        // the activity shows loading.
        if (currentStateModel == null) {
            currentStateModel = DetailedStatisticsStateModel(
                newStateModel.interval,
                newStateModel.division,
                newStateModel.dateIndex,
                newStateModel.module)
            (activity as IActivityPublishEventsToFragment).changeState(isLoading = true)
            presenterFromCommon.generateMockDataForPager(
                newStateModel.interval,
                newStateModel.division
            )
        } else {
            currentStateModel?.let { stateModel ->
                if (stateModel.interval == newStateModel.interval &&
                        stateModel.division == newStateModel.division) {
                    // Same interval and division: if the pager shows another date, it is only
                    // scrolled, and the resulting page selection reports the date back through
                    // changeState; if it already shows that date, data is loaded directly.
                    if (!isPageIndexEqualsToDateIndex(viewPager.currentItem, newStateModel.dateIndex)) {
                        viewPager.currentItem = mapDateIndexToPageIndex(newStateModel.dateIndex)
                    } else {
                        (activity as IActivityPublishEventsToFragment).changeState(isLoading = true)
                        presenterFromCommon.getData(newStateModel)
                    }
                } else{
                    (activity as IActivityPublishEventsToFragment).changeState(isLoading = true)
                    // Interval or division changed, so the pager data must be regenerated.
                    presenterFromCommon.generateMockDataForPager(
                        newStateModel.interval,
                        newStateModel.division
                    )
                }
            }
            // Replaced only after the comparison above, which needs the previous values; the
            // adapter's chart params are then updated whichever branch ran.
            currentStateModel = DetailedStatisticsStateModel(
                newStateModel.interval,
                newStateModel.division,
                newStateModel.dateIndex,
                newStateModel.module)
        }
        (viewPager.adapter as ChartsViewPagerAdapter).chartParams = ChartParams(
            newStateModel.interval,
            newStateModel.division,
            newStateModel.module
        )
    }

    private fun initViewPager() {
        Log.d(TAG, "initViewPager: ")
        viewPager.adapter = ChartsViewPagerAdapter(selectedChartDataListener)
        // skipInitialValue ignores the page current at subscription, and the 500 ms debounce lets
        // a burst of swipes report only the page it ends on.
        RxViewPager.pageSelections(viewPager)
            .skipInitialValue()
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { page ->
                Log.d(TAG, "initViewPager: pageSelected index = $page")
                //Analytics
                if (!firstCallVP) {
                    //send event w repitition guard
                    if (currentStateModel?.interval == StatisticsIntervals.WEEK) {
                        // Week offset is sent only when the page differs from the last one
                        // recorded; staying on page 55 sends nothing.
                        if (page == null || page != currentWeekPage) {
                            ValsarexAnalytics.send(
                                EventAnalytics.STATISTIC_DETAIL_WEEK_OFFSET,
                                EventKeys.VALUE,
                                page.toString()
                            )
                        }
                        currentWeekPage = page
                    }

                    if (currentStateModel?.interval == StatisticsIntervals.MONTH) {
                        if (page == null || page != currentMonthPage) {
                            ValsarexAnalytics.send(
                                EventAnalytics.STATISTIC_DETAIL_MONTH_OFFSET,
                                EventKeys.VALUE,
                                page.toString()
                            )
                        }
                        currentMonthPage = page
                    }
                }
                // The first handled selection skips analytics but still reports its date index
                // below.
                firstCallVP = false
                //end Analytics
                (activity as? IActivityPublishEventsToFragment)?.apply {
                    // Pages and date indexes run in opposite directions, so the page is converted
                    // first.
                    changeState(dateIndex = mapPageIndexToDateIndex(page))
                }
            }

    }
    /**
     * True until the first debounced page selection has been handled.
     */
    private var firstCallVP = true
    private var firstCallVP1 = true

    /**
     * Compares in date-index terms, so the result depends on the adapter's current count.
     */
    protected fun isPageIndexEqualsToDateIndex(page: Int, dateIndex: Int): Boolean{
        return (mapPageIndexToDateIndex(page) == dateIndex)
    }

    protected fun mapPageIndexToDateIndex(currPageIndex: Int) : Int{
        // Pages count backward from date index 0: with 56 pages, page 55 gives 56 - (55 + 1) = 0
        // and page 0 gives 55.
        return viewPager.adapter!!.count - (currPageIndex + 1)
    }

    protected fun mapDateIndexToPageIndex(dateIndex: Int): Int{
        // Inverse of mapPageIndexToDateIndex: with 56 pages, date index 0 gives page 55.
        return viewPager.adapter!!.count - 1 - dateIndex
    }

    /**
     * The ICD methods delegate to cd, so subscriptions that subclasses add are cleared along with
     * this class's in onDestroy.
     */
    override fun addCD(disposable: Disposable) {
        cd.addCD(disposable)
    }

    override fun removeCD(disposable: Disposable) {
        cd.removeCD(disposable)
    }

    override fun clearCD() {
        cd.clearCD()
    }
}
