package com.quadaza.archClean.data.repositories.height_contract;

import com.quadaza.archClean.data.storage.height_contract.HeightContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;

/**
 * Height lookup for one moment in unixTime; the answer is wrapped in ResponseRep.
 */
public interface IHeightContractRepository {

    /**
     * Узнать показатели роста  пользователя в указанный промежуток
     *
     * @param unixTime время в UnixTime
     * @return Observable<ResponseRep<HeightContractModel>> модель
     */
    Observable<ResponseRep<HeightContractModel>> getActualHeightForTime(long unixTime);
}
