/*
 * Exercises the blood pressure screens under Robolectric: readings come either from the manual
 * input screen, AddBPActivity, or from a tonometer set up through BleDevices after its MAC is
 * stored in Prefs and registered with SmartAlarmJobTest.storeBracelet, and are read back from the
 * repository for the last hour. openTonometer drives the FAB menu to the start button for three
 * tests, and forgetDevices clears the pairing after each test, so every test starts with nothing
 * paired. Other tests cover the note dialog's delayed keyboard and the help screen's table.
 */
package com.quadaza.archClean.presentation.bloodPressure;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.BleDevices;
import com.obletix.node.BloodPressureNoteDialog;
import com.quadaza.archClean.presentation.bloodPressure.auto_measure.BloodPressureAutoMeasureFrg;
import com.quadaza.archClean.presentation.bloodPressure.auto_result.BloodPressureAutoResultDialog;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceActivity;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity;
import com.quadaza.presentationLayer.goals.BloodPressureHelpMore;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import com.quadaza.archClean.di.DI;
import com.talsanor.onetracklife.JobState;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import rx.plugins.RxJavaHooks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job bp: a reading typed into the manual input screen or measured on the paired tonometer and saved shows up in the blood pressure history. */
@RunWith(StartApp.DeviceRunner.class)
public class BloodPressureJobTest {
    /**
     * JobState is applied around each test as a JUnit rule.
     */
    @Rule
    public final JobState synced = new JobState();

    @After
    public void forgetDevices() {
        Prefs.MAC_ADDRESS_BP.setDefault(); // a paired tonometer would keep Main from the device search
        // After each test every device connection is closed and the stored bracelet is forgotten.
        SendToBraclet.disconnectAllDevice();
        new SmartAlarmJobTest().forgetBracelet();
    }

    /**
     * Readings from one hour (3,600,000 ms) ago up to now; toBlocking().first() waits for the
     * repository's first answer and returns its data list.
     */
    private static List<BloodPressureValuesContractModel> lastHour() {
        long now = System.currentTimeMillis();
        return DI.getInstance().componentManager().appComponent()
                .getIBloodPressureValuesContractRepository().getBloodPressureFromInterval(now - 3_600_000, now).toBlocking().first().getData();
    }

