/*
 * Loads step statistics for the view and pushes the results to its view state. Each request method
 * follows the same pattern. It passes the previous subscription of its kind to removeCD,
 * subscribes to an interactor Single on the io scheduler, and delivers the result on the Android
 * main thread. It then registers the new disposable with addCD. Four fields from the common base
 * presenter hold these subscriptions: graph, day, week and mock pager data. As a result, calls may
 * come in any order, and a new request of one kind does not touch the other kinds.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.steps

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsStepsView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.valsarex.onetrakstatistics.new_detailed.models.StepsAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.StepsDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.StepsInfoByDay
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

@InjectViewState
class DetailedStatisticsStepsPresenter(val detailedInteractor: IDetailedStatisticsStepsInteractor) :
        DetailedStatisticsCommonPresenter<IDetailedStatisticsStepsView>() {

    val TAG = "DetStatStepsPresenter"

    /**
     * Used only to print the interval start in a debug log, and only from the main-thread
     * consumer.
     */
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    override fun getData(stateModel: DetailedStatisticsStateModel) {

        Log.d(TAG, "getData: ")

        // The old reference is handed to removeCD before the field is overwritten, so the
        // container is not left holding a subscription the presenter can no longer reach.
        graphicDataDisposable?.let { removeCD(it) }

        // The range is derived from the state's dateIndex and interval relative to the current
        // time, so the same index gives a different range on a later day.
        graphicDataDisposable = detailedInteractor.getData(
                computeDatePair(stateModel.dateIndex, System.currentTimeMillis(), stateModel.interval),
                stateModel.division)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ResponseRep<StepsDataByInterval>> {
                    if (it.type != TypeResponseRep.SUCCES)
                        viewState.showError()

                    Log.d(TAG, "getDataByIndex: show date = ${sdf.format(it.data.averageInfo.dateInterval.first)}")
                    viewState.showData(it.data)
                },
                        Consumer<Throwable> {
                            // A stream error is only printed, and the view gets neither showError
                            // nor data.
                            it.printStackTrace()

                        })

        // The field was assigned just above, so the !! cannot throw here.
        addCD(graphicDataDisposable!!)

    }

    override fun getDataByIndex(date: Long,
                                chartParam: ChartParams) {
        // BY_DAYS asks for one day's detail. Every other division is treated as a week and asks
        // for the week range built around the tapped date.
        if (chartParam.division == StatisticsDivision.BY_DAYS) {
            dayDataDisposable?.let { removeCD(it) }
            dayDataDisposable = detailedInteractor.getDataForDay(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<ResponseRep<StepsInfoByDay>> {
                        if (it.type != TypeResponseRep.SUCCES)
                            viewState.showError()
                        viewState.showDataByDay(it.data)
                    },
                            Consumer<Throwable> {
                                it.printStackTrace()
                            })
            addCD(dayDataDisposable!!)
        } else {
            weekDataDisposable?.let { removeCD(it) }
            weekDataDisposable = detailedInteractor.getDataForInterval(
                    computeDatePair(0, date, StatisticsIntervals.WEEK)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<ResponseRep<StepsAverageInfo>> {
                        if (it.type != TypeResponseRep.SUCCES)
                            viewState.showError()
                        viewState.showDataByWeek(it.data)
                    },
                            Consumer<Throwable> {
                                it.printStackTrace()
                            })
            addCD(weekDataDisposable!!)
        }
    }

    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision) {
        mockDataDisposable?.let { removeCD(it) }
        // Single.just only carries the trigger. Because of subscribeOn, the map body runs on the
        // io scheduler.
        mockDataDisposable = Single.just(division)
                .subscribeOn(Schedulers.io())
                .map {
                    // getMaxOffset for the interval bounds how many chart models are generated for
                    // the pager.
                    val offset = getMaxOffset(interval)
                    generateListForViewPagerByDivision(offset, interval, division)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<List<DetailedStatisticsChartModel>> {
                            viewState.updateMockDataOfViewPager(it)
                        },
                        Consumer<Throwable> {
                            it.printStackTrace()
                        }
                )

        // Assigned just above, so the !! cannot fail.
        addCD(mockDataDisposable!!)
    }

}
