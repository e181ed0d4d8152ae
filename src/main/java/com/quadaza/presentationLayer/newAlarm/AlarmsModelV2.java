/*
 * Keeps the alarms in a map keyed by id, with ids 0 to 4 as ordinary alarm slots and 5 to 8 as the
 * smart, water, food and inactivity alarms. Looking up an absent id builds a fresh default model
 * without storing it, so a caller that edits the result must put it back with updateAlarmModelV2
 * or addToAlarmModelV2HashMap. The bulk views walk ids 0 to 8 in order, so entries under other
 * keys are counted by size but skipped by those views. Other methods combine the stored alarms
 * into the latest change stamp and into whether every one of them has been synced over BLE.
 */
package com.quadaza.presentationLayer.newAlarm;

import com.quadaza.models.User;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmsModelV2 {

    private static final int SMART_ALARM_ID = 5;
    private static final int WATER_ALARM_ID = 6;
    private static final int FOOD_ALARM_ID = 7;
    private static final int IN_ACTIVITY_ALARM_ID = 8;

    private static final String TAG = "AlarmsModelV2";

    /**
     * The getter and setter pass this map by reference, so changes made to it outside this class
     * show up here.
     */
    HashMap<Integer, AlarmModelV2> alarmModelHashMap = new HashMap<>();

    public AlarmsModelV2() {
    }

    public void addToAlarmModelV2HashMap(AlarmModelV2 alarmModel) {
        // An alarm whose id is already present replaces the earlier entry.
        alarmModelHashMap.put(alarmModel.getId(), alarmModel);
    }

    public AlarmModelV2 getAlarmModelV2(int alarmId) {
        AlarmModelV2 alarmModel = null;
        if (alarmModelHashMap.containsKey(alarmId)) {
            alarmModel = alarmModelHashMap.get(alarmId);
        } else {
            // For a missing id this is a new model that is deleted by default, with times of 0,
            // and it is not added to the map.
            alarmModel = new AlarmModelV2(alarmId);
        }
        return alarmModel;
    }

    public HashMap<Integer, AlarmModelV2> getAlarmModelV2HashMap() {
        return alarmModelHashMap;
    }

    public void setAlarmModelV2HashMap(HashMap<Integer, AlarmModelV2> alarmModelV2HashMap) {
        this.alarmModelHashMap = alarmModelV2HashMap;
    }

    public ArrayList<AlarmModelV2> getAllAlarmsAsList() {
        ArrayList<AlarmModelV2> list = new ArrayList<>();
        // Ids are visited from 0 to 8, so the list is in id order, not time order.
        for (int i = 0; i < 9; i++) {
            if (alarmModelHashMap.containsKey(i)) {
                list.add(alarmModelHashMap.get(i));
            }
        }
        return list;
    }

    public int getDeletedOrdinaryAlarmModelV2() {
        // Returns the lowest stored ordinary id whose alarm is deleted. When no stored slot is
        // deleted, the result is also 0.
        int deletedAlarmId = 0;
        for (int i = 0; i < 5; i++) {
            if (alarmModelHashMap.containsKey(i)) {
                AlarmModelV2 alarmModel = alarmModelHashMap.get(i);
                if (alarmModel.isDeleted()) {
                    deletedAlarmId = i;
                    break;
                }
            }
        }
        return deletedAlarmId;
    }

    public AlarmModelV2 getFoodAlarm() {
        AlarmModelV2 alarmModel = null;
        if (alarmModelHashMap.containsKey(FOOD_ALARM_ID)) {
            alarmModel = alarmModelHashMap.get(FOOD_ALARM_ID);
        } else {
            // The default window is 420 to 480 (7:00 to 8:00) with a 10-minute interval. It starts
            // deleted and is not stored.
            alarmModel = new AlarmModelV2(FOOD_ALARM_ID, 420, 480, 10);
        }
        return alarmModel;
    }

    public AlarmModelV2 getInActivityAlarm() {
        AlarmModelV2 alarmModel = null;
        if (alarmModelHashMap.containsKey(IN_ACTIVITY_ALARM_ID)) {
            alarmModel = alarmModelHashMap.get(IN_ACTIVITY_ALARM_ID);
        } else {
            // Uses the same unstored default as the food alarm.
            alarmModel = new AlarmModelV2(IN_ACTIVITY_ALARM_ID, 420, 480, 10);
        }
        return alarmModel;
    }

    public long getLastTimeChanged() {
        // Because the result starts at 0, an empty map returns 0 and only stamps above 0 can raise
        // it.
        long lastChanged = 0;
        for (int i = 0; i < 9; i++) {
            if (alarmModelHashMap.containsKey(i)) {
                if (lastChanged < alarmModelHashMap.get(i).getChanged()) {
                    lastChanged = alarmModelHashMap.get(i).getChanged();
                }
            }
        }
        return lastChanged;
    }

    public ArrayList<AlarmModelV2> getOrdinaryAlarms() {
        ArrayList<AlarmModelV2> ordinaryAlarmsList = new ArrayList<>();
        // Deleted slots are left out, so the list holds only the ordinary alarms in use, in id
        // order.
        for (int i = 0; i < 5; i++) {
            if (alarmModelHashMap.containsKey(i) && !alarmModelHashMap.get(i).isDeleted()) {
                ordinaryAlarmsList.add(alarmModelHashMap.get(i));
            }
        }
        return ordinaryAlarmsList;
    }

    public AlarmModelV2 getSmartAlarm() {
        AlarmModelV2 alarmModel = null;
        if (alarmModelHashMap.containsKey(SMART_ALARM_ID)) {
            alarmModel = alarmModelHashMap.get(SMART_ALARM_ID);
        } else {
            // The default window ends at the user's start-of-day minute and starts 30 minutes
            // earlier; 420 gives 390..420. It is not stored. Unlike a free ordinary slot, the
            // smart alarm is never a cleared one.
            int time = User.getStartDayInMinWithDefVal();
            alarmModel = new AlarmModelV2(SMART_ALARM_ID, time - 30, time);
            alarmModel.setDeleted(false);
        }
        return alarmModel;
    }

    public AlarmModelV2 getWaterAlarm() {
        AlarmModelV2 alarmModel = null;
        if (alarmModelHashMap.containsKey(WATER_ALARM_ID)) {
            alarmModel = alarmModelHashMap.get(WATER_ALARM_ID);
        } else {
            // Unlike the food and inactivity defaults, the water default has times and an interval
            // of 0.
            alarmModel = new AlarmModelV2(WATER_ALARM_ID);
        }
        return alarmModel;
    }

    public boolean isAddedOrdinaryAlarm() {
        // Adding is allowed while fewer than five ordinary slots are in use; once all of ids 0 to
        // 4 are live, this returns false.
        if (getOrdinaryAlarms().size() > 4) {
            return false;
        } else {
            return true;
        }
    }

    public boolean isSynchronizedBle() {
        // An empty map, or one holding only ids outside 0 to 8, counts as synced. The loop stops
        // at the first unsynced alarm.
        boolean checkReturn = true;
        for (int i = 0; i < 9; i++) {
            if (alarmModelHashMap.containsKey(i) && !alarmModelHashMap.get(i).isSynchronizedBle()) {
                checkReturn = false;
                break;
            }
        }
        return checkReturn;
    }

    public int size() {
        return alarmModelHashMap.size();
    }

    public void updateAlarmModelV2(AlarmModelV2 alarmModel) {
        alarmModelHashMap.put(alarmModel.getId(), alarmModel);
    }

}
