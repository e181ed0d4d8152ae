/*
 * Opens SettingsActivity, waits for its device row, lays the window out, and finds rows by their
 * visible Russian text to check which rows appear and what a tap does. Which rows show depends on
 * the stored behavior rows and on the restriction map set in ControlAccessHelper. The @After
 * resets that map to null so one test's rules never reach the next. The helpers walk the view tree
 * depth first, and tapRow climbs from a matching text to the RecyclerView row that takes the
 * click.
 */
package com.quadaza.presentationLayer.newpreferences.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.storage.usage.behavior.BehaviorSqlDbImpl;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.quadaza.presentationLayer.newpreferences.SettingsActivity;
import com.quadaza.presentationLayer.rate_application.RateAppActivity;
import com.quadaza.ui.activity.StartActivity;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 'settings': the settings list, its rows per the paired device's restrictions, and a row's tap. */
@RunWith(StartApp.DeviceRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class NewPreferencesFrgTest {

    @After
    public void forgetRules() {
        ControlAccessHelper.setStates(null);
    }

    /**
     * Visits depth first, adding each TextView before looking at any children, and returns the
     * same list it was given.
     */
    static List<TextView> texts(View view, List<TextView> into) {
        if (view instanceof TextView) into.add((TextView) view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /**
     * Texts come in view-tree order, duplicates kept.
     */
    static List<String> shown(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(activity.getWindow().getDecorView(), new ArrayList<>())) shown.add(t.getText().toString());
        return shown;
    }

    static Activity open() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // the devices are read off the main thread, then the list is rebuilt on it
        for (int i = 0; i < 100 && !shown(activity).contains("Добавить устройство"); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView();
        // Measures the window exactly at three times the configured dp size. This lets the
        // RecyclerView lay out every row at once, so later text searches see every row, not only
        // those that would fit on a smaller screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(360 * 3, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400 * 3, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return activity;
    }

    /**
     * Clicks every row whose TextView text equals the given text exactly. The text must sit inside
     * a RecyclerView row, because the climb only stops at a view whose parent is a RecyclerView.
     */
    static void tapRow(Activity activity, String text) {
        for (TextView t : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (!text.equals(t.getText().toString())) continue;
            View row = t;
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
        }
    }

    @Test
    public void rateAppRowOpensTheRatingScreen() throws Exception {
        Activity activity = open();
        tapRow(activity, "Оценить приложение");
        // Robolectric records the started activity instead of launching it, so the tap's result is
        // read back here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateAppActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Log-out, confirmed: the session and every setting (a time without default too) are forgotten, then the start screen. */
    @Test
    public void exitConfirmedForgetsTheSessionAndSettingsAndReturnsToTheStart() throws Exception {
        // Values written before opening let the asserts tell a reset from a value that was never
        // set.
        ValsaRexLifePreferences.setSession("a-session");
        Prefs.LAST_OTA_UPDATE.set(1234L);
        Prefs.BLOOD_PRESSURE_LAST_START_TIME.set(99L);
        Activity activity = open();
        tapRow(activity, "Выйти");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", ValsaRexLifePreferences.getSession());
        // LAST_OTA_UPDATE comes back as -1 and BLOOD_PRESSURE_LAST_START_TIME as 0, so both values
        // written above are gone.
        assertEquals(Long.valueOf(-1L), Prefs.LAST_OTA_UPDATE.getLong());
        assertEquals(Long.valueOf(0L), Prefs.BLOOD_PRESSURE_LAST_START_TIME.getLong());
    }

    @Test
    public void rowsOfComponentsThePairedBraceletLacksAreHidden() throws Exception {
        // no paired device: the device settings section is left out
        ControlAccessHelper.setStates(null);
        // With null rules and no behavior row yet, the device section's "Шаги, бег" row must be
        // absent.
        assertFalse(shown(open()).contains("Шаги, бег"));

        BehaviorModel bracelet = new BehaviorModel();
        bracelet.setMacAddress("AA:BB:CC:DD:EE:FF");
        bracelet.setBehaviorId(6);
        bracelet.setDeviceState("NONE_STATE");
        bracelet.setIsActive(1);
        // Stores one active bracelet row with behavior id 6, so the settings list has a paired
        // device to build its section for.
        new BehaviorSqlDbImpl().setBehavior(Collections.singletonList(bracelet));
        HashMap<String, RestrictionsModel> rules = new HashMap<>();
        // IS_NOT_ERROR is enabled and PULSE disabled. Rows with no entry in the map, such as sleep
        // and water, still show; the disabled pulse row is hidden.
        rules.put(ControlAccessHelper.IS_NOT_ERROR, new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, null));
        rules.put(ControlAccessHelper.PULSE, new RestrictionsModel(ControlAccessHelper.STATE_DISABLED, ControlAccessHelper.PULSE, null));
        ControlAccessHelper.setStates(rules);

        List<String> shown = shown(open());
        assertTrue(shown.contains("Шаги, бег"));
        assertTrue(shown.contains("Сон"));
        assertTrue(shown.contains("Потребление воды"));
        assertFalse(shown.contains("Пульс"));
    }
}
