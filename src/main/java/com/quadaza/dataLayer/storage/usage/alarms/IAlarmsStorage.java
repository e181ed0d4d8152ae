/*
 * Declares the alarm storage operations in two groups. AlarmModel methods read all alarms, look
 * one up by AlarmTypes and write one or many. AlarmModelV2 methods read all or changed smart
 * alarms and save one. Each write reports success as a boolean.
 */
package com.quadaza.dataLayer.storage.usage.alarms;

import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.List;

/**
 * Api calls for access to local storage (DB) that handles alarms operations
 */

public interface IAlarmsStorage {

    List<AlarmModel> getAlarms();

    AlarmsModelV2 getAlarmsForSmartAlarm ();

    List<AlarmModelV2> getChangedAlarmsForSmartAlarm (long changes);

    boolean saveAlarm (AlarmModelV2 alarm);

    boolean setAlarm(AlarmModel alarm);

    boolean setAlarms(List<AlarmModel> alarms);

    AlarmModel getAlarmByType(AlarmTypes alarmType);

}
