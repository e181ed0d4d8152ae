/*
 * Wraps one BluetoothGatt connection for the firmware update and sends its events as local
 * broadcasts, which OADManager listens to. It puts GATT operations in sequence by hand. A
 * descriptor write or a pre-OAD characteristic write sets busy, and the next operation blocks in
 * waitIdle until an answer clears busy and notifies lock, or until a two-second deadline passes.
 * The static current field points at the most recently built instance, and getBtGatt reaches the
 * live connection through it.
 */
package com.evnofen.oad.common;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.UUID;

/**
 * One GATT connection for the OAD flow. GATT events go out as local broadcasts; descriptor writes
 * and pre-OAD characteristic writes hold busy until their answer, so the next operation waits.
 */
class BluetoothLe {
    /**
     * Keys of the extras carried by every broadcast sent here; OADManager reads EXTRA_STATUS and
     * EXTRA_UUID with these same constants.
     */
    static final String EXTRA_ADDRESS = "com.example.ti.ble.common.EXTRA_ADDRESS";
    static final String EXTRA_UUID = "com.example.ti.ble.common.EXTRA_UUID";
    static final String EXTRA_DATA = "com.example.ti.ble.common.EXTRA_DATA";
    static final String EXTRA_STATUS = "com.example.ti.ble.common.EXTRA_STATUS";

    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long IDLE_TIMEOUT_MS = 2000;

    /**
     * Every constructor call overwrites this, so with more than one BluetoothLe only the newest is
     * reachable through getBtGatt.
     */
    private static BluetoothLe current;

    private final Context context;
    /**
     * Written by connect and disconnect and read from the OAD worker thread, hence volatile. Null
     * means no connection, and every operation below checks for it.
     */
    volatile BluetoothGatt bluetoothGatt;
    /**
     * Set by the thread that starts an operation; cleared by the answering thread in
     * broadcastCharacteristicUpdate, or by waitIdle on timeout.
     */
    volatile boolean busy;
    final Object lock = new Object();

    BluetoothLe(Context context) {
        this.context = context;
        current = this;
    }

    static BluetoothGatt getBtGatt() {
        return current.bluetoothGatt;
    }

    static void broadcastConnectionUpdate(BluetoothLe bluetoothLe, String action, String address, int status) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_STATUS, status);
        LocalBroadcastManager.getInstance(bluetoothLe.context).sendBroadcast(intent);
    }

    static void broadcastCharacteristicUpdate(BluetoothLe bluetoothLe, String action, BluetoothGattCharacteristic characteristic, int status) {
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_UUID, characteristic.getUuid().toString());
        intent.putExtra(EXTRA_DATA, characteristic.getValue());
        intent.putExtra(EXTRA_STATUS, status);
        // A read or write answer ends the operation that set busy.
        if (!"com.example.ti.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
            // Busy is cleared and waiters are woken before the broadcast goes out, so a thread
            // blocked in waitIdle can start its next operation without sitting out the timeout.
            bluetoothLe.busy = false;
            synchronized (bluetoothLe.lock) {
                bluetoothLe.lock.notifyAll();
            }
        }
        LocalBroadcastManager.getInstance(bluetoothLe.context).sendBroadcast(intent);
    }

    void connect(String address) {
        // With autoConnect false the stack makes a direct connection attempt. The gatt is stored
        // at once, so getBtGatt is non-null while the link is still being set up.
        bluetoothGatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                .connectGatt(context, false, new BluetoothLeGattCallback(this));
    }

    void disconnect(String address) {
        // Only the connection to the given address is closed, with the address compared ignoring
        // case; a call for any other address does nothing.
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt != null && gatt.getDevice().getAddress().equalsIgnoreCase(address)) {
            // The field is cleared first, so other threads stop picking up this gatt before it is
            // closed.
            bluetoothGatt = null;
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Writes the Client Characteristic Configuration descriptor and holds busy until
     * onDescriptorWrite.
     */
    boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        waitIdle();
        BluetoothGatt gatt = bluetoothGatt;
        // This call only turns on local delivery of notifications; the remote device starts
        // sending them only after the descriptor write below.
        if (gatt == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            return false;
        }
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        // Busy is set before writeDescriptor because the answer can arrive on another thread
        // before the call returns. Set afterwards, it could overwrite the clear and stall the next
        // operation for the full timeout.
        busy = true;
        boolean started = gatt.writeDescriptor(descriptor);
        // A write the stack refused gets no answer, so busy is dropped at once.
        if (!started) {
            busy = false;
        }
        return started;
    }

    /**
     * Returns whether the stack took the write. Only writes to the pre-OAD characteristic have
     * their answer broadcast (BluetoothLeGattCallback), so only those hold busy.
     */
    boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        waitIdle();
        BluetoothGatt gatt = bluetoothGatt;
        if (gatt == null) {
            return false;
        }
        // For any other characteristic busy becomes false here, so block writes never wait in
        // waitIdle; they depend on OADManager retrying until the stack accepts them.
        busy = OADManager.PRE_OAD_Chrateristic_UUID.equals(characteristic.getUuid());
        boolean started = gatt.writeCharacteristic(characteristic);
        if (!started) {
            busy = false;
        }
        return started;
    }

    /**
     * Waits for the answer to the operation that set busy. An answer that never comes frees the
     * link after IDLE_TIMEOUT_MS.
     */
    private void waitIdle() {
        // The deadline is fixed once, so a spurious wakeup shortens the remaining wait instead of
        // restarting it. For example, woken after 1500 ms with busy still set, it waits at most
        // 500 ms more.
        long end = System.currentTimeMillis() + IDLE_TIMEOUT_MS;
        synchronized (lock) {
            while (busy) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    // Past the deadline the lost answer is treated as done, so the following
                    // operation is sent anyway.
                    busy = false;
                    break;
                }
                try {
                    lock.wait(left);
                } catch (InterruptedException e) {
                    // The interrupt flag is set again and the method returns with busy possibly
                    // still true; the caller then goes on with its operation.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}
