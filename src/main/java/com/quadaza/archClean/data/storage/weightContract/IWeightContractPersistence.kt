/*
 * Declares weight storage operations: a save that returns a nullable success flag, and RxJava
 * Observable queries for the weights in a time interval or for the weight at a given time.
 */
package com.quadaza.archClean.data.storage.weightContract

import com.test.i_larin.onetrakcore.state.ResponseRep
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel

import rx.Observable

interface IWeightContractPersistence {
    fun saveWeight(contractModel : WeightContractModel) : Boolean?
    fun getLastWeightsByInterval(start: Long, end: Long): Observable<List<WeightContractModel>>
    fun getActualWeightForTime(time: Long): Observable<ResponseRep<WeightContractModel>>
}
