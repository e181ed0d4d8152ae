/*
 * Writes one activity row per bracelet generation into the content provider for today, opens the
 * daily statistics activity, and inspects the LineChart's data sets labelled "Walking". The second
 * test freezes the IO scheduler so that a button tap lands before the report arrives, then
 * releases the pending work. Records are placed relative to local midnight so the test works at
 * any time of day.
 */
package com.quadaza.archClean.presentation.statistics.daily_statistics;

import android.content.ContentValues;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obletix.linechart.linechartasbarchart.datasets.DataSetForDifferentColumnSizeAndDifferentColors;
import com.quadaza.archClean.presentation.statistics.daily_statistics.views.DailyStatisticsActivity;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Job daily statistics: a day with records of both bracelet generations charts each one's walking, at its own column height. */
@RunWith(StartApp.DeviceRunner.class)
public class DailyStatisticsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void theDaysRecordsOfBothBraceletsAreCharted() {
        // The first-generation row sits at midnight plus 10 minutes. The returned midnight anchors
        // the second-generation row below.
        Calendar midnight = storeFirstGenerationWalk();
        ContentValues v2 = new ContentValues();
        v2.put(ActivityContractBV2.Contract.STEPS.name(), 2000);
        v2.put(ActivityContractBV2.Contract.WALK.name(), 2000);
        v2.put(ActivityContractBV2.Contract.RUN.name(), 0);
        v2.put(ActivityContractBV2.Contract.JUMPS.name(), 0);
        v2.put(ActivityContractBV2.Contract.DISTANCE.name(), 1500);
        v2.put(ActivityContractBV2.Contract.CALORIES.name(), 80);
        v2.put(ActivityContractBV2.Contract.IS_SLEEP.name(), 0);
        // 1 800 000 ms puts the second-generation row 30 minutes after midnight, on the same day
        // as the first.
        v2.put(ActivityContractBV2.Contract.TIMESTUMP.name(), midnight.getTimeInMillis() + 1_800_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContractBV2.getContentURI(), v2);

        DailyStatisticsActivity activity = Robolectric.buildActivity(DailyStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        List<DataSetForDifferentColumnSizeAndDifferentColors> walking = new ArrayList<>();
        // Only the "Walking" sets are collected. The chart can hold sets with other labels, and
        // the cast assumes the walking sets are of the custom column type.
        for (ILineDataSet set : ((LineChart) activity.findViewById(R.id.chart1)).getData().getDataSets()) {
            if (set.getLabel().equals("Walking")) walking.add((DataSetForDifferentColumnSizeAndDifferentColors) set);
        }
        // Two walking sets means each generation produced its own set rather than being merged
        // into one.
        assertEquals(2, walking.size());
        // a 10-minute column for the first generation, 400.2 s for the second, both on one scale
        assertEquals(600f, walking.get(0).getColumnSize(), 0f);
        assertEquals(400.2f, walking.get(1).getColumnSize(), 0f);
        assertEquals(1, walking.get(0).getEntryCount());
        assertEquals(1, walking.get(1).getEntryCount());
        // The ratio of the two entries' X values must be 2 within 1e-4, which checks that both
        // generations are placed on one shared X scale.
        assertEquals(2f, walking.get(0).getEntryForIndex(0).getX() / walking.get(1).getEntryForIndex(0).getX(), 1e-4f);
    }

    /** The steps button, tapped while the day's report is still loading, hides the walking bars once the report is in. */
    @Test
    public void stepsButtonTappedBeforeTheReportArrives() {
        storeFirstGenerationWalk();
        // A single TestScheduler instance is kept so the test can release its queued IO work by
        // hand. A new scheduler per call would leave nothing to trigger.
        TestScheduler loading = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> loading);
        DailyStatisticsActivity activity = Robolectric.buildActivity(DailyStatisticsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.step).performClick();
        // The click has already happened, so triggerActions delivers the report afterwards.
        // Draining the looper then applies it on the main thread.
        loading.triggerActions();
        ShadowLooper.idleMainLooper();

        List<ILineDataSet> walking = new ArrayList<>();
        for (ILineDataSet set : ((LineChart) activity.findViewById(R.id.chart1)).getData().getDataSets()) {
            if (set.getLabel().equals("Walking")) walking.add(set);
        }
        assertEquals(1, walking.size());
        assertFalse(walking.get(0).isVisible());
    }

    /** Today's first-generation record 10 minutes after midnight: 4000 steps; returns that midnight. */
    private static Calendar storeFirstGenerationWalk() {
        // Zeroing hour, minute, second and millisecond gives local midnight of the current day,
        // whatever the time zone or the time the test starts.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        ContentValues v1 = new ContentValues();
        v1.put(ActivityContract.Contract.STEPS.name(), 4000);
        v1.put(ActivityContract.Contract.DISTANCE.name(), 3000);
        v1.put(ActivityContract.Contract.CALORIES.name(), 160);
        v1.put(ActivityContract.Contract.TIMESTUMP.name(), midnight.getTimeInMillis() + 600_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), v1);
        return midnight;
    }
}
