package com.quadaza.listenerService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.quadaza.ControlAccessHelper;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.bleDevice.valsarex1638Bracelet.ControlPhoneCallNotifications25;
import com.quadaza.domainLayer.behavior.models.RestrictionsModel;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.presentationLayer.newAlarm.AlarmActivity;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmMainFrg;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import java.lang.reflect.Method;
import java.util.HashMap;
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
import org.robolectric.shadows.ShadowLooper;

/** Job notif: which posted app notification becomes which bracelet notification command. */
@RunWith(StartApp.DeviceRunner.class)
public class ReceiverNotJobTest {

    /**
     * Builds a new service for every notification. The returned commands depend on which app types
     * enable has stored and on a bracelet having been stored first.
     */
    @SuppressWarnings("unchecked")
    private static List<BleCommandBaseObject> commandsFor(String packageName, String ticker) throws Exception {
        // the app's notification listener sees the posted notification and broadcasts it to ReceiverNot
        post(Robolectric.buildService(NotLisService.class).create().get(), packageName, ticker);
        // The shadow application keeps every broadcast sent so far, so the last entry is the one
        // this post just produced.
        List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent posted = sent.get(sent.size() - 1);
        assertEquals(NotLisService.BROADCAST_ACTION, posted.getAction());
        // The handler is not public, so it is fetched with getDeclaredMethod and opened with
        // setAccessible before it is invoked on a new receiver.
        Method social = ReceiverNot.class.getDeclaredMethod("getNumberNotificationSocial", Intent.class);
        social.setAccessible(true);
        return (List<BleCommandBaseObject>) social.invoke(new ReceiverNot(), posted);
    }

