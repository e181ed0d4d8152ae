/*
 * Gives read-only access to paired-device settings, including bracelet behaviour, type and MAC
 * addresses for the bracelet, heart-rate sensor and scale. Every getter forwards to
 * IDeviceStorage. The class has no setters.
 */
package com.quadaza.dataLayer;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.dataLayer.storage.usage.device.IDeviceStorage;
import com.quadaza.domainLayer.device.IDeviceData;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.List;

public class DeviceDataImpl implements IDeviceData {

    private IDeviceStorage deviceStorage;


    public DeviceDataImpl(IDeviceStorage storage) {
        deviceStorage = storage;
    }


    @Override
    public int getActiveBrasletBihavior() {
        return deviceStorage.getActiveBrasletBihavior();
    }

    @Override
    public List<DeviceModel> getAllDevices() {
        // Exposed as getAllDevices but backed by storage's getAll.
        return deviceStorage.getAll();
    }

    @Override
    public int getBraceletsBehavior() {
        return deviceStorage.getBraceletsBehavior();
    }

    @Override
    public String getBraceletsMac() {
        return deviceStorage.getBraceletsMac();
    }

    @Override
    public BraceletType getBraceletsType() {
        // The bracelet type comes back as an enum here and as a numeric id from
        // getBraceletsTypeID; both are read from storage.
        return deviceStorage.getBraceletsType();
    }

    @Override
    public int getBraceletsTypeID() {
        return deviceStorage.getBraceletsTypeID();
    }

    @Override
    public String getHeartRateMac() {
        return deviceStorage.getHeartRateMac();
    }

    @Override
    public String getsScaleMac() {
        // Returns one scale MAC, while getsScaleMacs returns the full list.
        return deviceStorage.getsScaleMac();
    }

    @Override
    public List<String> getsScaleMacs() {
        return deviceStorage.getsScaleMacs();
    }
}
