/*
 * Runs a firmware update through OADManager and reports its outcome to the view. startWork drops
 * the regular band connection and arms a 20 s inactivity timeout on publishSubject. After 8 s it
 * has OADManager connect to OtaActivity.workMac, and once connected it waits another 8 s and
 * starts OAD with a key file. Progress and completion events feed publishSubject. A finished OAD
 * or a timeout becomes an event on behaviorSubjectWorkerWithFragment, which the fragment follows
 * between onResume and onPause. View calls are posted to a handler made on the constructing
 * thread, the main thread here since the fragment creates this in onCreateView.
 */
package com.quadaza.presentationLayer.ota.otaInstallUpdate;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.evnofen.oad.common.OADManager;
import com.evnofen.oad.common.OADManagerCallback;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.ota.OtaActivity;
import com.quadaza.rxble.connection.oldBle.MacAddressUtil;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class OtaInstallUpdatePresenter extends AbstractPresenter<IOtaInstallUpdate> {

    private static final String TAG = "OtaInstallUpdatePres";
    private OADManager mOADManager;
    /**
     * Created once per presenter and kept apart from publishSubject, so outcome events outlive
     * each run's timeout subscription and the fragment's pauses.
     */
    private BehaviorSubject<TypeResponse> behaviorSubjectWorkerWithFragment;
    private Subscription subscriptionWorker;
    private Handler handler;
    /**
     * Runs the two 8 s delayed steps. destroyWork removes all its callbacks, so no connect or
     * startOAD runs after teardown.
     */
    private final Handler oadHandler = new Handler(Looper.getMainLooper());
    private Subscription subscription;
    /**
     * Created again on each startWork; every onNext restarts the 20 s timeout window.
     */
    private PublishSubject<TypeResponse> publishSubject;

    public OtaInstallUpdatePresenter() {
        behaviorSubjectWorkerWithFragment = BehaviorSubject.create();
        handler = new Handler();
    }

    /**
     * ON_PROGRESS and NULL only keep the timeout alive, and DID_FINISH_OAD ends a run.
     * FINISH_CHANGE_FRG and SHOW_SELECT_DIA are sent to the fragment.
     */
    enum TypeResponse {
        ON_PROGRESS, DID_FINISH_OAD,
        DID_CONNECTED_DEVICE, TIMEOUT, FINISH_CHANGE_FRG, SHOW_SELECT_DIA, NULL
    }

    /**
     * Cancels delayed steps first, then both subscriptions, then the OAD connection, so a late
     * step cannot act on a torn-down run.
     */
    public void destroyWork() {
        oadHandler.removeCallbacksAndMessages(null);
        unsubscribeWorkerFrg();
        unsubscribeProc();
        disconnectOadManager();
    }

    public void startWork() {
        // Drops the regular band connection before OADManager connects on its own.
        SendToBraclet.disconnect();
        Log.d(TAG, ">> startWork: ");
        // Ends the previous run's timeout subscription before a new subject replaces it.
        unsubscribeProc();

        publishSubject = PublishSubject.create();

        // any event pushed into publishSubject resets the 20 second timeout
        subscription = publishSubject.timeout(20, TimeUnit.SECONDS)
                .subscribe(new Subscriber<TypeResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Reached through timeout's error after 20 s with no event. The error stops
                    // the OAD connection and queues the retry dialog for the fragment.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.toString());
                        unsubscribeProc();
                        disconnectOadManager();
                        behaviorSubjectWorkerWithFragment.onNext(TypeResponse.SHOW_SELECT_DIA);
                    }

                    @Override
                    public void onNext(TypeResponse typeResponse) {

                        // Only DID_FINISH_OAD causes action here; other values have already reset
                        // the timeout just by arriving.
                        switch (typeResponse) {
                            case ON_PROGRESS:
                                Log.d(TAG, ">>> onNext: ON_PROGRESS");
                                break;
                            case DID_FINISH_OAD:
                                Log.d(TAG, ">>> onNext: FINISH_CHANGE_FRG");
                                behaviorSubjectWorkerWithFragment.onNext(TypeResponse.FINISH_CHANGE_FRG);
                                // Unsubscribing right after the finish event prevents the timeout
                                // from later raising SHOW_SELECT_DIA for a completed update.
                                unsubscribeProc();
                                break;

                        }
                    }
                });

        Log.d(TAG, "startWork: " + (ValsaRexLifeApplication.getContext() == null));


        // Clears the callback and connection left by a previous run before a new callback is
        // registered.
        disconnectOadManager();

        // Timing trace: NULL is sent at 0 s, again at connect (8 s), on didConnectedDevice and at
        // startOAD (8 s later). Each gap stays under 20 s, so the timeout fires only when the
        // library goes quiet.
        publishSubject.onNext(TypeResponse.NULL);

        IOtaInstallUpdate ota = getView();
        if (ota != null) {
            // The Context comes from the attached view; OtaInstallUpdateFrg supplies the
            // application context.
            mOADManager = OADManager.getInstance(ota.getContext());
            Log.d(TAG, "startWork:OADManager.getInstance(context); ");
        }

        mOADManager.addCallback(new OADManagerCallback() {
            @Override
            public void didConnectedDevice() {

                publishSubject.onNext(TypeResponse.NULL);

                oadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "run: startOAD");

                        // настройка timeout
                        publishSubject.onNext(TypeResponse.NULL);

                        // The key file is read from the firmware directory given by
                        // ValsaRexLifeConsts.
                        mOADManager.startOAD(ValsaRexLifeConsts.get_FIRMWARE_FILE_PATH() + "/bde.key");
                    }
                }, 8000);
            }

            @Override
            public void didDisconnectedDevice() {
                Log.d(TAG, "didDisconnectedDevice: ");
            }

            @Override
            public void didEnterOADMode(boolean b) {
                Log.d(TAG, "didEnterOADMode: ");
            }

            @Override
            public void didFinishOAD(boolean state) {
                Log.d(TAG, "DID_FINISH_OAD: " + state);


                // A false result only logs. No later event arrives, so 20 s later the timeout
                // produces the retry dialog.
                if (state) {
                    publishSubject.onNext(TypeResponse.DID_FINISH_OAD);
                    // Runs after the subscriber has handled DID_FINISH_OAD and unsubscribed, so
                    // completion reaches no one.
                    publishSubject.onCompleted();

                    // Stores the new firmware version and sets the UI-update flag, but only on
                    // success.
                    Prefs.BLE_DEVICE_FW_VERSION.set(OtaActivity.version);
                    Prefs.MY_TRAK_UI_UPDATE.set(true);
                    disconnectOadManager();

                }
            }

            @Override
            public void onProgress(int i) {
                Log.d(TAG, ">>> ON_PROGRESS: " + i);
                publishSubject.onNext(TypeResponse.ON_PROGRESS);
                // The raw progress value reaches the view through the handler.
                onProgressView(i);
            }
        });


        oadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, ">>> run: УСТРОЙСТА ПОДСОЕДИНИЛОСЬ БИБЛИОТЕКОЙ ДЛЯ ПРОШИВКИ ");

                //добавил сброс таймера во избежании ошибки тайм аута при прошивки
                publishSubject.onNext(TypeResponse.NULL);

                // The MAC address is converted by MacAddressUtil.getMacWithComma before
                // connecting.
                mOADManager.connect(MacAddressUtil.getMacWithComma(OtaActivity.workMac));

            }
        }, 8000);
    }

    /**
     * Each call replaces subscriptionWorker. The BehaviorSubject hands its newest event to each
     * new subscriber right away, so the fragment's tag checks and mesDialog guard absorb repeats.
     */
    public void subscribeWorkerFrg() {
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
                            case FINISH_CHANGE_FRG:
                                changeFragmentToNext();
                                break;
                            case SHOW_SELECT_DIA:
                                showSelectDia();
                                break;
                        }
                    }
                });
    }

    /**
     * Null-safe, so calls from both onPause and destroyWork are harmless.
     */
    public void unsubscribeWorkerFrg() {

        if (subscriptionWorker != null) {
            subscriptionWorker.unsubscribe();
            subscriptionWorker = null;
        }
    }

    private void changeFragmentToNext() {
        // isViewAttached is checked when the posted task runs, because the view may detach between
        // post and run.
        this.handler.post(() -> {
            if (this.isViewAttached()) {
                IOtaInstallUpdate ota = this.getView();
                if (ota != null) {
                    ota.changeFragmentToNext();
                }
            }
        });
    }

    /**
     * Exceptions from removeCallback or disconnect are logged and ignored, so teardown and the
     * timeout path continue.
     */
    private void disconnectOadManager() {
        if (mOADManager != null) {
            try {
                mOADManager.removeCallback();
                mOADManager.disconnect(MacAddressUtil.getMacWithComma(OtaActivity.workMac));
            } catch (Exception e) {
                Log.d(TAG, "disconnectOadManager: ");
            }
        }
    }

    private void onProgressView(int progress) {
        this.handler.post(() -> {
            if (this.isViewAttached()) {
                IOtaInstallUpdate ota = this.getView();
                if (ota != null) {
                    ota.onProgress(progress);
                }
            }
        });
    }

    private void showSelectDia() {
        this.handler.post(() -> {
            if (this.isViewAttached()) {
                IOtaInstallUpdate ota = this.getView();
                if (ota != null) {
                    ota.showSelectDia();
                }
            }
        });
    }

    private void showToast(String message) {
        this.handler.post(() -> {
            if (this.isViewAttached()) {
                IOtaInstallUpdate ota = this.getView();
                if (ota != null) {
                    ota.showToast(message);
                }
            }
        });
    }


    /**
     * Null-safe and clears the field, so repeated calls from onError, DID_FINISH_OAD and
     * destroyWork do no harm.
     */
    private void unsubscribeProc() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
