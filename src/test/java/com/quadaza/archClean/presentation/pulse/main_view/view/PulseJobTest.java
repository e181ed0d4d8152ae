package com.quadaza.archClean.presentation.pulse.main_view.view;

import android.content.ContentValues;
import android.database.Cursor;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.BleDevices;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetUserTrainingHRM;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import rx.plugins.RxJavaHooks;

/** Job pulse: with the paired heart-rate bracelet the screen measures the live pulse and records a training; without one it offers to connect one and shows no day values. */
@RunWith(StartApp.DeviceRunner.class)
public class PulseJobTest {
    @Rule
    public final JobState synced = new JobState();

    @After
    public void forgetDevices() {
        // Disconnecting and forgetting the bracelet here is what lets the tests without a stored
        // bracelet find none.
        SendToBraclet.disconnectAllDevice();
        new SmartAlarmJobTest().forgetBracelet();
    }

    /** Start measuring, the live pulse from the stand-in bracelet, a walking training from the FAB: stopped, saved, stored and listed. */
    @Test
    public void trainingOnTheBraceletIsSavedAndListed() {
        RxJavaHooks.reset(); // the radio's delays and timeouts run on their own schedulers
        String mac = "AA:BB:CC:DD:EE:10";
        SmartAlarmJobTest.storeBracelet(10, mac); // the paired heart-rate bracelet (behaviour 10)
        BleDevices bracelet = BleDevices.heartRateBracelet(mac, 118, 124, 131).on();
        // The connection is made before the screen is built.
        SendToBraclet.connect(); // as the dashboard does for the paired bracelet

        PulseActivity activity = Robolectric.buildActivity(PulseActivity.class).setup().get();
        TextView start = activity.findViewById(R.id.btnStartPulse);
        // Waits until the start button is shown with its text, and only then clicks it.
        BleDevices.until(() -> start.getVisibility() == View.VISIBLE && "НАЧАТЬ ИЗМЕРЕНИЕ ЧСС".contentEquals(start.getText()));
        start.performClick();
        ViewGroup fab = activity.findViewById(R.id.fabPulse);
        BleDevices.until(() -> fab.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) activity.findViewById(R.id.clPulse)).getText().toString().matches("118|124|131"));

        // Child 1 of the FAB group opens its menu. The first entry inside child 0 is the walking
        // item.
        fab.getChildAt(1).performClick();
        TextView walking = ((ViewGroup) fab.getChildAt(0)).getChildAt(0).findViewById(R.id.fab_menu_item_title);
        assertEquals("Ходьба", walking.getText().toString());
        walking.performClick();
        BleDevices.until(() -> activity.findViewById(R.id.fabTraining) != null);
        // The same button starts and then pauses the training; it is looked up anew each time.
        activity.findViewById(R.id.fabTraining).performClick(); // start
        long until = System.currentTimeMillis() + 2_000;
        // until serves here as a 2-second wait while the training runs.
        BleDevices.until(() -> System.currentTimeMillis() > until);
        activity.findViewById(R.id.fabTraining).performClick(); // pause
        activity.findViewById(R.id.fabStopTraining).performClick();
        // The summary fragment is added under the tag "training". After OK, the screen's training
        // block is expected to be visible.
        BleDevices.until(() -> activity.getSupportFragmentManager().findFragmentByTag("training") != null);
        View summary = activity.getSupportFragmentManager().findFragmentByTag("training").getView();
        assertEquals("Ходьба", ((TextView) summary.findViewById(R.id.ctvNameTraining)).getText().toString());
        summary.findViewById(R.id.ctvPulseOK).performClick();
        BleDevices.until(() -> activity.findViewById(R.id.frTraining).getVisibility() == View.VISIBLE);

        long now = System.currentTimeMillis();
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver()
                .query(PulseTrainContract.getAllDataOneDay(now - 3_600_000, now), null, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(131, row.getInt(row.getColumnIndexOrThrow(PulseTrainContract.Contract.MAX_PULSE.name())));
            assertEquals("WALKING_TYPE", row.getString(row.getColumnIndexOrThrow(PulseTrainContract.Contract.TYPE_TRAINING.name())));
        }
        assertNotNull(new SetUserTrainingHRM().getRequest()); // queued for the server's next sync
        assertTrue(bracelet.written().stream().anyMatch(cmd -> cmd[0] == 0x7c && cmd[1] == 1)); // real-time pulse asked for
    }

    /** One minute of today's pulse at rest shows as 00:01:00 of rest-zone time, also where the zone's offset now is not the one it had in 1970. */
    @Test
    public void zoneTimeIsTheMinutesInTheZone() {
        // The old default zone is kept and restored in finally, so later tests run in the zone
        // they started with.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore")); // UTC+8 now, UTC+7:30 in 1970
        try {
            // The bracelet is stored only, not connected.
            SmartAlarmJobTest.storeBracelet(10, "AA:BB:CC:DD:EE:11"); // a paired heart-rate bracelet, not in reach
            // The pulse table is emptied so this minute is the only data of the day.
            SmartAlarmJobTest.clearTables(PulseContract.getContentURI());
            // 00:01 local time today, with a pulse of 60 that counts as rest.
            Calendar minute = Calendar.getInstance();
            minute.set(Calendar.HOUR_OF_DAY, 0);
            minute.set(Calendar.MINUTE, 1);
            minute.set(Calendar.SECOND, 0);
            minute.set(Calendar.MILLISECOND, 0);
            ContentValues row = new ContentValues();
            row.put(PulseContract.Contract.DATETIME.name(), minute.getTimeInMillis());
            row.put(PulseContract.Contract.PULSE.name(), 60);
            row.put(PulseContract.Contract.CHANGED.name(), System.currentTimeMillis());
            RuntimeEnvironment.getApplication().getContentResolver().insert(PulseContract.getContentURI(), row);

            ActivityController<PulseActivity> screen = Robolectric.buildActivity(PulseActivity.class).setup();
            TextView rest = screen.get().findViewById(R.id.ctvPeaceTime);
            BleDevices.until(() -> rest.getText().length() > 0);
            assertEquals("00:01:00", rest.getText().toString());
            // The screen is taken through to destroy before the zone is restored.
            screen.pause().stop().destroy();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void withoutMonitorOffersConnect() {
        // No bracelet is stored here, so the connect block shows, the training block is gone, and
        // the day's average reads "--".
        PulseActivity activity = Robolectric.buildActivity(PulseActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.frConnectDevice).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.frTraining).getVisibility());
        assertEquals("--", ((TextView) activity.findViewById(R.id.clAvgChSS)).getText().toString());
    }

    /**
     * Walks the view tree depth first and adds each TextView's text to the given list, including
     * those nested in groups, and returns that same list.
     */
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
        // The question is searched for in the whole window, by text rather than by id.
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("У вас есть пульсометр?"));
        assertEquals("Да", ((TextView) dialog.findViewById(R.id.ctvPulseYes)).getText().toString());
        assertEquals("Купить", ((TextView) dialog.findViewById(R.id.dialog_layout_pulse_button_has_by)).getText().toString());
    }
}
