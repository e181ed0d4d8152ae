/*
 * Relays Android GATT callbacks to the owning BluetoothLe. Characteristic notifications, reads and
 * writes, connection changes and service discovery are each turned into a broadcast through
 * BluetoothLe's static helpers, tagged with an action string. Descriptor read and write
 * completions clear bluetoothLe.busy and wake every thread waiting on bluetoothLe.lock, so a
 * caller that waits on that lock after starting a descriptor operation resumes once it finishes.
 */
package com.evnofen.oad.common;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

class BluetoothLeGattCallback extends BluetoothGattCallback {
    final BluetoothLe bluetoothLe;

    BluetoothLeGattCallback(BluetoothLe bluetoothLe) {
        this.bluetoothLe = bluetoothLe;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        Log.i("BluetoothLeService", "onCharacteristicChanged");
        byte[] value = bluetoothGattCharacteristic.getValue();

        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : value) {
            // Masking makes the byte unsigned so negative bytes print as two hex digits, e.g. byte
            // -1 becomes 255 and prints "ff"; values up to 15 get a leading zero, so 10 prints "0a
            // ".
            int i = b & 255;
            if (i <= 15) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(i) + " ");
        }
        Log.i("BluetoothLeService", "notify value is " + stringBuilder.toString());
        // A notification carries no status, so 0 is passed where reads and writes pass the GATT
        // status.
        BluetoothLe.broadcastCharacteristicUpdate(this.bluetoothLe, "com.example.ti.ble.common.ACTION_DATA_NOTIFY", bluetoothGattCharacteristic, 0);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        Log.i("BluetoothLeService", "onCharacteristicRead");
        BluetoothLe.broadcastCharacteristicUpdate(this.bluetoothLe, "com.example.ti.ble.common.ACTION_DATA_READ", bluetoothGattCharacteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic, int status) {
        Log.i("BluetoothLeService", "onCharacteristicWrite");
        // Only writes to the pre-OAD characteristic are broadcast; writes to any other
        // characteristic are just logged.
        if (OADManager.PRE_OAD_Chrateristic_UUID.equals(bluetoothGattCharacteristic.getUuid())) {
            BluetoothLe.broadcastCharacteristicUpdate(this.bluetoothLe, "com.example.ti.ble.common.ACTION_DATA_WRITE", bluetoothGattCharacteristic, status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
        // Connection events are dropped when BluetoothLe holds no GATT connection.
        if (this.bluetoothLe.bluetoothGatt != null) {
            String address = bluetoothGatt.getDevice().getAddress();
                // newState 0 and 2 are BluetoothProfile.STATE_DISCONNECTED and STATE_CONNECTED;
                // intermediate states are ignored.
                switch (newState) {
                    case 0:

                        try {
                        BluetoothLe.broadcastConnectionUpdate(this.bluetoothLe, "com.example.ti.ble.common.ACTION_GATT_DISCONNECTED", address, status);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    case 2:

                        try {
                            // Discovery is started before the connected broadcast; its result
                            // arrives later through onServicesDiscovered.
                            bluetoothGatt.discoverServices();
                            BluetoothLe.broadcastConnectionUpdate(this.bluetoothLe, "com.example.ti.ble.common.ACTION_GATT_CONNECTED", address, status);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        return;
                    default:
                        return;
                }
        }
    }

    @Override
    public void onDescriptorRead(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        // busy is cleared before notifyAll so a woken waiter already sees it false.
        this.bluetoothLe.busy = false;
        synchronized (this.bluetoothLe.lock) {
            try {
                this.bluetoothLe.lock.notifyAll();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt bluetoothGatt, BluetoothGattDescriptor bluetoothGattDescriptor, int status) {
        Log.i("BluetoothLeService", "onDescriptorWrite: " + bluetoothGattDescriptor.getUuid().toString());
        this.bluetoothLe.busy = false;
        synchronized (this.bluetoothLe.lock) {
            try {
                this.bluetoothLe.lock.notifyAll();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt bluetoothGatt, int status) {
        BluetoothDevice device = bluetoothGatt.getDevice();
        String address = device.getAddress();
        BluetoothLe.broadcastConnectionUpdate(bluetoothLe, "com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED", address, status);
    }

}
