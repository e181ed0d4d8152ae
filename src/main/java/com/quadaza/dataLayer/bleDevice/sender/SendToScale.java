/*
 * Caches the scale's MAC, and separately a list of scale MACs, in static fields filled from
 * Data.device(), and forwards calls to Scale.Companion. The single MAC is reloaded only while the
 * cache is "", and the list only while it is empty. isHaseScale and getsScaleMacWithNotifyMac
 * always reload. Both connect overloads first reload and require a stored scale MAC. The overloads
 * that take a MAC then act on the given address, not the cached one.
 */
package com.quadaza.dataLayer.bleDevice.sender;

import com.quadaza.dataLayer.Data;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker;
import com.quadaza.rxble.connection.device.Scale;
import com.polidea.rxandroidble.RxBleDeviceServices;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class SendToScale {
    static String mac = "";
    /**
     * Replaced whole by notifyMacs; unlike mac, no null-to-empty mapping is applied.
     */
    static List<String> macs = new ArrayList<>();

    public static void connect() {
        // isHaseScale reloads the cached MAC before the check, so the connect below uses the
        // current stored value.
        if (isHaseScale()) {
            RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(getsScaleMac());
            Scale.Companion.connect(getsScaleMac());
        }
    }

    /**
     * The guard tests the stored scale MAC, not the argument, so this does nothing when no scale
     * is stored, whatever mac is given.
     */
    public static void connect(@NonNull String mac) {
        if (isHaseScale()) {
            RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(mac);
            Scale.Companion.connect(mac);
        }
    }

    public static void disconnect() {
        if (getsScaleMac() == null || getsScaleMac().equals(""))
            return;
        Scale.Companion.disconnect(getsScaleMac());
    }

    public static String getsScaleMac() {
        if (mac.equals(""))
            notifyMac();
        return mac;
    }

    /**
     * An empty list triggers a reload on every call until Data.device() returns entries.
     */
    public static List<String> getsScaleMacs() {
        if (macs.size() == 0)
            notifyMacs();
        return macs;
    }

    public static String getsScaleMacWithNotifyMac() {
        notifyMac();
        return mac;
    }

    public static void notifyMac() {
        mac = Data.device().getsScaleMac();
        if (mac == null)
            mac = "";
    }

    public static void notifyMacs() {
        macs = Data.device().getsScaleMacs();
    }

    public static Observable<RxBleDeviceServices> getService() {
        return Scale.Companion.getService(getsScaleMac());
    }

    public static Observable<Boolean> isConnectedState() {
        return Scale.Companion.isConnectedState(getsScaleMac());
    }

    public static boolean isHaseScale() {
        notifyMac();
        return !mac.equals("");
    }

    public static Observable<byte[]> readAll() {
        return Scale.Companion.readAll(getsScaleMac());
    }

    /**
     * Skips the cache and reads from the given address.
     */
    public static Observable<byte[]> readAll(@NonNull String mac) {
        return Scale.Companion.readAll(mac);
    }

    public static Observable<List<byte[]>> sendCmd(BleCommandBaseObject bleCommandBaseObject) {
        return Scale.Companion.sendCmd(getsScaleMac(), bleCommandBaseObject);
    }

    public static Observable<List<byte[]>> sendCmdOtherFlow(BleCommandBaseObject bleCommandBaseObject) {
        return Scale.Companion.sendCmdOtherFlow(getsScaleMac(), bleCommandBaseObject);
    }
}
