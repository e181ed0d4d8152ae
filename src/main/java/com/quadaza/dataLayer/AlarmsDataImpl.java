/*
 * Gives the domain layer access to alarms by handing each call to the IAlarmsStorage given at
 * construction. The smart and water alarm getters differ only in the AlarmTypes value they pass to
 * getAlarmByType. Results and boolean outcomes come from storage unchanged.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.alarms.IAlarmsStorage;
import com.quadaza.domainLayer.alarms.IAlarmsData;
import com.quadaza.domainLayer.alarms.models.AlarmModel;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import java.util.List;

public class AlarmsDataImpl implements IAlarmsData {

    private IAlarmsStorage alarmsStorage;

    public AlarmsDataImpl(IAlarmsStorage storage) {
        this.alarmsStorage = storage;
    }

    @Override
    public List<AlarmModel> getAlarms() {
        return alarmsStorage.getAlarms();
    }

    @Override
    public AlarmsModelV2 getAlarmsForSmartAlarm() {
        return alarmsStorage.getAlarmsForSmartAlarm();
    }

    @Override
    public List<AlarmModelV2> getChangedAlarmsForSmartAlarm(long timeStamp) {
        // The timestamp is passed unchanged; what counts as changed since then is decided by
        // storage.
        return alarmsStorage.getChangedAlarmsForSmartAlarm(timeStamp);
    }

    @Override
    public AlarmModel getSmartAlarm() {
        // Looked up by type, so this returns whichever stored alarm storage matches to
        // SMART_ALARM.
        return alarmsStorage.getAlarmByType(AlarmTypes.SMART_ALARM);
    }

    @Override
    public AlarmModel getWaterAlarm() {
        return alarmsStorage.getAlarmByType(AlarmTypes.WATER_ALARM);
    }

    @Override
    public boolean saveAlarm(AlarmModelV2 alarmModelV2) {
        // Takes the V2 model, while setAlarm below takes the older AlarmModel; both return
        // storage's success flag.
        return alarmsStorage.saveAlarm(alarmModelV2);
    }

    @Override
    public boolean setAlarm(AlarmModel alarm) {
        return alarmsStorage.setAlarm(alarm);
    }

    @Override
    public boolean setAlarms(List<AlarmModel> alarms) {
        // The whole list goes to storage in one call.
        return alarmsStorage.setAlarms(alarms);
    }

}
