package com.quadaza.archClean.presentation.myTrak;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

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
import com.talsanor.onetracklife.StartApp;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.observers.TestSubscriber;

/** Job dashboard: the MyTrak tiles show the day's stored metrics. */
@RunWith(StartApp.DeviceRunner.class)
public class MyTrakJobTest {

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
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        SmartAlarmJobTest.clearTables(ActivityContract.getContentURI(), ActivityContractBV2.getContentURI());
        storeSteps(today.getTimeInMillis(), 1200);
        storeSteps(today.getTimeInMillis() + 15 * 60 * 1000, 34);
        storeSteps(today.getTimeInMillis() - 15 * 60 * 1000, 5000); // yesterday: not counted
        ContentValues v2 = new ContentValues(); // a 2-minute row of a V2 bracelet, and its night's sleep
        v2.put(ActivityContractBV2.Contract.TIMESTUMP.name(), today.getTimeInMillis() + 8 * 60 * 60 * 1000);
        v2.put(ActivityContractBV2.Contract.STEPS.name(), 66);
        v2.put(ActivityContractBV2.Contract.WALK.name(), 66);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), v2);
        ContentValues night = new ContentValues();
        night.put(ActivityContractBV2.Contract.TIMESTUMP.name(), today.getTimeInMillis() + 3 * 60 * 60 * 1000);
        night.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 1);
        night.put(ActivityContractBV2.Contract.SLEEP_IN_MINS.name(), 2);
        night.put(ActivityContractBV2.Contract.SLEEP_LIGHT_IN_MINS.name(), 2);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), night);

        // as a finished server sync leaves it: these days are loaded, no server range request needed
        long now = System.currentTimeMillis();
        Data.rangeTimeMetrics().saveRangeTimeAllMetrics(now - 14 * 86400000L, now);
        ValsaRexLifePreferences.setLastSyncServer(now);

        // the interactor the dashboard fragment gets from the app's DI graph
        MyTrakFragment frg = new MyTrakFragment();
        DI.getInstance().componentManager().appComponent().plus(new MyTrakModule()).inject(frg);
        IMyTrakInteractor interactor = frg.presenter.getInteractor();
        TestSubscriber<MyTrakEvent> events = new TestSubscriber<>();
        interactor.observableForRouter().subscribe(events);
        interactor.load(today.getTimeInMillis() + 12 * 60 * 60 * 1000);
        for (int i = 0; i < 200 && events.getOnNextEvents().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        StepsWidgetCreater steps = (StepsWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(0);
        assertEquals(1300, steps.getCurrentValue());
        SleepWidgetCreater sleep = (SleepWidgetCreater) ((LIST_MY_TRAK_DATA) events.getOnNextEvents().get(0)).getList().get(1);
        assertEquals(2f, sleep.getCurrentValue(), 0f);
    }
}
