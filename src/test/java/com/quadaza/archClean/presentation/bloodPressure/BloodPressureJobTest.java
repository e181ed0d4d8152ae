package com.quadaza.archClean.presentation.bloodPressure;

import android.support.design.widget.TextInputLayout;

import com.quadaza.archClean.di.DI;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job bp: a reading typed into the manual input screen and saved shows up in the blood pressure history. */
@RunWith(StartApp.DeviceRunner.class)
public class BloodPressureJobTest {
    @Rule
    public final JobState synced = new JobState();

    @Test
    public void manualReadingIsInHistory() {
        AddBPActivity activity = Robolectric.buildActivity(AddBPActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_systolic)).getEditText().setText("120");
        ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_diastolic)).getEditText().setText("80");
        TextInputLayout pulse = activity.findViewById(R.id.bp_manual_input_pulse);
        pulse.getEditText().setText("15");
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals("20", pulse.getEditText().getText().toString()); // below 20 is refused and reset

        pulse.getEditText().setText("64");
        shadowOf(activity).clickMenuItem(R.id.save);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        long now = System.currentTimeMillis();
        List<BloodPressureValuesContractModel> history = DI.getInstance().componentManager().appComponent()
                .getIBloodPressureValuesContractRepository().getBloodPressureFromInterval(now - 3_600_000, now).toBlocking().first().getData();
        assertEquals(1, history.size());
        assertEquals(120, history.get(0).getUpperLevel());
        assertEquals(80, history.get(0).getLowerLevel());
        assertEquals(64, history.get(0).getPulse());
    }
}
