/*
 * Declares alarm storage: reading and writing AlarmModel lists and single alarms, saving the V2
 * model, and fetching alarms for the smart alarm, with writes returning a success flag.
 */
package com.quadaza.domainLayer.alarms;

import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.List;

public interface IAlarmsData {

    List<AlarmModel> getAlarms() ;

    boolean setAlarm(AlarmModel alarm);

    boolean setAlarms(List<AlarmModel> alarmsList);

    boolean saveAlarm(AlarmModelV2 alarm);

    List<AlarmModelV2> getChangedAlarmsForSmartAlarm(long time);

    AlarmModel getWaterAlarm();

    AlarmModel getSmartAlarm();

    AlarmsModelV2  getAlarmsForSmartAlarm();
}
