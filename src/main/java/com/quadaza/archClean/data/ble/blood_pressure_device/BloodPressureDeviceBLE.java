/*
 * Runs a blood pressure measurement over BLE and reports it as a stream of BloodPressureResponse
 * values. After the Bluetooth and stored-address checks, startMeasuring sends the start command
 * each time the link reports connected, and decodes each frame from readAll. The stopMeasuring
 * subject is shared by these chains: it fires when a session starts, to end the previous one, and
 * again when the returned stream completes, fails or is unsubscribed. Finished readings are stored
 * in Prefs as JSON, which getLastBPResult reads back.
 */
package com.quadaza.archClean.data.ble.blood_pressure_device;

import android.util.Log;

import com.quadaza.dataLayer.bleDevice.valsarexBloodImpl.BPStartCmd;
import com.quadaza.dataLayer.bleDevice.sender.SendToBPV2;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.rxble.connection.RXBLEKt;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.PublishSubject;

public class BloodPressureDeviceBLE implements IBloodPressureDeviceBLE {

    private static final String TAG = "BloodPressureAutoMeasur";


    /**
     * Only the emission matters: it ends every chain that uses takeUntil(stopMeasuring), and the
     * value 1 is ignored.
     */
    private PublishSubject<Integer> stopMeasuring = PublishSubject.create();

    @Override
    public Observable<BloodPressureResponse> connectAndStartMeasuring() {
        // Each early return emits one response and completes without touching the device.
        if (!RXBLEKt.isBluetoothEnabled()) {
            return Observable.just(BloodPressureResponse.BLUETOOTH_DISABLE);
        }

        if(SendToBPV2.getBPMac() == null || SendToBPV2.getBPMac().equals("")) {
            return Observable.just(BloodPressureResponse.DEVICE_NOT_FOUND);
        }

        // startMeasuring subscribes its start-command chain at once, while the frame stream it
        // returns starts only when the caller subscribes.
        SendToBPV2.connect();
        return startMeasuring();


    }

