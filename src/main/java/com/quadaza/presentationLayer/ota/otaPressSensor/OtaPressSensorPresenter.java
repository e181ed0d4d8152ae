/*
 * Drives the bracelet into OTA mode and decides when the flow may move on to installation. sendCmd
 * starts a 35-second inactivity timeout on an internal tick stream, then watches the connection
 * and, once connected, reads the GATT services. A device exposing only the OTA service sends the
 * flow forward, while one exposing only the normal service receives the mode-change command. Each
 * step emits a tick, so the timeout fires only when the device goes quiet, and that becomes a
 * retry-dialog event. Outcomes are stored in a behavior subject and reach the view, through a
 * handler, only while subscribeWorkerFrg's worker is active.
 */
package com.quadaza.presentationLayer.ota.otaPressSensor;

import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.util.Log;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdOtaModeUpdate;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.cmd.TypeDevice;
import com.quadaza.rxble.connection.oldBle.IOnBleCommandSuccessCallback;
import com.polidea.rxandroidble.RxBleDeviceServices;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class OtaPressSensorPresenter extends AbstractPresenter<IOtaPressSensor> {
    private static final String TAG = "OtaPressSensor";
    /**
     * Timeout watchdog created by sendCmd; each call replaces it.
     */
    private Subscription subscription;
    private Subscription subscriptionWorker;
    /**
     * Holds the connection-state chain; a dialog event clears it so sendCmd can add to it again,
     * but success unsubscribes it fully, after which anything added is unsubscribed at once.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Latest outcome for the view; a new subscriber receives the last value immediately, which is
     * how events raised while paused are replayed.
     */
    private BehaviorSubject<TypeResponse> behaviorSubjectWorkerWithFragment = BehaviorSubject.create();
    /**
     * Bound to the looper of the thread that builds the presenter; the fragment builds it in
     * onViewCreated, so posted view calls run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Tick stream watched by the timeout; every emission restarts the 35-second window.
     */
    private PublishSubject<TypeResponse> publishSubject = PublishSubject.create();


    public OtaPressSensorPresenter() {

    }

    /**
     * Stops delivery to the view first, then drops the remaining subscriptions.
     */
    public void destroyWork() {
        unsubscribeWorkerFrg();
        unsubscribeAll();
    }

    public void sendCmd() {

        Log.e(TAG, "sendCmd: ]");
        // Replaces a replayed retry-dialog event so a resubscribing worker does not act on it again;
        // a pending move to the next step is kept.
        if (behaviorSubjectWorkerWithFragment.getValue() == TypeResponse.SHOW_SELECT_DIALOG) {
            behaviorSubjectWorkerWithFragment.onNext(TypeResponse.NULL);
        }
        // The timeout errors when 35 seconds pass with no tick, the first counted from
        // subscription, and that error becomes a retry-dialog event. Example: connected at 2 s,
        // services read at 3 s, command answered at 5 s, then silence, so the dialog event fires
        // at about 40 s.
        subscription = publishSubject.timeout(35, TimeUnit.SECONDS).subscribe(new Subscriber<TypeResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIALOG);
            }

            @Override
            public void onNext(TypeResponse typeResponse) {

            }
        });


        SendToBraclet.setCacheCleanService(true);
        compositeSubscription.add(SendToBraclet.isConnectedState()
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isConnected) {
                        // Connected and disconnected states both tick, so connection changes alone
                        // keep the timeout from firing.
                        if (isConnected) {
                            publishSubject.onNext(TypeResponse.NULL);
                            // Errors from the service read are dropped, and the timeout then
                            // covers the failure.
                            SendToBraclet.getService()

                                    .subscribe(new Subscriber<RxBleDeviceServices>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(RxBleDeviceServices rxBleDeviceServices) {
                                            publishSubject.onNext(TypeResponse.NULL);
                                            isOtaType(rxBleDeviceServices);
                                        }
                                    });

                        } else {
                            publishSubject.onNext(TypeResponse.NULL);

                        }
                    }
                }));
    }

    public void subscribeWorkerFrg() {
        // Dropping any previous worker first keeps a single subscriber, so each event reaches the
        // view once per subscription.
        unsubscribeWorkerFrg();
        subscriptionWorker = behaviorSubjectWorkerWithFragment
                .subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: ");
                    }

                    @Override
                    public void onNext(TypeResponse typeResponse) {
                        switch (typeResponse) {
                            case SHOW_SELECT_DIALOG:
                                Log.d(TAG, "onNext: ");
                                // clear keeps the composite usable, so a retry through sendCmd can
                                // add a new connection chain.
                                compositeSubscription.clear();

                                showSelectDialog();

                                break;
                            case CHANGE_FRAGMENT_TO_NEXT:
                                Log.d(TAG, "onNext: ");

                                // Unlike clear, this leaves the composite unusable for later adds.
                                compositeSubscription.unsubscribe();
                                changeFragmentToNext();
                                break;
                        }
                    }
                });

    }

    public void unsubscribeWorkerFrg() {
        if (subscriptionWorker != null) {
            subscriptionWorker.unsubscribe();

            subscriptionWorker = null;
        }
    }

    private void changeFragmentToNext() {
        Log.d(TAG, ">>> changeFragmentToNext: переходим на перепрошивку");
        // Runs later on the handler's thread, when the view may already be detached, hence the
        // re-check.
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaPressSensor view = getView();
                if (view != null) {
                    view.changeFragmentToNext();
                }
            }
        });
    }

    private void cmdChandeMode() {
        publishSubject.onNext(TypeResponse.NULL);
        // Ticks before sending and again on each answer, keeping the timeout alive while the
        // bracelet processes the mode change.
        guideBLELibAddCommand(new CmdOtaModeUpdate(), (object, result) -> {
            publishSubject.onNext(TypeResponse.NULL);
        });
    }

    private void guideBLELibAddCommand(final BleCommandBaseObject command,
                                       final IOnBleCommandSuccessCallback successCallback) {
        // Send errors are swallowed; a failed command just stops the ticks, and the timeout takes
        // over.
        SendToBraclet.sendCmd(command).subscribe(
                new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onNext(List<byte[]> o) {
                        if (successCallback != null) {
                            successCallback.onBleCommandSuccessAnswer(command, o);
                        }
                    }
                });
    }

    private void isOtaType(RxBleDeviceServices rxBleDeviceServices) {
        Boolean hasNormalService = false;
        Boolean hasOtaService = false;

        // Compares every advertised service with the two bracelet UUIDs; only the one-of-two
        // combinations lead to an action.
        for (BluetoothGattService bluetoothGattService : rxBleDeviceServices.getBluetoothGattServices()) {
            if (bluetoothGattService.getUuid().equals(UUID.fromString(TypeDevice.Braclet.getNormalService()))) {
                hasNormalService = true;
            }
            if (bluetoothGattService.getUuid().equals(UUID.fromString(TypeDevice.Braclet.getOtaService()))) {
                hasOtaService = true;
            }
        }
        // A device with both services or neither falls through with no action, so the timeout
        // eventually reports it.
        if (!hasNormalService && hasOtaService) {
            // браслет уже в режиме OTA - переходим к прошивке
            publishSubject.onCompleted();
            compositeSubscription.unsubscribe();
            behaviorSubjectWorkerWithFragment.onNext(TypeResponse.CHANGE_FRAGMENT_TO_NEXT);
        } else if (hasNormalService && !hasOtaService) {
            // браслет в обычном режиме - отправляем команду перехода в OTA
            cmdChandeMode();

        }

    }


    private void showSelectDialog() {
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaPressSensor view = getView();
                if (view != null) {
                    view.showSelectDialog();
                }
            }
        });
    }

    private void showToast(TypeResponse typeResponse) {
        handler.post(() -> {
            if (isViewAttached()) {
                IOtaPressSensor view = getView();
                if (view != null) {
                    view.showToast(typeResponse);
                }
            }
        });
    }


    private void unsubscribeAll() {
        // Only the watchdog and the connection chain are released; the behavior subject keeps its
        // last value.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
        compositeSubscription.clear();
    }

    /**
     * NULL carries no action; it is a keep-alive tick for the timeout. The worker acts only on SHOW_SELECT_DIALOG
     * and CHANGE_FRAGMENT_TO_NEXT.
     */
    enum TypeResponse {
        BLE_DEVICE_DISCONNECTED,
        ON_COMPLETED,
        SHOW_SELECT_DIALOG,
        CHANGE_FRAGMENT_TO_NEXT,
        TIMEOUT,
        NULL
    }
}
