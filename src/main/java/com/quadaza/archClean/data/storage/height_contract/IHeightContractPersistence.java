/*
 * Contract for fetching the height record in effect at a millisecond timestamp, wrapped with a
 * status.
 */
package com.quadaza.archClean.data.storage.height_contract;

import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

public interface IHeightContractPersistence {

    Observable<ResponseRep<HeightContractModel>> getActualHeightForTime(long dataTimeMillis);
}
