/*
 * Callbacks a settings screen implements to receive the bracelet behaviour type and the per-app
 * notification map.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSetSysNot;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.util.Map;

public interface IAlarmSetSysNotFrg {
    void showBehaviorID(Integer integer);
    void showData(Map<BracletNotModel.AppType, BracletNotModel> map);
}
