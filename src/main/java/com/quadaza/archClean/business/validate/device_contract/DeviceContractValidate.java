/*
 * Thin pass-through layer: each method forwards straight to the injected device repository with no
 * checking or transformation, so any error signalling comes from the ResponseRep the repository
 * builds.
 */
package com.quadaza.archClean.business.validate.device_contract;

import android.support.annotation.NonNull;

import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;
import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public class DeviceContractValidate implements IDeviceContractValidate {
    /**
     * Set once in the constructor; if it is null, the first call throws NullPointerException.
     */
    private IDeviceContractRepository mIDeviceContractRepository;

    public DeviceContractValidate(IDeviceContractRepository IDeviceContractRepository) {
        mIDeviceContractRepository = IDeviceContractRepository;
    }

    @NonNull
    @Override
    public Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice() {
        return mIDeviceContractRepository.getActualOrLastAddedDevice();
    }

    @Override
    public Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice() {
        return mIDeviceContractRepository.getHRMDevice();
    }

    /**
     * Unlike the other two methods, this one is synchronous and returns the list directly rather
     * than an Observable.
     */
    @Override
    public List<DeviceContractModel> getAllDevice() {
        return mIDeviceContractRepository.getAllDevice();
    }
}
