/*
 * Turns a StandInBracelet into a bootloader. The constructor replaces the bracelet's fff0 service
 * with the DFU service and routes control-point writes to request() and packet writes to packet(),
 * both running on the bracelet's radio thread. The two share a state machine in expect: request()
 * moves it from START to SIZES, READY, INIT and IMAGE, and packet() moves it on to DONE. They also
 * share the declared size, the collected Init and image bytes, and the validation result. Answers
 * are 10 status notifications on the control point, and Activate and Reset drop the link through
 * the bracelet.
 */
package com.example.onetraktcp.stubserver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * A stand-in for the second-generation bracelet's bootloader (legacy DFU service 1530: control point 1531,
 * packet 1532), written for this project on top of {@link StandInBracelet}, whose link it uses: in DFU mode
 * the bracelet offers only this service. It answers the control point from what was written: Start DFU with
 * the image sizes (an application alone), the Init packet (ended by 02 01), the packet receipt notification
 * request (08 n: every n packets a 11 receipt with the bytes received), Receive Firmware Image (answered once
 * the image size has come in), Validate (the image complete and its CRC-16, CCITT from FFFF, equal to the
 * last two bytes of the Init packet) and Activate and Reset (the image installed, the link dropped). A
 * request out of turn is answered "invalid state", a soft device or bootloader "not supported".
 */
public final class StandInDfu {

    public static final UUID SERVICE = UUID.fromString("00001530-1212-efde-1523-785feabcd123");
    public static final UUID CONTROL_POINT = UUID.fromString("00001531-1212-efde-1523-785feabcd123");
    public static final UUID PACKET = UUID.fromString("00001532-1212-efde-1523-785feabcd123");

    /**
     * Status codes carried in byte 2 of each 10 response.
     */
    private static final int SUCCESS = 1, INVALID_STATE = 2, NOT_SUPPORTED = 3, DATA_SIZE = 4, CRC_ERROR = 5;

    /**
     * What the next write may be: START before Start DFU, SIZES for the sizes packet, READY after
     * accepted sizes or a finished Init, INIT while Init packets are taken, IMAGE while the image
     * comes in, DONE once it is complete.
     */
    private enum Expect { START, SIZES, READY, INIT, IMAGE, DONE }

    private final StandInBracelet bracelet;
    private Expect expect = Expect.START;
    /**
     * The application size from the sizes packet, which is the exact number of image bytes
     * Validate requires.
     */
    private int size;
    private final ByteArrayOutputStream init = new ByteArrayOutputStream();
    private final ByteArrayOutputStream image = new ByteArrayOutputStream();
    /**
     * Packets between receipt notifications, 0 for none; packets counts the image packets since
     * Receive Firmware Image.
     */
    private int receiptEvery;
    private int packets;
    /**
     * Set only by Validate; Activate installs the image only while it holds.
     */
    private boolean valid;
    /** Every control point request, in order (the op codes' first bytes). */
    public final java.util.List<Integer> requests = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** The image last activated, or null. */
    public volatile byte[] installed;

