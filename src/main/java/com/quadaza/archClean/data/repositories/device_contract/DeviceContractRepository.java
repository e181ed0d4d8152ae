/*
 * Delegates every device lookup to the device contract persistence and returns its results
 * unchanged. Two methods answer synchronously: the current MAC and the full device list. The other
 * two return observables that persistence has already wrapped in ResponseRep, so callers must
 * handle both styles.
 */
package com.quadaza.archClean.data.repositories.device_contract;

import android.support.annotation.Nullable;

import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.quadaza.archClean.data.storage.device_contract.IDeviceContractPersistence;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public class DeviceContractRepository implements IDeviceContractRepository {

    private IDeviceContractPersistence mIDeviceContractPersistence;

    public DeviceContractRepository(IDeviceContractPersistence mIDeviceContractPersistence) {
        this.mIDeviceContractPersistence = mIDeviceContractPersistence;
    }

    @Override
    public String getActualDeviceMac() {
        return mIDeviceContractPersistence.getActualDeviceMac();
    }

    /**
     * Marked nullable, so callers must check the returned observable for null before subscribing.
     */
    @Nullable
    @Override
    public Observable<ResponseRep<DeviceContractModel>> getActualOrLastAddedDevice() {
        return mIDeviceContractPersistence.getActualOrLastAddedDevice();
    }

    @Override
    public Observable<ResponseRep<List<DeviceContractModel>>> getHRMDevice() {
        return mIDeviceContractPersistence.getHRMDevice();
    }

    @Override
    public List<DeviceContractModel> getAllDevice() {
        return mIDeviceContractPersistence.getAllDevice();
    }
}
