/*
 * Contract for goal targets: the target in force at a given time, wrapped in ResponseRep with a
 * load status, and the targets of one type between two times.
 */
package com.quadaza.archClean.data.repositories.target_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.List;

import rx.Observable;

public interface ITargetContractRepository {
    Observable<ResponseRep<TargetContractModel>> getActualTargetForTime(long time, TargetType type);
    Observable<List<TargetContractModel>> getTargetsByDay(TargetType type, long start, long end);
}
