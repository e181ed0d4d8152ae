/*
 * Contract for weight records: the weight in force at a time with a load status, the weights
 * within a millisecond interval, and a synchronous save that reports success as a Boolean.
 */
package com.quadaza.archClean.data.repositories.weight_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;

import java.util.List;

import rx.Observable;

public interface IWeightContractRepository {
    Observable<ResponseRep<WeightContractModel>> getActualWeightForTime(long current_time);

    Observable<List<WeightContractModel>> getLastWeightsByInterval(long starInMillisecond, long endInMillisecond);

    Boolean saveWeight(WeightContractModel weightContractModel);
}
