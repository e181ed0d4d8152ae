package com.quadaza.listenerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.valsarex1638Bracelet.ControlPhoneCallNotifications25;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.talsanor.onetracklife.StartApp;

import java.lang.reflect.Method;
import java.util.List;

import com.example.onetraktcp.stubserver.StandInBracelet;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job notif: which posted app notification becomes which bracelet notification command. */
@RunWith(StartApp.DeviceRunner.class)
public class ReceiverNotJobTest {

    @SuppressWarnings("unchecked")
    private static List<BleCommandBaseObject> commandsFor(String packageName, String ticker) throws Exception {
        // the app's notification listener sees the posted notification and broadcasts it to ReceiverNot
        Notification notification = new Notification();
        notification.tickerText = ticker;
        NotLisService service = Robolectric.buildService(NotLisService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0L));
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent posted = sent.get(sent.size() - 1);
        assertEquals(NotLisService.BROADCAST_ACTION, posted.getAction());
        Method social = ReceiverNot.class.getDeclaredMethod("getNumberNotificationSocial", Intent.class);
        social.setAccessible(true);
        return (List<BleCommandBaseObject>) social.invoke(new ReceiverNot(), posted);
    }

    private static void enable(BracletNotModel.AppType... types) {
        for (BracletNotModel.AppType type : types) {
            BracletNotModel model = new BracletNotModel(type);
            model.setActive(true);
            model.setChanged(1L);
            Data.bracletNot().saveBracletNot(model);
        }
    }

    @Before
    public void emptyTables() {
        SmartAlarmJobTest.clearTables(BracletNotificationContract.getContentURI());
    }

    @After
    public void forgetBracelet() {
        new SmartAlarmJobTest().forgetBracelet();
    }

    /** A notification posted by VK while the V2 bracelet is paired: the listener's broadcast ends as the bracelet's notification command. */
    @Test
    public void postedNotificationIsWrittenToTheBracelet() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:17", "LIFE 2");
        SmartAlarmJobTest.storeBracelet(17, bracelet.mac); // a V2 bracelet that shows text
        Prefs.BRACLET_NOT_APPS.set(true);
        enable(BracletNotModel.AppType.VK);

        Notification notification = new Notification();
        notification.tickerText = "Anna: hi";
        NotLisService service = Robolectric.buildService(NotLisService.class).create().get();
        service.onNotificationPosted(new StatusBarNotification("com.vkontakte.android", "com.vkontakte.android", 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0L));

        assertTrue(StandInBracelet.await(() -> !bracelet.commands(0x4d).isEmpty(), 20));
        byte[] frame = bracelet.commands(0x4d).get(0);
        assertEquals(ControlPhoneCallNotifications25.Type.VK.getCmdNumber(), frame[1]);
        assertEquals(8, frame[2]);
        assertEquals("Anna: hi", new String(frame, 3, 8, StandardCharsets.UTF_8));
    }

    @Test
    public void appNotificationsMapToTheirNotificationCommand() throws Exception {
        SmartAlarmJobTest.storeBracelet(17, "AA:BB:CC:DD:EE:17");
        enable(BracletNotModel.AppType.WHATSAPP, BracletNotModel.AppType.TELEGRAM);

        assertEquals(ControlPhoneCallNotifications25.Type.WHATSAPP.getCmdNumber(),
                commandsFor("com.whatsapp", "Message from Bob").get(0).getWriteValue()[1]);
        assertEquals(ControlPhoneCallNotifications25.Type.TELEGRAM.getCmdNumber(),
                commandsFor("org.telegram.messenger", "Carl").get(0).getWriteValue()[1]);
        // switched off (Facebook), or a WhatsApp Web notice: nothing goes to the bracelet
        assertEquals(0, commandsFor("com.facebook.katana", "Dan").size());
        assertEquals(0, commandsFor("com.whatsapp", "WhatsApp Web is active").size());
    }

    @SuppressWarnings("unchecked")
    private static List<BleCommandBaseObject> commandsForCall(String state) throws Exception {
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+79001234567");
        Method calls = ReceiverNot.class.getDeclaredMethod("getNumberNotificationCalSMS", Intent.class, Context.class);
        calls.setAccessible(true);
        return (List<BleCommandBaseObject>) calls.invoke(new ReceiverNot(), call, RuntimeEnvironment.getApplication());
    }

    /** A ringing phone sends the caller; answering or hanging up sends the reset frame; calls switched off send nothing. */
    @Test
    public void callStatesMapToCallerAndResetFrames() throws Exception {
        SmartAlarmJobTest.storeBracelet(17, "AA:BB:CC:DD:EE:17");
        assertNull(commandsForCall(TelephonyManager.EXTRA_STATE_RINGING));

        enable(BracletNotModel.AppType.CALL);
        List<BleCommandBaseObject> ringing = commandsForCall(TelephonyManager.EXTRA_STATE_RINGING);
        byte[] first = ringing.get(0).getWriteValue();
        assertEquals(ControlPhoneCallNotifications25.Type.CALL.getCmdNumber(), first[1]);
        assertEquals(12, first[2]);
        assertEquals('+', first[3]);
        assertEquals(1, ringing.size()); // 12 bytes: one packet
        assertEquals(-1, commandsForCall(TelephonyManager.EXTRA_STATE_OFFHOOK).get(0).getWriteValue()[1]);
        assertEquals(-1, commandsForCall(TelephonyManager.EXTRA_STATE_IDLE).get(0).getWriteValue()[1]);
    }
}
