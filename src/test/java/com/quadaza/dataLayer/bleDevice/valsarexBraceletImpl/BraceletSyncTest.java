/*
 * Drives the bracelet sync end to end against a StandInBracelet and checks what it leaves behind.
 * The sync tests wire up a stored bracelet, a profile and a server-synced account, then start a
 * sync. They check the commands the bracelet received, the rows in ActivityContract or
 * ActivityContractBV2, and the dashboard's steps tile. Smaller tests feed raw 16-byte records
 * straight into the storage layer, or pass a set command's bytes to its matching reader. Each test
 * starts with cleared activity and device tables and ends with the bracelet and profile removed.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import android.support.v4.app.Fragment;

import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.my_trak.MyTrakModule;
import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetRestrictions;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.ui.activity.Main;
import com.talsanor.onetracklife.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CheckTheDataSaving8;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CmdSetAlarm28;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadAlarm29;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;
import com.quadaza.rxble.connection.cmd.newBraclet.CmdPW;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import com.example.onetraktcp.stubserver.StandInBracelet;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.models.User;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.business.interactor.myTrak.LIST_MY_TRAK_DATA;
import com.quadaza.archClean.business.interactor.myTrak.MyTrakEvent;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.StepsWidgetCreater;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import rx.observers.TestSubscriber;

/** Job blesync: bracelet commands, their answers, and the synced day stored in the provider. */
@RunWith(StartApp.DeviceRunner.class)
public class BraceletSyncTest {

    /**
     * Packs a value into one binary-coded-decimal byte, one decimal digit per nibble: 25 gives
     * 2*16+5 = 37, which is 0x25. Only 0..99 fit in a byte, which covers a two-digit year, a month
     * and a day.
     */
    private static byte bcd(int v) {
        return (byte) (v / 10 * 16 + v % 10);
    }

    @Before
    public void noMetrics() {
        // Clears the activity tables for both bracelet generations and the device table, so row
        // counts begin at zero in every test.
        SmartAlarmJobTest.clearTables(ActivityContract.getContentURI(), ActivityContractBV2.getContentURI(), DevicesContract.getContentURI());
        Prefs.ACCOUNT_CREATING_DATE.set(0L); // data from before the account's creation day is not stored
    }

    @After
    public void forgetBraceletAndProfile() {
        // Tears down in this order: first the bracelet stored and connected by SmartAlarmJobTest,
        // then the profile that profile() and serverSynced() leave behind.
        new SmartAlarmJobTest().forgetBracelet();
        forgetProfile();
    }

    public static void forgetProfile() {
        // Also used by other tests, so it clears the profile tables and the restrictions table,
        // resets ControlAccessHelper's states, and notifies the User singleton last, once the rows
        // are gone.
        SmartAlarmJobTest.clearTables(UserContract.getContentURI(), WeightValuesContract.getContentURI(), HeightValuesContract.getContentURI(),
                RestrictionsContract.getContentURI());
        ControlAccessHelper.setStates(null);
        User.getInstance().changed();
    }

    private static int rows() {
        // Counts every ActivityContract row with no selection; the first-generation sync stores
        // one row per quarter hour, including empty quarters.
        try (Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(ActivityContract.getContentURI(), null, null, null, null)) {
            return c.getCount();
        }
    }

    /** The stored row of the quarter hour that starts at the time. */
    private static Cursor quarter(long time) {
        // Scans the rows linearly for an exact TIMESTUMP match. On a match the cursor is returned
        // still positioned on that row, and the caller must close it. On no match the cursor is
        // closed here before the AssertionError.
        Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(ActivityContract.getContentURI(), null, null, null, null);
        while (c.moveToNext()) {
            if (c.getLong(c.getColumnIndex("TIMESTUMP")) == time) return c;
        }
        c.close();
        throw new AssertionError("no row at " + new java.util.Date(time));
    }

