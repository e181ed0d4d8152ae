/*
 * Enables notifications on each characteristic of the OAD service on the current GATT connection.
 * It goes through the BluetoothLe held by the owner callback's manager and logs whether the
 * service was found.
 */
package com.evnofen.oad.common;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

class NotificationEnableRunnable implements Runnable {
    final OADManagerCallback owner;

    NotificationEnableRunnable(OADManagerCallback callback) {
        this.owner = callback;
    }

    public void run() {
        String message = "Service is null...Notification enable failed";
        BluetoothGattService service = BluetoothLe.getBtGatt().getService(GattInfo.OAD_SERVICE_UUID);
        // If the service is absent, no notification is enabled and the failure message is logged
        // instead.
        if (service != null) {
            for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                this.owner.manager.bluetoothLe.setCharacteristicNotification(characteristic, true);
            }
            message = "Notification enable success";
        }
        Log.i("OAD Manager", message);
    }
}
