package com.example.onetraktcp.stubserver;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.Arrays;
import java.util.UUID;

/**
 * A stand-in for the first-generation bracelet's firmware update side (TI OAD service f000ffc0), written for
 * this project on top of {@link StandInBracelet}: in OAD mode the bracelet offers only this service. A written
 * Image Identify (ver, len in 4-byte words, uid) is taken when its version differs from the running image's,
 * else refused with a notification on Image Identify carrying the running image's; then each Image Block
 * (block number, low byte first, and 16 bytes) is stored in its place. A block out of turn is answered with a
 * block request (notification on Image Block with the block number wanted). When the last block is in and the
 * header's crc0 (CRC-16, polynomial 0x1021, over the image from byte 4) matches, the image is installed and the
 * bracelet runs it in normal mode from the next connection on, reporting its ver (0x0102) as firmware "1.2.0".
 * In normal mode the bracelet acknowledges the app's OAD request (47) like any command and waits for the user
 * to press its sensor ({@link #enterOadMode}).
 */
public final class StandInOad {

    /**
     * The service and its two characteristics that enterOadMode builds; writes to the last two are
     * routed by the handlers set up in the constructor.
     */
    public static final UUID SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    private final StandInBracelet bracelet;
    /** ver, len and uid of the running image (the first 8 bytes of its Image Identify). */
    private volatile byte[] running;
    /**
     * The image being received, laid out as the whole file: bytes 4 to 11 take the Identify
     * header, and block n lands at n * 16. It is null whenever no transfer is open, so block
     * ignores writes until an Identify is accepted.
     */
    private byte[] image;
    /**
     * Number of the block expected next; it also counts the blocks stored so far.
     */
    private int next;
    /** The whole image last installed, or null. */
    public volatile byte[] installed;

    public StandInOad(StandInBracelet bracelet, int runningVersion) {
        this.bracelet = bracelet;
        // The header of the running image: ver little-endian, then len and uid all zero. For
        // 0x0102 that is 02 01 00 00 00 00 00 00.
        running = new byte[]{(byte) runningVersion, (byte) (runningVersion >> 8), 0, 0, 0, 0, 0, 0};
        // The handlers are registered before OAD mode is entered, so writes reach identify and
        // block whichever services are offered.
        bracelet.onWrite(IDENTIFY, (b, characteristic, value) -> identify(value));
        bracelet.onWrite(BLOCK, (b, characteristic, value) -> block(value));
    }

    /** The user presses the sensor: the bracelet restarts in OAD mode, its command service gone, the OAD service offered. */
    public StandInOad enterOadMode() {
        BluetoothGattService oad = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{IDENTIFY, BLOCK}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            c.addDescriptor(new BluetoothGattDescriptor(StandInBracelet.CLIENT_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            oad.addCharacteristic(c);
        }
        // The command service is removed and the OAD service added. The link is then dropped, as
        // the bracelet's restart would drop it.
        bracelet.removeService(StandInBracelet.SERVICE);
        bracelet.addService(oad);
        bracelet.dropLink();
        return this;
    }

    /** The running image's version (the header's ver). */
    public int version() {
        return u16(running, 0);
    }

    /**
     * Reads two bytes little-endian: bytes 0x34, 0x12 give 0x1234.
     */
    private static int u16(byte[] value, int at) {
        return (value[at] & 0xff) | (value[at + 1] & 0xff) << 8;
    }

    private synchronized void identify(byte[] value) {
        // len counts 4-byte words, read from bytes 2 and 3 of the Identify.
        int words = u16(value, 2);
        // Refused when shorter than a header, empty, not a whole number of 16-byte blocks (words
        // not a multiple of 4), or when the version is the one already running. A refusal also
        // drops any transfer in progress.
        if (value.length < 8 || words == 0 || words % 4 != 0 || u16(value, 0) == version()) {
            image = null;
            // The running header padded with four zero bytes to the 12 bytes of an Identify.
            bracelet.notify(IDENTIFY, Arrays.copyOf(running, 12));
            return;
        }
        // words 8 give a 32-byte image, received as blocks 0 and 1.
        image = new byte[words * 4];
        // The 8 header bytes go to offset 4, where block 0 will later write them again; bytes 0 to
        // 3 (crc0 and crc1) stay zero until block 0 arrives.
        System.arraycopy(value, 0, image, 4, 8);
        next = 0;
    }

    private synchronized void block(byte[] value) {
        // Only an 18-byte write counts: a 2-byte block number and 16 bytes of data.
        if (image == null || value.length != 18) return;
        if (u16(value, 0) != next) {
            // The block request names the number wanted, low byte first; the block that was sent
            // is dropped.
            bracelet.notify(BLOCK, new byte[]{(byte) next, (byte) (next >> 8)});
            return;
        }
        // Taken before this block is stored, so it holds the header bytes as they stood before the
        // final write.
        byte[] identified = Arrays.copyOfRange(image, 4, 12);
        System.arraycopy(value, 2, image, next * 16, 16);
        // With a 32-byte image, block 0 leaves next 1 (16 < 32, keep waiting) and block 1 leaves
        // next 2 (32 is not < 32), which completes the image.
        if (++next * 16 < image.length) return;
        byte[] whole = image;
        image = null;
        // Two checks must pass. The header bytes must be unchanged by the final block, and the CRC
        // over bytes 4 onward must equal crc0 (bytes 0 and 1). If either fails, the running header
        // is sent back on Identify and nothing is installed.
        if (!Arrays.equals(identified, Arrays.copyOfRange(whole, 4, 12)) || crc16(whole, 4) != u16(whole, 0)) {
            bracelet.notify(IDENTIFY, Arrays.copyOf(running, 12));
            return;
        }
        running = Arrays.copyOfRange(whole, 4, 12);
        installed = whole;
        // The major and minor digits come from ver's high and low bytes: ver 0x0203 gives "2.3.0".
        bracelet.firmware = (version() >> 8) + "." + (version() & 0xff) + ".0";
        bracelet.removeService(SERVICE);
        // The command service is offered again with its write and notify characteristics, and the
        // OAD service goes away.
        bracelet.addService(StandInBracelet.service(StandInBracelet.SERVICE, StandInBracelet.WRITE, StandInBracelet.NOTIFY));
    }

    /**
     * CRC-16, most significant bit first, starting from 0 with no final XOR. Each byte from from
     * on is folded into the high byte and shifted out bit by bit, and each result is masked to 16
     * bits.
     */
    static int crc16(byte[] data, int from) {
        int crc = 0;
        for (int i = from; i < data.length; i++) {
            crc ^= (data[i] & 0xff) << 8;
            for (int bit = 0; bit < 8; bit++) crc = (crc & 0x8000) != 0 ? (crc << 1 ^ 0x1021) & 0xffff : crc << 1 & 0xffff;
        }
        return crc;
    }
}
