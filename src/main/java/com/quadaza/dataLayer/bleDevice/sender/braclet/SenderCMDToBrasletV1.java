/*
 * Forwards each bracelet operation to BLE_Braclet.Companion for the given MAC. connect, disconnect
 * and setCacheCleanService each start a new thread and return at once. Callers therefore get no
 * completion signal, and calls made in quick succession can run in any order. The
 * Observable-returning calls hand back BLE_Braclet's Observable directly.
 */
package com.quadaza.dataLayer.bleDevice.sender.braclet;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.device.BLE_Braclet;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;

import rx.Observable;

public class SenderCMDToBrasletV1 implements ISenderCMDToBraslet {

    @Override
    public void connect(String mac) {

        // One new thread per call; an exception thrown inside it ends only that thread and never
        // reaches the caller.
        new Thread(() ->
                BLE_Braclet.Companion.connect(mac)).start();
    }

    @Override
    public void disconnect(String mac) {

        new Thread(() ->BLE_Braclet.Companion.disconnect(mac)).start();
    }

    @Override
    public Observable<RxBleDeviceServices> getService(String mac) {
        return BLE_Braclet.Companion.getService(mac);
    }

    @Override
    public Observable<Boolean> isConnectedState(String mac) {
        return BLE_Braclet.Companion.isConnectedState(mac);
    }

    @Override
    public Observable<List<byte[]>> sendCmd(String mac, BleCommandBaseObject bleCommandBaseObject) {
        return BLE_Braclet.Companion.sendCmd(mac, bleCommandBaseObject);
    }

    @Override
    public Observable<List<byte[]>> sendCmdOtherFlow(String mac, BleCommandBaseObject bleCommandBaseObject) {
        return BLE_Braclet.Companion.sendCmdOtherFlow(mac, bleCommandBaseObject);
    }

    @Override
    public Observable<List<byte[]>> sendListOfCmd(String mac, List<BleCommandBaseObject> bleCommandBaseObject) {
        return null;
    }

    @Override
    public void setCacheCleanService(String mac, Boolean clean) {
        new Thread(() ->
                BLE_Braclet.Companion.setCacheCleanService(mac, clean)).start();
    }
}
