/*
 * Declares device lookups: the current device MAC, the HRM devices, the actual or last added
 * device, and all devices, mixing synchronous returns with observables.
 */
package com.quadaza.archClean.data.repositories.device_contract;

import android.support.annotation.Nullable;

import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IDeviceContractRepository {

    String getActualDeviceMac();

    Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice();

    /**
     * The observable itself may be null.
     */
    @Nullable
    Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice();

    List<DeviceContractModel> getAllDevice();
}
