/*
 * Tests UpgradeActivity against a StubServer that is started fresh for each test, with a devices
 * file listing one bracelet and one scale. The helper pairedBraceletWithSyncedQuarter sends the
 * sign-in and both upgrade offers and stores the bracelet as an active behavior. It also inserts
 * one activity row, then opens the screen and waits for the list, and pressYes answers the
 * confirmation dialog. The tests check what the list shows and that the activity table ends empty,
 * whether the screen is open or already left; a last test stops the server to reach the error
 * toast. The @After step clears the upgrade flag, forgets the bracelet and stops the server.
 */
package com.quadaza.presentationLayer.upgrade;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.app.DialogFragment;
import android.widget.ListView;

import com.example.onetraktcp.stubserver.StandInBracelet;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetUpgradeDevices;
import com.quadaza.dataLayer.storage.usage.behavior.BehaviorSqlDbImpl;
import com.quadaza.domainLayer.behavior.models.BehaviorModel;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 'upgrade': the upgrade the server offers for the paired bracelet is listed. */
@RunWith(StartApp.DeviceRunner.class)
public class UpgradeActivityTest {

    /**
     * Holds the devices file, which JUnit deletes after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        File devices = folder.newFile("devices.txt");
        // Each line holds a MAC without separators, a device type, a number and a name. The
        // bracelet's MAC is the StandInBracelet address without colons, its 14 matches the
        // behavior id used in its offer and stored behavior, and "Series-L" is the name the listed
        // offer must show.
        Files.write(devices.toPath(), "AABBCCDDEEFF bracelet 14 life Series-L\n112233445566 scale 12 scale Scale-S\n".getBytes());
        server.loadDevices(devices.getPath());
        // The value returned by start(0) goes to ConfigTCP.init, so the app's TCP requests reach
        // this test's server.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
    }

    @After
    public void stopServer() throws Exception {
        // Clears the flag that listing an offer sets, so the next test's assertion on it starts
        // from false.
        Prefs.UPGRATE_STATUS.set(false);
        // Reuses SmartAlarmJobTest's forgetBracelet to drop the pairing the helper stored.
        new SmartAlarmJobTest().forgetBracelet();
        server.stop();
    }

    /**
     * Blocks until the callback fires and fails the test after 20 seconds without one. The
     * callback ignores the response, so an error reply also counts as answered.
     */
    static void send(IRequestObject request) throws InterruptedException {
        CountDownLatch answered = new CountDownLatch(1);
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(request), (r, response) -> answered.countDown());
        assertTrue(answered.await(20, TimeUnit.SECONDS));
    }

    /**
     * Builds an offer with only its MAC, device type and behavior type id set; the name shown in
     * the list is not set here.
     */
    static UpgradeDeviceModel offer(String mac, String type, int behavior) {
        UpgradeDeviceModel device = new UpgradeDeviceModel();
        device.setMac(mac);
        device.setDeviceType(type);
        device.setBehaviorTypeId(behavior);
        return device;
    }

    /** The offer for the paired bracelet is listed; "ДА" connects the bracelet, and the server upgrade clears the bracelet's local data. */
    @Test
    public void offerForThePairedBraceletIsListedAndCompleted() throws Exception {
        // The address is the devices file's bracelet MAC written with colons.
        StandInBracelet stand = new StandInBracelet("AA:BB:CC:DD:EE:FF", "VALSAREX LIFE");
        UpgradeActivity activity = pairedBraceletWithSyncedQuarter(stand).get();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());
        UpgradeDeviceModel listed = (UpgradeDeviceModel) list.getAdapter().getItem(0);
        assertEquals("AABBCCDDEEFF", listed.getMac());
        assertEquals("Series-L", listed.getName());
        // The helper cleared this flag before opening the screen, so true here means the screen
        // set it.
        assertTrue(Prefs.UPGRATE_STATUS.getBool());

        // "ДА": the bracelet is connected, the metrics go up, the server completes the upgrade
        pressYes(activity);
        // Waits up to the limit of 30 for the success toast that follows the server completing the
        // upgrade.
        assertTrue(StandInBracelet.await(() -> "Поздравляем, апгрейд завершён!".equals(ShadowToast.getTextOfLatestToast()), 30));
        assertTrue(stand.isConnected());
        assertFalse(stand.written().isEmpty()); // the start command
        // The row inserted by the helper must be gone after the upgrade.
        assertEquals(0, activityRows());
    }

    /** The user leaves the screen after "ДА"; the server's later confirmation still clears the bracelet's local data and sync marks. */
    @Test
    public void upgradeConfirmedAfterLeavingTheScreenClearsLocalData() throws Exception {
        ActivityController<UpgradeActivity> screen = pairedBraceletWithSyncedQuarter(new StandInBracelet("AA:BB:CC:DD:EE:FF", "VALSAREX LIFE"));
        pressYes(screen.get());
        // The screen is paused and stopped right after the answer, before the server's
        // confirmation has come back.
        screen.pause().stop();
        // The result is not checked here; the assertion below reports the row count itself if the
        // wait ran out.
        StandInBracelet.await(() -> activityRows() == 0, 30);
        assertEquals(0, activityRows());
        // The last server sync mark is reset to 0 along with the rows.
        assertEquals(0, ValsaRexLifePreferences.getLastSyncServer());
    }

    /** The server offers an upgrade for the stand-in bracelet (paired) and for a scale; a synced quarter of the bracelet is stored; the screen is open with the list loaded. */
    private static ActivityController<UpgradeActivity> pairedBraceletWithSyncedQuarter(StandInBracelet stand) throws Exception {
        // Each send waits for its reply, so the server receives these four requests strictly in
        // this order.
        send(new Authorization("ann@example.org", "secret", true));
        send(new Authorization("ann@example.org", "secret", false));
        send(new SetUpgradeDevices(offer("AABBCCDDEEFF", "bracelet", 14)));
        // The scale's offer is registered too, yet the first test expects a single listed item,
        // the paired bracelet's.
        send(new SetUpgradeDevices(offer("112233445566", "scale", 12)));
        BehaviorModel bracelet = new BehaviorModel();
        bracelet.setMacAddress(stand.mac);
        bracelet.setBehaviorId(14);
        bracelet.setDeviceType("bracelet");
        bracelet.setDeviceState("NONE_STATE");
        bracelet.setIsActive(1);
        // Stores the bracelet as an active behavior under the StandInBracelet's MAC, with behavior
        // id 14 matching its offer.
        new BehaviorSqlDbImpl().setBehavior(Collections.singletonList(bracelet));
        SendToBraclet.invalidateSender();
        // Cleared after the offers are sent and before the screen opens, so the flag can only come
        // from the screen.
        Prefs.UPGRATE_STATUS.set(false);
        ContentValues quarter = new ContentValues(); // a synced quarter of the old bracelet
        quarter.put(ActivityContract.Contract.TIMESTUMP.name(), 1_000_000L);
        quarter.put(ActivityContract.Contract.STEPS.name(), 12);
        quarter.put(ActivityContract.Contract.CALORIES.name(), 0);
        quarter.put(ActivityContract.Contract.DISTANCE.name(), 0);
        quarter.put(ActivityContract.Contract.CHANGED.name(), 1_000_000L);
        // Inserted through the same content URI that activityRows counts, so the row count is 1
        // before the upgrade.
        ValsaRexLifeApplication.getContext().getContentResolver().insert(ActivityContract.getContentURI(), quarter);

        ActivityController<UpgradeActivity> screen = Robolectric.buildActivity(UpgradeActivity.class,
                UpgradeActivity.createIntent(ValsaRexLifeApplication.getContext(), null)).setup();
        ListView list = screen.get().findViewById(R.id.list_view);
        // Returns the controller rather than the activity, so callers can drive the screen's
        // lifecycle.
        assertTrue(StandInBracelet.await(() -> list.getAdapter().getCount() > 0, 20));
        return screen;
    }

    /** Taps the first offer and answers "ДА". */
    private static void pressYes(UpgradeActivity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        list.performItemClick(list, 0, 0);
        // Runs the main looper so the dialog shown by the item tap is added before it is looked up
        // by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment question = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("complete upgrade");
        question.getDialog().findViewById(com.example.onboarding.R.id.cancel).performClick();
    }

    private static int activityRows() {
        // The cursor is closed by try-with-resources; the query has no selection, so every row is
        // counted.
        try (Cursor c = ValsaRexLifeApplication.getContext().getContentResolver().query(ActivityContract.getContentURI(), null, null, null, null)) {
            return c.getCount();
        }
    }

    @Test
    public void unreachableServerShowsTheServerError() throws Exception {
        // The server is stopped before the screen opens, so its request for offers cannot be
        // answered.
        server.stop();
        UpgradeActivity activity = Robolectric.buildActivity(UpgradeActivity.class,
                UpgradeActivity.createIntent(ValsaRexLifeApplication.getContext(), "AA:BB:CC:DD:EE:FF")).setup().get();
        // Polls up to 400 rounds of 50 ms, about 20 seconds, idling the main looper each round so
        // that posted callbacks run, and stops at the first toast.
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Ошибка с сервером!", ShadowToast.getTextOfLatestToast());
        // No offers are listed after the failure.
        assertEquals(0, ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
