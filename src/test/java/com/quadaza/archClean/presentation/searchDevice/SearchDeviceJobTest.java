package com.quadaza.archClean.presentation.searchDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.polidea.rxandroidble.RxBleDevice;
import com.quadaza.domainLayer.newAlarm.SmartAlarmJobTest;
import com.quadaza.ui.dialog.MacAlreadyUsedFragment;
import com.polidea.rxandroidble.scan.ScanResult;
import com.talsanor.onetracklife.StartApp;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job device: the found-device list and what a chosen bracelet leaves stored. */
@RunWith(StartApp.DeviceRunner.class)
public class SearchDeviceJobTest {

    private static ScanResult scan(String name, String mac, int rssi) {
        RxBleDevice device = (RxBleDevice) Proxy.newProxyInstance(RxBleDevice.class.getClassLoader(),
                new Class<?>[]{RxBleDevice.class}, (proxy, method, args) ->
                        method.getName().equals("getName") ? name : method.getName().equals("getMacAddress") ? mac : null);
        return new ScanResult(device, rssi, 0, null, null);
    }

    private static String row(ListAdapter adapter, int i) {
        return ((SearchDeviceFrg.DataItem) adapter.getItem(i)).name;
    }

    @After
    public void forgetBracelet() {
        new SmartAlarmJobTest().forgetBracelet();
    }

    /** The server's CheckMacAdr answer for the chosen MAC, a LIFE (V1) bracelet. */
    private static ResponseObject answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer result) {
        return new ResponseObject(Profile.CheckMacAddressProtocol_v2.newBuilder()
                .setMacAddress("AABBCCDDEE01").setAnswer(result)
                .setDeviceType(Profile.DeviceTypeStruct_v1.newBuilder().setType("bracelet")
                        .setBehavior(Profile.BehaviorTypeStruct_v1.newBuilder().setId(1).setTitle("LIFE"))).build());
    }

    private static SearchDeviceFrg searchBracelets() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDeviceActivity.class)
                .putExtra("SearchDeviceActivity", SearchDeviceActivity.SearchDeviceType.BRACELET);
        SearchDeviceActivity activity = Robolectric.buildActivity(SearchDeviceActivity.class, intent).setup().get();
        return (SearchDeviceFrg) activity.getSupportFragmentManager().findFragmentByTag("SearchDeviceFrg");
    }

    @Test
    public void foreignOrDeclinedBraceletLeavesTheStoredOne() {
        Prefs.MAC_ADDRESS_BRACELET.set("11:22:33:44:55:66");
        SearchDeviceFrg frg = searchBracelets();
        frg.selectedMacAdr = "AA:BB:CC:DD:EE:01";

        frg.responseListener.response(null, answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.ANOTHER_USER));
        ShadowLooper.idleMainLooper();
        DialogFragment shown = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
        assertTrue(shown instanceof MacAlreadyUsedFragment);
        assertEquals("11:22:33:44:55:66", Prefs.MAC_ADDRESS_BRACELET.getStr());
        shown.dismiss();
        ShadowLooper.idleMainLooper();

        // connected, the bracelet vibrates, the user answers it is not this one
        frg.responseListener.response(null, answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.CONNECTED));
        ShadowLooper.idleMainLooper();
        DialogFragment vibro = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
        vibro.getDialog().findViewById(android.R.id.text1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("11:22:33:44:55:66", Prefs.MAC_ADDRESS_BRACELET.getStr());
    }

    @Test
    public void braceletListIsGroupedAndAConfirmedBraceletIsStored() {
        Prefs.MAC_ADDRESS_BRACELET.set("");
        SearchDeviceFrg frg = searchBracelets();

        frg.onBleDeviceFound(scan("VALSAREX LIFE", "AA:BB:CC:DD:EE:01", -70));
        frg.onBleDeviceFound(scan("Bluetooth BP", "AA:BB:CC:DD:EE:09", -30)); // not a bracelet: left out here
        frg.onBleDeviceFound(scan("Sport", "AA:BB:CC:DD:EE:02", -50));
        frg.onBleDeviceFound(scan("VALSAREX LIFE", "AA:BB:CC:DD:EE:01", -40)); // seen again: kept once
        ListAdapter adapter = ((ListView) frg.getView().findViewById(com.talsanor.onetracklife.R.id.devices)).getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("Умные браслеты", row(adapter, 0));
        assertEquals("Sport", row(adapter, 1));
        assertEquals("VALSAREX LIFE", row(adapter, 2));

        // the user picks the bracelet; the server answers CheckMacAdr: connected, behaviour 1 (V1 bracelet)
        frg.selectedMacAdr = "AA:BB:CC:DD:EE:01";
        frg.responseListener.response(null, answer(Profile.CheckMacAddressProtocol_v2.ResultAnswer.CONNECTED));
        ShadowLooper.idleMainLooper();
        assertEquals("AA:BB:CC:DD:EE:01", Prefs.MAC_ADDRESS_BRACELET.getStr());

        // the bracelet vibrates; the user confirms it is the one
        DialogFragment vibro = (DialogFragment) frg.getChildFragmentManager().findFragmentByTag("dialog");
        assertNotNull(vibro);
        vibro.getDialog().findViewById(android.R.id.text2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("AA:BB:CC:DD:EE:01", Prefs.MAC_ADDRESS_BRACELET.getStr());
        assertEquals(-1, (int) Prefs.BLE_DEVICE_BEHAVIOR_TYPE.getInt());
    }
}
