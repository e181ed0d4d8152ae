/*
 * Runs a firmware update over Bluetooth LE and reports it as a stream of integers. startUpdate
 * registers a local broadcast receiver, starts an LE scan and returns the subject as an
 * Observable. A scanned device whose name contains "dfu", ignoring case, stops the scan and starts
 * DddService with the device and file path as extras. Progress broadcasts are pushed to the
 * subject as their integer value, while an error broadcast pushes -7, stops the service and
 * unregisters the receiver. The adapter, scan callback, receiver and subject are shared fields, so
 * the cleanup in stopService and unregisterReceiver depends on startUpdate having run.
 */
package com.quadaza.archClean.presentation.ota.newOtat.ota_manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.bletest.DddService;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class OtaManager {
    private BroadcastReceiver mDfuUpdateReceiver;
    private Context mContext;
    private BluetoothAdapter mBluetoothAdapter;
    private String filePath;
    private static final String TAG = "OtaManager";
    private BluetoothAdapter.LeScanCallback mScanCallback;
    /**
     * The subject is created once per manager; as a PublishSubject it does not replay, so
     * subscribers see only the values emitted after they subscribe.
     */
    private PublishSubject<Integer> mPublishSubject;

    public OtaManager(Context context, String filePath) {
        this.filePath = filePath;
        this.mContext = context;
        mPublishSubject = PublishSubject.create();
    }

    /**
     * The adapter is looked up on each call. The receiver is registered before scanning, so
     * broadcasts from the service the scan starts are not missed.
     */
    public Observable<Integer> startUpdate() {
        mBluetoothAdapter = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        registerReceiverForUpdateOta();
        // Any ongoing classic discovery is cancelled first. The LE scan then uses the cached
        // callback, so stopService and sendHex can stop this same scan.
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mBluetoothAdapter.startLeScan(getScanCallback());
        return mPublishSubject.asObservable();
    }


    /**
     * The scan is stopped only if one was started, then the system is asked to stop DddService;
     * before startUpdate this just stops the service.
     */
    public void stopService() {
        Timber.tag(TAG).i("stopService: ");
        if (mBluetoothAdapter != null && mScanCallback != null) {
            mBluetoothAdapter.stopLeScan(mScanCallback);
        }
        Intent intent = new Intent(mContext, DddService.class);
        mContext.stopService(intent);
    }

    /**
     * This relies on startUpdate having created the receiver; the error branch of the receiver
     * calls it itself.
     */
    public void unregisterReceiver() {
        Timber.tag(TAG).i("unregisterReceiver: ");

        //unregister
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mDfuUpdateReceiver);
    }

    private BluetoothAdapter.LeScanCallback getScanCallback() {
        // The callback is created once and then reused, because stopLeScan must get the same
        // callback instance that startLeScan received.
        if (mScanCallback == null) {
            mScanCallback = (device, rssi, scanRecord) -> {
                Timber.tag(TAG).i("getScanCallback: send hex");
                // Devices with no name are skipped; a name such as "Sensor_DFU" lowercases to
                // "sensor_dfu" and matches.
                if (device.getName() != null && device.getName().toLowerCase().contains("dfu")) {
                    sendHex(device.getName(), device.getAddress(), filePath, mContext);
                }
            };
        }
        return mScanCallback;
    }


    private void registerReceiverForUpdateOta() {
        Timber.tag(TAG).i("registerReceiverForUpdateOta: ");
        IntentFilter filter = new IntentFilter();
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
        filter.addAction("com.light.ble.service.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.light.ble.service.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.light.ble.service.ACTION_DATA_AVAILABLE");
        filter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");

        mDfuUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();
                Timber.tag(TAG).i("onReceive: 222 " + action);
                Timber.tag(TAG).i("onReceive:mPublishSubject= " + mPublishSubject.toString());

                if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
                    // Only the percentage extra, which defaults to 0, is emitted; the part
                    // counters are only logged.
                    final int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
                    final int currentPart = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PART_CURRENT", 1);
                    final int totalParts = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_PARTS_TOTAL", 1);
                    Timber.tag(TAG).i("onReceive: progress=" + progress);
                    Timber.tag(TAG).i("onReceive: currentPart=" + currentPart);
                    Timber.tag(TAG).i("onReceive: totalParts=" + totalParts);
                    mPublishSubject.onNext(progress);
                } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
                    final int data = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", -1);
                    final int errType = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_ERROR_TYPE", -3);
                    Timber.tag(TAG).i("onReceive: data=" + data);
                    Timber.tag(TAG).i("onReceive: errType=" + errType);

                    // Subscribers get -7 rather than the error details. After that the service is
                    // stopped and the receiver removed, so later broadcasts reach no one.
                    mPublishSubject.onNext(-7);
                    stopService();
                    unregisterReceiver();
                } else if ("com.light.ble.service.ACTION_GATT_DISCONNECTED".equals(action)) {
                } else if ("com.light.ble.service.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
                } else if ("com.light.ble.service.ACTION_DATA_AVAILABLE".equals(action)) {
                } else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG".equals(intent.getAction())) {
                    String fullMessage = intent.getStringExtra("no.nordicsemi.android.dfu.extra.EXTRA_LOG_INFO");
                    int level = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_LOG_LEVEL", -1);
                    Timber.tag(TAG).i("onReceive: fullMessage=" + fullMessage);
                    Timber.tag(TAG).i("onReceive:level= " + level);
                }
            }
        };
        // This is a local registration, so only broadcasts sent through LocalBroadcastManager in
        // this process arrive here.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mDfuUpdateReceiver, filter);

    }

    private void sendHex(String deviceName, String deviceAddress, String hexFilePath, Context context) {
        Timber.tag(TAG).i("sendHex: ");
        // The scan is stopped first so that further advertisements do not start the service again.
        mBluetoothAdapter.stopLeScan(getScanCallback());

        // The extension is the last three characters of the filePath field, which is the same
        // value passed in as hexFilePath. For example, "/sdcard/fw.zip" gives "zip" and the zip
        // MIME type, while "/sdcard/fw.hex" gives "hex" and octet-stream.
        final String fileExtension = filePath.substring(filePath.length() - 3);

        final Intent service = new Intent(context, DddService.class);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", deviceName);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", deviceAddress);
        if (fileExtension.equals("zip")) {
            service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/zip");
        } else {
            service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_MIME_TYPE", "application/octet-stream");
        }
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", filePath);
        service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_TYPE", 4);
        // This starts the same DddService that stopService later stops.
        context.startService(service);
    }
}
