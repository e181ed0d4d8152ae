/*
 * The commands a detailed statistics presenter sends to its fragment, shared by all categories
 * through the three type parameters.
 */
package com.valsarex.onetrakstatistics.new_detailed.fragments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsChartModel

/**
 * Common view of the detailed statistics fragments: D is the interval data, I the data of one day
 * and A the average of one week.
 */
@StateStrategyType(AddToEndStrategy::class)
interface IDetailedStatisticsView<D, I, A> : MvpView {

    /**
     * Under AddToEndStrategy every call, this one included, is queued and replayed in order to a
     * view that attaches later.
     */
    fun updateMockDataOfViewPager(list: List<DetailedStatisticsChartModel>)

    fun showData(model: D)

    fun showDataByDay(model: I)

    fun showDataByWeek(model: A)

    fun startActivityByDate(date: Long)

    fun showError(text: String = "Не удалось загрузить данные")
}
