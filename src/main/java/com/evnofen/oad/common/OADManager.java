/*
 * Runs a firmware update over OAD from an image file. startOAD queues update on a single worker
 * thread, which reads the file, unlocks the device, turns on notifications, and writes the header
 * and then every block. Progress and the result go to the one registered OADManagerCallback. GATT
 * broadcasts reach the receiver on the main thread, which forwards connect and disconnect events.
 * The receiver also clears the volatile transferring flag, which the worker checks before each
 * block and each write retry, so a disconnect or a refused header soon stops the transfer.
 */
package com.evnofen.oad.common;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * TI OAD firmware update of the bracelet: connect, unlock through the pre-OAD characteristic,
 * enable the OAD notifications, send the image header to Image Identify and then the image in
 * 16-byte blocks to Image Block, each block prefixed by its number (little endian).
 */
public class OADManager {
    private static final String TAG = "OAD Manager";

    /**
     * The bracelet's command service and write characteristic: the unlock code is a 16-byte
     * command frame with its byte sum last, like every bracelet command.
     */
    public static final UUID PRE_OAD_SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID PRE_OAD_Chrateristic_UUID = UUID.fromString("0000fff6-0000-1000-8000-00805f9b34fb");
    /**
     * Placeholder, like the unlock code bytes.
     */
    public static final String OAD_KEY_STRING = "OAD";

    /**
     * The header and block characteristics of the OAD service; update looks them up only after it
     * finds that service.
     */
    private static final UUID IMAGE_IDENTIFY_UUID = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    private static final UUID IMAGE_BLOCK_UUID = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    /**
     * Image header: crc0, crc1, ver, len (in 4-byte flash words), uid[4], res[4], little endian.
     */
    static final int HEADER_OFFSET = 4;
    /**
     * blockCount turns the header's flash-word length into blocks at BLOCK_SIZE / FLASH_WORD_SIZE
     * = 4 words per block.
     */
    static final int BLOCK_SIZE = 16;
    private static final int FLASH_WORD_SIZE = 4;
    /**
     * A refused write is tried up to 400 times, 5 ms apart, so a single write can take about two
     * seconds before update fails.
     */
    private static final int WRITE_RETRIES = 400;
    private static final long RETRY_DELAY_MS = 5;

    private static OADManager instance;

