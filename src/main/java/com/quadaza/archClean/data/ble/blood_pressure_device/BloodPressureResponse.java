/*
 * Outcomes of a blood pressure session as emitted by BloodPressureDeviceBLE. The constants are
 * singletons with mutable payload fields: the decoder sets sys, dia and pulse, the progress value
 * or the error byte just before emitting. A later emission of the same constant therefore
 * overwrites what an earlier one carried.
 */
package com.quadaza.archClean.data.ble.blood_pressure_device;

public enum BloodPressureResponse {
    NULL,
    MEASURING_STARTING,
    ON_MEASURING_END_SUCCESSFUL,
    ON_MEASURING_PROGRESS,
    ON_MEASURING_END_ERROR,
    BLUETOOTH_DISABLE,
    DEVICE_DISCONNECT,
    DEVICE_NOT_FOUND;

    private int sys;
    private int dia;
    private int pulse;

    private int processVal;

    byte errorByte;

    public int getProcessVal() {
        return processVal;
    }

    public int getPulse() {
        return pulse;
    }

    public int getSys() {
        return sys;
    }

    public int getDia() {
        return dia;
    }

    public byte getErrorByte() {
        return errorByte;
    }

    public void setErrorByte(byte errorByte) {
        this.errorByte = errorByte;
    }

    public void setOnMeasuringEndSuccessful(int sys, int dia, int pulse) {
        this.sys = sys;
        this.dia = dia;
        this.pulse = pulse;
    }

    public void setOnMeasuringProgress(int process) {
        this.processVal = process;
    }
}
