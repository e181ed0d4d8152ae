package com.example.onetraktcp.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the BLE scale, the tonometer and the heart-rate bracelet under Robolectric's Bluetooth shadows.
 * The device at a MAC answers the app's GATT connection with service 0000fff0 and the write and notify
 * characteristics the app's TypeDevice names for it, records each command the app writes and answers it with
 * notifications from its own thread, built as the app's parsers read them from the values the test gives.
 * The scale also advertises itself to the running scan under the name the app's device search looks for.
 */
public final class BleDevices {
    private static final UUID SERVICE = uuid("fff0"), CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Commands the app wrote, in order. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    private final String mac, name;
    private final UUID write, notify;
    private Function<byte[], List<byte[]>> answers;
    private final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in radio");
        thread.setDaemon(true);
        return thread;
    });
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic out;
    private volatile ScheduledFuture<?> live;

    private BleDevices(String mac, String name, String write, String notify, Function<byte[], List<byte[]>> answers) {
        this.mac = mac;
        this.name = name;
        this.write = uuid(write);
        this.notify = uuid(notify);
        this.answers = answers;
    }

    /** Scale (write fff2, notify fff1): after the start command (byte 2 = C1) the weight settles (C2 frames) and is final (C3), in tenths of kg, little-endian in bytes 3-4. */
    public static BleDevices scale(String mac, float kg) {
        int tenths = Math.round(kg * 10);
        return new BleDevices(mac, "onetrakBS", "fff2", "fff1", cmd -> cmd.length > 2 && cmd[2] == (byte) 0xc1
                ? Arrays.asList(weight(0xc2, tenths / 2), weight(0xc2, tenths), weight(0xc3, tenths)) : Collections.emptyList());
    }

    /** Tonometer (write fff2, notify fff1): the start command FE FE AA.. is acknowledged, the measurement starts (A6), the cuff pressure rises (AB) and the result comes (AC sys dia pulse). */
    public static BleDevices tonometer(String mac, int sys, int dia, int pulse) {
        return new BleDevices(mac, "Bluetooth BP", "fff2", "fff1", cmd -> cmd.length > 2 && cmd[2] == (byte) 0xaa
                ? Arrays.asList(bytes(0xfe, 0xfe, 0xa6, 0, 0), bytes(0xfe, 0xfe, 0xab, 0, 90, 0, 0), bytes(0xfe, 0xfe, 0xab, 0, sys + 30, 0, 0),
                bytes(0xfe, 0xfe, 0xac, sys, dia, pulse, 0, 0)) : Collections.emptyList());
    }

    /**
     * Heart-rate bracelet (a second-generation bracelet with a pulse sensor, write fff6, notify fff7; 16-byte frames,
     * the first byte the command's): the start key 3C needs no answer; 20 asks whether measuring is on (byte 1),
     * 13 the battery (byte 1, fifths), 19 01/00 turns measuring on/off; 7C 01 is acknowledged and then the pulse
     * (byte 1) is sent every 300 ms, the test's values in turn, until 7C 00 or 19 00.
     */
    public static BleDevices heartRateBracelet(String mac, int... pulses) {
        BleDevices bracelet = new BleDevices(mac, "VALSAREX HR", "fff6", "fff7", null);
        boolean[] measuring = {false};
        bracelet.answers = cmd -> {
            switch (cmd[0]) {
                case 0x20: return Collections.singletonList(frame(0x20, measuring[0] ? 1 : 0));
                case 0x13: return Collections.singletonList(frame(0x13, 4));
                case 0x19:
                    measuring[0] = cmd[1] == 1;
                    if (!measuring[0]) bracelet.stopLive();
                    return Collections.singletonList(frame(0x19, 0));
                case 0x7c:
                    bracelet.stopLive();
                    if (cmd[1] == 1) {
                        int[] next = {0};
                        bracelet.live = bracelet.radio.scheduleAtFixedRate(() -> bracelet.send(frame(0x7c, pulses[next[0]++ % pulses.length])), 300, 300, TimeUnit.MILLISECONDS);
                    }
                    return Collections.singletonList(frame(0x7c, 0));
                default: return Collections.emptyList();
            }
        };
        return bracelet;
    }

    private void stopLive() {
        if (live != null) live.cancel(false);
    }

    private static byte[] frame(int command, int value) {
        byte[] b = new byte[16];
        b[0] = (byte) command;
        b[1] = (byte) value;
        return b;
    }

    private static byte[] weight(int kind, int tenths) {
        return bytes(0xa5, 5, kind, tenths & 0xff, tenths >> 8);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    private static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** Bluetooth and location on, the app allowed to scan, and this device in reach: a connection to its MAC reaches it. */
    public BleDevices on() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice(mac)).setGattConnectionInterceptor(this::connected);
        return this;
    }

    /** Hands this device's advertisement (its name in the scan record) to every running scan. */
    public void advertise() {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[nameBytes.length + 2];
        record[0] = (byte) (nameBytes.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanResult result = new ScanResult(adapter.getRemoteDevice(mac), ScanRecord.parseFromBytes(record), -50, System.nanoTime());
        List<ScanCallback> scans = new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        radio.execute(() -> scans.forEach(scan -> scan.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)));
    }

    /** Notifies the app of an answer, from the device's own thread. */
    private void send(byte[] answer) {
        radio.execute(() -> {
            out.setValue(answer);
            app.onCharacteristicChanged(gatt, out);
        });
    }

    private void connected(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(write,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(notify, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        out.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(in);
        service.addCharacteristic(out);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(out);
        this.gatt = gatt;
        this.out = out;
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothGatt.STATE_DISCONNECTED) stopLive();
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] command = characteristic.getValue().clone();
                written.add(command);
                app.onCharacteristicWrite(g, characteristic, status);
                answers.apply(command).forEach(BleDevices.this::send);
            }
        });
        radio.execute(() -> shadow.notifyConnection(mac));
    }

    /** Runs the main looper until done holds (the device answers from its own thread), failing after 40 s. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 40_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }
}
