/*
 * Runs one of three bracelet tasks for a shared group of subscribers and reports progress through
 * one state stream: reading the battery level, reading whether pulse measuring is switched on, or
 * starting live heart-rate measuring. The first subscriber's two flags pick the task: battery
 * reading wins over state reading, and measuring runs when both flags are false. The first
 * subscriber also starts a Bluetooth state listener. When Bluetooth is on, a connection watch
 * starts, and each time the bracelet connects the chosen task is sent. Measuring commands that
 * fail are resent after two seconds, and the last subscriber leaving clears every subscription
 * group at once.
 */
package com.quadaza.archClean.data.ble.hrm_device_braslet;

import android.util.Log;

import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.ReadBatteryLevel43;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.HRMGetStateStartingStoppingHeartRateMeasuring14;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.HRMSetStartStopHeartRateMeasuring13;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.HRMStartRealTimeHeartRateMode8;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.rxble.connection.BLEListener;
import com.quadaza.rxble.connection.BLEState;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Клас керуючий вимірюванням пульсу на браслеті
 */

public class HRMDeviceBrasletBLE implements IHRMDeviceBrasletBLE {
    private static final String TAG = "HRMDeviceBrasletBLE";
    /**
     * The connection watch, the command chain with its retry timer and the Bluetooth listener are
     * kept in separate groups so each can be cleared on its own.
     */
    private CompositeSubscription connectCS = new CompositeSubscription();
    private CompositeSubscription sendCMDCS = new CompositeSubscription();
    private CompositeSubscription stateBLECS = new CompositeSubscription();
    /**
     * Replays the latest state to new subscribers; battery, measuring-state and reading results
     * all flow through it.
     */
    private BehaviorSubject<PulseConnectResponse> response = BehaviorSubject.create();
    private AtomicInteger countSubscribe = new AtomicInteger(0);

    /**
     * метод запускает подписку на подключение к браслету
     */
    public void connect(boolean isReadingBattery, boolean isReadingState) {
        // The flags are captured by the subscriber below, so every reconnect repeats the same
        // task.
        connectCS.clear();
        connectCS.add(SendToBraclet.isConnectedState()
                .distinctUntilChanged()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "connect onError: " + e.toString());
                    }

