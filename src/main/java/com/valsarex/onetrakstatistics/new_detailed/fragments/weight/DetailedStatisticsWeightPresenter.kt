/*
 * Loads weight statistics for the screen and pushes them to the view. Each request runs on the io
 * scheduler and delivers its result on the Android main thread through viewState. There are three
 * kinds of request: the graph for an interval, the detail for one week or day, and the placeholder
 * pages for the pager. Each kind keeps its own inherited disposable field. Before a new request is
 * stored in that field, the old one is passed to removeCD, and the new one is then registered with
 * addCD.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.weight

import android.annotation.SuppressLint
import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsWeightView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

/**
 * Every stream here handles errors only by printing the stack trace, so a failed load leaves the
 * view showing whatever it showed before.
 */
@InjectViewState
class DetailedStatisticsWeightPresenter(val detailedInteractor: IDetailedStatisticsWeightInteractor) :
    DetailedStatisticsCommonPresenter<IDetailedStatisticsWeightView>() {

    val TAG = "StatWeightPresenter"

    /**
     * Used only to make the first bound of the loaded interval readable in a debug log.
     */
    @SuppressLint("SimpleDateFormat")
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")

    override fun getData(stateModel: DetailedStatisticsStateModel) {
        Log.d(TAG, "getData: $stateModel")
        // ChartParams is built from the state, but only its division is passed on.
        val chartParams = ChartParams(stateModel.interval, stateModel.division, stateModel.module)

        // Each call replaces the graph subscription, so the old one is handed to removeCD before
        // the field is overwritten.
        if (graphicDataDisposable != null) removeCD(graphicDataDisposable!!)
        // Current interval and the one before it, for comparison
        graphicDataDisposable = detailedInteractor.getData(
            computeDatePair(
                stateModel.dateIndex,
                System.currentTimeMillis(),
                stateModel.interval
            ),
            computeDatePair(
                stateModel.dateIndex + 1,
                System.currentTimeMillis(),
                stateModel.interval
            ),
            chartParams.division
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The first bound of the interval is a millisecond timestamp, which is why it can
                // be formatted directly.
                Log.d(
                    TAG,
                    "getData: show date ${
                        sdf.format(
                            it.averageInfo.dateInterval.first
                        )
                    }"
                )
                viewState.showData(it)
            }, { it.printStackTrace() })
        // The non-null assertion holds because the field was assigned just above.
        addCD(graphicDataDisposable!!)
    }

    /**
     * The date argument is a timestamp and is used as the reference point, not as a list position.
     * Only the week and day divisions load anything; any other division does nothing.
     */
    override fun getDataByIndex(date: Long, chartParam: ChartParams) {
        Log.d(TAG, "getDataByIndex: ")
        when (chartParam.division) {
            StatisticsDivision.BY_WEEKS -> {
                // Offsets 0 and 1 give the week containing the date and the week before it, the
                // same pattern getData uses with dateIndex and dateIndex + 1.
                val currentWeek = computeDatePair(0, date, StatisticsIntervals.WEEK)
                val previousWeek = computeDatePair(1, date, StatisticsIntervals.WEEK)
                if (weekDataDisposable != null) removeCD(weekDataDisposable!!)
                weekDataDisposable =
                    detailedInteractor.getDataForInterval(currentWeek, previousWeek)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            viewState.showDataByWeek(it)
                        }, { it.printStackTrace() })
                addCD(weekDataDisposable!!)
            }

            StatisticsDivision.BY_DAYS -> {
                if (dayDataDisposable != null) removeCD(dayDataDisposable!!)
                // The day branch needs no comparison range, so the raw timestamp goes straight to
                // the interactor.
                dayDataDisposable = detailedInteractor.getDataForDay(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        viewState.showDataByDay(it)
                    }, { it.printStackTrace() })
                addCD(dayDataDisposable!!)
            }

            else -> {
            }
        }
    }

    override fun generateMockDataForPager(
        interval: StatisticsIntervals,
        division: StatisticsDivision
    ) {
        if (mockDataDisposable != null)
            removeCD(mockDataDisposable!!)
        // Single.just only starts the chain off the main thread. The map ignores the emitted
        // division and uses the captured parameters instead.
        mockDataDisposable = Single.just(division)
            .subscribeOn(Schedulers.io())
            .map {
                // The page count comes from the interval's maximum offset, so the pager gets one
                // entry per reachable interval.
                val size = getMaxOffset(interval)
                generateListForViewPagerByDivision(size, interval, division)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewState.updateMockDataOfViewPager(it)
            }, {
                it.printStackTrace()
            })
        addCD(mockDataDisposable!!)
    }

}
