/*
 * Declares target lookups as RxJava Observables: every target in effect at one timestamp keyed by
 * TargetType, the single target of a given type at that time, and a type's targets listed between
 * two dates.
 */
package com.evvirel.irepository.target_contract;

import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ITargetContractValidate {
    public Observable<Map<TargetType, TargetContractModel>> getActualTargetsForTime(long timestamp);
    public Observable<TargetContractModel> getActualTargetForTime(long timestamp, TargetType type);
    public Observable<List<TargetContractModel>> getTargetsByDay(TargetType type, long startDate, long endDate);
}
