/*
 * Reads and saves alarms, gives the smart alarm a default window, and turns changed alarms and
 * notification settings into bracelet commands. getChangedAlarms reads the alarms changed after a
 * timestamp, together with every app's notification setting, and passes both to
 * mapAlarmsToCommands. That method returns the alarm commands and adds LED colour commands for
 * notification groups changed after the same timestamp. The other stream methods set the io and
 * main-thread schedulers, but getChangedAlarms sets none.
 */
package com.quadaza.domainLayer.newAlarm;

import android.util.Log;

import com.quadaza.archClean.di.DI;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetupLEDLightingColors51;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetupLEDLightingColors53;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewAlarmRX {


    private static final String TAG = "NewAlarmRX";

    public static Observable<AlarmsModelV2> getAllAlarms() {

        IUserContractValidate iUserContractValidate = DI.getInstance().componentManager().appComponent()
                .getIUserContractValidate();
        // The constant 1 only triggers map, so the read runs inside the stream on the io thread.
        return Observable.just(1)
                .map(integer -> Data.alarms().getAlarmsForSmartAlarm())
                .flatMap(alarmsModelV2 -> {
                    // No smart alarm window set yet: derive it from the user's day start
                    if (alarmsModelV2.getSmartAlarm().getTime() == alarmsModelV2.getSmartAlarm().getEndTime()) {
                        // The default window is set on the model in place and emitted, but nothing
                        // here saves it. For example, a day start of 420 gives time 390, end 420
                        // and an interval of 600.
                        return iUserContractValidate.getActualUserContractModelForTime()
                                .map(userContractModel -> {
                                    alarmsModelV2.getSmartAlarm().setTime(userContractModel.getStartDay() - 30);
                                    alarmsModelV2.getSmartAlarm().setEndTime(userContractModel.getStartDay());
                                    alarmsModelV2.getSmartAlarm().setInterval(10 * 60);
                                    return alarmsModelV2;
                                });
                    } else
                        return Observable.just(alarmsModelV2);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * The save runs at subscription on the io thread, and the stream emits the storage call's
     * Boolean.
     */
    public static Observable<Boolean> saveAlarm(final AlarmModelV2 alarm) {
        return Observable.just(1)
                .map(integer -> Data.alarms().saveAlarm(alarm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * zip emits one command list once both the changed alarms and the settings for every AppType
     * have been read. No schedulers are set, so both reads run on the subscribing thread.
     */
    public static Observable<List<CmdBraceletBaseObject>> getChangedAlarms(long timeChanged) {
        return Observable.zip(Observable.just(timeChanged)
                .map(timeChanged_ -> Data.alarms().getChangedAlarmsForSmartAlarm(timeChanged_)),
                Observable.fromCallable(() -> Data.bracletNot().getBracletNotsByTypes(Arrays.asList(BracletNotModel.AppType.values()))),
                (alarms, bracletNotModelMap) -> mapAlarmsToCommands(alarms, bracletNotModelMap, timeChanged));
    }


    private static List<CmdBraceletBaseObject> mapAlarmsToCommands(List<AlarmModelV2> alarms, Map<BracletNotModel.AppType, BracletNotModel> bracletNotModelMap, long timeChanged) {
        Log.d(TAG, "mapAlarmsToCommands: SendToBraclet.braceletsType=" + SendToBraclet.braceletsType);
        List<CmdBraceletBaseObject> cmds = new ArrayList<>();
        // Alarm commands come first and are returned even when the notification checks below stop
        // early.
        cmds.addAll(CMDCreater.getCMDAlarms(alarms));
        if (bracletNotModelMap == null)
            return cmds;
        // When isNotificationApp is false, the result holds alarm commands only.
        if (!SendToBraclet.isNotificationApp())
            return cmds;


        // Keeps only settings changed strictly after timeChanged and skips null entries. With
        // timeChanged 1000, a setting changed at 1000 is left out and one changed at 1001 is kept.
        Map<BracletNotModel.AppType, BracletNotModel> changedBracletNotModelMap = new HashMap<>();
        for (Map.Entry<BracletNotModel.AppType, BracletNotModel> entry : bracletNotModelMap.entrySet()) {
            BracletNotModel bracletNot = entry.getValue();
            if (bracletNot != null) {
                long changedbracletNot = bracletNot.getChanged();
                if (changedbracletNot > timeChanged)
                    changedBracletNotModelMap.put(entry.getKey(), entry.getValue());
            }
        }

        // A change to any of these three apps adds one command built from the full map, not only
        // from the changed entries.
        if (changedBracletNotModelMap.containsKey(BracletNotModel.AppType.WHATSAPP)
                || changedBracletNotModelMap.containsKey(BracletNotModel.AppType.FACEBOOK)
                || changedBracletNotModelMap.containsKey(BracletNotModel.AppType.VK))
            cmds.add(new SetupLEDLightingColors53(bracletNotModelMap));

        // The same rule applies to calls, SMS and email. When both groups changed, the 53 command
        // comes before the 51 command.
        if (changedBracletNotModelMap.containsKey(BracletNotModel.AppType.CALL)
                || changedBracletNotModelMap.containsKey(BracletNotModel.AppType.SMS)
                || changedBracletNotModelMap.containsKey(BracletNotModel.AppType.EMAIL))
            cmds.add(new SetupLEDLightingColors51(bracletNotModelMap));

        return cmds;
    }


    /**
     * Reads the bracelet type id at subscription on the io thread and delivers it on the main
     * thread.
     */
    public static Observable<Integer> getBehaviorBracelet() {
        return Observable.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return Data.device().getBraceletsTypeID();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
