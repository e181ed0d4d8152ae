/*
 * Event kinds for bracelet status, each able to carry one int and two string payloads. Each enum
 * constant is a single shared instance, so a value set on a constant replaces the value that every
 * earlier holder of that constant sees.
 */
package com.quadaza.archClean.data.ble.bracelet_device;

public enum  BraceletResponse {
    BLUETOOTH_DISABLE,
    BLUETOOTH_ENABLE,
    DEVICE_ENABLE,
    /*получаем уровень заряда батареи*/
    BATTERY_STATUS,
    /*получаем версию прошивки*/
    FIRMWARE_VERSION_DEVICE,
    /*файл прошивки загружен*/
    FIRMWARE_FILE_LOADED,
    FIRMWARE_FILE_ERROR,
    NO_NEW_VERSION,
    ERROR_SERVER,
    DEVICE_NOT_FOUND,
    START_UPDATE,
    ALL_SYNC_SUCCESS;

    private int valueI;
    private String valueS;
    private String valueString2;

    public int getValueI() {
        return valueI;
    }

    public void setValueI(int valueI) {
        this.valueI = valueI;
    }

    public String getValueS() {
        return valueS;
    }

    public void setValueS(String valueS) {
        this.valueS = valueS;
    }

    public String getValueString2() {
        return valueString2;
    }

    public void setValueString2(String valueString2) {
        this.valueString2 = valueString2;
    }
}