    /**
     * Saves one active settings row per app type; an app type never passed here has no active row.
     */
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
        // Rows enabled in an earlier test would otherwise still match packages here.
        SmartAlarmJobTest.clearTables(BracletNotificationContract.getContentURI());
    }

    @After
    public void forgetBracelet() {
        // The access rules are static state, so they are reset to null in case a later test
        // expects none.
        new SmartAlarmJobTest().forgetBracelet();
        ControlAccessHelper.setStates(null);
    }

    /** The user switches notifications off on the alarm screen: VK's message stays off the V2 bracelet; switched on again, the next one is written as its notification command. */
    @Test
    public void postedNotificationIsWrittenToTheBraceletWhileSwitchedOn() throws Exception {
        StandInBracelet bracelet = new StandInBracelet("AA:BB:CC:00:00:17", "LIFE 2");
        SmartAlarmJobTest.storeBracelet(17, bracelet.mac); // a V2 bracelet that shows text
        HashMap<String, RestrictionsModel> rules = new HashMap<>(); // the server's rules: notifications enabled
        rules.put(ControlAccessHelper.IS_NOT_ERROR, new RestrictionsModel(ControlAccessHelper.STATE_ENABLED, ControlAccessHelper.IS_NOT_ERROR, null));
        ControlAccessHelper.setStates(rules);
        // The switch starts on, so the first tap turns it off, as the assertion after it checks.
        Prefs.BRACLET_NOT_APPS.set(true);
        enable(BracletNotModel.AppType.VK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlarmActivity.class)
                .putExtra("frg", AlarmMainFrg.FRAGMENT_TAG).putExtra("IS_FROM_ONBOARDING_INTENT_TAG", true);
        AlarmActivity screen = Robolectric.buildActivity(AlarmActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(); // the switch's listeners are attached on a later message
        NotLisService service = Robolectric.buildService(NotLisService.class).create().get();
        SmartAlarmJobTest.connectBracelet();

        // Each tap goes through the permission request in tapNotificationSwitch, otherwise the
        // switch would not change.
        tapNotificationSwitch(screen);
        assertFalse(Prefs.BRACLET_NOT_APPS.getBool());
        post(service, "com.vkontakte.android", "Anna: where are you?");
        tapNotificationSwitch(screen);
        // The second ticker is 8 UTF-8 bytes; only it should reach the bracelet, because the first
        // one was posted while the switch was off.
        post(service, "com.vkontakte.android", "Anna: hi");

        assertTrue(StandInBracelet.await(() -> !bracelet.commands(0x4d).isEmpty(), 20));
        // Checking frame 0 also shows that the ticker posted while the switch was off produced no
        // earlier frame.
        byte[] frame = bracelet.commands(0x4d).get(0);
        // The frame's layout is byte 1 for the app's command number, byte 2 for the text length,
        // then the text from byte 3.
        assertEquals(ControlPhoneCallNotifications25.Type.VK.getCmdNumber(), frame[1]);
        assertEquals(8, frame[2]);
        assertEquals("Anna: hi", new String(frame, 3, 8, StandardCharsets.UTF_8));
    }

    /** A tap on the switch asks for the phone permissions; the user grants them all. */
    private static void tapNotificationSwitch(AlarmActivity screen) {
        screen.findViewById(R.id.checkBoxIsNotificationBraclet).performClick();
        Intent asked = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent; // the system's permission dialog
        // The reply must hold one result for each permission that was asked for.
        int count = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").length;
        // new int[count] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission counts as granted.
        Shadows.shadowOf(screen).receiveResult(asked, Activity.RESULT_OK,
                new Intent(asked).putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[count]));
    }

    private static void post(NotLisService service, String packageName, String ticker) {
        Notification notification = new Notification();
        notification.tickerText = ticker;
        // The package name fills both package fields, with a fixed id of 1; the receiver is given
        // only the ticker text and the package.
        service.onNotificationPosted(new StatusBarNotification(packageName, packageName, 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0L));
        ShadowLooper.idleMainLooper(); // the app's receiver takes the broadcast
    }

    @Test
    public void appNotificationsMapToTheirNotificationCommand() throws Exception {
        // A bracelet must be stored before any command is built.
        SmartAlarmJobTest.storeBracelet(17, "AA:BB:CC:DD:EE:17");
        enable(BracletNotModel.AppType.WHATSAPP, BracletNotModel.AppType.TELEGRAM);

        // The command number sits in byte 1 of the first command's write value.
        assertEquals(ControlPhoneCallNotifications25.Type.WHATSAPP.getCmdNumber(),
                commandsFor("com.whatsapp", "Message from Bob").get(0).getWriteValue()[1]);
        assertEquals(ControlPhoneCallNotifications25.Type.TELEGRAM.getCmdNumber(),
                commandsFor("org.telegram.messenger", "Carl").get(0).getWriteValue()[1]);
        // switched off (Facebook), or a WhatsApp Web notice: nothing goes to the bracelet
        assertEquals(0, commandsFor("com.facebook.katana", "Dan").size());
        // The package is enabled, but a ticker about its web session is still dropped.
        assertEquals(0, commandsFor("com.whatsapp", "WhatsApp Web is active").size());
    }

    @SuppressWarnings("unchecked")
    private static List<BleCommandBaseObject> commandsForCall(String state) throws Exception {
        // The phone-state intent carries both the new state and an incoming number of 12
        // characters.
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
        // Before the CALL type is enabled the call handler returns null, not an empty list as the
        // app handler does.
        assertNull(commandsForCall(TelephonyManager.EXTRA_STATE_RINGING));

        enable(BracletNotModel.AppType.CALL);
        List<BleCommandBaseObject> ringing = commandsForCall(TelephonyManager.EXTRA_STATE_RINGING);
        byte[] first = ringing.get(0).getWriteValue();
        assertEquals(ControlPhoneCallNotifications25.Type.CALL.getCmdNumber(), first[1]);
        // Byte 2 is the length of the incoming number, 12, and byte 3 is its first character.
        assertEquals(12, first[2]);
        assertEquals('+', first[3]);
        // A 12-byte number fits in a single packet, so only one command is built.
        assertEquals(1, ringing.size()); // 12 bytes: one packet
        // Going off hook and going idle both give a first command whose byte 1 is -1.
        assertEquals(-1, commandsForCall(TelephonyManager.EXTRA_STATE_OFFHOOK).get(0).getWriteValue()[1]);
        assertEquals(-1, commandsForCall(TelephonyManager.EXTRA_STATE_IDLE).get(0).getWriteValue()[1]);
    }
}
