/*
 * Opens DebugSettingActivity, saves an address and then a port through their own buttons, and
 * clicks the test-data switch. It then checks three places: the stored preferences, the on-screen
 * labels, and ConfigTCP's static server fields. Finally it saves the test server's real port and
 * logs in through AppServer, so the last step runs against that port.
 */
package com.quadaza.archClean.presentation.debugSetting;

import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 'debug': the server/port editor and the test-data switch store what the user enters; the TCP layer follows the server. */
@RunWith(StartApp.DeviceRunner.class)
public class DebugSettingActivityTest {

    /** The preferences object is kept across the tests of the run: the test-data switch goes back off. */
    @After
    public void testDataOff() {
        Prefs.USE_TEST_DATA.set(false);
    }

    @Test(timeout = 60000)
    public void savedServerAndTestDataSwitchAreStoredAndTheAppTalksToThatServer() throws Exception {
        // the default start: the app's own server setting
        assertEquals(ValsaRexLifeConsts.SERVER_ADDRESS, ConfigTCP.SERVER_ADDRESS);
        // These preconditions show ConfigTCP starts with the app's constants. The later equality
        // with the typed values therefore proves the saves changed them.
        assertEquals(ValsaRexLifeConsts.SERVER_PORT, ConfigTCP.SERVER_PORT);
        // The switch starts off, so the single click below turns it on.
        Prefs.USE_TEST_DATA.set(false);
        DebugSettingActivity activity = Robolectric.buildActivity(DebugSettingActivity.class).setup().get();

        ((EditText) activity.findViewById(R.id.debug_setting_activity_edit_text_adress)).setText("127.0.0.1");
        // The address is saved on its own button before the port field is touched. Each field has
        // a separate save.
        activity.findViewById(R.id.debug_setting_activity_button_save).performClick();
        ((EditText) activity.findViewById(R.id.debug_setting_activity_edit_text_adress_port)).setText(String.valueOf(AppServer.PORT + 1));
        activity.findViewById(R.id.debug_setting_activity_button_save_port).performClick();
        ((Switch) activity.findViewById(R.id.switchCompetitionsTestData)).performClick();

        assertEquals("127.0.0.1", Prefs.DEBUG_ADDRESS.getStr());
        assertEquals(Integer.valueOf(AppServer.PORT + 1), Prefs.DEBUG_PORT.getInt());
        assertTrue(Prefs.USE_TEST_DATA.getBool());
        assertEquals("адрес:127.0.0.1", ((TextView) activity.findViewById(R.id.debug_setting_activity_text_view_adress)).getText().toString());
        assertEquals("порт:" + (AppServer.PORT + 1), ((TextView) activity.findViewById(R.id.debug_setting_activity_text_view_adress_port)).getText().toString());
        // ConfigTCP's static fields change as soon as each save is clicked, without restarting
        // anything.
        assertEquals("127.0.0.1", ConfigTCP.SERVER_ADDRESS);
        assertEquals(AppServer.PORT + 1, ConfigTCP.SERVER_PORT);

        // the stand-in server's port: a registration through the app's TCP layer reaches it
        ((EditText) activity.findViewById(R.id.debug_setting_activity_edit_text_adress_port)).setText(String.valueOf(AppServer.PORT));
        // Saving the test server's own port last leaves ConfigTCP pointing at it for the login
        // below.
        activity.findViewById(R.id.debug_setting_activity_button_save_port).performClick();
        AppServer.logIn("debby@example.org");
    }
}
