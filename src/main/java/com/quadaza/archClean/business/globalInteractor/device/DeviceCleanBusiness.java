/*
 * Maps stored device records into answers for the presentation side: the bracelet type of the
 * actual or last added device, and the list of HRM devices. Both methods only map the validator's
 * Observable, so the work happens when a caller subscribes. The formula dependency decides the
 * type from the record's behavior id and MAC address.
 */
package com.quadaza.archClean.business.globalInteractor.device;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;
import com.quadaza.archClean.data.storage.device_contract.DeviceContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.List;

import rx.Observable;

public class DeviceCleanBusiness implements IDeviceCleanBusiness {

    private IDeviceContractValidate mIDeviceContractValidate;
    private IBusinessFormul iBusinessFormul;

    public DeviceCleanBusiness(IDeviceContractValidate mIDeviceContractValidate, IBusinessFormul iBusinessFormul) {
        this.mIDeviceContractValidate = mIDeviceContractValidate;
        this.iBusinessFormul = iBusinessFormul;
    }

    @Override
    public Observable<ResponseRep<BraceletType>> getBraceletTypeByActualOrLastAddedDevice() {
        return mIDeviceContractValidate.getActualOrLastAddedDevice()
                .map(modelResponseRep -> {
                    TypeResponseRep typeResponseRep;
                    BraceletType mType;
                    // With no stored device a result is still emitted, flagged
                    // ERROR_NOT_FOUND_IN_DB, with TYPE_V1 as the default, so callers get a type
                    // even then.
                    if (modelResponseRep.getType() == TypeResponseRep.ERROR_NOT_FOUND_IN_DB) {
                        typeResponseRep = TypeResponseRep.ERROR_NOT_FOUND_IN_DB;
                        mType = BraceletType.TYPE_V1;
                    } else {
                        int type = modelResponseRep.getData().getBehaviorId();

                        String macAddress = modelResponseRep.getData().getMacAddress();
                        mType = iBusinessFormul.getTypeDeviceById(type, macAddress);
                        typeResponseRep = TypeResponseRep.SUCCES;
                    }
                    return new ResponseRep<>(typeResponseRep, mType);
                });
    }

    @Override
    public Observable<ResponseRep<List<DeviceContractModel>>> getBraceletTypeByHRM() {
        return mIDeviceContractValidate.getHRMDevice()
                .map(listResponseRep -> {
                    // An empty list is reported the same way as a missing one, with null data, so
                    // subscribers see a single not-found case.
                    if (listResponseRep.getType() == TypeResponseRep.ERROR_NOT_FOUND_IN_DB ||
                            listResponseRep.getData().size() == 0) {
                        return new ResponseRep<>(TypeResponseRep.ERROR_NOT_FOUND_IN_DB, null);
                    }
                    return new ResponseRep<>(TypeResponseRep.SUCCES, listResponseRep.getData());
                });
    }
}
