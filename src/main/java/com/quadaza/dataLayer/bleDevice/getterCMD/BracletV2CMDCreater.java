/*
 * Produces the command objects for the second bracelet generation behind the same ICmdCreater
 * interface as the first. Reads cover five alarm slots plus food, inactivity, smart-sleep,
 * activity-period and water settings. Writing alarms differs from the first generation in three
 * ways. Inactivity and food always produce a command whose content depends on ControlAccessHelper
 * feature flags. Water is sent without a support check, and vibration is appended last, only for
 * devices BusinessFormul marks as vibration types.
 */
package com.quadaza.dataLayer.bleDevice.getterCMD;

import android.util.Log;

import com.quadaza.ControlAccessHelper;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CMDSetTargetSteps13;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdGetCurrentActivityInfo20;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdRealTimeModeStart11;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdRealTimeModeStop12;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetAlarm28;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetSmartAlarm55;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetTime1;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetFoodReminder33;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetInactivityReminder35;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetWaterDrinkingAlarm31;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadActivityPeriod49;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadAlarm29;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadSleepMode;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadTheSmartSleepingAlarm56;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetFoodReminder32;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetInactivityReminder34;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetWaterDrinkingAlarm30;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SleepModeSetting44;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.ConveyMotorVibrationTest22;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class BracletV2CMDCreater implements ICmdCreater {
    private static final String TAG = "BracletV2CMDCreater";

    @Override
        public CmdBraceletBaseObject getCMDVibro() {
            return new ConveyMotorVibrationTest22();
        }

    @Override
    public CmdBraceletBaseObject getCMDReadSleepMode() {
        return new ReadSleepMode();
    }

    /**
     * True when bytes 1 and 2 both equal 1, or when byte 6 equals 1, since && binds tighter than
     * ||. {0,1,1,0,0,0,0} and {0,0,0,0,0,0,1} give true, while {0,1,0,0,0,0,0} gives false. Null
     * gives false, the opposite default to the first generation, and the array needs at least
     * seven bytes.
     */
    @Override
    public boolean getBooleanReadSleepMode(byte[] writeValueReadSleepMode) {
        if (writeValueReadSleepMode != null) {
            return writeValueReadSleepMode[1] == 1 && writeValueReadSleepMode[2] == 1 || writeValueReadSleepMode[6] == 1;
        }
        return false;
    }

    @Override
    public CmdBraceletBaseObject getCMDSetTime1(Calendar calendar) {
        return new CmdSetTime1(calendar);
    }


    /**
     * Requests go in this fixed order: slots 0 to 4, then food reminder 0, inactivity, smart
     * sleeping alarm, activity period and water.
     */
    @Override
    public List<CmdBraceletBaseObject> getCMDAlarmsINFO() {
        List<CmdBraceletBaseObject> list = new ArrayList<CmdBraceletBaseObject>();
        list.add(new ReadAlarm29(0));
        list.add(new ReadAlarm29(1));
        list.add(new ReadAlarm29(2));
        list.add(new ReadAlarm29(3));
        list.add(new ReadAlarm29(4));
        list.add(new GetFoodReminder33(0));
        list.add(new GetInactivityReminder35());
        list.add(new ReadTheSmartSleepingAlarm56());
        list.add(new ReadActivityPeriod49());
        list.add(new GetWaterDrinkingAlarm31());

        return list;
    }

    @Override
    public List<CmdBraceletBaseObject> getCMDAlarms(List<AlarmModelV2> alarmModels) {
        List<CmdBraceletBaseObject> cmdBraceletBaseObject = new LinkedList<>();
        Log.d(TAG, "mapAlarmModelV2ToCmdBraceletBaseObject alarm.getId()=: " + alarmModels.size());

        for (AlarmModelV2 alarm: alarmModels) {
            // Type checks come before the id < 5 test, so special types never become plain alarms.
            // Ids of 5 or more that match no type are skipped.
            if (alarm.getId() == AlarmTypes.IN_ACTIVITY_ALARM.getId()) {
                // When the feature is disabled, the no-argument constructor is used. The bracelet
                // still receives an inactivity command, built without the alarm's data.
                if (ControlAccessHelper.checkIfComponentEnabled("MOVE_REMINDER")) {
                    cmdBraceletBaseObject.add(new SetInactivityReminder34(alarm));
                } else {
                    cmdBraceletBaseObject.add(new SetInactivityReminder34());
                }
            } else if (alarm.getId() == AlarmTypes.FOOD_ALARM.getId()) {
            // Food follows the same rule with its own feature flag.
            if (ControlAccessHelper.checkIfComponentEnabled("FOOD_REMINDER")) {
                cmdBraceletBaseObject.add(new SetFoodReminder32(alarm));
            } else {
                cmdBraceletBaseObject.add(new SetFoodReminder32());
            }
        } else if (alarm.getId() == AlarmTypes.SMART_ALARM.getId()) {
            // Only the smart alarm waits on SendToBraclet's support check, and a single command
            // covers it here.
            if (SendToBraclet.isSmartAlarmsAvailable()) {
                cmdBraceletBaseObject.add(new CmdSetSmartAlarm55(alarm));
            }
        } else if (alarm.getId() == AlarmTypes.WATER_ALARM.getId()) {
            // Water is sent whatever the firmware, unlike in the first generation.
            cmdBraceletBaseObject.add(new SetWaterDrinkingAlarm30(alarm));
        } else if (alarm.getId() < 5){
            cmdBraceletBaseObject.add(new CmdSetAlarm28(alarm));
        }
    }

        // Appended at the end, not the front. This happens only when at least one alarm command
        // exists and the device id and firmware qualify as a vibration type.
        if (!cmdBraceletBaseObject.isEmpty() && new BusinessFormul().isVibroTypeDeviceById(SendToBraclet.braceletsID, SendToBraclet.getFrimwareVersion())) {
        cmdBraceletBaseObject.add(new ConveyMotorVibrationTest22());
    }

        return cmdBraceletBaseObject;
}

    @Override
    public CmdBraceletBaseObject getCmdGetCurrentActivityInfo() {
        return new CmdGetCurrentActivityInfo20();
        }

    @Override
    public CmdBraceletBaseObject getCmdRealTimeModeStart() {
        return new CmdRealTimeModeStart11();
        }

    @Override
    public CmdBraceletBaseObject getCmdRealTimeModeStop() {
        return new CmdRealTimeModeStop12();
        }

    @Override
    public CmdBraceletBaseObject getCmdSetTargetSteps(int valueTargetSteps) {
        return new CMDSetTargetSteps13(valueTargetSteps);
        }

    /**
     * Passes the flag through, whereas the first generation ignores it.
     */
    @Override
    public CmdBraceletBaseObject getCmdSwitchActivityAndSleepMode(boolean withGetSleepMode) {
        return new SleepModeSetting44(withGetSleepMode);
        }
        }