    /**
     * Returns [sys, dia, pulse, time] from the stored JSON, or null when the text is not valid
     * JSON or lacks any of the four keys.
     */
    private long[] getLastBPResult(){
        String sBPResults = Prefs.NOT_SAVED_BP_MEASURING_IN_JSON.getStr();
        long[] arResult = null;
        try {
            JSONObject bpResult = new JSONObject(sBPResults);
            if(bpResult.has("sys") && bpResult.has("dia") && bpResult.has("pulse") && bpResult.has("time")) {
                arResult = new long[4];
                arResult[0] = bpResult.getInt("sys");
                arResult[1] = bpResult.getInt("dia");
                arResult[2] = bpResult.getInt("pulse");
                arResult[3] = bpResult.getLong("time");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arResult;
    }

    /**
     * Dispatches on byte 2, matched as a signed Java byte, and each type needs an exact frame
     * length. An unknown type or a wrong length gives NULL. Returned constants are shared, so each
     * setter call overwrites what an earlier emission of the same constant carried.
     */
    private BloodPressureResponse onBleCommandSuccessAnswer(byte[] acceptBuffer) {
        int sys = 0;
        int dia = 0;
        int pulse = 0;
        int process = 0;

        if (acceptBuffer != null && acceptBuffer != null && acceptBuffer.length > 2) {
            switch (acceptBuffer[2]) {
                case -90:
                    if (acceptBuffer.length == 5) {
                        Log.i(TAG, "IOnBleCommandSuccessCallback:start");
                        // Records the start time and marks the device as just synced, keyed by the
                        // address from MacAddressUtil.addCommaToMac.
                        Prefs.BLOOD_PRESSURE_LAST_START_TIME.set(System.currentTimeMillis());
                        ModelDeviceInfo.setModelDeviceInfoLastSync(MacAddressUtil.addCommaToMac(SendToBPV2.getBPMac()), System.currentTimeMillis());

                        return BloodPressureResponse.MEASURING_STARTING;
                    }
                    break;
                case -85:
                    if (acceptBuffer.length == 7) {
                        // When byte 3 is zero, progress is just unsigned byte 4 (0x9B gives 155).
                        // Otherwise the nibbles are mixed: with byte 3 = 0x12 and byte 4 = 0x34,
                        // the low byte is 0x31 (49) and the high byte is 0x42 (66), giving 66 *
                        // 256 + 49 = 16945.
                        if (acceptBuffer[3] == 0) {
                            process = byteToInt(acceptBuffer[3]) * 256 + byteToInt(acceptBuffer[4]);
                        } else {
                            process = combineNibbles(acceptBuffer[4], false, acceptBuffer[3], false) + combineNibbles(acceptBuffer[4], true, acceptBuffer[3], true) * 256;
                        }


                        Log.i(TAG, "IOnBleCommandSuccessCallback:process=" + process);
                        BloodPressureResponse response = BloodPressureResponse.ON_MEASURING_PROGRESS;
                        response.setOnMeasuringProgress(process);

                        return response;

                    }
                    break;
                case -84:
                    if (acceptBuffer.length == 9) {
                        Log.i(TAG, "IOnBleCommandSuccessCallback:end");

                        // A nine-byte result packs each value as two nibbles: sys is the high
                        // nibble of byte 4 then the low nibble of byte 5; dia is the low nibbles
                        // of bytes 4 then 3; pulse is the high nibbles of bytes 3 then 5.
                        sys = combineNibbles(acceptBuffer[4], false, acceptBuffer[5], true);
                        dia = combineNibbles(acceptBuffer[4], true, acceptBuffer[3], true);
                        pulse = combineNibbles(acceptBuffer[3], false, acceptBuffer[5], false);

                        saveLastBPResult(sys, dia, pulse);

                        BloodPressureResponse response = BloodPressureResponse.ON_MEASURING_END_SUCCESSFUL;
                        response.setOnMeasuringEndSuccessful(sys, dia, pulse);

                        return response;

                    } else if (acceptBuffer.length == 8) {
                        Log.i(TAG, "IOnBleCommandSuccessCallback:end");

                        // An eight-byte result carries each value as one whole unsigned byte.
                        sys = byteToInt(acceptBuffer[3]);
                        dia = byteToInt(acceptBuffer[4]);
                        pulse = byteToInt(acceptBuffer[5]);

                        saveLastBPResult(sys, dia, pulse);

                        BloodPressureResponse response = BloodPressureResponse.ON_MEASURING_END_SUCCESSFUL;
                        response.setOnMeasuringEndSuccessful(sys, dia, pulse);

                        return response;
                    }
                    break;
                case -83:
                    if (acceptBuffer.length > 3) {
                        Log.i(TAG, "IOnBleCommandSuccessCallback:error");
                        // Only the low nibble of byte 3 is kept as the error code.
                        byte b = (byte) (acceptBuffer[3] & 0xf);
                        BloodPressureResponse response = BloodPressureResponse.ON_MEASURING_END_ERROR;
                        response.setErrorByte(b);

                        return response;
                    }
                    break;
            }

        }
        return BloodPressureResponse.NULL;
    }

    private void saveLastBPResult(int sys, int dia, int pulse) {
        JSONObject bpResult = new JSONObject();
        try {
            bpResult.put("sys", sys);
            bpResult.put("dia", dia);
            bpResult.put("pulse", pulse);
            bpResult.put("time", System.currentTimeMillis());
            Prefs.NOT_SAVED_BP_MEASURING_IN_JSON.set(bpResult.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private Observable<BloodPressureResponse> startMeasuring(){
        // Fires before the new chains are built, so it ends only an earlier call's subscriptions;
        // the takeUntil operators below subscribe later and miss it.
        stopMeasuring.onNext(1);
        // Each true connection state sends a new BPStartCmd after a 2 s delay, so a reconnect
        // sends it again. This chain's errors and replies are ignored, since frames are read
        // through readAll.
        SendToBPV2.isConnectedState().filter(aBoolean -> aBoolean).delay(2, TimeUnit.SECONDS).takeUntil(stopMeasuring)
                .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                SendToBPV2.sendCmd(new BPStartCmd()).takeUntil(stopMeasuring).subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {

                    }
                });
            }
        });

        // Read errors end the stream with DEVICE_DISCONNECT. A 30 s gap between kept frames also
        // ends the stream with DEVICE_DISCONNECT.
        return SendToBPV2.readAll()
                .map(acceptBuffer -> BloodPressureDeviceBLE.this.onBleCommandSuccessAnswer(acceptBuffer))
                .onErrorReturn(throwable-> BloodPressureResponse.DEVICE_DISCONNECT)
                .filter(bloodPressureResponse ->{
                    Log.d(TAG, "start: bloodPressureResponse.name "+bloodPressureResponse.name());
                    // NULL frames are dropped here, so they neither reach the caller nor reset the
                    // 30 s timeout.
                    return  bloodPressureResponse != BloodPressureResponse.NULL;
                })
                .doOnError(throwable -> {
                    Log.d(TAG, "start: "+throwable.toString());
                    throwable.printStackTrace();
                })
                .timeout(30, TimeUnit.SECONDS)
                .onErrorReturn(throwable -> BloodPressureResponse.DEVICE_DISCONNECT)
                .takeUntil(stopMeasuring)
                .takeUntil(bloodPressureResponse -> {
                    // A takeUntil predicate still emits the matching item, so the caller gets the
                    // final result, error or DEVICE_DISCONNECT before completion.
                    return (bloodPressureResponse != BloodPressureResponse.MEASURING_STARTING
                            && bloodPressureResponse != BloodPressureResponse.ON_MEASURING_PROGRESS);
                })
                .doOnCompleted(() -> {
                    stopMeasuring.onNext(1);
                })
                .doOnError(throwable -> {
                    stopMeasuring.onNext(1);
                })
                .doOnUnsubscribe(() -> {
                    stopMeasuring.onNext(1);
                });
    }


    private int byteToInt(byte b) {
        // Masks off sign extension, so byte -1 becomes 255.
        return b & 0xFF;
    }

    // Builds a byte from one nibble of b1 (high part) and one nibble of b2 (low part)
    private int combineNibbles(byte b1, boolean lowNibble1, byte b2, boolean lowNibble2) {
        // Example: b1 = 0x3C with lowNibble1 true gives 0xC, and b2 = 0x5A with lowNibble2 false
        // gives 5, so the result is 0xC5 = 197.
        int result = 0;
        result = lowNibble1 ? b1 & 0xf : (b1 & 0xf0) >> 4;
        result = result << 4;
        result += lowNibble2 ? b2 & 0xf : (b2 & 0xf0) >> 4;
        return result;
    }
}
