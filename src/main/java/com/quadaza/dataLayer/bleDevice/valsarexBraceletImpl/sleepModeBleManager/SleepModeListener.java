/*
 * Receives SleepModeBleManager results on the main thread: the mode found by a check or set by a
 * toggle, or a failure.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.sleepModeBleManager;

public interface SleepModeListener {
    void onCheckCmdSleepModeEnabled();
    void onCheckCmdActiveModeEnabled();
    void onCheckAndSendCmdSleepModeEnabled();
    void onCheckAndSendCmdActiveModeEnabled();
    void onError();
}
