/*
 * Checks the MyTrak dashboard in two ways. One test writes activity and V2 sleep rows around
 * today's midnight and marks the days as loaded. It then takes the interactor that the fragment
 * gets from the DI graph, subscribes a TestSubscriber to its router stream, calls load, and reads
 * the steps and sleep widgets from the first event. The other test builds Main for the profile
 * written by signedInWithABracelet and waits for the tile list to hold nine tiles. Both tests poll
 * the main looper, because results arrive asynchronously.
 */
package com.quadaza.archClean.presentation.myTrak;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.business.interactor.myTrak.LIST_MY_TRAK_DATA;
import com.quadaza.archClean.business.interactor.myTrak.MyTrakEvent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.my_trak.MyTrakModule;
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.SleepWidgetCreater;
import com.quadaza.archClean.presentation.myTrak.groupieWidgets.StepsWidgetCreater;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.ui.activity.Main;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.observers.TestSubscriber;

/** Job dashboard: the MyTrak tiles show the day's stored metrics. */
@RunWith(StartApp.DeviceRunner.class)
public class MyTrakJobTest {
    @Rule
    public final JobState synced = new JobState();

    /**
     * One V1 activity row: steps at a time, with calories and distance at zero and CHANGED set to
     * the same time.
     */
    private static void storeSteps(long time, int steps) {
        ContentValues values = new ContentValues();
        values.put(ActivityContract.Contract.TIMESTUMP.name(), time);
        values.put(ActivityContract.Contract.STEPS.name(), steps);
        values.put(ActivityContract.Contract.CALORIES.name(), 0);
        values.put(ActivityContract.Contract.DISTANCE.name(), 0);
        values.put(ActivityContract.Contract.CHANGED.name(), time);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), values);
    }

    @Test
    public void tilesShowTheStepsAndSleepStoredForToday() throws Exception {
        // Local midnight of today, which the rows below are placed around.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Both activity tables are emptied so rows left by other tests are not added to the
        // totals.
        SmartAlarmJobTest.clearTables(ActivityContract.getContentURI(), ActivityContractBV2.getContentURI());
        // 1200 steps at 00:00 and 34 at 00:15. The 5000 steps at 23:45 fall on the day before.
        // With the 66 V2 steps at 08:00, the day's total is 1200 + 34 + 66 = 1300.
        storeSteps(today.getTimeInMillis(), 1200);
        storeSteps(today.getTimeInMillis() + 15 * 60 * 1000, 34);
        storeSteps(today.getTimeInMillis() - 15 * 60 * 1000, 5000); // yesterday: not counted
        ContentValues v2 = new ContentValues(); // a 2-minute row of a V2 bracelet, and its night's sleep
        // Eight hours after midnight.
        v2.put(ActivityContractBV2.Contract.TIMESTUMP.name(), today.getTimeInMillis() + 8 * 60 * 60 * 1000);
        v2.put(ActivityContractBV2.Contract.STEPS.name(), 66);
        v2.put(ActivityContractBV2.Contract.WALK.name(), 66);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), v2);
        ContentValues night = new ContentValues();
        // A sleep row at 03:00 with 2 minutes of sleep, all of it light; the test expects 2 for
        // sleep.
        night.put(ActivityContractBV2.Contract.TIMESTUMP.name(), today.getTimeInMillis() + 3 * 60 * 60 * 1000);
        night.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 1);
        night.put(ActivityContractBV2.Contract.SLEEP_IN_MINS.name(), 2);
        night.put(ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name(), 2);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), night);

        // as a finished server sync leaves it: these days are loaded, no server range request needed
        long now = System.currentTimeMillis();
        // Marks the last 14 days up to now as loaded, together with the last server sync time.
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(now - 14 * 86400000L, now);
        ValsaRexLifePreferences.setLastSyncServer(now);

        // the interactor the dashboard fragment gets from the app's DI graph
        MyTrakFragment frg = new MyTrakFragment();
        // The fragment is never attached. It only serves as the injection target of a MyTrakModule
        // subcomponent, so that the presenter and its interactor can be reached.
        DI.getInstance().componentManager().appComponent().plus(new MyTrakModule()).inject(frg);
        IMyTrakInteractor interactor = frg.presenter.getInteractor();
        TestSubscriber<MyTrakEvent> events = new TestSubscriber<>();
        // The subscription is made before load, so whatever load emits reaches the subscriber.
        interactor.observableForRouter().subscribe(events);
        // Noon of today picks the day that is loaded.
        interactor.load(today.getTimeInMillis() + 12 * 60 * 60 * 1000);
        // Waits at most 200 × 20 ms, about 4 s, for the first event.
        for (int i = 0; i < 200 && events.getOnNextEvents().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The first event must be a LIST_MY_TRAK_DATA whose list holds steps at index 0 and sleep
        // at index 1. Any other event type or order ends in a ClassCastException.
        StepsWidgetCreater steps = (StepsWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(0);
        assertEquals(1300, steps.getCurrentValue());
        SleepWidgetCreater sleep = (SleepWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(1);
        assertEquals(2f, sleep.getCurrentValue(), 0f);
    }

    /** A signed-in account with a complete profile (country and city named) and a bracelet: what opens the dashboard. */
    public static void signedInWithABracelet() {
        // Writes a session, a bracelet MAC, a user row, and one weight and one height value, all
        // through the app's resolver and preferences.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ValsaRexLifePreferences.setSession("session-1");
        Prefs.MAC_ADDRESS_BRACELET.set("11:22:33:44:55:66");
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Ann");
        user.put(UserContract.Contract.IS_MALE.name(), 0);
        user.put(UserContract.Contract.BIRTHDAY.name(), 631152000000L);
        user.put(UserContract.Contract.EMAIL.name(), "ann@example.org");
        user.put(UserContract.Contract.COUNTRY_ID.name(), 1);
        user.put(UserContract.Contract.CITY_ID.name(), 2);
        user.put(UserContract.Contract.COUNTRY.name(), "Россия");
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.START_DAY.name(), 420);
        user.put(UserContract.Contract.END_DAY.name(), 1380);
        resolver.insert(UserContract.getContentURI(), user);
        ContentValues weight = new ContentValues();
        weight.put(WeightValuesContract.Contract.VALUE.name(), 61.5f);
        // Weight and height are stamped a minute in the past, so they are earlier than the time
        // the test runs.
        weight.put(WeightValuesContract.Contract.TIMESTUMP_START.name(), System.currentTimeMillis() - 60000);
        resolver.insert(WeightValuesContract.getContentURI(), weight);
        ContentValues height = new ContentValues();
        height.put(HeightValuesContract.Contract.VALUE.name(), 170);
        height.put(HeightValuesContract.Contract.TIMESTUMP_START.name(), System.currentTimeMillis() - 60000);
        resolver.insert(HeightValuesContract.getContentURI(), height);
    }

    @Test
    public void dashboardLaysOutAllNineTiles() throws Exception {
        // The profile is written before Main is built, so Main sees it while it sets up.
        signedInWithABracelet();
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        RecyclerView tiles = null;
        // The view is looked up again on every round, because the dashboard fragment's list can
        // appear after the first few looper runs. The wait ends once nine items are present, or
        // after about 4 s.
        for (int i = 0; i < 200 && (tiles == null || tiles.getAdapter().getItemCount() < 9); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            tiles = main.findViewById(R.id.my_trak_fragment_recycler);
        }
        assertEquals(9, tiles.getAdapter().getItemCount());
        // A 20000 px tall exact measure lets every tile be laid out at once. A child count of 9
        // then means each tile has a view and none was cut off by the screen height.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 20000);
        assertEquals(9, tiles.getChildCount());
    }
}