                    @Override
                    public void onNext(Boolean isConnected) {
                        if (isConnected) {
                            Log.d(TAG, "onNext: isConnectedState true");
                            // Battery reading takes precedence: with both flags true, only the
                            // battery is read.
                            if (isReadingBattery) {
                                startReadBattery();
                            } else if (isReadingState) {
                                stateReadPulse();
                            } else {
                                sendCMD();
                            }
                        } else {
                            Log.d(TAG, "onNext: isConnectedState false");
                            // Losing the link cancels the task and also stops the Bluetooth
                            // listener. This connection watch stays subscribed, so a later
                            // reconnect still reruns the task.
                            sendCMDCS.clear();
                            stateBLECS.clear();
                            response.onNext(PulseConnectResponse.CONNECTION_TO_BRACELET);
                        }
                    }
                }));
    }

    /**
     * метод запускает подключение и подписку на получение данных с браслета
     */
    @Override
    public Observable<PulseConnectResponse> startMeasuring(boolean isReadingBattery, boolean isReadingState) {
        Log.d(TAG, "start:HRMDeviceBrasletBLE ");
        // Unsubscribing lowers the count at once, so the last subscriber leaving tears the session
        // down immediately.
        return this.response
                .doOnUnsubscribe(this::decrementSubscriber)
                .doOnSubscribe(() -> incrementSubscriber(isReadingBattery, isReadingState))
                .doOnNext(response -> Log.d(TAG, "start: ScaleDeviceBLE " + response));
    }

    /**
     * На убыль подписчика
     */
    private synchronized void decrementSubscriber() {
        Log.d(TAG, "decrementSubscriber: ");
        if (countSubscribe.decrementAndGet() == 0) {
            sendCMDCS.clear();
            stateBLECS.clear();
            connectCS.clear();
        }
    }

    /**
     * На прибыль подписчика
     */
    private synchronized void incrementSubscriber(boolean isReadingBattery, boolean isReadingState) {
        Log.d(TAG, "incrementSubscriber: ");
        // Only the step from zero to one subscriber starts the listener; for example, two
        // subscribers in a row start it once.
        if (countSubscribe.getAndIncrement() == 0) {
            Log.d(TAG, "incrementSubscriber: " + "getAndIncrement" + this.toString());
            start(isReadingBattery, isReadingState);
        }
    }

    /**
     * метод отсылает команду на получение данных пульса с браслета
     */
    private void sendCMD() {
        Log.d(TAG, "sendCMD: ");
        // Clearing first drops an earlier chain or a pending retry, so two attempts never overlap.
        sendCMDCS.clear();
        sendCMDCS.add(SendToBraclet.sendCmd(new HRMSetStartStopHeartRateMeasuring13(true))
                .doOnUnsubscribe(() -> Log.d(TAG, "sendCMD:StartElectroCardiogram  doOnUnsubscribe"))
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "sendCMD: StartElectroCardiogram onCompleted");

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "StartElectroCardiogram onErrorCardiogram: " + e.toString());
                        sendCMSWithTimer();
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Log.d(TAG, "onNext: StartElectroCardiogram ");
                        // Clearing here unsubscribes the start-stop command's own chain once it
                        // has answered, which leaves only the real-time command in the group.
                        sendCMDCS.clear();
                        sendCMDCS.add(SendToBraclet.sendCmd(new HRMStartRealTimeHeartRateMode8(true))
                                .skip(1)
                                .subscribe(new Subscriber<List<byte[]>>() {
                                    @Override
                                    public void onCompleted() {
                                        Log.d(TAG, "StartRealTimeElectroCardiogramResult:onCompleted ");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d(TAG, "StartRealTimeElectroCardiogramResult:onError " + e.toString());
                                        sendCMSWithTimer();
                                    }

                                    @Override
                                    public void onNext(List<byte[]> bytes) {
                                        Log.d(TAG, "StartRealTimeElectroCardiogramResult:onNext ");
                                        // The second byte of the first packet is read as unsigned:
                                        // 0x5A gives 90, and 0xB4 gives 180 instead of -76.
                                        int intValue = bytes.get(0)[1] & 0xff;
                                        Log.d(TAG, "StartRealTimeElectroCardiogramResult:onNext " + intValue);
                                        // RESULT is one shared constant, so each reading
                                        // overwrites and re-emits the same instance.
                                        PulseConnectResponse localResp = PulseConnectResponse.RESULT;
                                        localResp.setCurrentResult(intValue);
                                        response.onNext(localResp);
                                    }
                                }));
                    }
                }));
    }

    /**
     * метод повторно відправляє команду через 2 секунди
     */
    private void sendCMSWithTimer() {
        // The resend timer lives in the command group, so a disconnect, Bluetooth turning off or
        // the last unsubscribe cancels it. When it fires, sendCMD clears the group, which ends
        // this timer's subscription too.
        sendCMDCS.add(Observable
                .timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    sendCMD();
                }));
    }

    /**
     * запускає прослуховуваня стану блютуза
     */
    synchronized private void start(boolean isReadingBattery, boolean isReadingState) {
        BLEListener listener = new BLEListener();
        // Clearing first keeps only one Bluetooth listener active for this instance.
        stateBLECS.clear();
        stateBLECS.add(listener.getBLEState()
                .subscribe(new Subscriber<BLEState>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "connect start: " + e.toString());
                    }

                    @Override
                    public void onNext(BLEState bleState) {
                        // When Bluetooth turns off, the connection watch and the task stop and
                        // BLE_DISABLE is reported. The listener itself keeps running so it can
                        // catch Bluetooth coming back on.
                        if (bleState == BLEState.STATE_OFF) {
                            connectCS.clear();
                            sendCMDCS.clear();
                            Log.d(TAG, "onNext:bleState == BLEState.STATE_OFF  ");
                            response.onNext(PulseConnectResponse.BLE_DISABLE);
                        }
                        if (bleState == BLEState.STATE_ON) {
                            Log.d(TAG, "onNext:bleState == BLEState.STATE_ON ");
                            // CONNECTION is reported only in measuring mode, so battery and state
                            // readers see only their own results.
                            if (!isReadingBattery && !isReadingState) {
                                response.onNext(PulseConnectResponse.CONNECTION);
                            }
                            connect(isReadingBattery, isReadingState);
                        }
                    }
                }));
    }


    private void startReadBattery() {
        Log.d(TAG, "startReadBattery");
        sendCMDCS.clear();
        // The command goes through the other command flow and is observed on the io scheduler; a
        // failure is only logged and is not retried.
        sendCMDCS.add(SendToBraclet.sendCmdOtherFlow(new ReadBatteryLevel43())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: выполнилось Чтение батареи");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: Краш при синке Чтения батареи");
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Log.d(TAG, "Ok: при синке Чтения батареи");
                        int percent = ReadBatteryLevel43.getPercent(bytes.get(0), SendToBraclet.braceletsID);
                        // The threshold is strict: 21 percent reports GOOD_BATTERY, and 20 percent
                        // or less reports LOW_BATTERY.
                        if (percent > 20) {
                            Log.d(TAG, "хороший заряд");
                            response.onNext(PulseConnectResponse.GOOD_BATTERY);

                        } else {
                            Log.d(TAG, "низкий заряд");
                            response.onNext(PulseConnectResponse.LOW_BATTERY);
                        }
                    }
                }));

    }

    private void stateReadPulse() {
        Log.d(TAG, "stateReadPulse");
        sendCMDCS.clear();
        // Like the battery read, this uses the other command flow, and a failure is only logged,
        // with no retry.
        sendCMDCS.add(SendToBraclet.sendCmdOtherFlow(new HRMGetStateStartingStoppingHeartRateMeasuring14())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: Краш при синке Чтения состояния");
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Log.w(TAG, "Ok: при синке Чтения состояния");
                        // Only a second byte of exactly 1 counts as measuring switched on; 0 or
                        // any other value reports MEASURE_STOP.
                        boolean isTurn = bytes.get(0)[1] == 1;
                        if (isTurn) {
                            Log.w(TAG, "измерения включены");
                            response.onNext(PulseConnectResponse.MEASURE_START);
                        } else {
                            Log.w(TAG, "измерения выключены");
                            response.onNext(PulseConnectResponse.MEASURE_STOP);

                        }
                    }
                }));
    }
}
