/*
 * Covers weight entry two ways. One path runs through WeightActivity, ScalesActivity and a
 * Bluetooth LE scale driven by BleDevices. The other calls the WeightManualInputDialog presenter
 * directly after injecting it with WeightModule. Both paths read the result back through the same
 * interactor via today(). The remaining tests check that a restored help dialog still closes and
 * that a future time is refused while a past date and time are kept. Teardown drops connections
 * and cached devices so the next test starts unpaired.
 */
package com.quadaza.archClean.presentation.weight.weightManualnput;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.BleDevices;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.weight.WeightModule;
import com.quadaza.archClean.presentation.scale.ScalesActivity;
import com.quadaza.archClean.presentation.weight.WeightActivity;
import com.quadaza.dataLayer.bleDevice.sender.SendToScale;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.weight_contract.WeightInteractorModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job weight: a weight measured on the paired scales or entered by hand is stored and read back as the day's weight; the entry's day and time can't lie ahead. */
@RunWith(StartApp.DeviceRunner.class)
public class WeightJobTest {

    /**
     * Disconnects all bracelet devices, forgets the stored bracelet and refreshes the scale's MAC
     * caches, so a later test does not find the scale paired here.
     */
    @After
    public void forgetDevices() {
        SendToBraclet.disconnectAllDevice();
        new SmartAlarmJobTest().forgetBracelet();
        SendToScale.notifyMac(); // the scale's cached MACs
        SendToScale.notifyMacs();
    }

    /** The weight screen's scales button, the scan and the weighing on the stand-in scale, the result dialog, saved and shown. */
    @Test
    public void scaleWeighingIsSavedAndShown() {
        String mac = "AA:BB:CC:DD:EE:12";
        SmartAlarmJobTest.storeBracelet(12, mac); // the paired scale (behaviour 12)
        BleDevices scale = BleDevices.scale(mac, 81.4f).on();

        ActivityController<WeightActivity> weight = Robolectric.buildActivity(WeightActivity.class).setup();
        // BleDevices.until polls until the condition holds. Setup alone does not guarantee the
        // scales button exists yet.
        BleDevices.until(() -> weight.get().findViewById(R.id.weight_main_scales) != null);
        weight.get().findViewById(R.id.weight_main_scales).performClick();
        // The intent WeightActivity tried to start is taken from its shadow and used to build
        // ScalesActivity, because Robolectric does not launch the next activity by itself.
        ActivityController<ScalesActivity> scalesScreen = Robolectric.buildActivity(ScalesActivity.class, shadowOf(weight.get()).getNextStartedActivity()).setup();
        ScalesActivity scales = scalesScreen.get();
        // The scale advertises only once a scan callback is registered. Advertising earlier would
        // be missed.
        BleDevices.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        scale.advertise();
        // The measurement dialog appears asynchronously after the scale's data is received, so the
        // test waits for its tag.
        BleDevices.until(() -> scales.getSupportFragmentManager().findFragmentByTag("WeightMeasureDlg") != null);
        View result = ((DialogFragment) scales.getSupportFragmentManager().findFragmentByTag("WeightMeasureDlg")).getView();
        assertEquals("81.4", ((TextView) result.findViewById(R.id.weight_measure_dlg_value)).getText().toString());
        assertEquals((byte) 0xc1, scale.written().get(0)[2]); // the scale's start command

        result.findViewById(R.id.weight_measure_dlg_save_btn).performClick();
        assertTrue(scales.isFinishing());
        // The scales screen is torn down by hand because finishing it does not run the lifecycle
        // in Robolectric.
        scalesScreen.pause().stop().destroy(); // it frees the radio for the bracelet again
        // Pausing and resuming the weight screen makes it reload, which is what lets the saved
        // value appear.
        weight.pause().resume(); // back on the weight screen
        BleDevices.until(() -> "81.4 кг".contentEquals(((TextView) weight.get().findViewById(R.id.weight_main_weight)).getText()));
        assertEquals(81.4f, today().getWeight(), 0.001f);
    }

    /** The scales' help after a turn of the phone: its OK closes it (the restored dialog has no callback). */
    @Test
    public void restoredHelpDialogClosesOnOk() {
        ActivityController<ScalesActivity> scales = Robolectric.buildActivity(ScalesActivity.class).setup();
        scales.get().findViewById(R.id.scale_repeat_button).performClick();
        scales.get().getSupportFragmentManager().executePendingTransactions();
        scales.recreate();
        DialogFragment help = (DialogFragment) scales.get().getSupportFragmentManager().findFragmentByTag("messageDialog");
        help.getDialog().findViewById(com.quadaza.obletix.R.id.ok).performClick();
        scales.get().getSupportFragmentManager().executePendingTransactions();
        assertNull(scales.get().getSupportFragmentManager().findFragmentByTag("messageDialog"));
    }

    /**
     * A fresh dialog is injected only to reach its presenter's weight interactor.
     * toBlocking().first() waits for the first view model for the current time, so the read is
     * synchronous.
     */
    private static WeightInteractorModel today() {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(dialog);
        return dialog.presenter.getIWeightInteractor().getWeightMainFrgViewModel(System.currentTimeMillis()).toBlocking().first();
    }

    @Test
    public void manualWeightIsStoredAndReadBack() {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(dialog);
        // One minute in the past keeps the entry from being treated as a future time.
        long now = System.currentTimeMillis() - 60_000;
        dialog.presenter.loadData(now, 0f);
        dialog.presenter.setWeight(72.56f);
        dialog.presenter.saveResult();

        // 72.56 is stored as 72.5, so the value is cut to one decimal rather than rounded
        // (rounding would give 72.6).
        assertEquals(72.5f, today().getWeight(), 0.001f);
    }

    @Test
    public void futureTimeIsRefusedPastDateAndTimeKept() {
        WeightManualInputDialog dialog = new WeightManualInputDialog();
        DI.getInstance().componentManager().appComponent().plus(new WeightModule()).inject(dialog);
        Calendar c = Calendar.getInstance();
        dialog.presenter.loadData(c.getTimeInMillis(), 70f);
        // One hour ahead of now is refused. The start timestamp stays equal to the value passed to
        // loadData.
        dialog.presenter.setTime(c.get(Calendar.HOUR_OF_DAY) + 1, 0);
        assertEquals(c.getTimeInMillis(), dialog.presenter.getWeightManualInputViewModel().getTimestumpStart());

        // A past date followed by a past time is accepted, and the time replaces only the hour and
        // minute of that date.
        dialog.presenter.setDate(2024, Calendar.JANUARY, 15);
        dialog.presenter.setTime(7, 30);
        c.setTimeInMillis(dialog.presenter.getWeightManualInputViewModel().getTimestumpStart());
        // The month prints as 0 because Calendar.MONTH counts from zero. Seconds are expected to
        // be 0 after setTime.
        assertEquals("2024-0-15 7:30:0", c.get(Calendar.YEAR) + "-" + c.get(Calendar.MONTH) + "-" + c.get(Calendar.DAY_OF_MONTH)
                + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE) + ":" + c.get(Calendar.SECOND));
    }
}
