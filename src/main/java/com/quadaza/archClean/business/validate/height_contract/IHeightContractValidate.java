/*
 * Single query for the height model in effect at a given timestamp.
 */
package com.quadaza.archClean.business.validate.height_contract;

import com.quadaza.archClean.data.storage.height_contract.HeightContractModel;

import rx.Observable;

public interface IHeightContractValidate {
    Observable<HeightContractModel> getActualHeightForTime(long changeTime);
}
