package com.quadaza.archClean.presentation.water.water_main;

import android.widget.TextView;

import com.quadaza.archClean.presentation.water.WaterActivity;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job water: tapping plus on the water screen adds the shown container (the default 250 ml glass) to today's total. */
@RunWith(StartApp.DeviceRunner.class)
public class WaterJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void plusAddsContainerVolumeToTodaysWater() {
        WaterActivity activity = Robolectric.buildActivity(WaterActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView consumed = activity.findViewById(R.id.new_water_progress_to_target);
        assertEquals("0", consumed.getText().toString());

        activity.findViewById(R.id.addition_water_plus).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("0,25", consumed.getText().toString());
    }
}
