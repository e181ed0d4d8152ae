/*
 * Declares read access to paired devices: the bracelet's type, both as an ID and as a
 * BraceletType, its behaviour settings, and the MAC addresses of the bracelet, heart-rate monitor
 * and scales.
 */
package com.quadaza.domainLayer.device;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.List;

public interface IDeviceData {

    int getBraceletsTypeID();

    List<DeviceModel> getAllDevices();

    String getBraceletsMac();

    String getHeartRateMac();

    List<String> getsScaleMacs();

    BraceletType getBraceletsType();

    String getsScaleMac();

    int getBraceletsBehavior();

    int getActiveBrasletBihavior();
}
