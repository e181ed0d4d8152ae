/*
 * Loads sleep statistics for the detailed statistics screen through the interactor and pushes the
 * results to the Moxy view state. Each request runs on the io scheduler and delivers on the
 * Android main thread. Each keeps its Disposable in a field, so a repeat call first passes the
 * older one to removeCD before registering the new one with addCD. getData fetches the whole range
 * for the selected interval and division. getDataByIndex fetches either one day or one week,
 * depending on the chart's division. generateMockDataForPager builds pager placeholder data off
 * the main thread.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.sleep

import android.util.Log

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsSleepView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class DetailedStatisticsSleepPresenter(val interactor: IDetailedStatisticsSleepInteractor) : DetailedStatisticsCommonPresenter<IDetailedStatisticsSleepView>() {

    val TAG = "DetStatSleepPresenter"

    /**
     * The range comes from computeDatePair using the state's dateIndex, the current time and the
     * interval, and the division is passed straight to the interactor. Stream errors only have
     * their stack traces printed, so the view is told nothing in that case.
     */
    override fun getData(stateModel: DetailedStatisticsStateModel) {
        Log.d(TAG, "getData: $stateModel")

        graphicDataDisposable?.let { removeCD(it) }
        graphicDataDisposable = interactor
                .getData(computeDatePair(stateModel.dateIndex, System.currentTimeMillis(), stateModel.interval), stateModel.division)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.type != TypeResponseRep.SUCCES) {
                        viewState.showError()
                    }
                    viewState.showData(it.data)
                }, { it.printStackTrace() })
        addCD(graphicDataDisposable!!)
    }

    /**
     * Only BY_DAYS asks for a single day's data. Any other division takes the week branch, which
     * builds a WEEK range from date with index 0 and hands the result to showDataByWeek.
     */
    override fun getDataByIndex(date: Long, chartParam: ChartParams) {
        if (chartParam.division == StatisticsDivision.BY_DAYS) {
            dayDataDisposable?.let { removeCD(it) }
            dayDataDisposable = interactor
                    .getDataForDay(date).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }
                        viewState.showDataByDay(it.data)
                    }, { it.printStackTrace() })
            addCD(dayDataDisposable!!)
        } else {
            weekDataDisposable?.let { removeCD(it) }
            weekDataDisposable = interactor
                    .getDataForInterval(computeDatePair(0, date, StatisticsIntervals.WEEK))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }
                        viewState.showDataByWeek(it.data)
                    }, { it.printStackTrace() })
            addCD(weekDataDisposable!!)
        }

    }

    /**
     * The list is computed inside map so the work runs on the io scheduler, since Single.just does
     * none itself. The emitted value is the same division the lambda reads from the parameter.
     */
    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision) {
        mockDataDisposable?.let { removeCD(it) }
        mockDataDisposable = Single.just(division)
                .subscribeOn(Schedulers.io())
                .map {
                    generateListForViewPagerByDivision(getMaxOffset(interval), interval, division)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    viewState.updateMockDataOfViewPager(it)
                }, { it.printStackTrace() })
        addCD(mockDataDisposable!!)
    }
}
