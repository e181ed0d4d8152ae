/*
 * Contract for one bracelet generation's driver. Every operation takes the target MAC explicitly,
 * so implementations need no device state of their own and SendToBraclet can swap between them.
 */
package com.quadaza.dataLayer.bleDevice.sender.braclet;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;

import rx.Observable;

public interface ISenderCMDToBraslet {
    void connect(String mac);
    void disconnect(String mac);
    Observable<RxBleDeviceServices> getService(String mac);
    Observable<Boolean> isConnectedState(String mac);
    Observable<List<byte[]>> sendCmd(String mac, BleCommandBaseObject bleCommandBaseObject);
    Observable<List<byte[]>> sendCmdOtherFlow(String mac, BleCommandBaseObject bleCommandBaseObject);
    void setCacheCleanService(String mac, final Boolean clean);

    Observable<List<byte[]>> sendListOfCmd(String mac, List<BleCommandBaseObject> bleCommandBaseObjects);
}
