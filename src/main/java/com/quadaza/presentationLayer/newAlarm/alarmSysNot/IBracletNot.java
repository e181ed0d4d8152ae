/*
 * Receives notification settings keyed by app type, delivered as one map.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSysNot;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.util.Map;

public interface IBracletNot {

    void showData(Map<BracletNotModel.AppType, BracletNotModel> data);

}
