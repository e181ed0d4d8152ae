/*
 * Moves the connected device into OAD mode. It writes an unlock code to the pre-OAD characteristic
 * and, if that write is accepted, writes OAD_KEY_STRING to the same characteristic. It then
 * reports the result through manager.callback.didEnterOADMode. unlocked records success, so a run
 * after acceptance does nothing, while a failed run leaves it false and can be retried. A missing
 * service or characteristic returns early without calling the callback.
 */
package com.evnofen.oad.common;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

class OadModeEntryRunnable implements Runnable {
    final OADManager manager;
    boolean unlocked;

    OadModeEntryRunnable(OADManager oadManager) {
        this.manager = oadManager;
        this.unlocked = false;
    }

    public void run() {
        if (!this.unlocked) {
            // Unlock code followed by a one-byte checksum; the code bytes are placeholders.
            byte[] unlockCode = new byte[16];
            unlockCode[0] = (byte) 0;
            unlockCode[1] = (byte) 0;
            unlockCode[2] = (byte) 0;
            unlockCode[3] = (byte) 0;
            unlockCode[4] = (byte) 0;
            unlockCode[5] = (byte) 0;
            unlockCode[6] = (byte) 0;
            unlockCode[7] = (byte) 0;
            unlockCode[8] = (byte) 0;
            unlockCode[9] = (byte) 0;
            unlockCode[10] = (byte) 0;
            unlockCode[11] = (byte) 0;
            unlockCode[12] = (byte) 0;
            unlockCode[13] = (byte) 0;
            unlockCode[14] = (byte) 0;
            unlockCode[15] = (byte) 0;
            // The last byte holds the 8-bit sum of the first 15 bytes, wrapping on overflow, so a
            // sum of 300 is stored as 44.
            for (int i = 0; i < 15; i++) {
                unlockCode[15] = (byte) (unlockCode[15] + unlockCode[i]);
            }
            BluetoothGattService service = BluetoothLe.getBtGatt().getService(OADManager.PRE_OAD_SERVICE_UUID);
            if (service == null) {
                return;
            }

            BluetoothGattCharacteristic characteristic = service.getCharacteristic(OADManager.PRE_OAD_Chrateristic_UUID);
            if (characteristic == null) {
                return;
            }
            characteristic.setValue(unlockCode);
            // The key write is attempted only when the unlock write was accepted; accepted then
            // holds the key write's result.
            boolean accepted = this.manager.bluetoothLe.writeCharacteristic(characteristic);
            if (accepted) {
                characteristic.setValue(OADManager.OAD_KEY_STRING);
                accepted = this.manager.bluetoothLe.writeCharacteristic(characteristic);
            } else {
                Log.i("oad", "Device unlock failed");
            }
            // unlocked becomes true only when both writes were accepted.
            this.unlocked = accepted;
            // The callback is optional; when it is null the result is only logged.
            if (this.manager.callback != null) {
                this.manager.callback.didEnterOADMode(accepted);
            }
            if (!accepted) {
                Log.i("oad", "Entering OAD mode failed");
            }
        }
    }
}
