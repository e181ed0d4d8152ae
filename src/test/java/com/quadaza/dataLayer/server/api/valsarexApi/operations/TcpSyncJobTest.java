/*
 * Runs the app's server sync operations against AppServer with real requests. Rows are stored
 * through the content resolver or the persistence classes, sent with AppServer.allSync or with a
 * single operation through AppServer.send, deleted locally, then fetched back to show that the
 * server kept them. Every test gets pointApp from @Before and then logs in its own account. Times
 * come from at, which counts whole GMT hours from midnight of a day before today, so a range such
 * as at(3, 0) to at(1, 0) encloses the stored rows. Two tests force thread order directly, one
 * through the log stream and one through a content observer, to check sync code that waits on
 * locks.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;

import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.models.ResponseObject;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.data.repositories.exercise_contract.ExerciseContractRepository;
import com.quadaza.archClean.data.storage.exercises_contract.ExerciseContractPersistence;
import com.quadaza.archClean.data.storage.exercises_contract.ExercisesContractModel;
import com.quadaza.archClean.data.storage.glucose.GlucosePersistence;
import com.quadaza.archClean.data.storage.workouts_contract.Approach;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractModel;
import com.quadaza.archClean.data.storage.workouts_contract.WorkoutContractPersistence;
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetFavoritesFood;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.SetFavoritesFood;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.glucose.GlucoseContractModel;
import com.test.i_larin.onetrakcore.glucose.GlucoseMeasuringPeriod;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server sync (tcpsync) of the real app against the stand-in server on 127.0.0.1. */
@RunWith(StartApp.DeviceRunner.class)
public class TcpSyncJobTest {

    /** Read first: starts the stand-in server and names it to the app before the app starts. */
    static final int SERVER_PORT = AppServer.PORT;

    /**
     * One hour in milliseconds. A day is 24 of these.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Runs before each test, so every request a test makes goes to AppServer.
     */
    @Before
    public void pointApp() {
        AppServer.pointApp();
    }

    /** GMT hour {@code hour} of the day {@code daysAgo} days before today. */
    private static long at(int daysAgo, int hour) {
        // Integer division drops the part of today past GMT midnight, then whole days and hours
        // are counted from that point. For example, at 15:30 GMT, at(2, 10) is 10:00 GMT two days
        // back. daysAgo × 24 × HOUR is computed as a long because HOUR is a long.
        return System.currentTimeMillis() / (24 * HOUR) * (24 * HOUR) - daysAgo * 24 * HOUR + hour * HOUR;
    }

    private static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Inserts one activity row with the given steps plus fixed values (distance 3100, calories
     * 150.5, run 12, jumps 0), which the steps test checks after the round trip. CHANGED is set to
     * the current time.
     */
    private static void storeSteps(long time, int steps) {
        ContentValues row = new ContentValues();
        row.put(Contract.STEPS.name(), steps);
        row.put(Contract.DISTANCE.name(), 3100);
        row.put(Contract.CALORIES.name(), 150.5);
        row.put(Contract.RUN.name(), 12);
        row.put(Contract.JUMPS.name(), 0);
        row.put(Contract.TIMESTUMP.name(), time);
        row.put(Contract.CHANGED.name(), System.currentTimeMillis());
        resolver().insert(ActivityContract.getContentURI(), row);
    }

