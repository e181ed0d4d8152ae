/*
 * Callback through which the presenter hands loaded alarms to the screen.
 */
package com.quadaza.presentationLayer.newAlarm.alarmNewAlarm;

import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

public interface IAlarmNewAlarmView {
    void showData(AlarmsModelV2 alarmsModel);
}
