/*
 * Looks up the BP device's MAC from Prefs on every call and forwards connect, disconnect, state,
 * read and command requests to BP.Companion with it. No MAC is cached, so a change to the stored
 * preference takes effect on the next call. connect and disconnectOtherAllDevice do nothing when
 * no MAC is stored; the other calls pass the looked-up value through even when it is null.
 */
package com.quadaza.dataLayer.bleDevice.sender;

import android.util.Log;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker;
import com.quadaza.rxble.connection.device.BP;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.List;

import rx.Observable;

public class SendToBPV2 {

    private static final String TAG = "SendToBPV2";

    /**
     * An empty stored string gives null; anything else goes through fixMac, so callers get either
     * null or the normalised address.
     */
    public static String getBPMac() {
        if (Prefs.MAC_ADDRESS_BP.getStr().equals(""))
            return null;
        return ValsaRexLifeUtils.fixMac(Prefs.MAC_ADDRESS_BP.getStr());
    }


    public static Observable<List<byte[]>> sendCmd(BleCommandBaseObject bleCommandBaseObject) {
        Log.d(TAG, "sendCmd: ");
        return BP.Companion.sendCmd(getBPMac(), bleCommandBaseObject);
    }

    public static void connect() {
        Log.d(TAG, "connect: ");
        // Every getBPMac call re-reads Prefs, so the guard and the calls below each read the
        // preference again rather than reuse one value.
        if (getBPMac() == null || getBPMac().equals(""))
            return;
        // The other-device disconnect runs before the BP connect, and both get the MAC read just
        // now.
        RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(getBPMac());
        BP.Companion.connect(getBPMac());
    }

    public static Observable<Boolean> isConnectedState() {
        return BP.Companion.isConnectedState(getBPMac());
    }

    public static Observable<byte[]> readAll() {
        return BP.Companion.readAll(getBPMac());
    }

    public static void disconnect() {
        Log.d(TAG, "disconnect: ");
        BP.Companion.disconnect(getBPMac());
    }

    public static void disconnectOtherAllDevice() {
        Log.d(TAG, "disconnectOtherAllDevice: ");
        if (getBPMac() == null || getBPMac().equals(""))
            return;

        RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(getBPMac());
    }
}
