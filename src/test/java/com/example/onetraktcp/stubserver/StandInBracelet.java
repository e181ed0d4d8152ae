/*
 * Simulates a bracelet over Robolectric's Bluetooth shadows. The constructor enables the adapter,
 * names the shadow device and installs a connection interceptor, so each connectGatt runs
 * linked(). linked() wraps the app's callback in Relay, offers the current services and brings the
 * link up on the radio thread. Relay records each write, passes it to the handler for that
 * characteristic on the radio thread and confirms it later. The default handler, answerCommand,
 * replies from the days map that activity() and sleep() fill. Every reply and delay runs on the
 * single radio thread, so notifications keep the order in which they were queued.
 */
package com.example.onetraktcp.stubserver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the bracelet (first or second generation, service fff0) for tests that run the app's BLE jobs
 * under Robolectric's Bluetooth shadows. It is found by a running scan ({@link #advertise}), takes the GATT link
 * the app opens (connection interceptor), offers its services for discovery, records every command written to it
 * and answers on its notify characteristic from its own thread, from the day of activity and the night of sleep
 * a test gives it ({@link #activity}, {@link #sleep}): a record a quarter hour (first generation) or a record
 * each 2 minutes (second generation).
 * <p>
 * Further device sides (the scale, tonometer and heart-rate bracelet of {@link BleDevices} build on these):
 * {@link #service} and {@link #addService} / {@link #removeService} change the services offered, {@link #onWrite}
 * routes the writes to one characteristic to a handler (run on the bracelet's thread), {@link #notify} sends a
 * notification.
 */
public final class StandInBracelet {

    /**
     * The UUIDs the default service is built from; BleDevices and StandInDfu remove or reuse
     * SERVICE to swap the bracelet's profile.
     */
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff7-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Time between two notifications, as a connection interval spaces them. */
    public static final long NOTIFICATION_INTERVAL_MS = 10;
    /** Time from the app's connectGatt to the link up, as setting up a connection takes. */
    static final long LINK_SETUP_MS = 50;

    /** What the bracelet does with a value written to one of its characteristics. */
    public interface WriteHandler {
        /**
         * Runs on the radio thread with a copy of the value written, after the value has been
         * recorded.
         */
        void written(StandInBracelet bracelet, BluetoothGattCharacteristic characteristic, byte[] value);
    }

    public final String mac;
    public final String name;
    /** The second generation: a 4-digit firmware version and a day read in 720 records of 2 minutes. */
    public final boolean secondGeneration;
    /**
     * Public and volatile so a test can set it from its own thread; the constructor picks a
     * default by generation, and 27 answers with it.
     */
    public volatile String firmware;
    /** Battery level 0..5, as the bracelet reports it. */
    public volatile int battery = 4;

    private final BluetoothDevice device;
    /**
     * The one thread that plays the radio: link setup, handler calls, notifications and delayed
     * confirmations run here one after another, so a long burst from a day's answers delays
     * everything queued after it.
     */
    private final ExecutorService radio = Executors.newSingleThreadExecutor(r -> new Thread(r, "stand-in bracelet"));
    /**
     * Copy-on-write lists and a concurrent map, because the test thread changes them while the
     * radio thread and the main looper read them.
     */
    private final List<BluetoothGattService> services = new CopyOnWriteArrayList<>();
    private final Map<UUID, WriteHandler> handlers = new ConcurrentHashMap<>();
    private final List<byte[]> written = new CopyOnWriteArrayList<>();
    /** Day offset (0 = today) -> quarter hour (2-minute slot) -> bytes 6..14 (7..14) of its answer to 43. */
    private final Map<Integer, Map<Integer, byte[]>> days = new ConcurrentHashMap<>();
    /**
     * The gatt of the latest connection and the app's own callback, both set in linked(); notify
     * drops its value while gatt is still null.
     */
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;

    public StandInBracelet(String mac, String name) {
        this(mac, name, false);
    }

    public StandInBracelet(String mac, String name, boolean secondGeneration) {
        this.mac = mac;
        this.name = name;
        this.secondGeneration = secondGeneration;
        // The generation flag chooses only this default firmware string and the format of the 43
        // reply.
        firmware = secondGeneration ? "0.2.0.1" : "2.4.0";
        // Enables the shadow adapter so the app sees Bluetooth on; the interceptor makes every
        // later connectGatt to this MAC call linked().
        org.robolectric.Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::linked);

        addService(service(SERVICE, WRITE, NOTIFY));
        // The default handler answers the bracelet's commands; BleDevices replaces it for the
        // heart-rate bracelet by calling onWrite on the same UUID.
        onWrite(WRITE, (bracelet, characteristic, value) -> answerCommand(value));
    }

    /** A primary service with a write characteristic and a notify characteristic (with its client config). */
    public static BluetoothGattService service(UUID uuid, UUID write, UUID notify) {
        BluetoothGattService service = new BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The write characteristic accepts both write types; the notify characteristic carries the
        // client config descriptor, so the app can enable notifications on it.
        service.addCharacteristic(new BluetoothGattCharacteristic(write, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic out = new BluetoothGattCharacteristic(notify,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        out.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(out);
        return service;
    }

    /** Offers a further service to the app's discovery (from the next connection on). */
    public void addService(BluetoothGattService service) {
        services.add(service);
    }

    /** Withdraws a service from the app's discovery (from the next connection on). */
    public void removeService(UUID service) {
        // Removes every service with that UUID; linked() reads the list at connect time, so a link
        // that is already up keeps its services.
        services.removeIf(s -> s.getUuid().equals(service));
    }

    /** Routes the writes to one characteristic to the handler, in place of any earlier one. */
    public void onWrite(UUID characteristic, WriteHandler handler) {
        // One handler per characteristic UUID; a later call for the same UUID replaces the earlier
        // handler.
        handlers.put(characteristic, handler);
    }

    /** The bracelet drops the link (a restart), from its own thread. */
    public void dropLink() {
        BluetoothGatt current = gatt;
        // Runs on the radio thread, so the disconnection follows any notifications already queued;
        // with no connection yet, nothing happens.
        if (current != null) radio.execute(() -> ((ShadowBluetoothGatt) Shadow.extract(current)).notifyDisconnection(mac));
    }

    /** Hands the bracelet's advertisement to every scan the app has running; false when none runs. */
    public boolean advertise(int rssi) {
        // Builds a scan record of one AD structure: a length byte (name length + 1 for the type
        // byte), the type, then the name; a 5-character name gives 06 09 and its 5 bytes.
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[nameBytes.length + 2];
        record[0] = (byte) (nameBytes.length + 1);
        record[1] = 0x09; // complete local name
        System.arraycopy(nameBytes, 0, record, 2, nameBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The callbacks are copied first, so a callback that stops or starts a scan inside
        // onScanResult does not change the list being walked.
        List<ScanCallback> scans = new ArrayList<>(scanner.getScanCallbacks());
        for (ScanCallback callback : scans) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        return !scans.isEmpty();
    }

    /** Every value written to the bracelet so far, in order (all characteristics). */
    public List<byte[]> written() {
        return new ArrayList<>(written);
    }

    /** The values written so far that start with the command byte. */
    public List<byte[]> commands(int command) {
        List<byte[]> found = new ArrayList<>();
        // The comparison is done on bytes, so commands above 0x7F match as well: 0xC1 equals the
        // stored byte -63.
        for (byte[] value : written) if (value.length > 0 && value[0] == (byte) command) found.add(value);
        return found;
    }

    /** Waits, running the main looper's tasks, until the condition holds; false when it never did. */
    public static boolean await(java.util.function.BooleanSupplier condition, int seconds) {
        // Runs main-looper tasks before each check and sleeps 20 ms between checks so the radio
        // thread can post more; after the deadline, the condition is checked once more.
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports failure instead of waiting further.
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    public boolean isConnected() {
        BluetoothGatt current = gatt;
        // Connected only while the latest gatt's shadow reports it; after dropLink is delivered,
        // this turns false.
        return current != null && ((ShadowBluetoothGatt) Shadow.extract(current)).isConnected();
    }

    /**
     * A quarter hour (second generation: the 2-minute slot) of activity on the day dayOffset days back: calories in
     * hundredths of kcal, distance in tens of metres.
     */
    public StandInBracelet activity(int dayOffset, int quarter, int calories, int steps, int distance) {
        // Stored as 9 payload bytes: a 0 marker, then calories, steps and distance, each low byte
        // first (1234 steps becomes D2 04); values above 16 bits lose their high bits.
        quarters(dayOffset).put(quarter, new byte[]{0, (byte) calories, (byte) (calories >> 8),
                (byte) steps, (byte) (steps >> 8), (byte) distance, (byte) (distance >> 8), 0, 0});
        return this;
    }

    /**
     * A quarter hour of sleep on the day dayOffset days back: 8 samples (0..3, deep to awake); second generation:
     * the 2-minute slot and one sample (up to 3 deep, over 10 awake).
     */
    public StandInBracelet sleep(int dayOffset, int quarter, int... samples) {
        byte[] payload = new byte[9];
        // FF in the first payload byte marks a sleep record, where activity records have 0; up to
        // 8 samples follow, missing ones stay 0 and extra ones are ignored.
        payload[0] = (byte) 0xFF;
        for (int i = 0; i < 8 && i < samples.length; i++) payload[i + 1] = (byte) samples[i];
        quarters(dayOffset).put(quarter, payload);
        return this;
    }

    private Map<Integer, byte[]> quarters(int dayOffset) {
        // One TreeMap per day, keyed by quarter or slot; a later entry for the same quarter
        // replaces the earlier one.
        return days.computeIfAbsent(dayOffset, d -> new TreeMap<>());
    }

    /** Sends a value on one of the bracelet's notify characteristics, from the bracelet's thread. */
    public void notify(UUID characteristic, byte[] value) {
        // Queued on the radio thread, so values go out in call order, each followed by a 10 ms
        // pause; a value for a characteristic no offered service has, or one sent before any
        // connection, is dropped.
        radio.execute(() -> {
            BluetoothGatt current = gatt;
            BluetoothGattCharacteristic target = find(characteristic);
            if (current == null || target == null) return;
            // The value is set on the shared characteristic object just before the callback, so
            // the next notification on it overwrites it.
            target.setValue(value);
            app.onCharacteristicChanged(current, target);
            try {
                Thread.sleep(NOTIFICATION_INTERVAL_MS); // the link's pace: a burst of 96 answers is not sent at once
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }

    private BluetoothGattCharacteristic find(UUID characteristic) {
        // Searches the services in the order they were added and returns the first match.
        for (BluetoothGattService service : services) {
            BluetoothGattCharacteristic found = service.getCharacteristic(characteristic);
            if (found != null) return found;
        }
        return null;
    }

    /** connectGatt on the bracelet: the link comes up from the bracelet's thread. */
    private void linked(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        // The app's callback is kept for notifications and replaced on the shadow by Relay, so
        // writes and descriptor writes pass through the bracelet first.
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Relay(app));
        for (BluetoothGattService service : services) {
            shadow.addDiscoverableService(service);
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                // Only notify or indicate characteristics are registered, so the shadow accepts
                // the app's request to enable notifications on them.
                if ((c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    shadow.allowCharacteristicNotification(c);
                }
            }
        }
        // gatt is set before the link comes up, so a notification queued from now on belongs to
        // the new connection.
        gatt = newGatt;
        after(LINK_SETUP_MS, () -> shadow.notifyConnection(mac));
    }

    /**
     * Runs on the bracelet's thread after the given time, as a radio does: the link comes up once connectGatt has
     * returned the app its gatt (an app may drop a connection event for a gatt it does not hold yet); a write is
     * confirmed a connection interval after the bracelet took it, where the shadow confirms it within the write
     * call (the app may be about to wait for it, or write again).
     */
    private void after(long ms, Runnable action) {
        radio.execute(() -> {
            try {
                // The sleep occupies the radio thread, so everything queued after it waits too; a
                // confirmation queued after 96 answers comes only once all of them have gone out.
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            action.run();
        });
    }

    /** The app's own GATT callback, with each write also handed to the bracelet. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) {
            this.to = to;
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // Cloned so that a later write to the same characteristic does not change the recorded
            // value.
            byte[] value = characteristic.getValue().clone();
            written.add(value);
            WriteHandler handler = handlers.get(characteristic.getUuid());
            // The handler task is queued first and the confirmation right after it, so the app
            // sees its write confirmed before any answer the handler queues.
            if (handler != null) radio.execute(() -> handler.written(StandInBracelet.this, characteristic, value));
            after(NOTIFICATION_INTERVAL_MS, () -> to.onCharacteristicWrite(g, characteristic, status));
        }

        /**
         * These callbacks are passed straight through; only characteristic writes and descriptor
         * writes are delayed.
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            to.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            to.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            to.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            to.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            to.onDescriptorRead(g, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            // Descriptor writes, such as enabling notifications, are confirmed 10 ms later on the
            // radio thread rather than inside the write call.
            after(NOTIFICATION_INTERVAL_MS, () -> to.onDescriptorWrite(g, descriptor, status));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            to.onReadRemoteRssi(g, rssi, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            to.onMtuChanged(g, mtu, status);
        }
    }

    /** A 16-byte answer: the bytes given, then the byte sum in the last byte. */
    private void answer(int... bytes) {
        // Bytes past the 15th are ignored; byte 15 is the sum of bytes 0 to 14 modulo 256, so 13
        // 04 gives 0x17.
        byte[] value = new byte[16];
        for (int i = 0; i < bytes.length && i < 15; i++) value[i] = (byte) bytes[i];
        for (int i = 0; i < 15; i++) value[15] += value[i];
        notify(NOTIFY, value);
    }

    private static int bcd(int v) {
        // Packs two decimal digits into one byte: 25 becomes 2 * 16 + 5 = 0x25; values 0 to 99
        // fit.
        return v / 10 * 16 + v % 10;
    }

    /**
     * The answers to the commands the sync, pairing, alarms and notifications write; both generations share the
     * codes (the second generation starts with its own key and sends the speed thresholds, 2D).
     */
    private void answerCommand(byte[] command) {
        // The code is read unsigned; every command gets an answer, and unknown ones get an echo of
        // the code.
        int code = command[0] & 0xFF;
        switch (code) {
            case 0x13:
                answer(code, battery);
                break;
            case 0x27: { // the second generation sends its version's digits, one a byte
                String text = secondGeneration ? firmware.replace(".", "") : firmware;
                int[] version = new int[1 + text.length()];
                version[0] = code;
                for (int i = 0; i < text.length(); i++) version[i + 1] = text.charAt(i);
                answer(version);
                break;
            }
            case 0x46: { // storage mask: bit i of the 32 bits (byte 4 lowest) = day i back
                long mask = 0;
                // Only day offsets 0 to 31 fit; data for today and for two days back sets bits 0
                // and 2, answered as 00 00 00 05 in bytes 1 to 4.
                for (int day : days.keySet()) if (day < 32) mask |= 1L << day;
                answer(code, (int) (mask >> 24), (int) (mask >> 16), (int) (mask >> 8), (int) mask);
                break;
            }
            case 0x43:
                // The day offset is byte 1 of the request; the generation decides between 96
                // quarter-hour answers and 720 slot answers.
                if (secondGeneration) answerDayInSlots(command[1]);
                else answerDay(command[1]);
                break;
            case 0x07:
                // 07 gets two answers, with byte 1 set to 0 and then to 1.
                answer(code, 0);
                answer(code, 1);
                break;
            default: // start 3C, settings (alarms 23, 57, 64, 65; notifications 4D ...), OAD request 47: acknowledged
                answer(code);
                break;
        }
    }

    /** 96 answers, one a quarter hour, or one answer with byte 1 = FF for a day without data. */
    private void answerDay(int dayOffset) {
        // A day that was never given activity or sleep gets a single 43 FF answer instead of 96.
        Map<Integer, byte[]> quarters = days.get(dayOffset);
        if (quarters == null) {
            answer(0x43, 0xFF);
            return;
        }
        // The date is today's calendar date on the test clock minus dayOffset days, so the month
        // and the year roll back across their boundaries.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -dayOffset);
        // 96 answers, each followed by a 10 ms pause on the radio thread, take about 1 s.
        for (int q = 0; q < 96; q++) {
            // Quarters with no entry are sent as zeros, so the app always receives all 96, in
            // order 0 to 95.
            byte[] payload = quarters.getOrDefault(q, new byte[9]);
            int[] bytes = new int[15];
            bytes[0] = 0x43;
            // The quarter index appears both in byte 1 and in byte 5.
            bytes[1] = q;
            bytes[2] = bcd(day.get(Calendar.YEAR) - 2000);
            bytes[3] = bcd(day.get(Calendar.MONTH) + 1);
            bytes[4] = bcd(day.get(Calendar.DAY_OF_MONTH));
            bytes[5] = q;
            // The 9 payload bytes fill bytes 6 to 14: the activity or sleep marker first, then its
            // 8 data bytes.
            for (int i = 0; i < 9; i++) bytes[6 + i] = payload[i] & 0xFF;
            answer(bytes);
        }
    }

    /**
     * Second generation: 720 answers, one each 2 minutes: 43 00 yy mm dd, the slot (high byte first), then 00 +
     * calories, steps, distance (low byte first) or FF + the sleep sample; one answer with byte 1 = FF for a day
     * without data.
     */
    private void answerDayInSlots(int dayOffset) {
        Map<Integer, byte[]> slots = days.get(dayOffset);
        if (slots == null) {
            answer(0x43, 0xFF);
            return;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -dayOffset);
        // 720 slots of 2 minutes cover 24 hours; at 10 ms each on the radio thread, a full day
        // takes about 7.2 s.
        for (int slot = 0; slot < 720; slot++) {
            byte[] payload = slots.getOrDefault(slot, new byte[9]);
            int[] bytes = new int[15];
            bytes[0] = 0x43;
            bytes[2] = bcd(day.get(Calendar.YEAR) - 2000);
            bytes[3] = bcd(day.get(Calendar.MONTH) + 1);
            bytes[4] = bcd(day.get(Calendar.DAY_OF_MONTH));
            // The slot goes high byte first in bytes 5-6 (slot 719 is 02 CF), and byte 1 stays 0.
            bytes[5] = slot >> 8;
            bytes[6] = slot & 0xFF;
            // Only the first 8 payload bytes fit in bytes 7 to 14: the marker, calories, steps and
            // distance for activity, or the marker and the first 7 samples for sleep.
            for (int i = 0; i < 8; i++) bytes[7 + i] = payload[i] & 0xFF;
            answer(bytes);
        }
    }
}
