/*
 * View contract that receives the device list PrefPresenter loads for display.
 */
package com.quadaza.presentationLayer.newpreferences.view;

import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.List;

public interface IPreferencesView {
    public void setDevices(List<DeviceModel> results);
}