    /** The FAB's tonometer item, the start button, the measurement on the stand-in tonometer, the result dialog, saved. */
    @Test
    public void tonometerReadingIsShownAndStored() {
        RxJavaHooks.reset(); // the radio's delays and timeouts run on their own schedulers
        String mac = "AA:BB:CC:DD:EE:05";
        Prefs.MAC_ADDRESS_BP.set(mac);
        SmartAlarmJobTest.storeBracelet(5, mac); // the paired tonometer (behaviour 5)
        // The device is set up with 128, 84 and 71, the values the result dialog must then show.
        BleDevices tonometer = BleDevices.tonometer(mac, 128, 84, 71).on();

        // The start button must read "Начать измерение", the label expected once a paired
        // tonometer is found.
        BloodPressureActivity activity = openTonometer("Начать измерение");
        // BleDevices.until waits until the result dialog has been added under its tag.
        BleDevices.until(() -> activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoResultDialog.FRAGMENT_TAG) != null);
        View result = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoResultDialog.FRAGMENT_TAG)).getView();
        assertEquals("128", ((TextView) result.findViewById(R.id.bpSystolicBigTv)).getText().toString());
        assertEquals("84", ((TextView) result.findViewById(R.id.bpDiastolicBigTv)).getText().toString());
        assertEquals("71", ((TextView) result.findViewById(R.id.bpPulseBigTv)).getText().toString());
        assertEquals((byte) 0xaa, tonometer.written().get(0)[2]); // BPStartCmd

        result.findViewById(R.id.bpPositiveButton).performClick();
        // Tapping the dialog's positive button saves the reading, and the store is polled until it
        // holds exactly one.
        BleDevices.until(() -> lastHour().size() == 1);
        assertEquals(128, lastHour().get(0).getUpperLevel());
        assertEquals(84, lastHour().get(0).getLowerLevel());
        assertEquals(71, lastHour().get(0).getPulse());
    }

    /** The screen goes away while measuring and the result comes meanwhile: on return it is offered, with no second measurement. */
    @Test
    public void readingThatEndsWhileAwayIsOfferedOnReturn() {
        RxJavaHooks.reset();
        String mac = "AA:BB:CC:DD:EE:05";
        Prefs.MAC_ADDRESS_BP.set(mac);
        SmartAlarmJobTest.storeBracelet(5, mac);
        BleDevices tonometer = BleDevices.tonometer(mac, 128, 84, 71).on();

        // The controller is kept so the test can drive the screen's lifecycle itself.
        ActivityController<BloodPressureActivity> screen = Robolectric.buildActivity(BloodPressureActivity.class);
        BloodPressureActivity activity = openTonometer(screen, "Начать измерение");
        BleDevices.until(() -> activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoMeasureFrg.FRAGMENT_TAG) != null);
        View measuring = activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoMeasureFrg.FRAGMENT_TAG).getView();
        // Pause, save state and stop, as when the user leaves the screen mid-measurement.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // The views come from the measuring fragment's view, kept from before the stop.
        TextView pressure = measuring.findViewById(R.id.bpSystolicTextView);
        View heart = measuring.findViewById(R.id.bpHeartImageView);
        BleDevices.until(() -> "158".contentEquals(pressure.getText()) && heart.getAnimation() == null); // the result has come
        // Restart and resume bring the same activity back.
        screen.restart().resume();

        BleDevices.until(() -> activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoResultDialog.FRAGMENT_TAG) != null);
        View result = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(BloodPressureAutoResultDialog.FRAGMENT_TAG)).getView();
        assertEquals("128", ((TextView) result.findViewById(R.id.bpSystolicBigTv)).getText().toString());
        // One write in all: the start command sent before the screen went away.
        assertEquals(1, tonometer.written().size());
    }

    /** With no tonometer paired the start button offers one: the dialog's "Подключить" opens the tonometer search. */
    @Test
    public void noTonometerOffersTheSearch() {
        // With no MAC stored the start button reads "Подключить тонометр".
        BloodPressureActivity activity = openTonometer("Подключить тонометр");
        ShadowLooper.idleMainLooper();
        // The dialog is found by its tag, messageDialog.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("messageDialog")).getDialog();
        assertEquals(activity.getString(R.string.bp_search_buy), ((TextView) dialog.findViewById(android.R.id.text1)).getText().toString());
        dialog.findViewById(R.id.connect).performClick();
        ShadowLooper.idleMainLooper();
        // The recorded intent names the device search screen.
        assertEquals(SearchDeviceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The FAB's tonometer item; once the check of a paired tonometer has named the start button, it is tapped. */
    private static BloodPressureActivity openTonometer(String button) {
        // Builds a fresh controller for callers that do not drive the lifecycle.
        return openTonometer(Robolectric.buildActivity(BloodPressureActivity.class), button);
    }

    private static BloodPressureActivity openTonometer(ActivityController<BloodPressureActivity> screen, String button) {
        BloodPressureActivity activity = screen.setup().get();
        // Runs what setup queued on the main looper before the FAB is used.
        ShadowLooper.idleMainLooper();
        ViewGroup fab = activity.findViewById(R.id.fabBloodPressure);
        // Child 1 of the FAB is tapped to open it, and child 0 holds its menu items.
        fab.getChildAt(1).performClick();
        ViewGroup items = (ViewGroup) fab.getChildAt(0);
        // The menu must hold two items, the second titled "Тонометр".
        assertEquals(2, items.getChildCount());
        TextView tonometerItem = items.getChildAt(1).findViewById(R.id.fab_menu_item_title);
        assertEquals("Тонометр", tonometerItem.getText().toString());
        tonometerItem.performClick();

        // The start button is awaited until it exists, is enabled and carries the expected label,
        // so the tap comes only after the pairing check has set it.
        BleDevices.until(() -> {
            TextView start = activity.findViewById(R.id.bpStartMeasuring);
            return start != null && start.isEnabled() && button.contentEquals(start.getText());
        });
        activity.findViewById(R.id.bpStartMeasuring).performClick();
        return activity;
    }

    @Test
    public void manualReadingIsInHistory() {
        AddBPActivity activity = Robolectric.buildActivity(AddBPActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_systolic)).getEditText().setText("120");
        ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_diastolic)).getEditText().setText("80");
        TextInputLayout pulse = activity.findViewById(R.id.bp_manual_input_pulse);
        // 15 is under the pulse minimum of 20.
        pulse.getEditText().setText("15");
        // Save must be offered once all three fields are filled.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save).isVisible());
        shadowOf(activity).clickMenuItem(R.id.save);
        assertEquals("20", pulse.getEditText().getText().toString()); // below 20 is refused and reset

        pulse.getEditText().setText("64");
        shadowOf(activity).clickMenuItem(R.id.save);
        // Two seconds of main looper time let the delayed save finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        List<BloodPressureValuesContractModel> history = lastHour();
        // Only one reading is stored: the first tap, with pulse 15, stored nothing.
        assertEquals(1, history.size());
        assertEquals(120, history.get(0).getUpperLevel());
        assertEquals(80, history.get(0).getLowerLevel());
        assertEquals(64, history.get(0).getPulse());
    }

    /** A systolic value under the minimum of 30, still in its field when Save is tapped, is not stored as typed. */
    @Test
    public void manualValueBelowTheMinimumIsRaisedBeforeSaving() {
        AddBPActivity activity = Robolectric.buildActivity(AddBPActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_diastolic)).getEditText().setText("80");
        EditText systolic = ((TextInputLayout) activity.findViewById(R.id.bp_manual_input_systolic)).getEditText();
        // Focus stays in the systolic field when Save is tapped, so the value is not checked by
        // leaving the field.
        systolic.requestFocus();
        systolic.setText("25");
        shadowOf(activity).clickMenuItem(R.id.save);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals(30, lastHour().get(0).getUpperLevel());
    }

    /** The note dialog closed before its keyboard's short delay has passed: the delay finds the dialog gone and does nothing. */
    @Test
    public void noteDialogClosedBeforeTheKeyboardShows() {
        BloodPressureActivity activity = Robolectric.buildActivity(BloodPressureActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BloodPressureNoteDialog note = BloodPressureNoteDialog.newInstance("after lunch");
        // Shown through the activity's fragment manager under the tag "note", which the last
        // assertion looks up.
        note.show(activity.getSupportFragmentManager(), "note");
        ShadowLooper.idleMainLooper(); // shown, the keyboard waits for the animation
        note.getView().findViewById(R.id.bpNegativeButton).performClick();
        // A second of looper time lets the keyboard's delayed task run after the dialog is gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("note") == null);
    }

    /** The pressure goal's "more" screen lists each level with its day and night limits. */
    @Test
    public void helpListsTheLevelsWithTheirLimits() {
        BloodPressureHelpMore activity = Robolectric.buildActivity(BloodPressureHelpMore.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup levels = activity.findViewById(R.id.first_container);
        // Child 1 is the row of the normal level; child 0, the first row, gives the day systolic
        // limit checked next.
        View normal = levels.getChildAt(1);
        assertEquals("Нормальное", ((TextView) normal.findViewById(R.id.bp_description)).getText().toString());
        assertEquals("< 100", ((TextView) levels.getChildAt(0).findViewById(R.id.day_sys)).getText().toString());
    }
}
