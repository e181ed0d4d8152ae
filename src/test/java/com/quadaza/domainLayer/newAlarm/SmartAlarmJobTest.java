package com.quadaza.domainLayer.newAlarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.support.v4.util.Pair;

import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdBraceletVibro;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetSmartAlarmIntervalV2;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetSmartAlarmV2;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetAlarm28;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetSmartAlarm55;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetWaterDrinkingAlarm31;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadAlarm29;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadTheSmartSleepingAlarm56;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SetWaterDrinkingAlarm30;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.ConveyMotorVibrationTest22;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmActivity;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.presentationLayer.newAlarm.smartAlarmEdit.SmartAlarmEditFrg;
import com.talsanor.onetracklife.R;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/** Job alarms: a smart alarm saved by the app is stored and turned into bracelet commands. */
@RunWith(StartApp.DeviceRunner.class)
public class SmartAlarmJobTest {

    public static void storeBracelet(int behavior, String mac) {
        ContentValues values = new ContentValues();
        values.put(DevicesContract.Contract.BEHAVIOR_ID.name(), behavior);
        values.put(DevicesContract.Contract.MAC_ADDRESS.name(), mac);
        values.put(DevicesContract.Contract.DEVICE_STATE.name(), "NONE_STATE");
        values.put(DevicesContract.Contract.IS_ACTIVE.name(), 1);
        values.put(DevicesContract.Contract.CHANGED.name(), 0L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DevicesContract.getContentURI(), values);
        SendToBraclet.invalidateSender();
        CMDCreater.invalidateCreater();
    }

    /** The app's database outlives a test (one provider for the whole run): start from empty tables. */
    public static void clearTables(Uri... tables) {
        for (Uri table : tables) RuntimeEnvironment.getApplication().getContentResolver().delete(table, null, null);
    }

    @Before
    public void noAlarms() {
        clearTables(AlarmsContract.getContentURI(), DevicesContract.getContentURI());
    }

    /** Puts back the static bracelet state and the Rx hooks the tests change (the next test's database has no bracelet). */
    @After
    public void forgetBracelet() {
        RxJavaHooks.reset();
        RuntimeEnvironment.getApplication().getContentResolver().delete(DevicesContract.getContentURI(), null, null);
        SendToBraclet.invalidateSender();
        CMDCreater.invalidateCreater();
    }

    /** The user opens the smart alarm, taps Monday and Wednesday and leaves: the days are stored. */
    @Test
    public void daysPickedOnTheSmartAlarmScreenAreStored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("frg", SmartAlarmEditFrg.FRAGMENT_TAG);
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        TextView start = screen.get().findViewById(R.id.ctvSAStimeStart);
        for (int i = 0; i < 100 && start.getText().length() == 0; i++) { // the stored alarm is shown
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        screen.get().findViewById(R.id.mon).performClick();
        screen.get().findViewById(R.id.wed).performClick();
        screen.pause().stop();

        int days = 0;
        for (int i = 0; i < 100 && days != 0x05; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            days = Data.alarms().getAlarmsForSmartAlarm().getSmartAlarm().getRepeatFlags();
        }
        assertEquals(0x05, days);
    }

    @Test
    public void savedSmartAlarmIsStoredAndSentToTheBracelet() throws Exception {
        storeBracelet(1, "AA:BB:CC:DD:EE:01"); // a V1 bracelet
        Prefs.BLE_DEVICE_FW_VERSION.set("2.4.0"); // firmware with smart alarms
        long before = ValsaRexLifeUtils.getCurrentTimeInGmt() - 1;

        AlarmModelV2 smart = new AlarmModelV2(AlarmTypes.SMART_ALARM.getId(), 6 * 60 + 45, 7 * 60 + 15, 20);
        smart.setActive(true);
        smart.setDeleted(false);
        smart.setRepeatFlags(0x1F); // Monday..Friday
        NewAlarmRX.saveAlarm(smart).subscribe();
        AlarmModelV2 stored = null;
        for (int i = 0; i < 100 && (stored == null || stored.getTime() != smart.getTime()); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            stored = Data.alarms().getAlarmsForSmartAlarm().getSmartAlarm();
        }
        assertEquals(405, stored.getTime());
        assertEquals(435, stored.getEndTime());
        assertEquals(20, stored.getInterval());
        assertTrue(stored.isActive());

        List<CmdBraceletBaseObject> cmds = NewAlarmRX.getChangedAlarms(before).toBlocking().first();
        assertEquals(Arrays.asList(CmdBraceletVibro.class, CmdSetSmartAlarmV2.class, CmdSetSmartAlarmIntervalV2.class),
                Arrays.asList(cmds.get(0).getClass(), cmds.get(1).getClass(), cmds.get(2).getClass()));
        // 06:45..07:15 in BCD, days Monday..Friday with bit 0 Sunday, on
        assertArrayEquals(new byte[]{0x64, 0x06, 0x45, 0x07, 0x15, 0x3e, 1}, Arrays.copyOf(cmds.get(1).getWriteValue(), 7));
        assertArrayEquals(new byte[]{0x65, 0, 20}, Arrays.copyOf(cmds.get(2).getWriteValue(), 3));
    }

