/*
 * Loads blood-pressure statistics for a detailed-statistics screen through the interactor and
 * pushes the results to the view state. Each request runs on the io scheduler, is delivered on the
 * Android main thread, and is kept in its own disposable field. A new request of the same kind
 * first passes the previous disposable to removeCD, then stores the new one and registers it with
 * addCD. Stream errors are only printed, so in that case the view receives nothing.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsBPView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class DetailedStatisticsBPPresenter(val detailedInteractor: com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.IDetailedStatisticsBPInteractor) :
        DetailedStatisticsCommonPresenter<IDetailedStatisticsBPView>() {

    /**
     * The date range comes from computeDatePair, using the selected index, the current time and
     * the interval. If the response type isn't SUCCES, showError is called, and the response data
     * is still passed to showData afterwards.
     */
    override fun getData(stateModel: DetailedStatisticsStateModel) {
        graphicDataDisposable?.let { removeCD(it) }
        graphicDataDisposable = detailedInteractor.getData(
                computeDatePair(stateModel.dateIndex, System.currentTimeMillis(), stateModel.interval),
                stateModel.division
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.type != TypeResponseRep.SUCCES) viewState.showError()
                    viewState.showData(it.data)
                }, { it.printStackTrace() })
        addCD(graphicDataDisposable!!)
    }

    override fun getDataByIndex(date: Long, chartParam: ChartParams) {
        // Day division asks for a single day's average. Any other division asks for averages over
        // the week range that computeDatePair builds from the tapped date with offset 0.
        if (chartParam.division == StatisticsDivision.BY_DAYS) {
            dayDataDisposable?.let { removeCD(it) }
            dayDataDisposable = detailedInteractor.getDataForDay(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.type != TypeResponseRep.SUCCES) viewState.showError()
                        viewState.showDataByDay(it.data)
                    }, { it.printStackTrace() })
            addCD(dayDataDisposable!!)
        } else {
            weekDataDisposable?.let { removeCD(it) }
            weekDataDisposable = detailedInteractor.getDataForInterval(
                    computeDatePair(0, date, StatisticsIntervals.WEEK)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.type != TypeResponseRep.SUCCES) viewState.showError()
                        viewState.showDataByWeek(it.data)
                    }, { it.printStackTrace() })
            addCD(weekDataDisposable!!)
        }
    }

    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision) {
        mockDataDisposable?.let { removeCD(it) }
        // Single.just only starts the chain. The pager list is built in map on the io thread from
        // getMaxOffset(interval), then delivered to the view on the main thread.
        mockDataDisposable = Single.just(division)
                .subscribeOn(Schedulers.io())
                .map { generateListForViewPagerByDivision(getMaxOffset(interval), interval, division) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    viewState.updateMockDataOfViewPager(it)
                }, {it.printStackTrace()})
        addCD(mockDataDisposable!!)
    }
}
