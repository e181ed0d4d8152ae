/*
 * Runs firmware updates end to end under Robolectric. AppServer answers the app's requests,
 * StandInBracelet, StandInOad and StandInDfu answer its Bluetooth traffic, and the tests tap
 * through the dashboard, the update screens and the DFU service. Each test stores a bracelet row
 * and sets the phone battery through the sticky broadcast. It then waits with until, which moves
 * the main looper's clock forward while real threads run. The first-generation path goes through
 * OtaActivity and the OAD transfer, the second-generation path through NewOtatActivity and
 * DddService, and both end by comparing the bytes the bracelet received with the served file.
 */
package com.quadaza.presentationLayer.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.example.bletest.DddService;
import com.example.onetraktcp.stubserver.AppServer;
import com.example.onetraktcp.stubserver.ShadowDfuArchiveInputStream;
import com.example.onetraktcp.stubserver.StandInBracelet;
import com.example.onetraktcp.stubserver.StandInDfu;
import com.example.onetraktcp.stubserver.StandInOad;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionContract;
import com.quadaza.archClean.presentation.myTrak.MyTrakFragment;
import com.quadaza.archClean.presentation.ota.fragments.OTACongratsFragment;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletSyncTest;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBraceletFirmWare;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.presentationLayer.mytrak.MyTrak;
import com.quadaza.presentationLayer.ota.otaInstallUpdate.OtaInstallUpdateFrg;
import com.quadaza.presentationLayer.ota.otaPressSensor.OtaPressSensorFrg;
import com.quadaza.ui.activity.Main;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Job ota: a firmware update from the dashboard's offer through the stand-in server and the stand-in bracelet. */
@RunWith(StartApp.DeviceRunner.class)
public class OtaJobTest {

    /** Read first: starts the stand-in server and names it to the app before the app starts. */
    static final int SERVER_PORT = AppServer.PORT;