    /** The steps on the dashboard's first tile for the day, as the fragment's interactor loads it. */
    private static int stepsTile(MyTrakFragment frg, Calendar day) {
        // Subscribes before load() so the first event the interactor emits is captured. It loads
        // noon of the given midnight so the time falls inside that day.
        IMyTrakInteractor interactor = frg.presenter.getInteractor();
        TestSubscriber<MyTrakEvent> events = new TestSubscriber<>();
        interactor.observableForRouter().subscribe(events);
        interactor.load(day.getTimeInMillis() + 12 * 3600_000L);
        assertTrue(StandInBracelet.await(() -> !events.getOnNextEvents().isEmpty(), 5));
        // Assumes the first event is a LIST_MY_TRAK_DATA and that its first widget is the steps
        // widget; anything else fails with a ClassCastException.
        return ((StepsWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(0)).getCurrentValue();
    }

    /** A filled-in profile, as the registration leaves it: name, sex, birthday, place, day bounds, weight and height. */
    public static void profile() {
        // One timestamp serves as CHANGED and DAY_MODE_CHANGED, and weight and height are dated a
        // minute earlier, so all of them predate the sync that follows.
        long now = System.currentTimeMillis();
        ContentResolver resolver = ValsaRexLifeApplication.getContext().getContentResolver();
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Dana");
        user.put(UserContract.Contract.LAST_NAME.name(), "Lee");
        user.put(UserContract.Contract.NICK_NAME.name(), "dana");
        user.put(UserContract.Contract.EMAIL.name(), "dana@example.org");
        user.put(UserContract.Contract.IS_MALE.name(), 1);
        user.put(UserContract.Contract.BIRTHDAY.name(), 631152000000L);
        user.put(UserContract.Contract.COUNTRY.name(), "Россия");
        user.put(UserContract.Contract.COUNTRY_ID.name(), 1);
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.CITY_ID.name(), 2);
        user.put(UserContract.Contract.START_DAY.name(), 420);
        user.put(UserContract.Contract.END_DAY.name(), 1380);
        user.put(UserContract.Contract.DAY_MODE_CHANGED.name(), now); // set with the day bounds; without it the app does not send them
        user.put(UserContract.Contract.CHANGED.name(), now);
        resolver.insert(UserContract.getContentURI(), user);
        ContentValues weight = new ContentValues();
        weight.put(WeightValuesContract.Contract.VALUE.name(), 72f);
        weight.put(WeightValuesContract.Contract.TIMESTUMP_START.name(), now - 60000);
        weight.put(WeightValuesContract.Contract.CHANGED.name(), now - 60000);
        resolver.insert(WeightValuesContract.getContentURI(), weight);
        ContentValues height = new ContentValues();
        height.put(HeightValuesContract.Contract.VALUE.name(), 180f);
        height.put(HeightValuesContract.Contract.TIMESTUMP_START.name(), now - 60000);
        height.put(HeightValuesContract.Contract.CHANGED.name(), now - 60000);
        resolver.insert(HeightValuesContract.getContentURI(), height);
        // Called only after all three inserts, as forgetProfile does after clearing.
        User.getInstance().changed();
    }

    /** A logged-in user as a finished server sync leaves them: the bracelet's rules, the last two weeks loaded. */
    public static void serverSynced(String email) throws InterruptedException {
        // Points the app at the stub server and logs in before any request; GetRestrictions needs
        // the logged-in account.
        AppServer.pointApp();
        AppServer.logIn(email);
        // Writes the server's restrictions into the database first, because the next line loads
        // ControlAccessHelper from that table.
        GetRestrictions.processResponse(AppServer.send(new GetRestrictions()), null);
        ControlAccessHelper.blockingUpdateRestrictionsFromDB();
        long now = System.currentTimeMillis();
        // Covers the 14 days up to now, and the last-sync time is then set to the same now.
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(now - 14 * 86400000L, now);
        ValsaRexLifePreferences.setLastSyncServer(now);
    }