    @Test(timeout = 90000)
    public void stepsStoredLocallyGoUpInTheAllSyncAndComeBackForTheirRange() throws Exception {
        AppServer.logIn("tess@example.org");
        long time = at(2, 10);
        storeSteps(time, 4321);

        AppServer.allSync();
        // A positive last sync time shows that the all-sync finished and recorded its time.
        assertTrue(ValsaRexLifePreferences.getLastSyncServer() > 0);

        // the device forgets the day; loading its range asks the server for it again
        resolver().delete(ActivityContract.getContentURI(), null, null);
        GetMetrics range = new GetMetrics();
        range.configurationRangeTime(at(3, 0), at(1, 0));
        // The range from three days back to one day back encloses the stored hour. The answer is
        // processed as the app would process it, writing the rows back.
        range.responseProcess(AppServer.send(range), null);

        // Queried over the one hour starting at the stored time, so only that hour's row counts.
        Cursor back = resolver().query(ActivityContract.getStatisticSteps(time, time + HOUR), null, null, null, null);
        assertEquals(1, back.getCount());
        back.moveToFirst();
        assertEquals(4321, back.getInt(back.getColumnIndex(Contract.STEPS.name())));
        assertEquals(3100, back.getInt(back.getColumnIndex(Contract.DISTANCE.name())));
        assertEquals(12, back.getInt(back.getColumnIndex(Contract.RUN.name())));
        // Calories are compared with a 0.01 tolerance because 150.5 passes through a floating
        // point column.
        assertEquals(150.5, back.getDouble(back.getColumnIndex(Contract.CALORIES.name())), 0.01);
        back.close();
    }

    @Test(timeout = 90000)
    public void sleepComesBackWithThePhasesTheBraceletCounted() throws Exception {
        AppServer.logIn("sam@example.org");
        long time = at(2, 1);
        ContentValues sleep = new ContentValues();
        // as the bracelet sync stores a sleep packet: 2 minutes a non-zero sample; >10 active, <=3 deep, else light
        sleep.put(Contract.SLEEP.name(), "00 05 0C 02 1A 00 03 0B ");
        // The phases add up to the total: 6 active + 2 light + 4 deep = 12 minutes.
        sleep.put(Contract.SLEEP_IN_MINS.name(), 12);
        sleep.put(Contract.SLEEP_ACTIVE_IN_MINS.name(), 6);
        sleep.put(Contract.SLEEP_LIGHT_IN_MINS.name(), 2);
        sleep.put(Contract.SLEEP_DEEP_IN_MINS.name(), 4);
        sleep.put(Contract.TIMESTUMP.name(), time);
        sleep.put(Contract.CHANGED.name(), System.currentTimeMillis());
        resolver().insert(ActivityContract.getContentURI(), sleep);

        AppServer.allSync();

        resolver().delete(ActivityContract.getContentURI(), null, null);
        GetMetrics range = new GetMetrics();
        range.configurationRangeTime(at(3, 0), at(1, 0));
        range.responseProcess(AppServer.send(range), null);

        Cursor back = resolver().query(ActivityContract.getContentURI(), null, null, null, null);
        assertEquals(1, back.getCount());
        back.moveToFirst();
        // The row comes back at the time it was stored, with each minute count unchanged.
        assertEquals(time, back.getLong(back.getColumnIndex(Contract.TIMESTUMP.name())));
        assertEquals(12, back.getInt(back.getColumnIndex(Contract.SLEEP_IN_MINS.name())));
        assertEquals(6, back.getInt(back.getColumnIndex(Contract.SLEEP_ACTIVE_IN_MINS.name())));
        assertEquals(2, back.getInt(back.getColumnIndex(Contract.SLEEP_LIGHT_IN_MINS.name())));
        assertEquals(4, back.getInt(back.getColumnIndex(Contract.SLEEP_DEEP_IN_MINS.name())));
        back.close();
    }

