/*
 * Checks alarms from storage through the screens to bracelet commands and the server. Bracelet
 * tests store a device row, clear the cached sender and command creator so they pick it up, and
 * connect to a StandInBracelet that records the commands it receives. Screen tests drive
 * AlarmActivity fragments with Robolectric and poll the main looper until stored alarms show. Sync
 * tests use the local AppServer and the last-sync time to play a second phone. One database serves
 * the whole run, so @Before empties the alarm and device tables and @After resets the Rx hooks and
 * the static bracelet state.
 */
package com.quadaza.domainLayer.newAlarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.support.v4.util.Pair;

import com.example.onetraktcp.api.Alarms;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifePreferences;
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
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetAlarms;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.domainLayer.alarms.models.AlarmTypes;
import com.quadaza.presentationLayer.newAlarm.AlarmActivity;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.presentationLayer.newAlarm.alarmNewAlarm.AlarmNewAlarmFrg;
import com.quadaza.presentationLayer.newAlarm.alarmPeriodicEdit.AlarmPeriodicEditFrg;
import com.quadaza.presentationLayer.newAlarm.smartAlarmEdit.SmartAlarmEditFrg;
import com.talsanor.onetracklife.R;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.example.onetraktcp.stubserver.StandInBracelet;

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

    /**
     * Public and static so other tests can reuse it; the behavior id decides which bracelet type
     * the app treats the device as.
     */
    public static void storeBracelet(int behavior, String mac) {
        ContentValues values = new ContentValues();
        values.put(DevicesContract.Contract.BEHAVIOR_ID.name(), behavior);
        values.put(DevicesContract.Contract.MAC_ADDRESS.name(), mac);
        values.put(DevicesContract.Contract.DEVICE_STATE.name(), "NONE_STATE");
        values.put(DevicesContract.Contract.IS_ACTIVE.name(), 1);
        // CHANGED 0 makes the row look old to a sync.
        values.put(DevicesContract.Contract.CHANGED.name(), 0L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(DevicesContract.getContentURI(), values);
        // The sender and command creator cache the device; clearing them makes both re-read the
        // row just inserted.
        SendToBraclet.invalidateSender();
        CMDCreater.invalidateCreater();
    }

    /** Connects the stored bracelet as the app's jobs do, and waits until the app sees the link up. */
    public static void connectBracelet() {
        AtomicBoolean up = new AtomicBoolean();
        SendToBraclet.connect();
        // Waits for the first true connection state; the error handler is empty, so a failed
        // connection only shows up as the wait running out.
        SendToBraclet.isConnectedState().filter(connected -> connected).take(1).subscribe(connected -> up.set(true), e -> { });
        // Fails if the link is not reported up before the wait gives up.
        assertTrue(StandInBracelet.await(up::get, 20));
    }

    /** The app's database outlives a test (one provider for the whole run): start from empty tables. */
    public static void clearTables(Uri... tables) {
        // Deletes every row of each given table.
        for (Uri table : tables) RuntimeEnvironment.getApplication().getContentResolver().delete(table, null, null);
    }

    @Before
    public void noAlarms() {
        // Each test starts with no alarms and no bracelet, whatever an earlier test left behind.
        clearTables(AlarmsContract.getContentURI(), DevicesContract.getContentURI());
    }

    /** Puts back the static bracelet state and the Rx hooks the tests change (the next test's database has no bracelet). */
    @After
    public void forgetBracelet() {
        // Removes any scheduler hook a test installed, so later tests get the normal IO scheduler
        // again.
        RxJavaHooks.reset();
        // Disconnecting, deleting the device row and clearing both caches keeps a bracelet from
        // this test out of the next.
        SendToBraclet.disconnectAllDevice();
        RuntimeEnvironment.getApplication().getContentResolver().delete(DevicesContract.getContentURI(), null, null);
        SendToBraclet.invalidateSender();
        CMDCreater.invalidateCreater();
    }

    /** The user opens the smart alarm, taps Monday and Wednesday and leaves: the days are stored and sent to the bracelet, which acknowledges them. */
    @Test
    public void daysPickedOnTheSmartAlarmScreenAreStoredAndSentToTheBracelet() throws Exception {
        // The StandInBracelet records the commands it receives, keyed by their first byte.
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        storeBracelet(1, bracelet.mac); // a V1 bracelet
        // The firmware version stored in prefs decides whether the app sends smart alarm commands.
        Prefs.BLE_DEVICE_FW_VERSION.set("2.4.0"); // firmware with smart alarms
        connectBracelet();
        // Starts from a smart alarm already switched on but with no days chosen.
        AlarmModelV2 switchedOn = Data.alarms().getAlarmsForSmartAlarm().getSmartAlarm(); // switched on earlier, no days yet
        switchedOn.setActive(true);
        Data.alarms().saveAlarm(switchedOn);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("frg", SmartAlarmEditFrg.FRAGMENT_TAG);
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        TextView start = screen.get().findViewById(R.id.ctvSAStimeStart);
        // Polls until the screen shows the stored start time, so the taps land after the alarm is
        // loaded.
        assertTrue(StandInBracelet.await(() -> start.getText().length() > 0, 5)); // the stored alarm is shown
        screen.get().findViewById(R.id.mon).performClick();
        screen.get().findViewById(R.id.wed).performClick();
        // Zeroing the last alarm sync time means a positive value later can only come from this
        // round's acknowledgement.
        Prefs.TIME_LAST_SYNC_BLE_ALARM.set(0L);
        // Leaving the screen (pause, then stop) is what saves the alarm and starts the send.
        screen.pause().stop();

        // The stored flags have bit 0 for Monday, so Monday and Wednesday give 0x05.
        assertTrue(StandInBracelet.await(() -> Data.alarms().getAlarmsForSmartAlarm().getSmartAlarm().getRepeatFlags() == 0x05, 5));
        // the bracelet acknowledged the round: the app stores the time of the synced alarms
        assertTrue(StandInBracelet.await(() -> Prefs.TIME_LAST_SYNC_BLE_ALARM.getLong() > 0, 20));
        AlarmModelV2 stored = Data.alarms().getAlarmsForSmartAlarm().getSmartAlarm();
        // The last 0x64 command is the one sent after the edit. The bracelet uses bit 0 for
        // Sunday, so the stored 0x05 is shifted left by one to 0x0a; the final byte 1 means on,
        // and the times are in minutes, split into BCD hour and minute.
        byte[] smart = bracelet.commands(0x64).get(bracelet.commands(0x64).size() - 1);
        // start and end in BCD, Monday and Wednesday with bit 0 Sunday, on
        assertArrayEquals(new byte[]{0x64, bcd(stored.getTime() / 60), bcd(stored.getTime() % 60), bcd(stored.getEndTime() / 60),
                bcd(stored.getEndTime() % 60), 0x0a, 1}, Arrays.copyOf(smart, 7));
        // Exactly one 0x65 interval command accompanies the smart alarm.
        assertEquals(1, bracelet.commands(0x65).size()); // and the interval
        // the server gets it as set, not as a cleared slot
        assertFalse(Alarms.AlarmsProtocol_v2.parseFrom(new SetAlarms().getRequest().getBody()).getAllAlarms(0).getCleared());
    }

    private static byte bcd(int v) {
        // Packs a two-digit decimal into one BCD byte: 45 gives 4 * 16 + 5 = 69, which is 0x45.
        return (byte) (v / 10 * 16 + v % 10);
    }

    /** A V2 bracelet gets its own commands, ending with the vibration test; each reads back through its reader. */
    @Test
    public void v2BraceletAlarmCommandsReadBack() {
        // Behavior id 17 selects the newer command set.
        storeBracelet(17, "AA:BB:CC:DD:EE:17");
        // Ordinary alarm in slot 0 at 8:05, times in minutes of the day.
        AlarmModelV2 alarm = new AlarmModelV2(0, 8 * 60 + 5, 0);
        alarm.setActive(true);
        // Stored flags have bit 0 for Monday and bit 6 for Sunday, so 0x41 means those two days.
        alarm.setRepeatFlags(0x41); // Monday and Sunday
        // Water reminder from 9:00 to 20:00, repeating every 90, turned off.
        AlarmModelV2 water = new AlarmModelV2(AlarmTypes.WATER_ALARM.getId(), 9 * 60, 20 * 60, 90);
        water.setActive(false);
        water.setRepeatFlags(0x7f);
        // Smart alarm from 6:30 to 7:00 with a value of 300, every day (0x7f).
        AlarmModelV2 smart = new AlarmModelV2(AlarmTypes.SMART_ALARM.getId(), 6 * 60 + 30, 7 * 60, 300);
        smart.setActive(true);
        smart.setRepeatFlags(0x7f);

        // One command per alarm in the order given, then the vibration test last.
        List<CmdBraceletBaseObject> cmds = CMDCreater.getCMDAlarms(Arrays.asList(alarm, water, smart));
        assertEquals(Arrays.asList(CmdSetAlarm28.class, SetWaterDrinkingAlarm30.class, CmdSetSmartAlarm55.class, ConveyMotorVibrationTest22.class),
                Arrays.asList(cmds.get(0).getClass(), cmds.get(1).getClass(), cmds.get(2).getClass(), cmds.get(3).getClass()));

        // Each reader parses the bytes its matching setter would write, so a field packed in the
        // wrong place shows up as wrong text.
        Pair<String, Boolean> read = new ReadAlarm29().parseResponce(cmds.get(0).getWriteValue());
        // The flag matches the active state (true), and the text must carry hour 8, minute 5 and
        // the two days.
        assertTrue(read.first, read.second && read.first.contains("Часы 8;  минуты 5") && read.first.contains("пн, вс"));
        read = new GetWaterDrinkingAlarm31().parseResponce(cmds.get(1).getWriteValue());
        // The water reminder is inactive, so its flag is false; its text must show no days and the
        // repeat of 90.
        assertTrue(read.first, !read.second && read.first.contains("Никогда") && read.first.contains("повторами 90"));
        read = new ReadTheSmartSleepingAlarm56().parseResponce(cmds.get(2).getWriteValue());
        // Active again, every day, and the text must end with the repeat of 300.
        assertTrue(read.first, read.second && read.first.contains("Каждый день") && read.first.endsWith("повторами 300"));
    }

    private static void settle() throws InterruptedException {
        // Twenty-five rounds of a 20 ms sleep plus a main-looper idle, about half a second, give
        // posted UI and background work time to finish.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** A new account adds two alarms with "+" on the alarm list: the second takes a free slot beside the first. */
    @Test(timeout = 90000)
    public void plusOnTheAlarmListAddsASecondAlarmBesideTheFirst() throws Exception {
        // A fresh account whose first all-sync fills in the account's alarm slots.
        AppServer.pointApp();
        AppServer.logIn("alma@example.org");
        AppServer.allSync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("frg", AlarmMainFrg.FRAGMENT_TAG).putExtra("IS_FROM_ONBOARDING_INTENT_TAG", true);
        // Running IO work immediately keeps a save and the list reload that follows it in order.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); // a save is stored before the list reloads
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        for (int added = 0; added < 2; added++) {
            // Before each tap, waits up to 100 polls until the list holds the alarms added so far.
            for (int i = 0; i < 100 && ((RecyclerView) screen.findViewById(R.id.rvForAlarm)).getAdapter().getItemCount() != added; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            // The plus button opens a new alarm; saving it from the menu stores it.
            screen.findViewById(R.id.fabAddOrdinarySmart).performClick();
            settle();
            shadowOf(screen).clickMenuItem(R.id.save);
            settle();
        }
        List<AlarmModelV2> ordinary = Data.alarms().getAlarmsForSmartAlarm().getOrdinaryAlarms();
        assertEquals(2, ordinary.size());
        // The two alarms take the two lowest slots, 0 and 1.
        assertEquals(0, ordinary.get(0).getId());
        assertEquals(1, ordinary.get(1).getId());
    }

    /** Another phone sends all its slots, its stale cleared slot 3 too: the alarm set there later on this phone stays. */
    @Test(timeout = 90000)
    public void aStaleClearedSlotFromAnotherPhoneLeavesTheNewerAlarm() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("tina@example.org");
        // After the first all-sync the account has five cleared slots.
        AppServer.allSync(); // the account's five cleared slots
        // Two seconds in the past, so anything stamped with it is older than the alarm saved next.
        long before = System.currentTimeMillis() - 2000;
        AlarmModelV2 pills = new AlarmModelV2(3, 21 * 60, 0);
        pills.setDeleted(false);
        pills.setActive(true);
        // Sets slot 3 at 21:00 on this phone and uploads it.
        Data.alarms().saveAlarm(pills);
        AppServer.allSync();

        // Writes slot 3 as cleared with the older CHANGED time, as the other phone would still
        // hold it.
        ContentValues stale = new ContentValues(); // the other phone's slot 3, as its first sync left it
        stale.put(AlarmsContract.Contract.ID.name(), 3);
        stale.put(AlarmsContract.Contract.DESCRIPTION.name(), "");
        stale.put(AlarmsContract.Contract.DELETED.name(), 1);
        stale.put(AlarmsContract.Contract.CHANGED.name(), before);
        RuntimeEnvironment.getApplication().getContentResolver().insert(AlarmsContract.getContentURI(), stale);
        // Winding the last sync back makes this all-sync act as the other phone's, sending its
        // stale slot and asking for everything since.
        ValsaRexLifePreferences.setLastSyncServer(before); // and its last sync, before the alarm was set here
        AppServer.allSync();
        List<AlarmModelV2> ordinary = Data.alarms().getAlarmsForSmartAlarm().getOrdinaryAlarms();
        // The newer alarm wins: slot 3 is still set, at 21 * 60 = 1260 minutes.
        assertEquals(1, ordinary.size());
        assertEquals(21 * 60, ordinary.get(0).getTime());
    }

    /** The user renames an alarm, leaves the app and comes back: the typed name is still there. */
    @Test
    public void aRenameSurvivesLeavingTheAppAndComingBack() {
        // Slot 0 at 7:00 with a name, saved directly so the editor has something to load.
        AlarmModelV2 alarm = new AlarmModelV2(0, 7 * 60, 0);
        alarm.setDeleted(false);
        alarm.setDescription("Подъём");
        Data.alarms().saveAlarm(alarm);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("frg", AlarmMainFrg.FRAGMENT_TAG);
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        AlarmNewAlarmFrg editor = AlarmNewAlarmFrg.newInstance();
        Bundle args = new Bundle();
        // The editor reads the slot id from its arguments, as it does when opened by a tap in the
        // list.
        args.putInt("SmartAlarmModelID", 0);
        editor.setArguments(args);
        screen.get().getSupportFragmentManager().beginTransaction() // as a tap on the alarm in the list opens it
                .replace(R.id.fragment_container, editor, AlarmNewAlarmFrg.FRAGMENT_TAG).addToBackStack(null).commit();
        // Polls until the editor shows the saved name, so the typed text is not overwritten by a
        // late load.
        assertTrue(StandInBracelet.await(() -> screen.get().findViewById(R.id.ceTNewSmartNameAlarm) != null
                && "Подъём".contentEquals(((TextView) screen.get().findViewById(R.id.ceTNewSmartNameAlarm)).getText()), 5));
        TextView name = screen.get().findViewById(R.id.ceTNewSmartNameAlarm);
        name.setText("Таблетки");

        // Makes any reload on return run at once, so the idle below would catch a reload that
        // overwrote the typed name.
        RxJavaHooks.setOnIOScheduler(s -> Schedulers.immediate()); // a reload on return would be done by the next idle
        // A full leave-and-return lifecycle without destroying the activity.
        screen.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        // The typed name survives; nothing reloaded the stored name over it.
        assertEquals("Таблетки", name.getText().toString());
    }

    /** The user turns the phone on the water reminder: the screen still holds the reminder and saving it works. */
    @Test
    public void theWaterReminderScreenKeepsItsReminderWhenThePhoneTurns() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class).putExtra("frg", AlarmMainFrg.FRAGMENT_TAG);
        ActivityController<AlarmActivity> screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup();
        // Opens the water reminder editor the way the alarm list does.
        screen.get().getSupportFragmentManager().beginTransaction() // as the alarm list opens it
                .replace(R.id.fragment_container, AlarmPeriodicEditFrg.newInstance(AlarmPeriodicEditFrg.TypeAlarm.WATTER), "water")
                .addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        // Recreating the activity is the configuration change that a rotation causes.
        screen.recreate();
        // The recreated screen must still show the reminder's start time.
        assertTrue(StandInBracelet.await(() -> ((TextView) screen.get().findViewById(R.id.ctvAlarmNotStartTime)).getText().length() > 0, 5));
        shadowOf(screen.get()).clickMenuItem(R.id.save);
        // Saving after the recreation stores the water reminder as active.
        assertTrue(StandInBracelet.await(() -> Data.alarms().getAlarmsForSmartAlarm().getWaterAlarm().isActive(), 5));
    }

    /** "+" offers the lowest free (cleared) ordinary slot, and is gone while all five hold alarms. */
    @Test
    public void plusOffersTheLowestFreeOrdinarySlot() {
        AlarmsModelV2 model = new AlarmsModelV2();
        // Five ordinary slots, ids 0 to 4, all still free.
        for (int id = 0; id < 5; id++) model.addToAlarmModelV2HashMap(new AlarmModelV2(id));
        for (int id = 0; id < 5; id++) {
            // Each round the lowest free slot is the next id, because the slots below it were
            // filled in earlier rounds.
            assertEquals(id, model.getDeletedOrdinaryAlarmModelV2());
            assertTrue(model.isAddedOrdinaryAlarm());
            AlarmModelV2 alarm = new AlarmModelV2(id, 7 * 60, 0);
            alarm.setDeleted(false);
            // Filling the slot moves the next free slot up by one.
            model.updateAlarmModelV2(alarm);
        }
        // With all five filled, no free slot is left for plus to offer.
        assertFalse(model.isAddedOrdinaryAlarm());
    }
}