    /** The bracelet in its bootloader: only the DFU service is offered. */
    public StandInDfu(StandInBracelet bracelet) {
        this.bracelet = bracelet;
        BluetoothGattService dfu = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic controlPoint = new BluetoothGattCharacteristic(CONTROL_POINT,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        controlPoint.addDescriptor(new BluetoothGattDescriptor(StandInBracelet.CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        dfu.addCharacteristic(controlPoint);
        dfu.addCharacteristic(new BluetoothGattCharacteristic(PACKET, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE));
        // Services are read at connect time, so this runs before the app connects; fff6 is no
        // longer offered, though the bracelet's handler for it stays registered.
        bracelet.removeService(StandInBracelet.SERVICE);
        bracelet.addService(dfu);
        bracelet.onWrite(CONTROL_POINT, (b, characteristic, value) -> request(value));
        bracelet.onWrite(PACKET, (b, characteristic, value) -> packet(value));
    }

    /** Hands the bootloader's advertisement to the app's scans, the running LE scans and the older LE scan callbacks alike. */
    public void advertise(int rssi) {
        // The record bytes are rebuilt here as in StandInBracelet.advertise, because the older
        // callbacks take the raw record rather than a ScanResult.
        bracelet.advertise(rssi);
        byte[] name = bracelet.name.getBytes(StandardCharsets.US_ASCII);
        byte[] record = new byte[name.length + 2];
        record[0] = (byte) (name.length + 1);
        record[1] = 0x09;
        System.arraycopy(name, 0, record, 2, name.length);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadow = Shadow.extract(adapter);
        // Copied first, so a callback that stops its scan does not change the list being walked.
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadow.getLeScanCallbacks())) {
            callback.onLeScan(adapter.getRemoteDevice(bracelet.mac), rssi, record);
        }
    }

    private void respond(int request, int status) {
        // Response frame 10, the request's op code, then the status; 10 04 01 is a successful
        // Validate.
        bracelet.notify(CONTROL_POINT, new byte[]{0x10, (byte) request, (byte) status});
    }

    private static int u32(byte[] value, int at) {
        // Little-endian: bytes 00 10 00 00 give 0x1000 = 4096.
        return (value[at] & 0xff) | (value[at + 1] & 0xff) << 8 | (value[at + 2] & 0xff) << 16 | (value[at + 3] & 0xff) << 24;
    }

    private synchronized void request(byte[] value) {
        int op = value[0] & 0xff;
        // Every op code is recorded first, whether it is answered or not.
        requests.add(op);
        switch (op) {
            case 0x01: // Start DFU [01 mode] (or [01] of the first version), the sizes follow on the packet
                // No answer here; the response to 01 comes from packet() once the sizes arrive.
                expect = Expect.SIZES;
                break;
            case 0x02:
                // 02 00 starts collecting Init packets; any other 02 (02 01) ends them and
                // succeeds only if at least 2 bytes came, since Validate takes the CRC from the
                // last two.
                if (expect != Expect.READY && expect != Expect.INIT) {
                    respond(op, INVALID_STATE);
                } else if (value.length > 1 && value[1] == 0) {
                    init.reset();
                    expect = Expect.INIT;
                } else {
                    expect = Expect.READY;
                    respond(op, init.size() >= 2 ? SUCCESS : INVALID_STATE);
                }
                break;
            case 0x08:
                // The receipt interval, little-endian in bytes 1-2: 08 0A 00 asks for a receipt
                // every 10 packets; no response is sent.
                receiptEvery = (value[1] & 0xff) | (value[2] & 0xff) << 8;
                break;
            case 0x03:
                if (expect != Expect.READY) {
                    respond(op, INVALID_STATE);
                } else {
                    // The image and the packet count start empty before the image packets arrive.
                    image.reset();
                    packets = 0;
                    expect = Expect.IMAGE;
                }
                break;
            case 0x04:
                byte[] got = image.toByteArray();
                byte[] params = init.toByteArray();
                // Valid only when the image is complete (DONE), its length equals the declared
                // size and its CRC equals the last two Init bytes read little-endian: an Init
                // ending 34 12 expects CRC 0x1234.
                valid = expect == Expect.DONE && got.length == size && params.length >= 2
                        && crc16(got) == ((params[params.length - 2] & 0xff) | (params[params.length - 1] & 0xff) << 8);
                // Before the image completes, the answer is invalid state; afterwards it is
                // success or CRC error.
                respond(op, expect != Expect.DONE ? INVALID_STATE : valid ? SUCCESS : CRC_ERROR);
                break;
            case 0x05:
                // Without a passed Validate the link is still dropped, but nothing is installed.
                if (valid) installed = image.toByteArray();
                bracelet.dropLink();
                break;
            case 0x06:
                bracelet.dropLink();
                break;
            default:
                respond(op, NOT_SUPPORTED);
        }
    }

    private synchronized void packet(byte[] value) {
        switch (expect) {
            case SIZES: // soft device, bootloader and application sizes
                // A 12-byte packet carries three little-endian sizes (soft device, bootloader,
                // application); any other length is read as a lone application size in its first 4
                // bytes.
                int softDevice = value.length == 12 ? u32(value, 0) : 0;
                int bootloader = value.length == 12 ? u32(value, 4) : 0;
                size = value.length == 12 ? u32(value, 8) : u32(value, 0);
                boolean applicationOnly = softDevice == 0 && bootloader == 0 && size > 0;
                // Only an application of non-zero size with no soft device or bootloader is
                // accepted; anything else returns to START with not supported.
                expect = applicationOnly ? Expect.READY : Expect.START;
                respond(0x01, applicationOnly ? SUCCESS : NOT_SUPPORTED);
                break;
            case INIT:
                // Init bytes accumulate across packets until 02 01 arrives.
                init.write(value, 0, value.length);
                break;
            case IMAGE:
                image.write(value, 0, value.length);
                packets++;
                int received = image.size();
                // More bytes than declared aborts with a data size error and returns to START, and
                // exactly the size completes the image. Otherwise a receipt goes out every
                // receiptEvery packets: with size 100, 20-byte packets and receiptEvery 2,
                // receipts carry 40 and 80, then success follows packet 5.
                if (received > size) {
                    expect = Expect.START;
                    respond(0x03, DATA_SIZE);
                } else if (received == size) {
                    expect = Expect.DONE;
                    respond(0x03, SUCCESS);
                } else if (receiptEvery > 0 && packets % receiptEvery == 0) {
                    // The receipt carries the number of bytes received so far, little-endian in
                    // bytes 1 to 4.
                    bracelet.notify(CONTROL_POINT, new byte[]{0x11, (byte) received, (byte) (received >> 8),
                            (byte) (received >> 16), (byte) (received >> 24)});
                }
                break;
            default:
                break;
        }
    }

    /** CRC-16/CCITT from FFFF, as the Init packet carries it. */
    static int crc16(byte[] data) {
        // Bitwise, most significant bit first, polynomial 0x1021 and no final XOR; an empty input
        // gives FFFF.
        int crc = 0xffff;
        for (byte b : data) {
            crc ^= (b & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xffff : crc << 1 & 0xffff;
        }
        return crc;
    }
}
