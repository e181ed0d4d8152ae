/*
 * Stores one first-generation activity row for today, opens the steps activity and checks three
 * formatted labels. The labels are the day's steps, the steps left to the goal and the distance in
 * kilometres. A small helper normalises the spaces that number formatting may insert.
 */
package com.quadaza.archClean.presentation.steps.views;

import android.content.ContentValues;
import android.widget.TextView;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job steps: a synced 10-minute bracelet record shows on the steps screen as the day's steps, steps left to the goal, distance. */
@RunWith(StartApp.DeviceRunner.class)
public class StepsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void syncedStepsShowAgainstGoal() {
        java.util.Calendar midnight = java.util.Calendar.getInstance();
        midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
        midnight.set(java.util.Calendar.MINUTE, 0);
        midnight.set(java.util.Calendar.SECOND, 0);
        midnight.set(java.util.Calendar.MILLISECOND, 0);
        // a record of today, whatever the time of day the test runs
        long t = Math.max(midnight.getTimeInMillis(), System.currentTimeMillis() - 3_600_000L);
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.STEPS.name(), 1234);
        row.put(ActivityContract.Contract.DISTANCE.name(), 900);
        row.put(ActivityContract.Contract.CALORIES.name(), 50);
        // Subtracting t % 600 000 rounds the timestamp down to a 10-minute boundary. For example,
        // 09:47:12 becomes 09:40:00.
        row.put(ActivityContract.Contract.TIMESTUMP.name(), t - t % 600_000L);
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);

        StepsActivity activity = Robolectric.buildActivity(StepsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("1 234", text(activity.findViewById(R.id.clStepsValue)));
        // 1234 shown with 8766 left means the goal in effect is 10 000 steps. Distance 900 is
        // shown as 0.9 km.
        assertEquals("8 766 осталось", text(activity.findViewById(R.id.clSteps)));
        assertEquals("0.9 км", text(activity.findViewById(R.id.ctvDistance)));
    }

    private static String text(TextView view) {
        // Both the no-break space and the narrow no-break space become plain spaces. This keeps "1
        // 234" comparable whichever grouping separator the locale's formatter emits.
        return view.getText().toString().replace('\u00a0', ' ').replace('\u202f', ' ');
    }
}
