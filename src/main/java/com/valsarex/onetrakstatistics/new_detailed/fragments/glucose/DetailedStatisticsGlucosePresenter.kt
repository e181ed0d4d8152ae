/*
 * Loads glucose statistics for a detailed statistics screen. Each request asks the interactor for
 * an Rx Single, runs it on the io scheduler and passes the result to the view state on the Android
 * main thread. Whole-range data, a single day, a week and pager placeholders each keep their own
 * disposable field. A new request first passes the old disposable to removeCD, then registers
 * itself with addCD. saveToDataBase writes a month of random sample readings through the
 * interactor.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments.glucose

import android.util.Log
import com.arellomobile.mvp.InjectViewState
import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.chart.charts.ChartParams
import com.valsarex.onetrakstatistics.new_detailed.fragments.DetailedStatisticsCommonPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.IDetailedStatisticsGlucoseView
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsSimpleDataModel
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel
import com.test.i_larin.onetrakcore.state.TypeResponseRep
import com.test.i_larin.onetrakutils.formatdmmyy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Random

@InjectViewState
class DetailedStatisticsGlucosePresenter(val interactor: IDetailedStatisticsGlucoseInteractor)
    : DetailedStatisticsCommonPresenter<IDetailedStatisticsGlucoseView>(){
    /**
     * Log tag used only by saveToDataBase.
     */
    val TAG = "DetStatGlucosePresenter"

    override fun getData(stateModel: DetailedStatisticsStateModel) {
        // Passes the previous range request to removeCD before the field is overwritten. Without
        // this step, each call would leave an older subscription registered alongside the new one.
        graphicDataDisposable?.let { removeCD(it) }
        // The date pair comes from the selected dateIndex, measured from the current time, and the
        // chosen interval. The division is passed to the interactor unchanged.
        graphicDataDisposable = interactor.getData(
                computeDatePair(stateModel.dateIndex, System.currentTimeMillis(), stateModel.interval),
                stateModel.division
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            // A response whose type is not SUCCES triggers showError, and its data
                            // is still handed to showData afterwards.
                            if (it.type != TypeResponseRep.SUCCES){
                                viewState.showError()
                            }
                            viewState.showData(it.data)
                        },
                        {
                            // Only stream errors reach this handler; they are printed, and the
                            // view gets no callback, unlike a non-SUCCES response.
                            it.printStackTrace()

                        }
                )
        // The field was assigned just above, so the non-null assertion holds here.
        addCD(graphicDataDisposable!!)
    }

    /**
     * With BY_DAYS division, one day is loaded and sent to showDataByDay. Any other division loads
     * a week computed from that date and sends it to showDataByWeek.
     */
    override fun getDataByIndex(date: Long, chartParam: ChartParams) {
        if (chartParam.division == StatisticsDivision.BY_DAYS){
            dayDataDisposable?.let { removeCD(it) }
            dayDataDisposable = interactor.getDataForDay(date)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it.type != TypeResponseRep.SUCCES){
                                    viewState.showError()
                                }
                                viewState.showDataByDay(it.data)
                            },
                            {
                                it.printStackTrace()
                            }
                    )
            addCD(dayDataDisposable!!)
        } else {
            weekDataDisposable?.let { removeCD(it) }
            // Index 0, with date in place of the current time, makes the week relative to the
            // given date instead of to now, as getData does.
            weekDataDisposable = interactor.getDataForInterval(
                    computeDatePair(0, date, StatisticsIntervals.WEEK)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                if (it.type != TypeResponseRep.SUCCES){
                                    viewState.showError()
                                }
                                viewState.showDataByWeek(it.data)
                            },
                            {
                                it.printStackTrace()
                            }
                    )
            addCD(weekDataDisposable!!)

        }
    }

    override fun generateMockDataForPager(interval: StatisticsIntervals, division: StatisticsDivision) {
        mockDataDisposable?.let { removeCD(it) }
        // Single.just(division) only seeds the chain; because of subscribeOn, the map block runs
        // on the io thread, so the pager list is built off the main thread.
        mockDataDisposable = Single.just(division)
                .subscribeOn(Schedulers.io())
                .map {
                    // The maximum offset for this interval is passed, with interval and division,
                    // to generateListForViewPagerByDivision.
                    val maxOffset = getMaxOffset(interval)
                    generateListForViewPagerByDivision(maxOffset, interval, division)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            viewState.updateMockDataOfViewPager(it)
                        },
                        {
                            it.printStackTrace()
                        }
                )
        addCD(mockDataDisposable!!)
    }

    /**
     * subscribeOn applies to the whole chain, so both the generation in map and the subscription
     * to the save Completable start on the computation scheduler.
     */
    fun saveToDataBase(){
        Single
                .just(0)
                .map {
                    val list = ArrayList<DetailedStatisticsSimpleDataModel>()
                    val rand = Random()
                    // one random value per day for 31 consecutive days
                    for (i in 0..30){
                        list.add(
                                DetailedStatisticsSimpleDataModel(
                                        rand.nextInt(10) + ((rand.nextInt(8)+1) / 10f),
                                        i * 86400000L + 1533070800000
                                )

                        )
                    }
                    for (item in list){
                        // Every generated pair is logged, with its date formatted by formatdmmyy,
                        // before saving.
                        Log.d(TAG, "getData: date = ${formatdmmyy(item.date)} val = ${item.floatVal}")
                    }
                    list
                }
                .flatMapCompletable {
                    // flatMapCompletable swaps the list for the interactor's save Completable, so
                    // the chain finishes when that save completes.
                    interactor.saveToDatabase(it)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
    }
}
