package com.quadaza.archClean.presentation.pulse.main_view.view;

import android.view.View;
import android.widget.TextView;

import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** Job pulse: without a paired heart-rate monitor the pulse screen offers to connect one and shows no day values. */
@RunWith(StartApp.DeviceRunner.class)
public class PulseJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void withoutMonitorOffersConnect() {
        PulseActivity activity = Robolectric.buildActivity(PulseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frConnectDevice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frTraining).getVisibility());
        assertEquals("--", ((TextView) activity.findViewById(R.id.clAvgChSS)).getText().toString());
    }
}
