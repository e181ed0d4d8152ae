/*
 * Runs a heart-rate monitor session shared by any number of subscribers and exposes its states and
 * readings as one stream. The first subscriber starts a Bluetooth state listener. When Bluetooth
 * is on, the listener connects and watches the link, and each time the link comes up it sends an
 * electrocardiogram start command, then a result command whose replies become RESULT values, and
 * schedules a full sync ten seconds later. Failed commands are resent after four seconds. Three
 * subscription groups hold the listener, the connection watch and the command chains so each layer
 * can be torn down on its own, and the last subscriber leaving clears all three.
 */
package com.quadaza.archClean.data.ble.hrm_device;

import android.util.Log;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.IHRMAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexHRMImpl.StartElectroCardiogram;
import com.quadaza.dataLayer.bleDevice.valsarexHRMImpl.StartElectroCardiogramResult;
import com.quadaza.dataLayer.bleDevice.sender.SendToHeartRate;
import com.quadaza.rxble.connection.BLEListener;
import com.quadaza.rxble.connection.BLEState;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * Клас керуючий пульсометром
 */

public class HRMDeviceBLE implements IHRMDeviceBLE {
    private static final String TAG = "ScaleDeviceBLE";
    /**
     * Holds the connection-state watch, which connect clears and refills; it is also cleared when
     * Bluetooth turns off or the last subscriber leaves.
     */
    private CompositeSubscription connectCS = new CompositeSubscription();
    /**
     * Holds the command chain and any pending retry timer, so clearing this group both stops the
     * chain and cancels a scheduled resend.
     */
    private CompositeSubscription sendCMDCS = new CompositeSubscription();
    private CompositeSubscription stateBLECS = new CompositeSubscription();
    /**
     * As a BehaviorSubject it replays the latest state to each new subscriber, so a late
     * subscriber sees the current connection state or the last reading at once.
     */
    private BehaviorSubject<PulseConnectResponse> response = BehaviorSubject.create();
    private AtomicInteger countSubscribe = new AtomicInteger(0);
    private IHRMAllSync mIHRMAllSync;

    public HRMDeviceBLE(IHRMAllSync allSyncHRM) {
       mIHRMAllSync = allSyncHRM;
    }

