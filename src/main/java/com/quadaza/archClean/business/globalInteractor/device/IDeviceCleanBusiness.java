/*
 * Contract for resolving the current device's bracelet type and listing HRM devices, each as an
 * Observable of a typed response.
 */
package com.quadaza.archClean.business.globalInteractor.device;

import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IDeviceCleanBusiness {
    Observable<ResponseRep<BraceletType>> getBraceletTypeByActualOrLastAddedDevice();

    Observable<ResponseRep<List<DeviceContractModel>>> getBraceletTypeByHRM();
}
