/*
 * Drives the sleep screen through Robolectric, with activities built and the main looper drained
 * after each action so that posted work has run before anything is asserted. Each test sets state
 * it needs (control access states, preferences, the RxJava IO scheduler). The single teardown puts
 * all of that state back, so the tests can run in any order.
 */
package com.quadaza.archClean.presentation.sleep.view;

import android.support.v4.app.DialogFragment;
import android.widget.CheckBox;

import com.quadaza.ControlAccessHelper;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.HashMap;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job sleep_mon: the sleep-mode button, tapped while the automatic sleep mode is on, explains that mode and switches it off. */
@RunWith(StartApp.DeviceRunner.class)
public class SleepActivityTest {

    /**
     * Runs after every test. Without it, the automatic-mode flag, the info-dialog flag, the access
     * states and the frozen IO scheduler would carry over into the next test class run in the same
     * JVM.
     */
    @After
    public void forget() {
        ControlAccessHelper.setStates(null);
        Prefs.AUTOMATIC_SLEEP_MODE.setDefault();
        Prefs.NEED_SHOW_AutoSleepModeInfoDlg.setDefault();
        RxJavaHooks.reset();
    }

    @Test
    public void sleepModeButtonExplainsTheAutomaticModeUntilToldNotTo() {
        // Access states keyed by IS_NOT_ERROR with STATE_ENABLED, placed in a mutable HashMap so
        // the code under test can change it. This lets the sleep-mode button act instead of being
        // blocked.
        ControlAccessHelper.setStates(new HashMap<>(Collections.singletonMap(ControlAccessHelper.IS_NOT_ERROR,
                new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, Collections.emptyMap()))));
        Prefs.AUTOMATIC_SLEEP_MODE.set(true);
        // setup() takes the activity through create, start and resume; idling the main looper
        // afterwards lets the fragment finish loading.
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.sleep_fragment_enable_or_disable_bracelet_sleep_mode).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(Prefs.AUTOMATIC_SLEEP_MODE.getBool());

        // The info dialog is found by its fragment tag. If it never appeared, the cast and
        // getDialog() would fail with a null pointer before any assertion runs.
        DialogFragment info = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_tag");
        ((CheckBox) info.getDialog().findViewById(R.id.appCompatCheckBox)).setChecked(true);
        info.getDialog().findViewById(R.id.cancel_dlg).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("dialog_tag"));
        assertFalse(Prefs.NEED_SHOW_AutoSleepModeInfoDlg.getBool());
    }

    /** The sleep settings, opened while the day's sleep is still loading, open (they report the stored unit on opening). */
    @Test
    public void settingsOpenWhileTheDayIsStillLoading() {
        // Every IO scheduler is swapped for a TestScheduler that is never triggered, so IO-bound
        // loading never completes and the screen stays in its loading state while the menu item is
        // clicked.
        RxJavaHooks.setOnIOScheduler(s -> new TestScheduler());
        SleepActivity activity = Robolectric.buildActivity(SleepActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(activity).clickMenuItem(R.id.sleep_menu_settings);
        ShadowLooper.idleMainLooper();
        SleepFrg sleep = (SleepFrg) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(sleep.getChildFragmentManager().findFragmentByTag("SleepSettingsDialog"));
    }
}