    /**
     * метод запускает подписку на подключение к пульсометру
     */
    public void connect() {
        connectCS.clear();
        connectCS.add(SendToHeartRate.isConnectedState()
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
                            sendCMD();
                            starAllSyncHRM();
                        } else {
                            Log.d(TAG, "onNext: isConnectedState false");
                            // On disconnect the command chain and any pending retry are cancelled,
                            // and subscribers are told the device is connecting again.
                            sendCMDCS.clear();
                            response.onNext(PulseConnectResponse.CONNECTION);
                        }
                    }
                }));
    }

    /**
     * метод отсылает команду на получение данных с пульсометра
     */
    public void sendCMD() {
        Log.d(TAG, "sendCMD: ");
        // Drops any earlier chain or retry timer, so a resend never runs alongside the previous
        // attempt.
        sendCMDCS.clear();
        sendCMDCS.add(SendToHeartRate.sendCmd(new StartElectroCardiogram())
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
                        // Each reply to the start command triggers a separate result command. Its
                        // subscription joins the same group, so it is cancelled together with the
                        // chain.
                        sendCMDCS.add(SendToHeartRate.sendCmd(new StartElectroCardiogramResult())
                                .subscribe(new Subscriber<List<byte[]>>() {
                                    @Override
                                    public void onCompleted() {
                                        Log.d(TAG, "StartElectroCardiogramResult:onCompleted ");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        Log.d(TAG, "StartElectroCardiogramResult:onError " + e.toString());
                                        sendCMSWithTimer();
                                    }

                                    @Override
                                    public void onNext(List<byte[]> bytes) {
                                        Log.d(TAG, "StartElectroCardiogramResult:onNext ");
                                        byte[] firstPacket = bytes.get(0);
                                        // The second byte is read as unsigned: a byte of 0xC8
                                        // gives 200 instead of -56.
                                        int i = firstPacket[1] & 0xff;
                                        Log.d(TAG, "StartElectroCardiogramResult:onNext " + i);
                                        // RESULT is a single shared constant, so every reading
                                        // changes and re-emits the same instance, and anyone
                                        // holding an earlier RESULT sees the newest value.
                                        PulseConnectResponse localResp = PulseConnectResponse.RESULT;
                                        localResp.setCurrentResult(i);
                                        response.onNext(localResp);
                                    }
                                }));
                    }
                }));
    }
    public void starAllSyncHRM(){
        // This timer subscription is kept in no group, so none of the clears cancel it.
        Observable.timer(10, TimeUnit.SECONDS)
                .subscribe(aLong -> mIHRMAllSync.start());
    }

    /**
     * метод запускает подключение и подписку на получение данных с пульсометра
     */
    @Override
    public Observable<PulseConnectResponse> startMeasuring() {
        Log.d(TAG, "start:ScaleDeviceBLE ");
        // Subscribing to the returned stream counts the subscriber, and unsubscribing lowers the
        // count two seconds later.
        return this.response
                .doOnUnsubscribe(() -> Observable
                        .timer(2,TimeUnit.SECONDS)
                        .subscribe(aLong -> decrementSubscriber()))
                .doOnSubscribe(this::incrementSubscriber)
                .doOnNext(response -> Log.d(TAG, "start: ScaleDeviceBLE " + response));
    }

    private synchronized void decrementSubscriber() {
        Log.d(TAG, "decrementSubscriber: ");
        // Only the last subscriber leaving clears the connection, command and Bluetooth state
        // subscriptions.
        if (countSubscribe.decrementAndGet() == 0) {
            Log.d(TAG, "decrementSubscriber: decrementAndGet" + this.toString());
            connectCS.clear();
            sendCMDCS.clear();
            stateBLECS.clear();
        }
    }

    private synchronized void incrementSubscriber() {
        Log.d(TAG, "incrementSubscriber: ");
        // Only the step up from zero subscribers starts the Bluetooth listener, so later
        // subscribers join the session already running.
        if (countSubscribe.getAndIncrement() == 0) {
            Log.d(TAG, "incrementSubscriber: "+"getAndIncrement" + this.toString());
            start();
        }
    }

    /**
     * метод повторно відправляє команду через 4 секунди
     */
    private void sendCMSWithTimer() {
        // The timer is kept in the command group, so a disconnect, Bluetooth turning off or the
        // last unsubscribe cancels the resend.
        sendCMDCS.add(Observable
                .timer(4, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                    sendCMD();
                }));
    }

    /**
     * запускає прослуховуваня стану блютуза
     */
    private void start() {
        BLEListener listener = new BLEListener();
        // The listener subscription is added without clearing the group first; decrementSubscriber
        // clears the group in the same locked step that brings the count to zero.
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
                        // When Bluetooth turns off, the connection watch and commands stop,
                        // BLE_DISABLE is reported and the device is disconnected. When it turns
                        // on, CONNECTION is reported, the device is connected and the connection
                        // watch restarts.
                        if (bleState == BLEState.STATE_OFF) {
                            connectCS.clear();
                            sendCMDCS.clear();
                            Log.d(TAG, "onNext:bleState == BLEState.STATE_OFF  ");
                            response.onNext(PulseConnectResponse.BLE_DISABLE);
                            SendToHeartRate.disconnect();
                        }
                        if (bleState == BLEState.STATE_ON) {
                            Log.d(TAG, "onNext:bleState == BLEState.STATE_ON ");
                            response.onNext(PulseConnectResponse.CONNECTION);
                            SendToHeartRate.connect();
                            connect();
                        }
                    }
                }));
    }


}
