/*
 * Loads calorie statistics for the detailed statistics screen and sends them to the Moxy view
 * state. getData fetches a whole chart range, getDataByIndex fetches one day or one week for a
 * chosen point, and generateMockDataForPager builds placeholder pager pages. Each request
 * subscribes on the io scheduler and is observed on the main thread. Each request is kept in its
 * own disposable field: the old value is passed to removeCD, then the new one is registered with
 * addCD, so only the newest request of each kind is tracked.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.calories

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsCaloriesView
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesAverageInfo
import com.valsarex.onetrakstatistics.new_detailed.models.CaloriesDataByInterval
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat

@InjectViewState
class DetailedStatisticsCaloriesPresenter(val detailedInteractor: IDetailedStatisticsCaloriesInteractor) :
        DetailedStatisticsCommonPresenter<IDetailedStatisticsCaloriesView>() {
    val TAG = "DetStatStepsPresenter"

    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    override fun getData(stateModel: DetailedStatisticsStateModel) {
        // Drops the previous chart request before a new one replaces the field.
        graphicDataDisposable?.let {
            removeCD(it)
        }

        // The range comes from computeDatePair with the current time as reference. Stream errors
        // are only printed, so the view gets no showError for them.
        graphicDataDisposable = detailedInteractor.getData(computeDatePair(stateModel.dateIndex, System.currentTimeMillis(), stateModel.interval), stateModel.division)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rep: ResponseRep<CaloriesDataByInterval> ->
                    if (rep.type != TypeResponseRep.SUCCES) {
                        // A failed response shows an error, but execution still goes on to
                        // showData with rep.data.
                        viewState.showError()
                    }


                    viewState.showData(rep.data)
                }, { e: Throwable ->
                    e.printStackTrace()
                })
        // The !! cannot fail here because the field was assigned just above.
        addCD(graphicDataDisposable!!)
    }

    override fun getDataByIndex(date: Long, chartParam: ChartParams) {
        // Day charts ask for a single day's summary. Every other division falls through to a week
        // summary.
        if (chartParam.division == StatisticsDivision.BY_DAYS) {
            dayDataDisposable?.let {
                removeCD(it)
            }
            dayDataDisposable = detailedInteractor.getDataForDay(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rep: ResponseRep<CaloriesAverageInfo> ->
                        if (rep.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }
                        viewState.showDataByDay(rep.data)
                    }, { e: Throwable ->
                        e.printStackTrace()
                    })
            addCD(dayDataDisposable!!)
        } else {
            weekDataDisposable?.let {
                removeCD(it)
            }
            // Passes index 0, the given date as reference and StatisticsIntervals.WEEK, whatever
            // interval the chart itself uses.
            weekDataDisposable = detailedInteractor.getDataForInterval(computeDatePair(0, date, StatisticsIntervals.WEEK))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ rep: ResponseRep<CaloriesAverageInfo> ->
                        if (rep.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }
                        viewState.showDataByWeek(rep.data)
                    }, { e: Throwable ->
                        e.printStackTrace()
                    })
            addCD(weekDataDisposable!!)
        }
    }

    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision) {
        mockDataDisposable?.let {
            removeCD(it)
        }
        // Single.just only starts the chain. The map ignores the emitted division and builds the
        // list from the method's own arguments on the io thread.
        mockDataDisposable = Single.just(division)
                .subscribeOn(Schedulers.io())
                .map { generateListForViewPagerByDivision(getMaxOffset(interval), interval, division) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    viewState.updateMockDataOfViewPager(list)
                }, {
                    it.printStackTrace()
                })
        addCD(mockDataDisposable!!)
    }
}
