/*
 * Holds three indexes into a device's service and characteristic UUID arrays: one for the service,
 * one for the write characteristic and one for the notify characteristic.
 */
package com.quadaza.rxble.connection.oldBle;

/**
 * Класс для хранения индексов характеристик и сервисов
 */
public class SetOfIndexesForUuidsBleDevice {

    final int service;
    final int writeCharacteristic;
    final int notifyCharacteristic;

    public SetOfIndexesForUuidsBleDevice(int service, int writeCharacteristic, int notifyCharacteristic) {
        this.service = service;
        this.writeCharacteristic = writeCharacteristic;
        this.notifyCharacteristic = notifyCharacteristic;
    }

    /**
     * The defaults are service 0, write through characteristic 0 and notifications from
     * characteristic 1.
     */
    public SetOfIndexesForUuidsBleDevice() {
        this.service = 0;
        this.writeCharacteristic = 0;
        this.notifyCharacteristic = 1;
    }
}
