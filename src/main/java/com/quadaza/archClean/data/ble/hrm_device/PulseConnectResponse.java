package com.quadaza.archClean.data.ble.hrm_device;

public enum PulseConnectResponse {
    RESULT,
    BLE_DISABLE,
    CONNECTION,
    CONNECTION_TO_BRACELET,
    STOP_MEASURE,
    LOW_BATTERY,
    GOOD_BATTERY,
    /*Включенны изморення пульса на браслете*/
    MEASURE_START,
    /*Выключенны изморення пульса на браслете*/
    MEASURE_STOP;
    /**
     * Defaults to 100 until a reading is set. The value is shared by every holder of the constant.
     */
    int currentResult = 100;
    public int getCurrentResult() {
        return currentResult;
    }

    public void setCurrentResult(int currentResult) {
        this.currentResult = currentResult;
    }
}