    @Test(timeout = 90000)
    public void newBraceletMetricsGoUpInTheAllSyncAndComeBackWithTheirTotalsAndSleepPhase() throws Exception {
        AppServer.logIn("vera@example.org");
        long time = at(2, 14);
        ContentValues steps = new ContentValues();
        // IS_SLEEP 0 marks this as the steps row. The sleep row below has IS_SLEEP 1 and sits one
        // hour earlier.
        steps.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 0);
        steps.put(ActivityContractBV2.Contract.WALK.name(), 900);
        steps.put(ActivityContractBV2.Contract.RUN.name(), 100);
        steps.put(ActivityContractBV2.Contract.JUMPS.name(), 20);
        steps.put(ActivityContractBV2.Contract.DISTANCE.name(), 700);
        steps.put(ActivityContractBV2.Contract.CALORIES.name(), 40);
        steps.put(ActivityContractBV2.Contract.TIMESTUMP.name(), time);
        steps.put(ActivityContractBV2.Contract.CHANGED.name(), System.currentTimeMillis());
        resolver().insert(ActivityContractBV2.getContentURI(), steps);
        ContentValues sleep = new ContentValues();
        sleep.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 1);
        sleep.put(ActivityContractBV2.Contract.SLEEP.name(), 12);
        sleep.put(ActivityContractBV2.Contract.TIMESTUMP.name(), time - HOUR);
        sleep.put(ActivityContractBV2.Contract.CHANGED.name(), System.currentTimeMillis());
        resolver().insert(ActivityContractBV2.getContentURI(), sleep);

        AppServer.allSync();

        resolver().delete(ActivityContractBV2.getContentURI(), null, null);
        GetMetricsBV2 range = new GetMetricsBV2();
        range.configurationRangeTime(at(3, 0), at(1, 0));
        range.responseProcess(AppServer.send(range), null);

        // Sorted by time, so the sleep row, which is one hour earlier, is read first.
        Cursor back = resolver().query(ActivityContractBV2.getContentURI(), null, null, null, ActivityContractBV2.Contract.TIMESTUMP.name());
        assertEquals(2, back.getCount());
        back.moveToFirst();
        assertEquals(time - HOUR, back.getLong(back.getColumnIndex(ActivityContractBV2.Contract.TIMESTUMP.name())));
        // The single sleep sample of 12 comes back counted as 2 active minutes.
        assertEquals(2, back.getInt(back.getColumnIndex(ActivityContractBV2.Contract.SLEEP_ACTIVE_IN_MINS.name())));
        back.moveToNext();
        // STEPS is the total the sync gives back: 900 walk + 100 run + 20 jumps = 1020.
        assertEquals(1020, back.getInt(back.getColumnIndex(ActivityContractBV2.Contract.STEPS.name())));
        assertEquals(900, back.getInt(back.getColumnIndex(ActivityContractBV2.Contract.WALK.name())));
        assertEquals(700, back.getInt(back.getColumnIndex(ActivityContractBV2.Contract.DISTANCE.name())));
        back.close();
    }

    /** Another phone of the user sent a day and a steps goal after this phone's last sync: its next all-sync brings them. */
    @Test(timeout = 90000)
    public void aDayAndAGoalAnotherPhoneSentSinceTheLastSyncComeDownInTheAllSync() throws Exception {
        AppServer.logIn("oksana@example.org");
        long lastSync = System.currentTimeMillis() - 1000; // this phone's, before the other phone sent
        // the other phone (this app, its rows then forgotten): 3000 steps 5 days back, a goal of 12000 steps a day
        long time = at(5, 10);
        storeSteps(time, 3000);
        ContentValues goal = new ContentValues();
        goal.put(TargetContract.Contract.TYPE.name(), TargetType.STEPS.name());
        goal.put(TargetContract.Contract.DATA.name(), 12000);
        goal.put(TargetContract.Contract.TIMESTUMP_START.name(), at(5, 0));
        goal.put(TargetContract.Contract.CHANGED.name(), System.currentTimeMillis());
        resolver().insert(TargetContract.getContentURI(), goal);
        // This all-sync plays the other phone sending its data. The deletes that follow leave the
        // rows only on the server.
        AppServer.allSync();
        resolver().delete(ActivityContract.getContentURI(), null, null);
        resolver().delete(TargetContract.getContentURI(), null, null);

        // Rewinding the last sync to before that send makes the next all-sync ask for everything
        // changed since then, which includes both rows.
        ValsaRexLifePreferences.setLastSyncServer(lastSync);
        AppServer.allSync();
        // valueOf compares the key column as text, so the time is passed as a string.
        assertEquals(3000, valueOf(ActivityContract.getContentURI(), "TIMESTUMP", "" + time, "STEPS"));
        // The goal row is found by its type name, and its DATA must read 12000.
        assertEquals(12000, valueOf(TargetContract.getContentURI(), "TYPE", TargetType.STEPS.name(), "DATA"));
    }

    /** The profile, fetched on its own, is answered before the sync thread waits for it: the sync still ends. */
    @Test(timeout = 60000)
    public void aProfileAnsweredBeforeTheSyncWaitsForItStillEndsTheSync() throws Exception {
        AppServer.logIn("paula@example.org");
        CountDownLatch answered = new CountDownLatch(1);
        // Kept so the real log stream can be restored once the sync thread is done.
        PrintStream log = ShadowLog.stream;
        // the sync thread goes on to its wait once the thread that took the profile's answer is done with it
        ShadowLog.stream = new PrintStream(new ByteArrayOutputStream()) {
            Thread answering;

            @Override
            public void println(String line) {
                // Records the thread that logs try unlock process, and the latch opens when that
                // same thread logs Client stopped!. Any thread that logs try lock process blocks
                // until then, so the sync thread reaches its wait only after the answer has been
                // handled.
                if (line.endsWith("try unlock process")) answering = Thread.currentThread();
                else if (line.endsWith("Client stopped!") && Thread.currentThread() == answering) answered.countDown();
                else if (line.endsWith("try lock process")) {
                    try {
                        // Blocks the logging sync thread until the answering thread has finished.
                        answered.await();
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        };
        // The sync runs on its own thread, so the test can bound the wait with join instead of
        // hanging.
        Thread sync = new Thread(() -> {
            try {
                AppServer.allSync();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // A daemon thread cannot keep the JVM alive if the sync never ends.
        sync.setDaemon(true);
        sync.start();
        sync.join(30000);
        // Restored before asserting, so that a failure does not leave later logging routed through
        // the latch.
        ShadowLog.stream = log;
        assertFalse(sync.isAlive());
    }

    /** The value column of the table's row whose key column holds the key (0: no such row). */
    private static int valueOf(android.net.Uri table, String keyColumn, String key, String valueColumn) {
        // Scans the rows in order and returns the first whose key column, read as text, equals
        // key. A return of 0 cannot tell a missing row from a stored 0.
        try (Cursor c = resolver().query(table, null, null, null, null)) {
            while (c.moveToNext()) {
                if (key.equals(c.getString(c.getColumnIndex(keyColumn)))) return c.getInt(c.getColumnIndex(valueColumn));
            }
        }
        return 0;
    }

    @Test(timeout = 90000)
    public void aGlucoseReadingMadeOnOnePhoneComesBackToAnotherAfterASync() throws Exception {
        AppServer.logIn("gina@example.org");
        long time = at(1, 8);
        // The reading's time also serves as its id, and getGlucoseById looks it up by that id
        // below.
        new GlucosePersistence().saveGlucose(new GlucoseContractModel(time, 6.2f, 2, time, "before breakfast", time,
                GlucoseMeasuringPeriod.BEFORE_MEALS, 1));
        AppServer.allSync();

        // another phone of the same user: nothing kept yet, never synced
        resolver().delete(GlucoseContract.getContentURI(), null, null);
        ValsaRexLifePreferences.setLastSyncServer(0);
        // Confirms the reading is gone locally before the sync, so finding it afterwards can only
        // come from the server.
        assertNull(new GlucosePersistence().getGlucoseById(time).toBlocking().first());
        AppServer.allSync();

        GlucoseContractModel back = new GlucosePersistence().getGlucoseById(time).toBlocking().first();
        assertEquals(6.2f, back.getValue(), 0.001f);
        assertEquals(time, back.getDatetime());
        assertEquals("before breakfast", back.getNote());
        assertEquals(GlucoseMeasuringPeriod.BEFORE_MEALS, back.getGlucoseMeasuringPeriod());
    }

    /** Two strength workouts go up in an all-sync and come back down in it, each with its own sets. */
    @Test(timeout = 90000)
    public void strengthWorkoutsComeBackEachWithItsSets() throws Exception {
        AppServer.logIn("stan@example.org");
        ExerciseContractRepository repository = new ExerciseContractRepository(new ExerciseContractPersistence(), new WorkoutContractPersistence());
        // The exercise is saved first with id 501, the id each workout refers to.
        ExercisesContractModel squat = new ExercisesContractModel().setDateTimeId(501).setType(ExercisesContractModel.ExerciseType.POWER)
                .setTitle("squat").setDescription("").setCustomEx(true).setActiveEx(true);
        repository.saveExercises(squat).toBlocking().first();
        // Two workouts on the same day, at 09:00 and 18:00 GMT, whose ids are their start times.
        long first = at(1, 9), second = at(1, 18);
        for (long id : new long[]{first, second}) {
            // Each workout gets two sets with ids id + 1 and id + 2, which differ between the two
            // workouts, so one workout's sets cannot be counted for the other.
            repository.saveWorkout(new WorkoutContractModel().setDateTimeID(id).setExercise(squat).setExerciseID(501)
                    .setStartTime(id).setDuration(20).setNote("").setActive(true)
                    .setApproaches(Arrays.asList(new Approach(10, 40, id + 1), new Approach(8, 50, id + 2)))).toBlocking().first();
        }

        AppServer.allSync();

        // Each workout must have exactly its own two sets after the round trip.
        for (long id : new long[]{first, second}) {
            try (Cursor sets = resolver().query(WorkoutApproachContract.getApproachesByExerciseID(id), null, null, null, null)) {
                assertEquals(2, sets.getCount());
            }
        }
    }

    /** A catalog favourite sent after a FatSecret one comes back as the catalog product it is. */
    @Test(timeout = 60000)
    public void favouritesComeBackEachWithItsOwnProduct() throws Exception {
        AppServer.logIn("fay@example.org");
        // First a FatSecret favourite, food 42 with no catalog id, then a catalog favourite with
        // catalog id 7 and FatSecret id 0.
        for (int[] ids : new int[][]{{42, 0}, {0, 7}}) {
            ContentValues favourite = new ContentValues();
            favourite.put(FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name(), ids[0]);
            favourite.put(FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.name(), ids[1]);
            favourite.put(FoodFavoriteContract.Contract.IS_ACTIVE.name(), 1);
            favourite.put(FoodFavoriteContract.Contract.CHANGED.name(), System.currentTimeMillis());
            resolver().insert(FoodFavoriteContract.getContentURI(), favourite);
        }
        // Sending the favourites must get a non-null answer. The local rows are then deleted so
        // that only the server's copy remains.
        assertTrue(AppServer.send(new SetFavoritesFood()).getData() != null);
        resolver().delete(FoodFavoriteContract.getContentURI(), null, null);

        // processResponse writes the fetched favourites back into the local table.
        GetFavoritesFood.processResponse(AppServer.send(new GetFavoritesFood()), null);

        // The row with FatSecret id 0 is the catalog favourite, and it must carry catalog id 7.
        assertEquals(7, valueOf(FoodFavoriteContract.getContentURI(), FoodFavoriteContract.Contract.FATSECRET_FOOD_ID.name(), "0",
                FoodFavoriteContract.Contract.VALSAREX_FOOD_ID.name()));
    }

    @Test(timeout = 60000)
    public void aWrongPasswordKeepsTheSessionAndAnUnknownSessionSyncsNothing() throws Exception {
        AppServer.logIn("rex@example.org");
        String session = ValsaRexLifePreferences.getSession();

        // A wrong password is answered with the error id in the answer's data.
        assertEquals(EnumErrorID.AUTH_WRONG_PASSWORD, AppServer.send(new Authorization("rex@example.org", "wrong", false)).getData());
        // The same address with the last flag set to true is answered as a duplicate email.
        // Neither refusal replaces the stored session.
        assertEquals(EnumErrorID.AUTH_DUPLICATE_EMAIL, AppServer.send(new Authorization("rex@example.org", "secret", true)).getData());
        assertEquals(session, ValsaRexLifePreferences.getSession());

        // A session the server never issued. Steps are stored so that SetMetrics has something to
        // send.
        ValsaRexLifePreferences.setSession("no-such-session");
        storeSteps(at(1, 9), 77);
        // Both the metrics upload and the all-sync get null data for the unknown session.
        assertNull(AppServer.send(new SetMetrics()).getData());
        assertNull(AppServer.send(new AllSyncProcess()).getData());
    }

    /** An all-sync the server refuses leaves the last sync where it was, so the next one asks for the same period. */
    @Test(timeout = 60000)
    public void aRefusedAllSyncKeepsTheLastSyncTime() throws Exception {
        AppServer.logIn("nell@example.org");
        // Midnight GMT three days back, far enough from now that any update to the time would
        // show.
        long lastSync = at(3, 0);
        ValsaRexLifePreferences.setLastSyncServer(lastSync);
        ValsaRexLifePreferences.setSession("no-such-session");

        // processResponse handles the refused answer as the app would, and the last sync time must
        // still be lastSync afterwards.
        AllSyncProcess.processResponse(AppServer.send(new AllSyncProcess()), null);
        assertEquals(lastSync, ValsaRexLifePreferences.getLastSyncServer());
    }

    /** A range the sleep screen loads while the provider applies a batch: the two writers take turns. */
    @Test(timeout = 60000)
    public void aRangeLoadedWhileTheProviderAppliesABatchWaitsItsTurn() throws Exception {
        new GetMetrics().configurationRangeTime(at(3, 0), at(1, 0));
        // A server answer with one metric: 777 walking steps from 09:00 GMT two days back.
        ResponseObject range = new ResponseObject(Collections.singletonList(Metrics.MetricsProtocol_v1.newBuilder()
                .setRange(Datetime.DateTimeRangeStruct_v1.newBuilder().setFromDatetime(ValsaRexLifeUtils.buildDateTimeStruct(at(2, 9))))
                .setActivity(Metrics.ActivityStruct_v1.newBuilder().setWalkingSteps(777)).build()));
        // The load processes this answer on its own thread, which the observer below starts.
        Thread load = new Thread(() -> GetMetrics.processResponse(range, null));
        load.setDaemon(true);
        // the load starts once the batch holds its transaction, and the batch goes on once the load waits
        resolver().registerContentObserver(ActivityContract.getContentURI(), true, new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                // Only the first notification starts the load. Later notifications return at once.
                if (load.getState() != Thread.State.NEW) return;
                // The notifying batch thread then spins until the load leaves the NEW and RUNNABLE
                // states, meaning it is blocked or waiting. Only then does the batch go on.
                load.start();
                while (load.getState() == Thread.State.RUNNABLE || load.getState() == Thread.State.NEW) Thread.yield();
            }
        });
        // Two inserted hours, 10:00 and 11:00 two days back, each with 100 steps.
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        for (int hour : new int[]{10, 11}) {
            batch.add(ContentProviderOperation.newInsert(ActivityContract.getContentURI())
                    .withValue(Contract.STEPS.name(), 100).withValue(Contract.TIMESTUMP.name(), at(2, hour)).build());
        }
        Thread apply = new Thread(() -> {
            try {
                // The batch is sent to the provider by its authority.
                resolver().applyBatch("com.talsanor.onetracklife", batch);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        apply.setDaemon(true);
        apply.start();
        // Both threads are joined with a time limit. If either is still alive, the two writers
        // held each other up.
        apply.join(20000);
        load.join(20000);
        assertFalse(apply.isAlive() || load.isAlive());
        Cursor back = resolver().query(ActivityContract.getContentURI(), null, null, null, null);
        // The two batch rows plus the one row the load wrote make 3.
        assertEquals(3, back.getCount());
        back.close();
    }
}
