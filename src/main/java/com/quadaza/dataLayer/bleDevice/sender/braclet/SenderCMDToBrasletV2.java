/*
 * Forwards each bracelet operation to NEWBraclet.Companion for the given MAC, including
 * sendListOfCmd, which this sender passes through with a log line. connect, disconnect and
 * setCacheCleanService each run on a fresh thread and return immediately, so their order and
 * completion are not tied to the caller. The Observable-returning calls hand back NEWBraclet's
 * Observable unchanged.
 */
package com.quadaza.dataLayer.bleDevice.sender.braclet;

import android.util.Log;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.device.NEWBraclet;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;

import rx.Observable;

public class SenderCMDToBrasletV2 implements ISenderCMDToBraslet {
    private static final String TAG = "SenderCMDToBrasletV2";
    @Override
    public void connect(String mac) {

        // The lambda captures mac; an exception inside this thread ends only that thread and is
        // not reported to the caller.
        new Thread(() ->
                NEWBraclet.Companion.connect(mac)).start();
    }

    @Override
    public void disconnect(String mac) {

        new Thread(() ->
                NEWBraclet.Companion.disconnect(mac)).start();
    }

    @Override
    public Observable<RxBleDeviceServices> getService(String mac) {
        return NEWBraclet.Companion.getService(mac);
    }

    @Override
    public Observable<Boolean> isConnectedState(String mac) {
        return NEWBraclet.Companion.isConnectedState(mac);
    }

    @Override
    public Observable<List<byte[]>> sendCmd(String mac, BleCommandBaseObject bleCommandBaseObject) {
        return NEWBraclet.Companion.sendCmd(mac, bleCommandBaseObject);
    }

    @Override
    public Observable<List<byte[]>> sendCmdOtherFlow(String mac, BleCommandBaseObject bleCommandBaseObject) {
        return NEWBraclet.Companion.sendCmdOtherFlow(mac, bleCommandBaseObject);
    }

    @Override
    public Observable<List<byte[]>> sendListOfCmd(String mac, List<BleCommandBaseObject> bleCommandBaseObject) {

        Log.d(TAG, "sendListOfCmd:2 ");

        // The whole list goes to NEWBraclet in one call; its order and any splitting are left to
        // NEWBraclet.
        return NEWBraclet.Companion.sendListOfCmd(mac, bleCommandBaseObject);
    }

    @Override
    public void setCacheCleanService(String mac, Boolean clean) {

        new Thread(() ->
                NEWBraclet.Companion.setCacheCleanService(mac, clean)).start();
    }
}
