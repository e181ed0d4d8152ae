/*
 * Declares weight-screen queries: a time-keyed stream of weight models and a pair of timestamps
 * derived from a time.
 */
package com.evvirel.irepository.weight

import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel

import kotlin.Pair

import rx.Observable

interface IWeightGlobalInteractor {
    fun getWeightMainFrgViewModel(time: Long):
            Observable<WeightInteractorModel>

    fun getTimeCurentAndBackDay(time: Long): Pair<Long, Long>
}