    final BluetoothLe bluetoothLe;
    volatile OADManagerCallback callback;
    /**
     * One thread runs updates one at a time; a second startOAD waits in the queue until the first
     * update returns.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * True while blocks are sent. A refused header or a lost link clears it.
     */
    private volatile boolean transferring;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            OADManagerCallback cb = callback;
            if ("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                // A missing status extra reads as -1, so only a discovery reported with
                // GATT_SUCCESS counts as connected.
                if (cb != null && intent.getIntExtra(BluetoothLe.EXTRA_STATUS, -1) == BluetoothGatt.GATT_SUCCESS) {
                    cb.didConnectedDevice();
                }
            } else if ("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED".equals(action)) {
                // Clearing transferring ends the block loop and any write retries in update, which
                // then returns false.
                transferring = false;
                if (cb != null) {
                    cb.didDisconnectedDevice();
                }
            } else if ("com.example.ti.ble.common.ACTION_DATA_NOTIFY".equals(action)) {
                // The target answers a header it refuses with a notification on Image Identify.
                if (IMAGE_IDENTIFY_UUID.toString().equals(intent.getStringExtra(BluetoothLe.EXTRA_UUID))) {
                    Log.i(TAG, "Image refused by the device");
                    transferring = false;
                }
            }
        }
    };

    /**
     * The application context is kept, so the singleton does not hold on to the activity that
     * first asked for it; later calls ignore their context.
     */
    public static synchronized OADManager getInstance(Context context) {
        if (instance == null) {
            instance = new OADManager(context.getApplicationContext());
        }
        return instance;
    }

    private OADManager(Context context) {
        // Building BluetoothLe here makes it the instance that BluetoothLe.getBtGatt reads.
        bluetoothLe = new BluetoothLe(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.ti.ble.common.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.ti.ble.common.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.ti.ble.common.ACTION_DATA_NOTIFY");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void addCallback(OADManagerCallback callback) {
        // Only one callback is held, and adding another replaces it. Events copy the field into a
        // local first, so a removeCallback between the null check and the call cannot cause a
        // NullPointerException.
        callback.manager = this;
        this.callback = callback;
    }

    public void removeCallback() {
        callback = null;
    }

    public void connect(String address) {
        bluetoothLe.connect(address);
    }

    public void disconnect(String address) {
        // Clearing transferring first stops a running update before the link goes away.
        transferring = false;
        bluetoothLe.disconnect(address);
    }

    /**
     * Runs the update on a worker thread; the end is reported by didFinishOAD.
     */
    public void startOAD(final String imagePath) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                boolean success = update(imagePath);
                OADManagerCallback cb = callback;
                if (cb != null) {
                    cb.didFinishOAD(success);
                }
            }
        });
    }

    private boolean update(String imagePath) {
        byte[] image;
        try {
            image = readFile(imagePath);
        } catch (IOException e) {
            Log.i(TAG, "Image not readable: " + e);
            return false;
        }
        // The header fields read below need at least 16 bytes, so a 15-byte file or a missing
        // connection fails at once.
        if (image.length < HEADER_OFFSET + 12 || BluetoothLe.getBtGatt() == null) {
            return false;
        }
        OadModeEntryRunnable modeEntry = new OadModeEntryRunnable(this);
        // Called directly, so it finishes on this worker thread before unlocked is read.
        modeEntry.run();
        // Without the pre-OAD service the device is already in OAD mode.
        if (!modeEntry.unlocked && BluetoothLe.getBtGatt().getService(PRE_OAD_SERVICE_UUID) != null) {
            return false;
        }
        OADManagerCallback cb = callback;
        if (cb == null) {
            return false;
        }
        // Also a direct call, so notifications are set up before the header is written.
        new NotificationEnableRunnable(cb).run();

        BluetoothGattService service = BluetoothLe.getBtGatt().getService(GattInfo.OAD_SERVICE_UUID);
        if (service == null) {
            return false;
        }
        BluetoothGattCharacteristic identify = service.getCharacteristic(IMAGE_IDENTIFY_UUID);
        BluetoothGattCharacteristic block = service.getCharacteristic(IMAGE_BLOCK_UUID);
        if (identify == null || block == null) {
            return false;
        }
        // Set before the header write, because write gives up at once while transferring is false.
        transferring = true;
        identify.setValue(imageIdentify(image));
        if (!write(identify)) {
            return false;
        }
        // Block writes use no response, so none of them sets busy; the pace comes from the stack
        // refusing writes and write retrying.
        block.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        int blocks = blockCount(image);
        int lastPercent = -1;
        // The loop also stops early when a refused header or a lost link clears transferring.
        for (int i = 0; i < blocks && transferring; i++) {
            block.setValue(block(image, i));
            if (!write(block)) {
                return false;
            }
            // Integer percent: with 1024 blocks, i = 10 gives 11 * 100 / 1024 = 1. lastPercent
            // reports only changes, and with zero blocks the loop never runs, so there is no
            // division by zero.
            int percent = (i + 1) * 100 / blocks;
            cb = callback;
            if (percent != lastPercent && cb != null) {
                lastPercent = percent;
                cb.onProgress(percent);
            }
        }
        // True only if the loop ran to its end with transferring still set. A header len under 4
        // words gives zero blocks, so the loop is skipped.
        boolean sent = transferring;
        transferring = false;
        return sent;
    }

    /**
     * The stack refuses a write while the previous one is still going out, so it is tried again.
     */
    private boolean write(BluetoothGattCharacteristic characteristic) {
        for (int i = 0; i < WRITE_RETRIES && transferring; i++) {
            if (bluetoothLe.writeCharacteristic(characteristic)) {
                return true;
            }
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /**
     * ver, len, uid of the image header, then 4 zero bytes.
     */
    static byte[] imageIdentify(byte[] image) {
        // image[4..11] go to value[0..7]; value[8..11] stay zero from the array's creation.
        byte[] value = new byte[12];
        System.arraycopy(image, HEADER_OFFSET, value, 0, 8);
        return value;
    }

    /**
     * The header's len counts 4-byte flash words; a block holds 16 bytes.
     */
    static int blockCount(byte[] image) {
        // len is image[6] | image[7] << 8. For example, bytes 0x00, 0x10 give 4096 words and 4096
        // / 4 = 1024 blocks; a remainder under 4 words is dropped.
        int words = (image[HEADER_OFFSET + 2] & 0xff) | ((image[HEADER_OFFSET + 3] & 0xff) << 8);
        return words / (BLOCK_SIZE / FLASH_WORD_SIZE);
    }

    /**
     * Block number (low byte first) and the 16 image bytes from index * 16; bytes past the end of
     * the file are 0xff, as in erased flash.
     */
    static byte[] block(byte[] image, int index) {
        byte[] value = new byte[2 + BLOCK_SIZE];
        // Index 300 gives bytes 0x2C, 0x01. The 16-bit len allows at most 65535 / 4 = 16383
        // blocks, so the two bytes never wrap.
        value[0] = (byte) index;
        value[1] = (byte) (index >> 8);
        Arrays.fill(value, 2, value.length, (byte) 0xff);
        int from = index * BLOCK_SIZE;
        // For example, a 4810-byte file at index 300 gives from 4800 and length 10, so
        // value[12..17] stay 0xff. A block wholly past the end copies nothing.
        int length = Math.max(0, Math.min(BLOCK_SIZE, image.length - from));
        if (length > 0) {
            System.arraycopy(image, from, value, 2, length);
        }
        return value;
    }

    private static byte[] readFile(String path) throws IOException {
        File file = new File(path);
        // Sized from File.length. A missing file reports length 0 and then fails in
        // FileInputStream with an IOException, which update logs.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int read = 0;
            while (read < data.length) {
                // read may return fewer bytes than asked, so the loop repeats until the array is
                // full.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    throw new IOException("Image file ended early");
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return data;
    }
}
