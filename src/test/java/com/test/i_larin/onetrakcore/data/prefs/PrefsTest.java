/*
 * Checks the core Prefs against a plain Application. Setting a remote key must write the boolean
 * into the OneTrackLifePreferences file and stamp MOBILE_CONFIF_LAST_CHANGE with the time of the
 * change, and unset keys must read their defaults.
 */
package com.test.i_larin.onetrakcore.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrefsTest {

    @Before
    public void setUp() {
        // The helper holds its SharedPreferences in a static field. Clearing it before init makes
        // each test bind to the current test's Application.
        SharedPrefHelper.sharedPref = null;
        ValsarexCoreConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void remoteKeyIsStoredInTheAppFileAndStampsTheChange() {
        long before = System.currentTimeMillis();
        Prefs.ONBOARDING_WATER_READED.set(true);

        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("OneTrackLifePreferences", Context.MODE_PRIVATE)
                .getBoolean("ONBOARDING_WATER_READED", false));
        // The stamp must be at least the time read before the set, which shows it was written by
        // this change.
        assertTrue(Prefs.MOBILE_CONFIF_LAST_CHANGE.getLong() >= before);
    }

    @Test
    public void unsetKeysReadTheirDefaults() {
        // With nothing set, the expected defaults are -1 for the last OTA update, 10 for the
        // device count and 0 for the change stamp.
        assertEquals(Long.valueOf(-1L), Prefs.LAST_OTA_UPDATE.getLong());
        assertEquals(Integer.valueOf(10), Prefs.BLE_DEVICE_ATER_UPDATE_OTA_COUNT_CONNECTED_DEVICE.getInt());
        assertEquals(Long.valueOf(0L), Prefs.MOBILE_CONFIF_LAST_CHANGE.getLong());
    }
}