    /** A V2 bracelet gets its own commands, ending with the vibration test; each reads back through its reader. */
    @Test
    public void v2BraceletAlarmCommandsReadBack() {
        storeBracelet(17, "AA:BB:CC:DD:EE:17");
        AlarmModelV2 alarm = new AlarmModelV2(0, 8 * 60 + 5, 0);
        alarm.setActive(true);
        alarm.setRepeatFlags(0x41); // Monday and Sunday
        AlarmModelV2 water = new AlarmModelV2(AlarmTypes.WATER_ALARM.getId(), 9 * 60, 20 * 60, 90);
        water.setActive(false);
        water.setRepeatFlags(0x7f);
        AlarmModelV2 smart = new AlarmModelV2(AlarmTypes.SMART_ALARM.getId(), 6 * 60 + 30, 7 * 60, 300);
        smart.setActive(true);
        smart.setRepeatFlags(0x7f);

        List<CmdBraceletBaseObject> cmds = CMDCreater.getCMDAlarms(Arrays.asList(alarm, water, smart));
        assertEquals(Arrays.asList(CmdSetAlarm28.class, SetWaterDrinkingAlarm30.class, CmdSetSmartAlarm55.class, ConveyMotorVibrationTest22.class),
                Arrays.asList(cmds.get(0).getClass(), cmds.get(1).getClass(), cmds.get(2).getClass(), cmds.get(3).getClass()));

        Pair<String, Boolean> read = new ReadAlarm29().parseResponce(cmds.get(0).getWriteValue());
        assertTrue(read.first, read.second && read.first.contains("Часы 8;  минуты 5") && read.first.contains("пн, вс"));
        read = new GetWaterDrinkingAlarm31().parseResponce(cmds.get(1).getWriteValue());
        assertTrue(read.first, !read.second && read.first.contains("Никогда") && read.first.contains("повторами 90"));
        read = new ReadTheSmartSleepingAlarm56().parseResponce(cmds.get(2).getWriteValue());
        assertTrue(read.first, read.second && read.first.contains("Каждый день") && read.first.endsWith("повторами 300"));
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A new account adds two alarms with "+" on the alarm list: the second takes a free slot beside the first. */
    @Test(timeout = 90000)
    public void plusOnTheAlarmListAddsASecondAlarmBesideTheFirst() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("alma@example.org");
        AllSyncProcess.processResponse(AppServer.send(new AllSyncProcess()), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("frg", AlarmMainFrg.FRAGMENT_TAG).putExtra("IS_FROM_ONBOARDING_INTENT_TAG", true);
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); // a save is stored before the list reloads
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        for (int added = 0; added < 2; added++) {
            for (int i = 0; i < 100 && ((RecyclerView) screen.findViewById(R.id.rvForAlarm)).getAdapter().getItemCount() != added; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            screen.findViewById(R.id.fabAddOrdinarySmart).performClick();
            settle();
            shadowOf(screen).clickMenuItem(R.id.save);
            settle();
        }
        List<AlarmModelV2> ordinary = Data.alarms().getAlarmsForSmartAlarm().getOrdinaryAlarms();
        assertEquals(2, ordinary.size());
        assertEquals(0, ordinary.get(0).getId());
        assertEquals(1, ordinary.get(1).getId());
    }

    /** "+" offers the lowest free (cleared) ordinary slot, and is gone while all five hold alarms. */
    @Test
    public void plusOffersTheLowestFreeOrdinarySlot() {
        AlarmsModelV2 model = new AlarmsModelV2();
        for (int id = 0; id < 5; id++) model.addToAlarmModelV2HashMap(new AlarmModelV2(id));
        for (int id = 0; id < 5; id++) {
            assertEquals(id, model.getDeletedOrdinaryAlarmModelV2());
            assertTrue(model.isAddedOrdinaryAlarm());
            AlarmModelV2 alarm = new AlarmModelV2(id, 7 * 60, 0);
            alarm.setDeleted(false);
            model.updateAlarmModelV2(alarm);
        }
        assertFalse(model.isAddedOrdinaryAlarm());
    }
}
