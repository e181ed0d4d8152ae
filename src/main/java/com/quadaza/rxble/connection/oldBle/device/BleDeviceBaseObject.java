/*
 * Base description of a BLE device. It keeps a colon-formatted MAC, service and characteristic
 * UUID arrays read by index, default indexes and connection flags. Subclasses supply the read and
 * write characteristic UUIDs, the command byte count and start index, the one-connection rule, and
 * the queue of commands used to start communication. Equality and hashing use only the MAC and
 * both UUID arrays, so the connection flags and default indexes play no part.
 */
package com.quadaza.rxble.connection.oldBle.device;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.quadaza.rxble.connection.oldBle.SetOfIndexesForUuidsBleDevice;
import com.quadaza.rxble.connection.oldBle.utils.ArrayListQueue;

import java.util.Arrays;
import java.util.UUID;

/**
 * Класасс обьекта BLE устройства
 */
public abstract class BleDeviceBaseObject {
    private final String macAddress;
    private final UUID[] usedServicesUuid;
    private final UUID[] usedCharacteristicsUuid;
    private boolean connected = false;
    /**
     * The connectionProcessing and serviceDiscovered flags are volatile, so a write on one thread
     * is seen by reads on other threads. The connected flag is not volatile.
     */
    private volatile boolean connectionProcessing = false;
    private volatile boolean serviceDiscovered;
    private final SetOfIndexesForUuidsBleDevice defaultIndexes;


    protected BleDeviceBaseObject(String macAddress, UUID[] usedServicesUuid,
                                  UUID[] usedCharacteristicsUuid,
                                  SetOfIndexesForUuidsBleDevice defaultIndexes) {
        // Normalising the MAC here makes a bare spelling and a colon spelling of the same address,
        // such as "112233" and "11:22:33", compare equal.
        this.macAddress = MacAddressUtil.getMacWithComma(macAddress);
        // The arrays are stored as passed, not copied, so changing them afterwards changes the
        // results of equals, hashCode and the index lookups.
        this.usedServicesUuid = usedServicesUuid;
        this.usedCharacteristicsUuid = usedCharacteristicsUuid;
        this.defaultIndexes = defaultIndexes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is compared, instances of different subclasses are never equal, even
        // when their fields match.
        if (o == null || getClass() != o.getClass()) return false;

        BleDeviceBaseObject that = (BleDeviceBaseObject) o;

        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        if (!Arrays.equals(usedServicesUuid, that.usedServicesUuid)) return false;
        if (!Arrays.equals(usedCharacteristicsUuid, that.usedCharacteristicsUuid)) return false;
        return Arrays.equals(usedCharacteristicsUuid, that.usedCharacteristicsUuid);

    }

    /**
     * Возвращает {@link UUID} характристики для чтения
     */
    public abstract UUID getReadCharacteristicUuid();

    public abstract int getCommandBytesCount();

    public abstract int getCommandBytesStartIndex();

    /**
     * Возвращает {@link UUID} характристики для записи
     */
    public abstract UUID getWriteCharacteristicUuid();

    /**
     * The returned queue hands its commands out in the order they were added.
     */
    public abstract ArrayListQueue<BleCommandBaseObject> getCommunicationStartCmd();

    /**
     * An index that does not fit this device's array, for example one taken from the default
     * indexes, throws ArrayIndexOutOfBoundsException.
     */
    public UUID getCharacteristicUuid(int index) {
        return usedCharacteristicsUuid[index];
    }

    public SetOfIndexesForUuidsBleDevice getDefaultIndexes() {
        return defaultIndexes;
    }


    public String getMac() {
        return macAddress;
    }

    public UUID getServiceUuid(int index) {
        return usedServicesUuid[index];
    }

    @Override
    public int hashCode() {
        int result = macAddress != null ? macAddress.hashCode() : 0;
        // This uses the same fields as equals, so equal objects get equal hash codes.
        result = 31 * result + (usedServicesUuid != null ? Arrays.hashCode(usedServicesUuid) : 0);
        result = 31 * result + (usedCharacteristicsUuid != null ? Arrays.hashCode(usedCharacteristicsUuid) : 0);
        return result;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public abstract boolean isOnlyOneConnection();

    public boolean isConnectionProcessing() {
        return connectionProcessing;
    }

    public void setConnectionProcessing(boolean connectionProcessing) {
        this.connectionProcessing = connectionProcessing;
    }

    public boolean isServiceDiscovered() {
        return serviceDiscovered;
    }

    public void setServiceDiscovered(boolean serviceDiscovered) {
        this.serviceDiscovered = serviceDiscovered;
    }
}
