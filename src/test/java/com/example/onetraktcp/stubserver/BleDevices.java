package com.example.onetraktcp.stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Stand-in for the BLE scale, the tonometer and the heart-rate bracelet under Robolectric's Bluetooth shadows.
 * Each device is a {@link StandInBracelet} at its MAC and name (its GATT link, discovery, write records,
 * notifications from its own thread and advertisement) with service 0000fff0 holding the write and notify
 * characteristics the app's TypeDevice names for it; each command the app writes is answered with notifications
 * built as the app's parsers read them from the values the test gives.
 * The scale also advertises itself to the running scan under the name the app's device search looks for.
 */
public final class BleDevices {
    /**
     * Full 128-bit UUIDs built by uuid() from the short ids; they are the write and notify
     * characteristics of the scale and tonometer service.
     */
    private static final UUID WRITE = uuid("fff2"), NOTIFY = uuid("fff1");
    /**
     * One shared single-thread scheduler for every heart-rate bracelet's pulse frames; its thread
     * is a daemon, so a pending schedule does not keep the test JVM alive once the tests end.
     */
    private static final ScheduledExecutorService TICKER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in pulse");
        thread.setDaemon(true);
        return thread;
    });

    private final StandInBracelet device;
    /**
     * The heart-rate bracelet's running pulse schedule, null until 7C 01 arrives; volatile because
     * it is set on the bracelet's thread and cancelled from the ticker thread or a later write.
     */
    private volatile ScheduledFuture<?> live;

    private BleDevices(String mac, String name) {
        device = new StandInBracelet(mac, name);
    }

    /** A device on write fff2 / notify fff1 that answers the command with byte 2 = start by the frames given. */
    private static BleDevices measuring(String mac, String name, int start, byte[]... answers) {
        BleDevices measuring = new BleDevices(mac, name);
        // The default fff0 service (fff6/fff7) is withdrawn and replaced by one with the same UUID
        // but fff2/fff1, so discovery finds only the characteristics this device answers on;
        // services are read at connect time, so this happens before the app connects.
        measuring.device.removeService(StandInBracelet.SERVICE);
        measuring.device.addService(StandInBracelet.service(StandInBracelet.SERVICE, WRITE, NOTIFY));
        measuring.device.onWrite(WRITE, (device, characteristic, cmd) -> {
            // Only a command of at least 3 bytes whose byte 2 equals start triggers the answers,
            // each frame queued in order on the device's thread; every other write is recorded but
            // gets no answer.
            if (cmd.length > 2 && cmd[2] == (byte) start) for (byte[] answer : answers) device.notify(NOTIFY, answer);
        });
        return measuring;
    }

    /** Scale (write fff2, notify fff1): after the start command (byte 2 = C1) the weight settles (C2 frames) and is final (C3), in tenths of kg, little-endian in bytes 3-4. */
    public static BleDevices scale(String mac, float kg) {
        // Example: 72.35 kg gives round(723.5) = 724 tenths, and the frames then carry 362, 724
        // and 724, so the weight settles before the final C3 frame.
        int tenths = Math.round(kg * 10);
        return measuring(mac, "onetrakBS", 0xc1, weight(0xc2, tenths / 2), weight(0xc2, tenths), weight(0xc3, tenths));
    }

    /** Tonometer (write fff2, notify fff1): the start command FE FE AA.. is acknowledged, the measurement starts (A6), the cuff pressure rises (AB) and the result comes (AC sys dia pulse). */
    public static BleDevices tonometer(String mac, int sys, int dia, int pulse) {
        // The cuff-pressure frames read 90 and then sys + 30 (150 for sys 120) in byte 4; the AC
        // frame carries sys, dia and pulse in bytes 3 to 5, and values over 255 keep only their
        // low 8 bits.
        return measuring(mac, "Bluetooth BP", 0xaa, bytes(0xfe, 0xfe, 0xa6, 0, 0), bytes(0xfe, 0xfe, 0xab, 0, 90, 0, 0),
                bytes(0xfe, 0xfe, 0xab, 0, sys + 30, 0, 0), bytes(0xfe, 0xfe, 0xac, sys, dia, pulse, 0, 0));
    }

    /**
     * Heart-rate bracelet (a second-generation bracelet with a pulse sensor, the bracelet's own write fff6, notify
     * fff7; 16-byte frames, the first byte the command's): the start key 3C needs no answer; 20 asks whether
     * measuring is on (byte 1), 13 the battery (byte 1, fifths), 19 01/00 turns measuring on/off; 7C 01 is
     * acknowledged and then the pulse (byte 1) is sent every 300 ms, the test's values in turn, until 7C 00, 19 00
     * or the link is down.
     */
    public static BleDevices heartRateBracelet(String mac, int... pulses) {
        BleDevices bracelet = new BleDevices(mac, "VALSAREX HR");
        // A one-element array so the write handler can change whether measuring is on; 20 reports
        // the state that 19 last set.
        boolean[] measuring = {false};
        bracelet.device.onWrite(StandInBracelet.WRITE, (device, characteristic, cmd) -> {
            switch (cmd[0]) {
                case 0x20: device.notify(StandInBracelet.NOTIFY, frame(0x20, measuring[0] ? 1 : 0)); break;
                // The battery is always reported as 4 fifths here, whatever the wrapped bracelet's
                // battery field holds.
                case 0x13: device.notify(StandInBracelet.NOTIFY, frame(0x13, 4)); break;
                case 0x19:
                    measuring[0] = cmd[1] == 1;
                    // Turning measuring off also cancels a running pulse schedule, so no 7C frames
                    // follow 19 00.
                    if (!measuring[0]) bracelet.stopLive();
                    device.notify(StandInBracelet.NOTIFY, frame(0x19, 0));
                    break;
                case 0x7c:
                    // Any earlier schedule is cancelled first, so a repeated 7C 01 never leaves
                    // two schedules sending pulses.
                    bracelet.stopLive();
                    if (cmd[1] == 1) {
                        int[] next = {0};
                        // Each tick sends the next test value in a cycle: with pulses 70 and 80
                        // the frames carry 70, 80, 70 and so on, every 300 ms from 300 ms on; once
                        // the link is down, the tick cancels its own schedule.
                        bracelet.live = TICKER.scheduleAtFixedRate(() -> {
                            if (device.isConnected()) device.notify(StandInBracelet.NOTIFY, frame(0x7c, pulses[next[0]++ % pulses.length]));
                            else bracelet.stopLive();
                        }, 300, 300, TimeUnit.MILLISECONDS);
                    }
                    // The acknowledgement goes out for both 7C 01 and 7C 00, and it is queued on
                    // the bracelet's thread before the first pulse can be sent 300 ms later.
                    device.notify(StandInBracelet.NOTIFY, frame(0x7c, 0));
                    break;
                default: break;
            }
        });
        return bracelet;
    }

    private void stopLive() {
        // cancel(false) lets a tick that is already running finish but stops later ones; with no
        // schedule yet, nothing happens.
        if (live != null) live.cancel(false);
    }

    /**
     * A 16-byte frame with the command in byte 0, the value in byte 1 and the rest zero; no
     * checksum is added, unlike StandInBracelet's answers.
     */
    private static byte[] frame(int command, int value) {
        byte[] b = new byte[16];
        b[0] = (byte) command;
        b[1] = (byte) value;
        return b;
    }

    private static byte[] weight(int kind, int tenths) {
        // Frame A5 05 kind low high; for 724 tenths, bytes 3-4 are D4 02 (2 * 256 + 212 = 724).
        return bytes(0xa5, 5, kind, tenths & 0xff, tenths >> 8);
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        // Each int keeps only its low 8 bits, so 0xfe fits and 256 becomes 0.
        for (int i = 0; i < values.length; i++) b[i] = (byte) values[i];
        return b;
    }

    private static UUID uuid(String shortId) {
        // Expands a 4-hex-digit short id into the full UUID form used by the services here; for
        // example, fff2 becomes 0000fff2-0000-1000-8000-00805f9b34fb.
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** Bluetooth (on since the device was made) and location on and the app allowed to scan. */
    public BleDevices on() {
        Context app = RuntimeEnvironment.getApplication();
        // Grants both location permissions, enables the GPS provider and sets the high-accuracy
        // location mode on the shadows; Bluetooth itself was enabled when the StandInBracelet was
        // constructed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        return this;
    }

    /** Hands this device's advertisement (its name in the scan record) to every running scan. */
    public void advertise() {
        // Advertises at RSSI -50; whether any scan was running is not checked, so a call made
        // before the app scans has no effect.
        device.advertise(-50);
    }

    /** Commands the app wrote, in order. */
    public List<byte[]> written() {
        // A copy of the bracelet's record, so later writes do not change the list the test holds.
        return device.written();
    }

    /** Runs the main looper until done holds (the device answers from its own thread), failing after 40 s. */
    public static void until(BooleanSupplier done) {
        // The deadline is 40 s of wall-clock time from now; the condition is checked before each
        // 50 ms step, so a condition that already holds ends after one final idle.
        long end = System.currentTimeMillis() + 40_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // The sleep gives the bracelet's and the ticker's threads time to post their
                // callbacks; the main looper then runs the tasks due within the next 50 ms.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption becomes a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // One last idle runs anything posted between the last step and the condition turning true.
        ShadowLooper.idleMainLooper();
    }
}
