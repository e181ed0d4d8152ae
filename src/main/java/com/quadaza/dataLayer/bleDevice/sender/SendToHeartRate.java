/*
 * Keeps the heart-rate device's MAC in a static cache filled from Data.device() and forwards
 * connect, disconnect, service, state and command calls to HeartRate.Companion with it. An empty
 * cache means either not loaded yet or no device, so getHeartRateMac reloads on each call until a
 * MAC appears. getHeartRateMacWithNotify and isHaseHeartRate always reload. Once a MAC is cached
 * it stays until notifyMac runs again.
 */
package com.quadaza.dataLayer.bleDevice.sender;

import com.quadaza.dataLayer.Data;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.core.RXBLEConnectionWorker;
import com.quadaza.rxble.connection.device.HeartRate;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;

import rx.Observable;

public class SendToHeartRate {
    /**
     * Never null once notifyMac has run; "" stands for both "not loaded" and "no device stored".
     */
    static String mac = "";

    public static void connect() {
        // An empty MAC makes connect a no-op instead of passing "" to the worker.
        if (getHeartRateMac() == null || getHeartRateMac().equals(""))
            return;
        RXBLEConnectionWorker.Companion.disconnectOtherAllDevice(getHeartRateMac());
        HeartRate.Companion.connect(getHeartRateMac());
    }

    public static void disconnect() {
        if (getHeartRateMac() == null || getHeartRateMac().equals(""))
            return;
        HeartRate.Companion.disconnect(getHeartRateMac());
    }

    public static String getHeartRateMac() {
        if (mac.equals(""))
            notifyMac();
        return mac;
    }

    public static String getHeartRateMacWithNotify() {
        notifyMac();
        return mac;
    }

    /**
     * A null from Data.device() is stored as "", so the equals checks in this class never meet
     * null.
     */
    public static void notifyMac() {
        mac = Data.device().getHeartRateMac();
        if (mac == null)
            mac = "";
    }

    public static Observable<RxBleDeviceServices> getService() {
        return HeartRate.Companion.getService(getHeartRateMac());
    }

    public static Observable<Boolean> isConnectedState() {
        return HeartRate.Companion.isConnectedState(getHeartRateMac());
    }

    /**
     * Forces a reload, so a device removed from storage reports false even if an old MAC was still
     * cached.
     */
    public static boolean isHaseHeartRate() {
        notifyMac();
        return !mac.equals("");
    }

    public static Observable<List<byte[]>> sendCmd(BleCommandBaseObject bleCommandBaseObject) {
        return HeartRate.Companion.sendCmd(getHeartRateMac(), bleCommandBaseObject);
    }

    public static Observable<List<byte[]>> sendCmdOtherFlow(BleCommandBaseObject bleCommandBaseObject) {
        return HeartRate.Companion.sendCmdOtherFlow(getHeartRateMac(), bleCommandBaseObject);
    }
}