    /**
     * The dashboard's sync button on Main with the connected stand-in bracelet: the day it kept yesterday, read
     * quarter by quarter, lands in ActivityContract and shows on the dashboard's tiles.
     */
    @Test
    public void dashboardSyncStoresTheBraceletsDayAndShowsIt() throws Exception {
        // yesterday 10:00: 12.34 kcal, 500 steps, 300 m; 02:00: a quarter of sleep
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "VALSAREX LIFE")
                .activity(1, 40, 1234, 500, 30).sleep(1, 8, 2, 5, 12, 0, 3, 0, 0, 0);
        // Stored as behaviour 1, the first generation. In the builder above, quarter 40 is 40*15 =
        // 600 minutes, which is 10:00; 1234 becomes 12.34 kcal and 30 becomes 300 m; quarter 8 is
        // 02:00.
        SmartAlarmJobTest.storeBracelet(1, bracelet.mac);
        Prefs.MAC_ADDRESS_BRACELET.set(bracelet.mac); // as the pairing leaves it
        profile();
        // Reset to zero so that the wait below can only pass once this sync writes a new
        // timestamp.
        Prefs.LAST_BRACELET_SYNC.set(0L);
        serverSynced("sync@example.org");
        SmartAlarmJobTest.connectBracelet();

        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Waits up to 20 for Main's toolbar to show the sync item, because the menu and the item's
        // visibility come later than setup().
        assertTrue(StandInBracelet.await(() -> main.getToolBar().getMenu().findItem(R.id.sync_bracelet_btn) != null
                && main.getToolBar().getMenu().findItem(R.id.sync_bracelet_btn).isVisible(), 20));
        main.getToolBar().getMenu().findItem(R.id.sync_bracelet_btn).getActionView().performClick();
        assertTrue(StandInBracelet.await(() -> Prefs.LAST_BRACELET_SYNC.getLong() > 0, 30));
        assertEquals(1, bracelet.commands(0x02).size()); // the profile's user info
        // bracelet.commands(code) lists the writes the bracelet received with that first byte; one
        // 0x43 write here matches the single day kept.
        assertEquals(1, bracelet.commands(0x43).size()); // only yesterday has data
        assertEquals(bracelet.firmware, Prefs.BLE_DEVICE_FW_VERSION.getStr());

        // Builds local midnight of yesterday; each expected TIMESTUMP below is this plus whole
        // hours.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // 24 hours * 4 quarters = 96.
        assertEquals(96, rows()); // a row each quarter hour of the day
        Cursor c = quarter(day.getTimeInMillis() + 2 * 3600_000L);
        // The 8 sleep minutes of the 02:00 quarter split into 4 deep, 2 light and 2 active.
        assertEquals(8, c.getInt(c.getColumnIndex("SLEEP_IN_MINS")));
        assertEquals(4, c.getInt(c.getColumnIndex("SLEEP_DEEP_IN_MINS")));
        assertEquals(2, c.getInt(c.getColumnIndex("SLEEP_LIGHT_IN_MINS")));
        assertEquals(2, c.getInt(c.getColumnIndex("SLEEP_ACTIVE_IN_MINS")));
        c.close();
        c = quarter(day.getTimeInMillis() + 10 * 3600_000L);
        assertEquals(500, c.getInt(c.getColumnIndex("STEPS")));
        assertEquals(12.34, c.getDouble(c.getColumnIndex("CALORIES")), 1e-6);
        assertEquals(300, c.getInt(c.getColumnIndex("DISTANCE")));
        c.close();

