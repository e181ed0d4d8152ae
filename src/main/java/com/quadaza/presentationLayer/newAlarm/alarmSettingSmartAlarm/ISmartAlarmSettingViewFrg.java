/*
 * View contract the smart-alarm settings presenter uses to push loaded data back.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSettingSmartAlarm;

import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

public interface ISmartAlarmSettingViewFrg {
    void showData(AlarmsModelV2 alarmsModel);
    void showBehaviorID(Integer behaviorID);
}
