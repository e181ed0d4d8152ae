/*
 * Starts a StubServer and points the TCP client at it, then sends two Authorization requests. It
 * then drives AdditionalOptionsActivity. Clicking the background sync switch flips its preference.
 * The sync button reports through a toast: success while the server runs, and an error once the
 * server is stopped. The preference goes back to its default after each test.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions;

import android.widget.CompoundButton;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.stubserver.StubServer;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 'settings': additional options - sync everything from the server, background sync switch. */
@RunWith(StartApp.DeviceRunner.class)
public class AdditionalOptionsActivityTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // The port returned by start is the one handed to the client, so the app dials whichever
        // port the server opened.
        ConfigTCP.init(ValsaRexLifeConsts.SERVER_ADDRESS, server.start(0), ConfigTCP.iServerToDataBaseUpdate);
    }

    @After
    public void stopServer() throws Exception {
        Prefs.SYNC_IN_BACKGROUND.setDefault();
        server.stop();
    }

    /**
     * Clears earlier toasts so only the one this click raises counts. It then polls up to 400
     * times, 50 ms apart (about 20 s), idling the main looper each round so the result posted to
     * it can be shown.
     */
    static String syncResult(AdditionalOptionsActivity activity) throws InterruptedException {
        ShadowToast.reset();
        activity.findViewById(R.id.all_sync).performClick();
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void syncFromServerReportsItsOutcome() throws Exception {
        // The first request goes out with the flag true and the second with it false, each awaited
        // up to 20 s, so both answers have arrived before the screen opens.
        for (boolean register : new boolean[]{true, false}) {
            CountDownLatch answered = new CountDownLatch(1);
            TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new Authorization("ann@example.org", "secret", register)),
                    (r, response) -> answered.countDown());
            assertTrue(answered.await(20, TimeUnit.SECONDS));
        }
        // Starting from false makes the switch's click visible as a change to true.
        Prefs.SYNC_IN_BACKGROUND.set(false);
        AdditionalOptionsActivity activity = Robolectric.buildActivity(AdditionalOptionsActivity.class).setup().get();

        ((CompoundButton) activity.findViewById(R.id.switch_bc_sync)).performClick();
        assertTrue(Prefs.SYNC_IN_BACKGROUND.getBool());

        assertEquals("Cинхронизации с сервером успешно завершена", syncResult(activity));
        // After the successful sync the screen is still on its settings list.
        assertEquals(AdditionalOptionsActivity.TypeScreen.LIST_SETTING, activity.getTypeScreen());

        // With the server gone, the same button must now report the error text.
        server.stop();
        assertEquals("Ошибка синхронизации с сервером", syncResult(activity));
    }
}
