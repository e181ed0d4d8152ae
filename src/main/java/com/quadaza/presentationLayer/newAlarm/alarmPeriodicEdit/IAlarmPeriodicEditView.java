/*
 * View contract through which the periodic-edit presenter hands over the loaded alarm list.
 */
package com.quadaza.presentationLayer.newAlarm.alarmPeriodicEdit;

import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

public interface IAlarmPeriodicEditView {
    void showData(AlarmsModelV2 model);
}