        // the dashboard's steps tile for that day
        MyTrakFragment frg = null;
        // frg stays null if Main hosts no MyTrakFragment, and stepsTile then fails with a
        // NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyTrakFragment) frg = (MyTrakFragment) f;
        assertEquals(500, stepsTile(frg, day));
    }

    /**
     * The same sync with a second-generation bracelet (behaviour 6, LIFE02): its own start key, the firmware read
     * digit by digit, and the day it kept yesterday, read in 2-minute records, lands in ActivityContractBV2 and
     * on the dashboard's steps tile.
     */
    @Test
    public void dashboardSyncStoresTheSecondGenerationBraceletsDay() throws Exception {
        // yesterday 10:00 (slot 300): 4.5 kcal, 180 steps, 120 m; 02:00 (slot 60): 2 minutes of deep sleep
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:06", "LIFE 02", true)
                .activity(1, 300, 450, 180, 12).sleep(1, 60, 2);
        // Stored as behaviour 6, which makes isBrasletV2() true. Here slot 300 is 300*2 = 600
        // minutes, which is 10:00; 450 becomes 4.5 kcal and 12 becomes 120 m; slot 60 is 120
        // minutes, which is 02:00.
        SmartAlarmJobTest.storeBracelet(6, bracelet.mac);
        assertTrue(SendToBraclet.isBrasletV2());
        profile();
        Prefs.LAST_BRACELET_SYNC.set(0L);
        SmartAlarmJobTest.connectBracelet();
        // Compares only the first 15 bytes of the first 0x3C write with CmdPW's bytes; any
        // trailing bytes are left out.
        assertArrayEquals(Arrays.copyOf(new CmdPW().getWriteValue(), 15), Arrays.copyOf(bracelet.commands(0x3C).get(0), 15)); // its key

        // The fragment is built and injected directly, not hosted in Main, and its presenter
        // starts the sync.
        MyTrakFragment frg = new MyTrakFragment();
        DI.getInstance().componentManager().appComponent().plus(new MyTrakModule()).inject(frg);
        frg.presenter.syncWithBracelet();
        assertTrue(StandInBracelet.await(() -> Prefs.LAST_BRACELET_SYNC.getLong() > 0, 40));
        assertEquals(1, bracelet.commands(0x43).size()); // only yesterday has data
        assertEquals(bracelet.firmware, Prefs.BLE_DEVICE_FW_VERSION.getStr());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ContentResolver resolver = ValsaRexLifeApplication.getContext().getContentResolver();
        // A one-element array, because the polling lambda may not assign a local variable.
        int[] rows = new int[1];
        // The result of await is ignored on purpose, so that the assertEquals below reports the
        // actual count if 720 is never reached.
        StandInBracelet.await(() -> {
            try (Cursor all = resolver.query(ActivityContractBV2.getContentURI(), null, null, null, null)) {
                rows[0] = all.getCount();
            }
            return rows[0] == 720;
        }, 10);
        // 24 hours * 30 two-minute records = 720.
        assertEquals(720, rows[0]); // a row each 2 minutes of the day (the store runs on its own thread)
        int found = 0;
        try (Cursor c = resolver.query(ActivityContractBV2.getContentURI(), null, null, null, null)) {
            while (c.moveToNext()) {
                long time = c.getLong(c.getColumnIndex("TIMESTUMP"));
                // Scans every row and counts the two expected timestamps, so found must be exactly
                // 2.
                if (time == day.getTimeInMillis() + 2 * 3600_000L) { // 02:00
                    assertEquals(2, c.getInt(c.getColumnIndex("SLEEP_DEEP_IN_MINS")));
                    found++;
                } else if (time == day.getTimeInMillis() + 10 * 3600_000L) { // 10:00
                    assertEquals(180, c.getInt(c.getColumnIndex("STEPS")));
                    assertEquals(4.5, c.getDouble(c.getColumnIndex("CALORIES")), 1e-6);
                    assertEquals(120, c.getInt(c.getColumnIndex("DISTANCE")));
                    found++;
                }
            }
        }
        assertEquals(2, found);

        // the dashboard's steps tile for that day
        long now = System.currentTimeMillis();
        // Repeats the last two steps of serverSynced, which this test skipped, now that the
        // bracelet's day is stored.
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(now - 14 * 86400000L, now);
        ValsaRexLifePreferences.setLastSyncServer(now);
        assertEquals(180, stepsTile(frg, day));
    }

    /** A V2 bracelet's 2-minute records are stored by pace (walk / aerobic / run) and sleep. */
    @Test
    public void v2RecordsAreStoredByPace() {
        // Sets the pace bounds to 60 and 120 steps a minute. The records below hold 50, 150 and
        // 300 steps in 2 minutes, that is 25, 75 and 150 a minute: below, between and above the
        // bounds. They land in WALK, JUMPS and RUN.
        Data.bracletSpeedSteps().saveSpeedSteps(new SpeedStepsModel(0L, 60, 120)); // steps per minute
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        byte y = bcd(day.get(Calendar.YEAR) - 2000), m = bcd(day.get(Calendar.MONTH) + 1), d = bcd(day.get(Calendar.DAY_OF_MONTH));
        // slot (bytes 5-6) * 2 minutes; calories 8-9, steps 10-11, distance 12-13, low byte first
        byte[] walk = {0x05, 0, y, m, d, 0, 100, 0, 0x10, 0, 50, 0, 3, 0, 0, 0};
        // The aerobic record has slot 101 (03:22) and 150 steps in byte 10.
        byte[] aerobic = {0x05, 0, y, m, d, 0, 101, 0, 0, 0, (byte) 150, 0, 0, 0, 0, 0};
        // The run record's steps are 0x2c + 1*256 = 300.
        byte[] run = {0x05, 0, y, m, d, 0, 102, 0, 0, 0, 0x2c, 1, 0, 0, 0, 0};
        // The sleep record has slot 10, which is 20 minutes, 00:20. The assertion below reads its
        // byte 8 value of 2 as deep-sleep minutes.
        byte[] sleep = {0x05, 0, y, m, d, 0, 10, -1, 2, 0, 0, 0, 0, 0, 0, 0};

        // Only these four rows are expected in ActivityContractBV2, unlike the sync, which fills
        // every 2-minute slot.
        assertTrue(Data.dayDetailedActivity().setDetailedCurrentDayActivity(Arrays.asList(walk, aerobic, run, sleep)));

        Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(ActivityContractBV2.getContentURI(),
                null, null, null, ActivityContractBV2.Contract.TIMESTUMP.name());
        assertEquals(4, c.getCount());
        c.moveToFirst(); // 00:20 sleep, deep
        assertEquals(2, c.getInt(c.getColumnIndex("SLEEP_DEEP_IN_MINS")));
        c.moveToNext(); // 03:20
        day.set(Calendar.HOUR_OF_DAY, 3);
        day.set(Calendar.MINUTE, 20);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The walk record's slot 100 is 200 minutes, 03:20 on the record's day.
        assertEquals(day.getTimeInMillis(), c.getLong(c.getColumnIndex("TIMESTUMP")));
        assertEquals(50, c.getInt(c.getColumnIndex("WALK")));
        // The walk record's calories 0x10 = 16 read as 0.16 kcal, and its distance 3 as 30 m.
        assertEquals(0.16, c.getDouble(c.getColumnIndex("CALORIES")), 1e-6);
        assertEquals(30, c.getInt(c.getColumnIndex("DISTANCE")));
        c.moveToNext();
        assertEquals(150, c.getInt(c.getColumnIndex("JUMPS")));
        c.moveToNext();
        assertEquals(300, c.getInt(c.getColumnIndex("RUN")));
        // STEPS holds the record's full step count, 300, as well as the pace column.
        assertEquals(300, c.getInt(c.getColumnIndex("STEPS")));
        c.close();
    }

    /** Syncing the same day again adds no rows; the quarter still running is not stored yet. */
    @Test
    public void resyncAddsNoRowsAndSkipsTheRunningQuarter() {
        Calendar now = Calendar.getInstance();
        int y = now.get(Calendar.YEAR) - 2000, m = now.get(Calendar.MONTH) + 1, d = now.get(Calendar.DAY_OF_MONTH);
        // Index of the quarter hour now running: at 10:07, (600+7)/15 = 40.
        int running = (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) / 15;
        byte[] early = {0x43, 0, bcd(y), bcd(m), bcd(d), 0, 0, 0, 0, 10, 0, 0, 0, 0, 0, 0};
        // Record early is quarter 0 and record current is the running quarter. Both are built from
        // today's date, BCD-encoded.
        byte[] current = {0x43, 0, bcd(y), bcd(m), bcd(d), (byte) running, 0, 0, 0, 20, 0, 0, 0, 0, 0, 0};

        Data.user().setTotalDayActivity(Arrays.asList(early, current), 0);
        // The same two records are sent twice; the count below shows that the second pass adds
        // nothing.
        Data.user().setTotalDayActivity(Arrays.asList(early, current), 0);

        Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(ActivityContract.getContentURI(),
                null, null, null, null);
        // Only early may be stored, since the running quarter is skipped. Just after midnight the
        // running quarter is 0, early is itself running, and nothing is stored.
        assertEquals(running == 0 ? 0 : 1, c.getCount());
        c.close();
    }

    /** Entry i of the storage mask is the day i days back: entry 0 the lowest bit of byte 4. */
    @Test
    public void storageMaskListsTodayFirst() {
        // The last four bytes give 32 bits. Byte 4 = 0x05 = 101b gives entries 0..2 as true,
        // false, true. Byte 3's lowest bit gives entry 8, and byte 1's top bit (0x80) gives entry
        // 31.
        byte[] answer = {0x46, (byte) 0x80, 0, 0x01, 0x05};
        ArrayList<Boolean> days = CmdGetDataStorageBitMask.responseToDaysList(answer);
        assertEquals(32, days.size());
        assertEquals(Arrays.asList(true, false, true), days.subList(0, 3));
        assertTrue(days.get(8));
        assertTrue(days.get(31));
        // Both bracelet generations' parsers must read the same answer identically.
        assertEquals(CheckTheDataSaving8.responseToDaysList(answer), days);
    }

    private static AlarmModelV2 alarm(int id, int time, int endTime, int interval) {
        // Holds time and endTime as minutes of the day: 7*60+30 = 450 shows back as hours 7 and
        // minutes 30.
        AlarmModelV2 alarm = new AlarmModelV2(id, time, endTime, interval);
        alarm.setActive(true);
        alarm.setRepeatFlags(0x1F); // Monday..Friday
        alarm.setVibrationCycles(4);
        alarm.setColorIndicator(2);
        return alarm;
    }

    /** What a set command writes, the matching read command shows back. */
    @Test
    public void setCommandsReadBackThroughTheirReaders() {
        AlarmModelV2 alarm = alarm(2, 7 * 60 + 30, 0, 0);
        // Each pair feeds a set command's bytes to the reader of the matching alarm slot, 2. The
        // reader gives text, and the checks look for the labelled number, hours and minutes,
        // weekdays, repeat count and colour.
        for (CmdBraceletBaseObjectPair pair : new CmdBraceletBaseObjectPair[]{
                new CmdBraceletBaseObjectPair(new CmdSetAlarmV2(alarm).getWriteValue(), new C23ReadAlarm(2)),
                new CmdBraceletBaseObjectPair(new CmdSetAlarm28(alarm).getWriteValue(), new ReadAlarm29(2))}) {
            String text = pair.reader.parseResponce(pair.written).first;
            assertTrue(text, text.contains("Номер будильника 2;"));
            assertTrue(text, text.contains("Часы 7;  минуты 30"));
            assertTrue(text, text.contains("Дни недели Будние дни"));
            assertTrue(text, text.contains("Количество повторов 4"));
            assertTrue(text, text.contains("Цвет индикации 2"));
        }

        AlarmModelV2 smart = alarm(5, 6 * 60 + 45, 7 * 60 + 15, 300);
        // The smart alarm runs from 6*60+45 to 7*60+15, read back as 6:45 and 7:15; its interval
        // 300 is checked as the text's ending.
        String text = new N29ReadSmartAlarmTimePeriod().parseResponce(new CmdSetSmartAlarmV2(smart).getWriteValue()).first;
        assertTrue(text, text.contains("Начало: 6:45") && text.contains("Окончание: 7:15") && text.contains("Будние дни"));
        text = new ReadSmartAlarmInterval().parseResponce(new CmdSetSmartAlarmIntervalV2(smart).getWriteValue()).first;
        assertTrue(text, text.endsWith(": 300"));

        AlarmModelV2 water = alarm(6, 9 * 60, 21 * 60 + 30, 45);
        text = new N07ReadDrinkWaterTimePeriod().parseResponce(new CmdSetWaterAlarmV2(water).getWriteValue()).first;
        // Minutes are shown unpadded, so 9*60 reads back as "9:0;" and 21*60+30 as "21:30;".
        assertTrue(text, text.contains("9:0;") && text.contains("21:30;") && text.contains("Будние дни") && text.endsWith(" 45"));
    }

    /**
     * Pairs a command's written bytes with the reader that must parse them, so both generations'
     * alarm commands go through one loop.
     */
    private static class CmdBraceletBaseObjectPair {
        final byte[] written;
        final CMDResponseWorker reader;

        CmdBraceletBaseObjectPair(byte[] written, CMDResponseWorker reader) {
            this.written = written;
            this.reader = reader;
        }
    }
}
