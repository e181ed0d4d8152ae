package com.valsarex.onetrakstatistics.new_detailed;

import android.content.ContentValues;
import android.widget.TextView;

import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.StartApp;
import com.valsarex.onetrakstatistics.R;
import com.valsarex.onetrakstatistics.new_detailed.activity.DetailedStatisticsActivity1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

/** Job detailed statistics: a synced bracelet record of today shows in the steps module's top block, its chart built. */
@RunWith(StartApp.DeviceRunner.class)
public class DetailedStatisticsJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void todaysStepsShowInTheWeeksTopBlock() throws Exception {
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        ContentValues row = new ContentValues();
        row.put(ActivityContract.Contract.STEPS.name(), 7000);
        row.put(ActivityContract.Contract.DISTANCE.name(), 5600);
        row.put(ActivityContract.Contract.CALORIES.name(), 280);
        row.put(ActivityContract.Contract.TIMESTUMP.name(), midnight.getTimeInMillis());
        RuntimeEnvironment.getApplication().getContentResolver().insert(ActivityContract.getContentURI(), row);

        DetailedStatisticsActivity1 activity = Robolectric.buildActivity(DetailedStatisticsActivity1.class).setup().get();
        // the module's reads run on RxJava 2's own threads, the week's page after a settling delay
        for (int i = 0; i < 200 && text(activity, R.id.detail_steps_top_total_steps_value).isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }

        // averages over the days with steps
        assertEquals("7000 ш", text(activity, R.id.detail_steps_top_steps_average_value));
        assertEquals("5.6 км", text(activity, R.id.detail_steps_top_distance_average_value));
        assertEquals("280 ккал", text(activity, R.id.detail_steps_top_calories_average_value));
        assertEquals("7000 ш", text(activity, R.id.detail_steps_top_total_steps_value));
    }

    private static String text(DetailedStatisticsActivity1 activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
