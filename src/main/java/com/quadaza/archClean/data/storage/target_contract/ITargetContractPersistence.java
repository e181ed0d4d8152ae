/*
 * Declares reads of stored targets of a given type: the one in effect at a moment, wrapped with a
 * found or not-found status, and those within a timestamp range.
 */
package com.quadaza.archClean.data.storage.target_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.List;

import rx.Observable;

public interface ITargetContractPersistence {

    Observable<ResponseRep<TargetContractModel>> getActualTargetForTime(long timestampNow, TargetType type);

    Observable<List<TargetContractModel>> getTargetsByDay(TargetType type, long startTimestump, long finishTimestump);
}
