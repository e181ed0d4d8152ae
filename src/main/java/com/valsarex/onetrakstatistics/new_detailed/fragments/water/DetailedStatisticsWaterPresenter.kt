/*
 * Presenter for the water statistics screen: it loads chart data through the injected interactor
 * and pushes the results to the Moxy view state. Every load follows the same order: drop the
 * previous disposable of that kind from the shared container, subscribe a new Single on the io
 * scheduler, observe it on the Android main thread, then register it with addCD. Separate slots
 * for graph, day, week and mock-pager requests mean a new request replaces only the pending one of
 * its own kind. Stream errors are only printed. A response whose type is not SUCCES triggers
 * showError, and its data is still passed to the view.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.water

import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsWaterView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat

@InjectViewState
class DetailedStatisticsWaterPresenter(
    val detailedInteractor: IDetailedStatisticsWaterInteractor
) : DetailedStatisticsCommonPresenter<IDetailedStatisticsWaterView>() {

    val TAG = "DetailedStatisticsWaterPresenter"
    val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm")



    /**
     * Builds the date pair from the state's dateIndex, the current time and the interval, and asks
     * for data split by the state's division.
     */
    override fun getData(
        stateModel: DetailedStatisticsStateModel
    ) {
        // Copying the property into a local allows a smart-cast, so the earlier graph subscription
        // can be taken out of the container before the field is overwritten.
        val disposable = graphicDataDisposable
        if(disposable != null) {
            removeCD(disposable)
        }

        graphicDataDisposable =
             detailedInteractor.getData(
                computeDatePair(stateModel.dateIndex ,System.currentTimeMillis() , stateModel.interval),stateModel.division
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                     if(it.type != TypeResponseRep.SUCCES){
                         viewState.showError()
                     }
                     viewState.showData(it.data)
                 },{
                     it.printStackTrace()
                 })

        // The !! cannot fail here because the field was just assigned the Disposable returned by
        // subscribe.
        addCD(graphicDataDisposable!!)


    }

    /**
     * The chart's division picks the request: BY_DAYS asks for the single day at date, and any
     * other division asks for a WEEK interval built from date.
     */
    override fun getDataByIndex(date: Long, chartParam: ChartParams) {

        if(chartParam.division == StatisticsDivision.BY_DAYS){
            val dayDisposable = dayDataDisposable
            if(dayDisposable != null){
                removeCD(dayDisposable)
            }
            dayDataDisposable =
                detailedInteractor.getDataForDay(date).subscribeOn(
                    Schedulers.io()
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }
                        viewState.showDataByDay(it.data)
                    }, {
                        it.printStackTrace()
                    })

            addCD(dayDataDisposable!!)

        } else {

            // Week requests use their own slot, so a day request and a week request never cancel
            // each other.
            val weekDisposable = weekDataDisposable

            if(weekDisposable != null) {
                removeCD(weekDisposable)
            }

            // Unlike getData, this passes index 0 and the given date as the reference time instead
            // of System.currentTimeMillis().
            weekDataDisposable =
                detailedInteractor.getDataForInterval(
                    computeDatePair(0, date, StatisticsIntervals.WEEK)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe({

                        if (it.type != TypeResponseRep.SUCCES) {
                            viewState.showError()
                        }

                        viewState.showDataByWeek(it.data)

                    }, {

                        it.printStackTrace()

                    })

            addCD(weekDataDisposable!!)
        }
    }



    /**
     * Single.just only supplies an emission to run the work off the main thread. The map ignores
     * that value and uses the captured interval and division.
     */
    override fun generateMockDataForPager(
        interval: StatisticsIntervals,
        division: StatisticsDivision
    ) {
        val mockDisposable = mockDataDisposable
        if(mockDisposable != null){
            removeCD(mockDisposable)
        }

        mockDataDisposable =
            Single.just(division).subscribeOn(Schedulers.io())
                .map {
                    // The result of getMaxOffset(interval) is passed on as the limit for
                    // generating the pager list.
                    var maxOffset = getMaxOffset(interval)
                    generateListForViewPagerByDivision(maxOffset, interval, division)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        viewState.updateMockDataOfViewPager(it)
                    },
                    {
                        it.printStackTrace()
                    })

        addCD(mockDataDisposable!!)
    }

}
