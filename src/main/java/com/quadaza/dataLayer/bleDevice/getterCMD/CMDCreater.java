/*
 * Static facade that hands out bracelet commands from one shared ICmdCreater, chosen by the
 * connected device's bracelet type. Every public getter first calls invalidateCreater when no
 * implementation is set, then delegates to the implementation it finds. If the type is still
 * unknown, the getter returns a fallback value instead of throwing. Once chosen, the
 * implementation stays until invalidateCreater is called again, so it must be re-invoked after the
 * device's bracelet type changes.
 */
package com.quadaza.dataLayer.bleDevice.getterCMD;

import android.util.Log;

import com.quadaza.archClean.business.globalInteractor.device.BraceletType;
import com.quadaza.dataLayer.Data;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CMDCreater {
    private static final String TAG = "CMDCreater";
    /**
     * Shared by all callers and assigned only in invalidateCreater; stays null until a known
     * bracelet type has been read.
     */
    static ICmdCreater concreteCmdCreater;

    /**
     * When no bracelet type is known, the answer defaults to true without looking at the value.
     */
    public static boolean getBooleanReadSleepMode(byte[] value) {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }
        if(concreteCmdCreater==null)
            return true;
        else
            return concreteCmdCreater.getBooleanReadSleepMode(value);
    }

    /**
     * Returns an empty list, not null, when no implementation can be chosen, so callers can
     * iterate the result directly.
     */
    public static List<CmdBraceletBaseObject> getCMDAlarms(List<AlarmModelV2> alarms) {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return new ArrayList<>();
        }else {
            return  concreteCmdCreater.getCMDAlarms(alarms);
        }
    }

    public static List<CmdBraceletBaseObject> getCMDAlarmsINFO() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return new ArrayList<>();
        }else {
            return concreteCmdCreater.getCMDAlarmsINFO();
        }
    }

    /**
     * Like the other single-command getters, returns null when no bracelet type is available, so
     * callers must check before sending.
     */
    public static CmdBraceletBaseObject getCMDReadSleepMode() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCMDReadSleepMode();
        }
    }

    public static CmdBraceletBaseObject getCMDSetTime1(Calendar date) {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCMDSetTime1(date);
        }
    }

    public static CmdBraceletBaseObject getCMDVibro() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCMDVibro();
        }
    }

    public static CmdBraceletBaseObject getCmdGetCurrentActivityInfo() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCmdGetCurrentActivityInfo();
        }
    }

    public static CmdBraceletBaseObject getCmdRealTimeModeStart() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            Log.d(TAG, "getCmdRealTimeModeStart: concreteCmdCreater==null "+(concreteCmdCreater == null));
            return concreteCmdCreater.getCmdRealTimeModeStart();
        }
    }

    public static CmdBraceletBaseObject getCmdRealTimeModeStop() {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCmdRealTimeModeStop();
        }
    }

    public static CmdBraceletBaseObject getCmdSetTargetSteps(int targetSteps) {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCmdSetTargetSteps(targetSteps);
        }
    }

    public static CmdBraceletBaseObject getCmdSwitchActivityAndSleepMode(boolean actinity) {
        if (concreteCmdCreater == null){
            invalidateCreater();
        }

        if(concreteCmdCreater== null) {
            return null;
        }else {
            return concreteCmdCreater.getCmdSwitchActivityAndSleepMode(actinity);
        }
    }

    /**
     * Reads the current bracelet type and replaces the shared implementation with a fresh V1 or V2
     * creator. A null type returns early, and any other enum value falls through the switch; in
     * both cases the previous implementation stays in place.
     */
    public static void  invalidateCreater() {
        BraceletType braceletsType = Data.device().getBraceletsType();
        if(braceletsType == null)
            return;
        Log.e(TAG, "invalidateCreater: braceletsType="+braceletsType.name() );
        switch (braceletsType) {
            case TYPE_V1: {
                concreteCmdCreater = new BracletV1CMDCreater();
            }
            break;
            case TYPE_V2: {
                concreteCmdCreater = new BracletV2CMDCreater();
            }
            break;
        }
    }
}
