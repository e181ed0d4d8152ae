/*
 * Carries one sleep-mode result from the command callbacks to the subject's subscriber: a response
 * type and, except for the NULL type built by the one-argument constructor, the bracelet mode.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.sleepModeBleManager;

public class SleepResponseModel {
    enum ResponseType {
        CHECK, CHECK_AND_SEND, NULL
    }

    enum Mode {
        SLEEP, ACTIVE
    }

    private ResponseType responseType;
    private Mode mode;

    public SleepResponseModel(ResponseType responseType, Mode mode) {
        this.responseType = responseType;
        this.mode = mode;
    }

    public SleepResponseModel(ResponseType responseType) {
        this.responseType = responseType;
    }

    public Mode getMode() {
        return mode;
    }

    public ResponseType getResponseType() {
        return responseType;
    }

}
