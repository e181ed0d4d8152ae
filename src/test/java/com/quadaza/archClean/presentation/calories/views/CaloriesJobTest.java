/*
 * Exercises the daily burn screen under access rules set through ControlAccessHelper. With the
 * bracelet rule disabled and no activity rows, the chart block is hidden. After a steps row is
 * inserted through the content resolver and the refresh menu item is clicked, the block must be
 * visible and its highest bar must be higher than before. The rules are set through a static call,
 * so forgetRules clears them after each test.
 */
package com.quadaza.archClean.presentation.calories.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;

import com.github.mikephil.charting.charts.BarChart;
import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Job daily burn: the day's burned calories, active and passive, with the day's bars. */
@RunWith(StartApp.DeviceRunner.class)
public class CaloriesJobTest {
    @Rule
    public final JobState synced = new JobState();

    @After
    public void forgetRules() {
        // Without this reset, the rules a test sets would carry over into later tests run in the
        // same process.
        ControlAccessHelper.setStates(null);
    }

    /** A scale without a bracelet: a day without steps hides the charts; once steps come, the charts shown again hold their bars, not the earlier load's. */
    @Test
    public void chartsShownAgainHoldTheNewBars() {
        HashMap<String, RestrictionsModel> rules = new HashMap<>();
        rules.put(ControlAccessHelper.IS_NOT_ERROR, new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, null));
        // The bracelet rule is disabled while the error rule stays enabled, which gives the
        // scale-only setup.
        rules.put(ControlAccessHelper.IS_BRASLET_DEVICE, new RestrictionsModel(ControlAccessHelper.STATE_DISABLED, ControlAccessHelper.IS_BRASLET_DEVICE, null));
        ControlAccessHelper.setStates(rules);
        CaloriesActivity activity = Robolectric.buildActivity(CaloriesActivity.class).setup().get();
        // Runs the tasks posted to the main looper so loaded data reaches the views before they
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.findViewById(R.id.charts_layout).getVisibility());
        // This is read while the charts are hidden, so both charts must already hold data; a null
        // getData() would throw in highestBar.
        float withoutSteps = highestBar(activity);

        long t = System.currentTimeMillis();
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.STEPS.name(), 1234);
        row.put(ActivityContract.Contract.DISTANCE.name(), 900);
        row.put(ActivityContract.Contract.CALORIES.name(), 50);
        // Rounds the timestamp down to a 10-minute boundary: for t = 1,234,567 ms, t % 600,000 =
        // 34,567, giving 1,200,000.
        row.put(ActivityContract.Contract.TIMESTUMP.name(), t - t % 600_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);
        // The refresh action reloads the day, so the newly inserted row is picked up.
        shadowOf(activity).clickMenuItem(R.id.refresh_action);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.charts_layout).getVisibility());
        assertTrue("highest bar " + highestBar(activity) + ", " + withoutSteps + " without the steps", highestBar(activity) > withoutSteps);
    }

    /**
     * Starts at 0, so a chart whose data peaks below zero adds nothing; otherwise the result is
     * the larger YMax of the two charts.
     */
    private static float highestBar(CaloriesActivity activity) {
        float highest = 0;
        for (int id : new int[]{R.id.chart1, R.id.chart2}) {
            BarChart chart = activity.findViewById(id);
            highest = Math.max(highest, chart.getData().getYMax());
        }
        return highest;
    }
}
