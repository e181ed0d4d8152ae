package com.quadaza.archClean.presentation.debugSetting;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 'debug': the server/port editor and the test-data switch store what the user enters. */
@RunWith(StartApp.DeviceRunner.class)
public class DebugSettingActivityTest {

    /** The preferences object is kept across the tests of the run: the test-data switch goes back off. */
    @After
    public void testDataOff() {
        Prefs.USE_TEST_DATA.set(false);
    }

    @Test
    public void savedServerAndTestDataSwitchAreStored() {
        Prefs.USE_TEST_DATA.set(false);
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.debug_setting_activity_edit_text_adress)).setText("10.0.0.9");
        activity.findViewById(R.id.debug_setting_activity_button_save).performClick();
        ((EditText) activity.findViewById(R.id.debug_setting_activity_edit_text_adress_port)).setText("4600");
        activity.findViewById(R.id.debug_setting_activity_button_save_port).performClick();
        ((Switch) activity.findViewById(R.id.switchCompetitionsTestData)).performClick();

        assertEquals("10.0.0.9", Prefs.DEBUG_ADDRESS.getStr());
        assertEquals(Integer.valueOf(4600), Prefs.DEBUG_PORT.getInt());
        assertTrue(Prefs.USE_TEST_DATA.getBool());
        assertEquals("адрес:10.0.0.9", ((TextView) activity.findViewById(R.id.debug_setting_activity_text_view_adress)).getText().toString());
        assertEquals("порт:4600", ((TextView) activity.findViewById(R.id.debug_setting_activity_text_view_adress_port)).getText().toString());
    }
}