    @Before
    public void pointApp() {
        // Runs before every test: points the app at AppServer, empties the device table, and
        // grants the storage and location permissions up front.
        AppServer.pointApp();
        SmartAlarmJobTest.clearTables(DevicesContract.getContentURI());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void forgetBracelet() {
        // Undoes what syncedDashboard and storeBracelet leave behind: the bracelet, the synced
        // profile and the stored server firmware list.
        new SmartAlarmJobTest().forgetBracelet();
        BraceletSyncTest.forgetProfile();
        SmartAlarmJobTest.clearTables(OtaServerVersionContract.getContentURI());
    }

    /** The phone's battery as the system's sticky broadcast tells it. */
    public static void phoneBattery(int percent) {
        // The scale is fixed at 100, so the level is the percentage itself; 20 means 20 of 100,
        // which the last test uses to fall under the 30% limit.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Waits, running the main looper with its clock moving on, until the condition holds. */
    public static boolean until(BooleanSupplier condition, int seconds) throws InterruptedException {
        // The deadline is in real time, but each round moves the main looper's clock on by 100 ms
        // after sleeping only 20 ms. A 45 s timer therefore fires after 450 rounds, about 9 s of
        // sleep. At the deadline the condition is checked one last time.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static byte[] servedImage(String file) throws Exception {
        // The served file is hex text: everything from '#' to the end of the line and all
        // whitespace are removed, so "0A ff # x" becomes "0Aff".
        String hex = new String(Files.readAllBytes(Paths.get(StubServer.DATA, file)), StandardCharsets.US_ASCII)
                .replaceAll("#.*|\\s", "");
        byte[] image = new byte[hex.length() / 2];
        // Each pair of hex digits becomes one byte, "0Aff" giving 0x0A then 0xFF; with an odd
        // count the last digit is ignored, because the length is halved downward.
        for (int i = 0; i < image.length; i++) image[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return image;
    }

    /** Main after the bracelet was paired and synced from the dashboard, with the server's firmware list stored as its sync leaves it. */
    static ActivityController<Main> syncedDashboard(StandInBracelet bracelet, int behavior, String email) throws Exception {
        // The bracelet row and address, the profile, the server sync and the stored firmware list
        // are all written before Main is built. The dashboard therefore starts from a paired,
        // synced account with the firmware list already in place.
        SmartAlarmJobTest.storeBracelet(behavior, bracelet.mac);
        Prefs.MAC_ADDRESS_BRACELET.set(bracelet.mac);
        BraceletSyncTest.profile();
        BraceletSyncTest.serverSynced(email);
        // Sends the firmware request to AppServer and stores its answer through the same
        // processResponse the app's own request uses.
        GetBraceletFirmWare.processResponse(AppServer.send(new GetBraceletFirmWare()));
        Prefs.LAST_NOTIFY_UPDATE_OTA.set(0L); // not offered today yet
        SmartAlarmJobTest.connectBracelet();
        // The controller is kept and returned, so a later sync runs on this same Main.
        ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
        sync(main.get());
        return main.pause().resume(); // the user comes back to the dashboard
    }

    /** The dashboard's sync with the bracelet, as its sync button starts it. */
    static void sync(Main main) throws InterruptedException {
        // Zeroing the last sync time first means the wait below passes only once this sync has
        // written a new, positive time; it allows 60 s.
        Prefs.LAST_BRACELET_SYNC.set(0L);
        ((MyTrakFragment) main.getSupportFragmentManager().findFragmentByTag("MyTrakFragment")).presenter.syncWithBracelet();
        assertTrue(until(() -> Prefs.LAST_BRACELET_SYNC.getLong() > 0, 60));
    }

    /** ПОДТВЕРДИТЬ on the dashboard's firmware offer: the update screen it starts. */
    static <T extends FragmentActivity> T acceptOffer(Main main, Class<T> screen) throws InterruptedException {
        Fragment myTrak = null;
        // The last MyTrak fragment in the list is used, because its child fragment manager holds
        // the offer dialog.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof MyTrak) myTrak = f;
        FragmentManager dialogs = myTrak.getChildFragmentManager();
        assertTrue(until(() -> dialogs.findFragmentByTag("complete upgrade") != null, 5));
        tapOk(dialogs, "complete upgrade", "ПОДТВЕРДИТЬ");
        // Robolectric records the started activity instead of launching it, so the screen is built
        // from that very intent, extras included, and set up here.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Taps the ok button, with the given label, of the dialog shown under the tag. */
    static void tapOk(FragmentManager dialogs, String tag, String label) {
        // The ok button comes from com.quadaza.obletix's resources, not the app's. Checking its
        // label before clicking makes a wrong dialog fail the test instead of being tapped.
        TextView ok = ((DialogFragment) dialogs.findFragmentByTag(tag)).getDialog().findViewById(com.quadaza.obletix.R.id.ok);
        assertEquals(label, ok.getText().toString());
        ok.performClick();
    }

    /**
     * Returns null while no fragment with the tag is attached.
     */
    static Fragment shown(FragmentActivity screen, String tag) {
        return screen.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The dashboard offers the server's newer firmware for the first-generation bracelet in normal mode: ПОДТВЕРДИТЬ,
     * the information pages, "install": the firmware downloaded, the bracelet reconnected for its battery and version,
     * its metrics synced; on the press-sensor screen the app's OAD request (47), the user presses the sensor and the
     * bracelet restarts offering the OAD service; the image identified and written block by block, the congratulation
     * screen; the dashboard's next sync reads the new version from the bracelet.
     */
    @Test(timeout = 420000)
    public void oadUpdateRunsFromTheDashboardsOfferToTheNewVersion() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        // The bracelet reports 1.1.0, older than the served firmware, so the offer appears; 1.2.0
        // is expected at the end.
        bracelet.firmware = "1.1.0";
        StandInOad oad = new StandInOad(bracelet, 0x0101);
        // 80% stays above the 30% limit that the last test shows the update screen enforcing.
        phoneBattery(80);
        ActivityController<Main> main = syncedDashboard(bracelet, 1, "otto@example.org");

        FragmentActivity screen = acceptOffer(main.get(), OtaActivity.class);
        View next = screen.findViewById(R.id.ota_activity_button_continue_or_update);
        // Clicks through the information pages, at most 10, until the button's tag reads "update";
        // the click after the loop is the one on that button.
        for (int page = 0; page < 10 && !"update".equals(next.getTag()); page++) {
            next.performClick();
            until(() -> false, 0);
        }
        next.performClick();
        assertTrue(until(() -> screen.findViewById(R.id.ota_update_confirmation_button_install_update) != null, 5));
        screen.findViewById(R.id.ota_update_confirmation_button_install_update).performClick();

        // the app can lose its own reconnection (it connects before the library ran its disconnect) and then offers
        // ПОВТОРИТЬ after 45 s; a user taps it once
        BooleanSupplier pressSensor = () -> shown(screen, OtaPressSensorFrg.FRAGMENT_TAG) != null && !bracelet.commands(0x47).isEmpty();
        assertTrue(until(() -> pressSensor.getAsBoolean() || shown(screen, "messageDialog") != null, 120));
        if (!pressSensor.getAsBoolean()) {
            tapOk(screen.getSupportFragmentManager(), "messageDialog", "ПОВТОРИТЬ");
            assertTrue(until(pressSensor, 120));
        }
        // The sensor press: the bracelet restarts offering the OAD service, which lets the block
        // transfer begin.
        oad.enterOadMode();
        // the transfer ends on the congratulation, or on the retry dialog when it stops
        assertTrue(until(() -> shown(screen, OtaCongratulationFrg.FRAGMENT_TAG) != null || shown(screen, "messageDialog") != null, 240));
        // The wait above ends on either screen, so this line tells success from the retry dialog.
        assertNotNull(shown(screen, OtaCongratulationFrg.FRAGMENT_TAG));
        assertTrue(until(() -> oad.installed != null, 30)); // the bracelet takes the last blocks after the app wrote them
        // The bytes the bracelet took must equal the served hex file as parsed by servedImage.
        assertArrayEquals(servedImage("firmware/life-1.2.0.hex"), oad.installed);

        // Continue on the congratulation closes the update screen.
        screen.findViewById(R.id.ota_congratulation_fragment_button_continue_or_update).performClick();
        assertTrue(screen.isFinishing());
        SmartAlarmJobTest.connectBracelet(); // its next connection: the bracelet runs the new image
        sync(main.get());
        // The version read in the new sync must be the one just written.
        assertEquals("1.2.0", ModelDeviceInfo.getModelDeviceInfo(bracelet.mac).getVersionFirmware());
    }

    /**
     * The dashboard offers the server's newer firmware for the second-generation bracelet in normal mode: ПОДТВЕРДИТЬ
     * opens NewOtatActivity on the bracelet the app holds; the archive downloaded, the scan finds the bracelet, its
     * battery is read and the switch to the bootloader (47) written; the bracelet restarts into its bootloader, which
     * the scans find; DddService, started by the progress screen, runs as the DFU library's service through start,
     * init packet, image, validate, activate and reset, then the congratulation screen.
     */
    @Test(timeout = 300000)
    @Config(shadows = ShadowDfuArchiveInputStream.class, instrumentedPackages = "no.nordicsemi.android.dfu.internal")
    public void dfuUpdateRunsFromTheDashboardsOfferThroughTheBootloader() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:06", "LIFE 02", true); // LIFE02, behaviour 6
        bracelet.firmware = "0.1.0.0";
        // The bootloader appears as a separate bracelet named DfuTarg at its own address, and
        // StandInDfu records what it is sent.
        StandInDfu bootloader = new StandInDfu(new StandInBracelet("AA:BB:CC:00:00:07", "DfuTarg"));
        phoneBattery(80);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is switched on for this test, which scans for both the bracelet and its
        // bootloader.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<Main> main = syncedDashboard(bracelet, 6, "dora@example.org");

        FragmentActivity screen = acceptOffer(main.get(), NewOtatActivity.class);
        assertTrue(until(() -> screen.findViewById(R.id.ota_start_fragment_update_btn) != null, 5));
        screen.findViewById(R.id.ota_start_fragment_update_btn).performClick();
        assertTrue(until(() -> screen.findViewById(R.id.ota_install_fragment_button) != null, 20));
        screen.findViewById(R.id.ota_install_fragment_button).performClick();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        // Each round advertises again at -50: first the bracelet, until it has the 0x47 switch,
        // then its bootloader, so every new scan finds the right one. The same rounds watch the
        // started services, up to 180 s, for DddService.
        assertTrue(until(() -> {
            if (bracelet.commands(0x47).isEmpty()) bracelet.advertise(-50);
            else bootloader.advertise(-50); // restarted into its bootloader
            Intent next = app.getNextStartedService();
            if (next != null && next.getComponent() != null && DddService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, 180));
        // Robolectric records started services instead of running them, so the service is built
        // from the caught intent and given its start command here, with start id 1.
        Robolectric.buildService(DddService.class, started[0]).create().startCommand(0, 1);

        // the transfer ends on the congratulation, or on the error dialog when it stops
        assertTrue(until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OTACongratsFragment
                || shown(screen, "CustomDialog") != null, 240));
        // The wait ends on either outcome; this line requires the congratulation.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OTACongratsFragment);
        // Reads back the archive the app downloaded from NewOtatActivity's path, so the check uses
        // the very file that was sent.
        byte[] archive = Files.readAllBytes(new File(NewOtatActivity.otaFilePath).toPath());
        // The bootloader must hold exactly the application.bin entry of that archive.
        assertArrayEquals(entry(archive, "application.bin"), bootloader.installed);
        // The requests must arrive in exactly this order and number, including the repeated 0x02.
        assertEquals(Arrays.asList(0x01, 0x02, 0x02, 0x03, 0x04, 0x05), bootloader.requests);
    }

    /**
     * The press-sensor step over the connected bracelet, the OAD request (47) written; the screen paused and resumed
     * (a system dialog over it), the sensor not pressed: it offers ПОВТОРИТЬ.
     */
    @Test(timeout = 240000)
    public void pressSensorScreenOffersTheRetryAfterAPause() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        // No server sync or dashboard here: only the bracelet row and address are stored, the
        // bracelet connected, and the press-sensor step shown directly.
        SmartAlarmJobTest.storeBracelet(1, bracelet.mac);
        Prefs.MAC_ADDRESS_BRACELET.set(bracelet.mac);
        phoneBattery(80);
        SmartAlarmJobTest.connectBracelet();
        ActivityController<OtaActivity> screen = Robolectric.buildActivity(OtaActivity.class).setup();
        screen.get().replaceFragment(OtaPressSensorFrg.FRAGMENT_TAG);
        // Waits up to 30 s for the 0x47 request, so the pause comes after it was written.
        assertTrue(until(() -> !bracelet.commands(0x47).isEmpty(), 30));

        screen.pause().resume();
        // No sensor press follows, so the retry dialog must appear within 90 real seconds of
        // until's rounds.
        assertTrue(until(() -> shown(screen.get(), "messageDialog") != null, 90));
        screen.pause().stop().destroy();
    }

    /** The install step paused and resumed (a system dialog over it), the update library never answering: it offers ПОВТОРИТЬ. */
    @Test(timeout = 240000)
    public void installScreenOffersTheRetryAfterAPause() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        SmartAlarmJobTest.storeBracelet(1, bracelet.mac);
        Prefs.MAC_ADDRESS_BRACELET.set(bracelet.mac);
        // Removing the service is the only difference from the test above, so the install step has
        // nothing to write to.
        bracelet.removeService(StandInBracelet.SERVICE); // no service offered: the update library has nothing to write
        phoneBattery(80);
        ActivityController<OtaActivity> screen = Robolectric.buildActivity(OtaActivity.class).setup();
        screen.get().replaceFragment(OtaInstallUpdateFrg.FRAGMENT_TAG);
        // Confirms the install step is attached before the pause.
        assertTrue(until(() -> shown(screen.get(), OtaInstallUpdateFrg.FRAGMENT_TAG) != null, 5));

        screen.pause().resume();
        assertTrue(until(() -> shown(screen.get(), "messageDialog") != null, 90));
        screen.pause().stop().destroy();
    }

    /**
     * Returns the bytes of the first entry with exactly this name, or null if there is none; it
     * reads in 1 KB chunks until read reports no more.
     */
    static byte[] entry(byte[] zip, String name) throws Exception {
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (!e.getName().equals(name)) continue;
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toByteArray();
            }
        }
        return null;
    }

    /** Below 30% of the phone's battery the update screen refuses and closes. */
    @Test
    public void lowPhoneBatteryClosesTheUpdateScreen() {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        SmartAlarmJobTest.storeBracelet(1, bracelet.mac);
        // 20% is under the 30% limit, so the screen finishes during setup and explains why in a
        // toast.
        phoneBattery(20);
        FragmentActivity screen = Robolectric.buildActivity(OtaActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Для перепрошивки зарядка смартфона должна быть больше 30%", ShadowToast.getTextOfLatestToast());
    }
}
