/*
 * Loads distance statistics for the detailed-statistics screen and passes the results to its view.
 * getData fetches the chart for a range built from the state model, getDataByIndex fetches details
 * for one selected date as a day or a week depending on the chart's division, and
 * generateMockDataForPager builds pager content. Each request subscribes on the io scheduler,
 * delivers on the Android main thread, and is kept in its own disposable field, so a newer request
 * of one kind replaces the older one.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.distance

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsDistanceView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@InjectViewState
class DetailedStatisticsDistancePresenter(val detailedInteractor: IDetailedStatisticsDistanceInteractor) : DetailedStatisticsCommonPresenter<IDetailedStatisticsDistanceView>()
{
    /**
     * The range comes from computeDatePair with the state's dateIndex, the current wall-clock time
     * and the interval, so one index maps to a later range as time passes.
     */
    override fun getData(stateModel: DetailedStatisticsStateModel)
    {
        // The previous chart subscription goes to removeCD before the field is overwritten, so
        // this class tracks at most one chart request at a time.
        graphicDataDisposable?.let(::removeCD)
        graphicDataDisposable = detailedInteractor.getData(
            computeDatePair(stateModel.dateIndex,
                            System.currentTimeMillis(),
                            stateModel.interval),
            stateModel.division)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // showData runs after showError as well, so the view receives data whatever
                    // the response type.
                    if (it.type != TypeResponseRep.SUCCES)
                    {
                        viewState.showError()
                    }
                    viewState.showData(it.data)
                },
                {
                    // Stream errors are only printed; the view gets no call on this path.
                    it.printStackTrace()
                }
            )
            ?.also(::addCD)
    }

    /**
     * Only BY_DAYS is checked; every other division takes the week branch.
     */
    override fun getDataByIndex(date: Long, chartParam: ChartParams)
    {
        if (chartParam.division == StatisticsDivision.BY_DAYS)
        {
            dayDataDisposable?.let(::removeCD)
            dayDataDisposable = detailedInteractor.getDataForDay(date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.type != TypeResponseRep.SUCCES)
                        {
                            viewState.showError()
                        }
                        viewState.showDataByDay(it.data)
                    },
                    {
                        it.printStackTrace()
                    }
                )
                ?.also(::addCD)
        }
        else
        {
            weekDataDisposable?.let(::removeCD)
            // Index 0 with the selected date as the reference time anchors the week on that date
            // instead of on now.
            weekDataDisposable = detailedInteractor.getDataForInterval(computeDatePair(0,
                                                                                       date,
                                                                                       StatisticsIntervals.WEEK))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.type != TypeResponseRep.SUCCES)
                        {
                            viewState.showError()
                        }
                        viewState.showDataByWeek(it.data)
                    },
                    {
                        it.printStackTrace()
                    }
                )
                ?.also(::addCD)
        }
    }

    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision)
    {
        mockDataDisposable?.let(::removeCD)
        // The emitted division is ignored; the map body uses the captured parameters, which keeps
        // the generation work on the io thread.
        mockDataDisposable = Single.just(division).subscribeOn(Schedulers.io()).map {
            val maxOffset: Int = getMaxOffset(interval)
            generateListForViewPagerByDivision(maxOffset,
                                               interval,
                                               division)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
                                                                  viewState.updateMockDataOfViewPager(it)
                                                              }, {
                                                                  it.printStackTrace()
                                                              })?.also(::addCD)
    }
}
