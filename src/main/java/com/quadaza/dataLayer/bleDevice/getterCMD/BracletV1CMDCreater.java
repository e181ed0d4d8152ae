/*
 * Produces the command objects for the first bracelet generation, with one factory method per
 * ICmdCreater operation, each returning a freshly built command. Alarm handling is the involved
 * part. Reading issues per-slot alarm reads plus smart-period, water-period and smart-interval
 * reads. Writing maps each alarm model to zero, one or two commands, filtered by alarm type and by
 * support checks in SendToBraclet, and puts a vibration command first when anything is sent.
 */
package com.quadaza.dataLayer.bleDevice.getterCMD;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.C23ReadAlarm;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdBraceletVibro;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdGetCurrentActivityInfo;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdReadDeviceCurrentActivityMode;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdRealTimeModeStart;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdRealTimeModeStop;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetAlarmV2;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetSmartAlarmIntervalV2;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetSmartAlarmV2;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetTargetSteps;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetTime;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetWaterAlarmV2;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSwitchActivityAndSleepMode;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.N07ReadDrinkWaterTimePeriod;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.N29ReadSmartAlarmTimePeriod;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.ReadSmartAlarmInterval;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class BracletV1CMDCreater implements ICmdCreater {
    private static final String TAG = "BracletV1CMDCreater";

    @Override
    public CmdBraceletBaseObject getCMDVibro() {
        return new CmdBraceletVibro();
    }

    @Override
    public CmdBraceletBaseObject getCMDReadSleepMode() {
        return new CmdReadDeviceCurrentActivityMode();
    }

    /**
     * The result is true unless byte 1 equals 1, and true when the array is null. {0x00, 0x01}
     * gives false and {0x00, 0x00} gives true. The array needs at least two bytes.
     */
    @Override
    public boolean getBooleanReadSleepMode(byte[] writeValueReadSleepMode) {
        if (writeValueReadSleepMode != null) {
            return writeValueReadSleepMode[1] != 1;
        }
        return true;
    }

    @Override
    public CmdBraceletBaseObject getCMDSetTime1(Calendar calendar) {
        return new CmdSetTime(calendar);
    }



    /**
     * The order is fixed: slots 0 to 4 first, then the smart-alarm period, water period and
     * smart-alarm interval reads.
     */
    @Override
    public List<CmdBraceletBaseObject> getCMDAlarmsINFO() {
        List<CmdBraceletBaseObject> list = new ArrayList<CmdBraceletBaseObject>();
        list.add(new C23ReadAlarm(0));
        list.add(new C23ReadAlarm(1));
        list.add(new C23ReadAlarm(2));
        list.add(new C23ReadAlarm(3));
        list.add(new C23ReadAlarm(4));
        list.add(new N29ReadSmartAlarmTimePeriod());
        list.add(new N07ReadDrinkWaterTimePeriod());
        list.add(new ReadSmartAlarmInterval());
        return list;
    }

    @Override
    public List<CmdBraceletBaseObject> getCMDAlarms(List<AlarmModelV2> alarmModels) {
        List<CmdBraceletBaseObject> cmdBraceletBaseObject = new LinkedList<>();
        // Type checks run before the id < 5 test, so a special type is never sent as a plain
        // alarm. Ids of 5 or more that match no type are dropped.
        for (AlarmModelV2 alarm: alarmModels) {
            // Inactivity and food alarms produce no command for this generation.
            if (alarm.getId() ==  AlarmTypes.IN_ACTIVITY_ALARM.getId()) {
                continue;
            } else if (alarm.getId() == AlarmTypes.FOOD_ALARM.getId()) {
                continue;
            } else if (alarm.getId() == AlarmTypes.SMART_ALARM.getId()) {
                // A smart alarm yields two commands, the alarm and then its interval, only when
                // SendToBraclet reports support.
                if (SendToBraclet.isSmartAlarmsAvailable()) {
                    cmdBraceletBaseObject.add(new CmdSetSmartAlarmV2(alarm));
                    cmdBraceletBaseObject.add(new CmdSetSmartAlarmIntervalV2(alarm));
                }
            } else if (alarm.getId() == AlarmTypes.WATER_ALARM.getId()) {
                if (SendToBraclet.isWaterAlarmsAvailable()) {
                    cmdBraceletBaseObject.add(new CmdSetWaterAlarmV2(alarm));
                }
            } else if (alarm.getId() < 5) {
                cmdBraceletBaseObject.add(new CmdSetAlarmV2(alarm));
            }
        }
        // Vibration goes at index 0, ahead of every alarm command. An input with no sendable
        // alarms returns an empty list without it.
        if (cmdBraceletBaseObject.size() > 0) {
            cmdBraceletBaseObject.add(0, getCMDVibro());
        }
        return cmdBraceletBaseObject;
    }

    @Override
    public CmdBraceletBaseObject getCmdGetCurrentActivityInfo() {
        return new CmdGetCurrentActivityInfo();
    }

    @Override
    public CmdBraceletBaseObject getCmdRealTimeModeStart() {
        return new CmdRealTimeModeStart();
    }

    @Override
    public CmdBraceletBaseObject getCmdRealTimeModeStop() {
        return new CmdRealTimeModeStop();
    }

    @Override
    public CmdBraceletBaseObject getCmdSetTargetSteps(int valueTargetSteps) {
        return new CmdSetTargetSteps(valueTargetSteps);
    }

    /**
     * The flag is ignored; this generation always builds the same switch command.
     */
    @Override
    public CmdBraceletBaseObject getCmdSwitchActivityAndSleepMode(boolean withGetSleepMode) {
        return new CmdSwitchActivityAndSleepMode();
    }
}
