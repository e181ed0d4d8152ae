package com.quadaza.archClean.presentation.searchDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.ui.dialog.MacAlreadyUsedFragment;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;


import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.location.LocationManager;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.stubserver.AppServer;
import com.example.onetraktcp.stubserver.StandInBracelet;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletSyncTest;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.dialog.ChooseBracerVibro;
import com.quadaza.ui.dialog.MacNotFoundDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job device: the found-device list and what a chosen bracelet leaves stored. */
@RunWith(StartApp.DeviceRunner.class)
public class SearchDeviceJobTest {

    /**
     * Every adapter item, headers included, is a SearchDeviceFrg.DataItem, and its name is
     * returned.
     */
    private static String row(ListAdapter adapter, int i) {
        return ((SearchDeviceFrg.DataItem) adapter.getItem(i)).name;
    }

    @After
    public void forgetBracelet() {
        new SmartAlarmJobTest().forgetBracelet();
    }

    /** The server's CheckMacAdr answer for the chosen MAC, a LIFE (V1) bracelet. */
    private static ResponseObject answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer result) {
        // The answer's MAC "AABBCCDDEE01" is the colonless form of the MAC set in the first test.
        // The device type is a bracelet with behaviour id 1.
        return new ResponseObject(Profile.CheckMacAddressProtocol_v2.newBuilder()
                .setMacAddress("AABBCCDDEE01").setAnswer(result)
                .setDeviceType(Profile.DeviceTypeStruct_v1.newBuilder().setType("bracelet")
                        .setBehavior(Profile.BehaviorTypeStruct_v1.newBuilder().setId(1).setTitle("LIFE"))).build());
    }

    private static SearchDeviceFrg searchBracelets() {
        // The BRACELET extra makes the activity open the bracelet search, and its fragment is then
        // taken by its tag.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)
                .putExtra("SearchDeviceActivity", SearchDeviceActivity.SearchDeviceType.BRACELET);
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
        return (SearchDeviceFrg) activity.getSupportFragmentManager().findFragmentByTag("SearchDeviceFrg");
    }

    @Test
    public void foreignOrDeclinedBraceletLeavesTheStoredOne() {
        // A MAC is stored first, so the test can show that neither answer replaces it.
        Prefs.MAC_ADDRESS_BRACELET.set("11:22:33:44:55:66");
        SearchDeviceFrg frg = searchBracelets();
        frg.selectedMacAdr = "AA:BB:CC:DD:EE:01";

        // The answer is passed to responseListener directly with a null first argument, so no
        // server is involved.
        frg.responseListener.response(null, answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.ANOTHER_USER));
        ShadowLooper.idleMainLooper();
        DialogFragment shown = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown instanceof MacAlreadyUsedFragment);
        assertEquals("11:22:33:44:55:66", Prefs.MAC_ADDRESS_BRACELET.getStr());
        // The first dialog is dismissed so that the lookup under "dialog" after the next answer
        // finds the vibration dialog.
        shown.dismiss();
        ShadowLooper.idleMainLooper();

        // connected, the bracelet vibrates, the user answers it is not this one
        frg.responseListener.response(null, answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.CONNECTED));
        ShadowLooper.idleMainLooper();
        DialogFragment vibro = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
        // text1 is the answer that declines; the stored MAC stays as it was.
        vibro.getDialog().findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("11:22:33:44:55:66", Prefs.MAC_ADDRESS_BRACELET.getStr());
    }

    /** Rows of the found-device list: the header or device name of each. */
    private static String rows(ListAdapter adapter) {
        // Joins the row names with ';', including a trailing one, for example "Умные
        // браслеты;VALSAREX LIFE;Sport;".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) names.append(row(adapter, i)).append(';');
        return names.toString();
    }

    private static boolean hasRow(String mac) {
        // Looks up a device row by exact MAC text. A null cursor counts as no row.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(DevicesContract.getContentURI(),
                null, DevicesContract.Contract.MAC_ADDRESS.name() + "=?", new String[]{mac}, null)) {
            return c != null && c.getCount() > 0;
        }
    }

    /**
     * A user without a device: the choice screen, the bracelet search, the stand-in bracelets found by the scan;
     * a MAC the server does not know is refused, the server's sample bracelet is connected, vibrates, is confirmed
     * and stored; after the sync that follows, Main shows the dashboard.
     */
    @Test
    public void foundBraceletIsCheckedVibratesAndIsStored() throws Exception {
        StubServer server = new StubServer();
        server.loadDefaults(); // knows the sample bracelet AA:BB:CC:00:00:01
        // The app is pointed at the stub server on the port that start(0) returns. The finally
        // block stops the server and points the app back.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
        try {
            AppServer.logIn("dana@example.org");
            // An empty MAC means no bracelet is stored, and the later check expects it to still be
            // empty after the refusal.
            Prefs.MAC_ADDRESS_BRACELET.set("");
            StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "VALSAREX LIFE");
            StandInBracelet unknown = new StandInBracelet("AA:BB:CC:00:00:99", "Sport");
            Application app = RuntimeEnvironment.getApplication();
            // Location permissions and GPS are set before any screen is built.
            Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

            // Main, for a user with a profile and no device, opens the choice of device; then the bracelet search
            BraceletSyncTest.profile();
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            // Main's first started intent must be the device search; it is taken and built here by
            // hand.
            Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(SearchDeviceActivity.class.getName(), intent.getComponent().getClassName());
            SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
            activity.findViewById(com.talsanor.onetracklife.R.id.device_choice_bracelet_click).performClick();
            ShadowLooper.idleMainLooper();
            SearchDeviceFrg frg = (SearchDeviceFrg) activity.getSupportFragmentManager().findFragmentByTag("SearchDeviceFrg");
            ListView list = frg.getView().findViewById(com.talsanor.onetracklife.R.id.devices);
            assertTrue(StandInBracelet.await(() -> bracelet.advertise(-50), 5)); // once the app's scan runs
            unknown.advertise(-60);
            assertTrue(StandInBracelet.await(() -> list.getAdapter().getCount() == 3, 5));
            assertEquals("Умные браслеты;VALSAREX LIFE;Sport;", rows(list.getAdapter()));

            // a MAC the server does not know
            list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
            assertTrue(StandInBracelet.await(() -> frg.getChildFragmentManager().findFragmentByTag("dialog") instanceof MacNotFoundDialog, 20));
            ((DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog")).dismiss();
            ShadowLooper.idleMainLooper();
            assertEquals("", Prefs.MAC_ADDRESS_BRACELET.getStr());

            // the sample bracelet: connected, started, made to vibrate; the user confirms it is the one
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
            // Waits until the bracelet has received at least one 0x36 command, then checks that it
            // received exactly one 0x3C.
            assertTrue(StandInBracelet.await(() -> !bracelet.commands(0x36).isEmpty(), 20));
            assertEquals(1, bracelet.commands(0x3C).size());
            DialogFragment vibro = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
            assertTrue(vibro instanceof ChooseBracerVibro);
            // text2 is the confirming answer, where the first test chose text1 to decline.
            vibro.getDialog().findViewById(android.R.id.text2).performClick();
            // The await's result is not checked. The asserts after it fail with a message if the
            // condition never came true. The device row is accepted with or without colons in the
            // MAC.
            StandInBracelet.await(() -> (hasRow("AA:BB:CC:00:00:01") || hasRow("AABBCC000001"))
                    && bracelet.mac.equals(SendToBraclet.getBraceletsMac(Prefs.MAC_ADDRESS_BRACELET.getStr())), 20);
            assertTrue(hasRow("AA:BB:CC:00:00:01") || hasRow("AABBCC000001"));
            assertEquals(bracelet.mac, SendToBraclet.getBraceletsMac(Prefs.MAC_ADDRESS_BRACELET.getStr()));
            assertTrue(unknown.written().isEmpty());

            // the sync that follows keeps the profile; "ПОНЯТНО" returns to Main, which shows the dashboard
            assertTrue(StandInBracelet.await(() -> activity.getSupportFragmentManager().findFragmentByTag("messageDialog") != null, 30));
            DialogFragment done = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("messageDialog");
            done.getDialog().findViewById(com.quadaza.obletix.R.id.ok).performClick();
            assertTrue(activity.isFinishing());
            // Robolectric does not deliver results between activities, so the search's result code
            // is handed to Main here by hand.
            Shadows.shadowOf(main).receiveResult(intent, Shadows.shadowOf(activity).getResultCode(), null);
            assertTrue(StandInBracelet.await(() -> {
                RecyclerView tiles = main.findViewById(com.talsanor.onetracklife.R.id.my_trak_fragment_recycler);
                // Main must reach the nine dashboard tiles after the search returns.
                return tiles != null && tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 9;
            }, 20));
            assertFalse(main.isFinishing()); // not sent to the profile registration
        } finally {
            server.stop();
            // Runs even when an assertion fails, so later tests do not inherit the stub server or
            // this profile.
            AppServer.pointApp();
            BraceletSyncTest.forgetProfile();
        }
    }
}
