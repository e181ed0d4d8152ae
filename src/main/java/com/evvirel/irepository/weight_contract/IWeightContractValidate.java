/*
 * Declares weight lookups as RxJava Observables for a date interval or for one time, plus
 * saveWeight, which returns its Boolean directly rather than through an Observable.
 */
package com.evvirel.irepository.weight_contract;

import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;

import java.util.List;

import rx.Observable;

public interface IWeightContractValidate {
    public Observable<List<WeightContractModel>> getLastWeightsByInterval(long startDate, long endDate);

    public Observable<WeightContractModel> getActualWeightForTime(long startDate);

    public Boolean saveWeight(WeightContractModel weightContractModel);
}
