package com.quadaza.presentationLayer.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.bletest.DddService;
import com.example.onetraktcp.stubserver.AppServer;
import com.example.onetraktcp.stubserver.ShadowDfuArchiveInputStream;
import com.example.onetraktcp.stubserver.StandInBracelet;
import com.example.onetraktcp.stubserver.StandInDfu;
import com.example.onetraktcp.stubserver.StandInOad;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.archClean.presentation.ota.fragments.OTACongratsFragment;
import com.quadaza.archClean.presentation.ota.newOtat.views.NewOtatActivity;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.presentationLayer.ota.otaInstallUpdate.OtaInstallUpdateFrg;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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

/** Job ota: a firmware update from the update screens through the stand-in server and the stand-in bracelet. */
@RunWith(StartApp.DeviceRunner.class)
public class OtaJobTest {

    /** Read first: starts the stand-in server and names it to the app before the app starts. */
    static final int SERVER_PORT = AppServer.PORT;

    @Before
    public void pointApp() {
        AppServer.pointApp();
        SmartAlarmJobTest.clearTables(DevicesContract.getContentURI());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void forgetBracelet() {
        new SmartAlarmJobTest().forgetBracelet();
    }

    /** The phone's battery as the system's sticky broadcast tells it. */
    public static void phoneBattery(int percent) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, percent).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** Waits, running the main looper with its clock moving on, until the condition holds. */
    public static boolean until(BooleanSupplier condition, int seconds) throws InterruptedException {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    static byte[] servedImage(String file) throws Exception {
        String hex = new String(Files.readAllBytes(Paths.get(StubServer.DATA, file)), StandardCharsets.US_ASCII)
                .replaceAll("#.*|\\s", "");
        byte[] image = new byte[hex.length() / 2];
        for (int i = 0; i < image.length; i++) image[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return image;
    }

    /**
     * A bracelet left in OAD mode: information pages, "install", the server's firmware downloaded, the OAD
     * service found, the image identified and written block by block, then the congratulation screen.
     */
    @Test(timeout = 180000)
    public void oadUpdateRunsFromTheUpdateScreensToTheCongratulation() throws Exception {
        AppServer.logIn("otto@example.org");
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:01", "LIFE");
        StandInOad oad = new StandInOad(bracelet, 0x0101).enterOadMode();
        SmartAlarmJobTest.storeBracelet(1, bracelet.mac);
        phoneBattery(80);

        FragmentActivity screen = Robolectric.buildActivity(OtaActivity.class).setup().get();
        View next = screen.findViewById(R.id.ota_activity_button_continue_or_update);
        for (int page = 0; page < 10 && !"update".equals(next.getTag()); page++) {
            next.performClick();
            until(() -> false, 0);
        }
        next.performClick();
        assertTrue(until(() -> screen.findViewById(R.id.ota_update_confirmation_button_install_update) != null, 5));
        screen.findViewById(R.id.ota_update_confirmation_button_install_update).performClick();

        assertTrue(until(() -> screen.getSupportFragmentManager().findFragmentByTag(OtaInstallUpdateFrg.FRAGMENT_TAG) != null, 60));
        assertTrue(until(() -> screen.getSupportFragmentManager().findFragmentByTag(OtaCongratulationFrg.FRAGMENT_TAG) != null, 90));
        assertTrue(until(() -> oad.installed != null, 10)); // the bracelet takes the last blocks after the app wrote them
        assertArrayEquals(servedImage("firmware/life-1.2.0.hex"), oad.installed);
        assertEquals(0x0102, oad.version());
        assertEquals("1.2.0", Prefs.BLE_DEVICE_FW_VERSION.getStr());
    }

    /**
     * A second-generation bracelet in its bootloader: the server's firmware archive downloaded, the bootloader
     * found by the scan, DddService started by the progress screen and run as the DFU library's service through
     * start, init packet, image, validate, activate and reset, then the congratulation screen.
     */
    @Test(timeout = 240000)
    @Config(shadows = ShadowDfuArchiveInputStream.class, instrumentedPackages = "no.nordicsemi.android.dfu.internal")
    public void dfuUpdateRunsFromTheUpdateScreensToTheCongratulation() throws Exception {
        AppServer.logIn("dora@example.org");
        String mac = "C0:00:00:00:00:06";
        SmartAlarmJobTest.storeBracelet(6, mac); // LIFE02, a second-generation bracelet
        StandInDfu bootloader = new StandInDfu(new StandInBracelet("C0:00:00:00:00:07", "DfuTarg"));
        phoneBattery(80);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewOtatActivity.class)
                .putExtra(NewOtatActivity.MAC_ARG, mac).putExtra(NewOtatActivity.BEHAVIOR_ID_ARG, 6);
        FragmentActivity screen = Robolectric.buildActivity(NewOtatActivity.class, open).setup().get();
        assertTrue(until(() -> screen.findViewById(R.id.ota_start_fragment_update_btn) != null, 5));
        screen.findViewById(R.id.ota_start_fragment_update_btn).performClick();
        assertTrue(until(() -> screen.findViewById(R.id.ota_install_fragment_button) != null, 20));
        screen.findViewById(R.id.ota_install_fragment_button).performClick();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] started = new Intent[1];
        assertTrue(until(() -> {
            bootloader.advertise(-50);
            Intent next = app.getNextStartedService();
            if (next != null && next.getComponent() != null && DddService.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }, 60));
        Robolectric.buildService(DddService.class, started[0]).create().startCommand(0, 1);

        assertTrue(until(() -> screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OTACongratsFragment, 120));
        byte[] archive = Files.readAllBytes(new File(NewOtatActivity.otaFilePath).toPath());
        assertArrayEquals(entry(archive, "application.bin"), bootloader.installed);
        assertEquals(Arrays.asList(0x01, 0x02, 0x02, 0x03, 0x04, 0x05), bootloader.requests);
    }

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
        phoneBattery(20);
        FragmentActivity screen = Robolectric.buildActivity(OtaActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Для перепрошивки зарядка смартфона должна быть больше 30%", ShadowToast.getTextOfLatestToast());
    }
}
