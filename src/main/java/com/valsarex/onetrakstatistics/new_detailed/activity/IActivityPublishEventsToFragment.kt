/*
 * Lets fragments follow and change one shared statistics state held by the activity: they
 * subscribe to a Flowable of state models and send every change through changeState.
 */
package com.valsarex.onetrakstatistics.new_detailed.activity

import com.valsarex.onetrakstatistics.new_detailed.StatisticsDivision
import com.valsarex.onetrakstatistics.new_detailed.StatisticsIntervals
import com.valsarex.onetrakstatistics.new_detailed.StatisticsModules
import com.valsarex.onetrakstatistics.new_detailed.models.DetailedStatisticsStateModel

import io.reactivex.Flowable

/**
 * The statistics activity as its fragments see it: the state stream and the one way to change it.
 */
interface IActivityPublishEventsToFragment {

    /**
     * Subscribers receive DetailedStatisticsStateModel values; a fragment that must react to
     * changeState calls listens here.
     */
    fun getBehaviorSubject(): Flowable<DetailedStatisticsStateModel>

    /**
     * A null argument, or a dateIndex of -1, leaves that part unchanged.
     */
    fun changeState(
        interval: StatisticsIntervals? = null,
        division: StatisticsDivision? = null,
        modules: StatisticsModules? = null,
        dateIndex: Int = -1,
        isLoading: Boolean? = null,
        refresh: Boolean = false
    )
}
