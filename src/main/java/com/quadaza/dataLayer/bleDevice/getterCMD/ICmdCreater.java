/*
 * Contract each bracelet generation implements to build its own command objects. It covers alarms,
 * clock setting, vibration, activity and sleep switching, step targets and real-time mode, and it
 * decodes a sleep-mode reply into a boolean. CMDCreater selects one implementation and forwards
 * every call to it.
 */
package com.quadaza.dataLayer.bleDevice.getterCMD;

import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.Calendar;
import java.util.List;

public interface ICmdCreater {
    public boolean getBooleanReadSleepMode(byte[] value);
    public List<CmdBraceletBaseObject> getCMDAlarms(List<AlarmModelV2> alarms);
    public List<CmdBraceletBaseObject> getCMDAlarmsINFO();
    public CmdBraceletBaseObject getCMDReadSleepMode();
    public CmdBraceletBaseObject getCMDSetTime1(Calendar date);
    public CmdBraceletBaseObject getCMDVibro();
    public CmdBraceletBaseObject getCmdGetCurrentActivityInfo();
    public CmdBraceletBaseObject getCmdRealTimeModeStart();
    public CmdBraceletBaseObject getCmdRealTimeModeStop();
    public CmdBraceletBaseObject getCmdSetTargetSteps(int targetStepLong);
    public CmdBraceletBaseObject getCmdSwitchActivityAndSleepMode(boolean actinity);
}
