package com.quadaza.archClean.presentation.pulse.main_view.view;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /** The connect block's button has its word; tapped, the dialog asks whether the user has a monitor, with a word on each answer. */
    @Test
    public void connectAsksWhetherTheUserHasAMonitor() {
        PulseActivity activity = Robolectric.buildActivity(PulseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView connect = activity.findViewById(R.id.btnConnect);
        assertEquals("Подключить", connect.getText().toString());

        connect.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("У вас есть пульсометр?"));
        assertEquals("Да", ((TextView) dialog.findViewById(R.id.ctvPulseYes)).getText().toString());
        assertEquals("Купить", ((TextView) dialog.findViewById(R.id.dialog_layout_pulse_button_has_by)).getText().toString());
    }
}
