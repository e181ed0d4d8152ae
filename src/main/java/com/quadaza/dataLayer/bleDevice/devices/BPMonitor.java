/*
 * Describes the BP monitor as a BLE device whose MAC is read from stored preferences. Its
 * constructor hands the base class one service UUID, two characteristic UUIDs and an index set,
 * and the overrides map reads to the first characteristic and writes to the second.
 */
package com.quadaza.dataLayer.bleDevice.devices;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.oldBle.SetOfIndexesForUuidsBleDevice;
import com.quadaza.rxble.connection.oldBle.device.BleDeviceBaseObject;
import com.quadaza.rxble.connection.oldBle.utils.ArrayListQueue;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.UUID;

public class BPMonitor extends BleDeviceBaseObject {
    public static String getBPMac(){
        return Prefs.MAC_ADDRESS_BP.getStr();
    }

    /**
     * Protected, so within this package BleDeviceCreator builds it and caches one per MAC.
     */
    protected BPMonitor(String macAddressLable)
    {
        super(macAddressLable,
                new UUID[]{UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")},
                new UUID[]{UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"),
                UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")},
                new SetOfIndexesForUuidsBleDevice(0, 1, 0));
    }

    @Override
    public UUID getReadCharacteristicUuid() {
        return getCharacteristicUuid(0);
    }

    @Override
    public UUID getWriteCharacteristicUuid() {
        return getCharacteristicUuid(1);
    }

    @Override
    public int getCommandBytesCount() {
        return 1;
    }

    @Override
    public int getCommandBytesStartIndex() {
        return 0;
    }

    @Override
    public boolean isOnlyOneConnection() {
        return true;
    }

    /**
     * Returns null rather than an empty queue, so this device supplies no start-up commands.
     */
    @Override
    public ArrayListQueue<BleCommandBaseObject> getCommunicationStartCmd() {
        return null;
    }
}
