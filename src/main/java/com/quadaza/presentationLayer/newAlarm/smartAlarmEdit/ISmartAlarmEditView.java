/*
 * View callbacks for the smart alarm edit screen: a behavior ID and the loaded alarm set.
 */
package com.quadaza.presentationLayer.newAlarm.smartAlarmEdit;

import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

public interface ISmartAlarmEditView {

    void showBehaviorID(int behaviorID);
    void showData(AlarmsModelV2 alarmsModel);
}
