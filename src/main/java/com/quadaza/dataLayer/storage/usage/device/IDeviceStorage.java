/*
 * Read-only access to stored devices: the full list as DeviceModel objects, the bracelet's
 * behavior id, type and MAC, and the MACs of heart-rate and scale devices.
 */
package com.quadaza.dataLayer.storage.usage.device;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.List;

public interface IDeviceStorage {

    List<DeviceModel> getAll();

    int getBraceletsBehavior();

    String getBraceletsMac();

    BraceletType getBraceletsType();

    int getBraceletsTypeID();

    String getHeartRateMac();

    String getsScaleMac();

    List<String> getsScaleMacs();

    int getActiveBrasletBihavior();

}
