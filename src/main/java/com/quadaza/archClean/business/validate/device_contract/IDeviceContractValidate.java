/*
 * Device lookups for the business layer: two reactive queries wrapped in ResponseRep and one
 * synchronous list query, with only the first marked non-null.
 */
package com.quadaza.archClean.business.validate.device_contract;

import android.support.annotation.NonNull;

import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IDeviceContractValidate {
    @NonNull
    Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice();
    Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice();
    List<DeviceContractModel> getAllDevice();
}
