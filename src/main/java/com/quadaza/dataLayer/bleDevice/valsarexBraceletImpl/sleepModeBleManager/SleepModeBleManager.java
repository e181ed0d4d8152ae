/*
 * Runs one sleep-mode exchange at a time with the bracelet: either it reads the current mode, or
 * it reads it and then sends the opposite mode. Each run waits for a connection-state value, sends
 * the read command, and pushes a SleepResponseModel into a fresh PublishSubject built by
 * initSubject. That subject's subscriber turns the result into one call on the registered
 * SleepModeListener on the main thread, and unscribeAll then tears the run down. A static work
 * flag, shared by both entry points, rejects new runs until shortly after teardown.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.sleepModeBleManager;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

public class SleepModeBleManager {
    private static final String TAG = "SleepModeBleManager";
    /**
     * Holds the connection-wait subscriptions of the current run; unscribeAll clears it so a later
     * run starts empty, and it is reused because clear leaves it open for new additions.
     */
    static CompositeSubscription compositeSubscription = new CompositeSubscription();
    private static SleepModeListener sleepModeSleepModeListener;
    /**
     * Recreated by initSubject at the start of every run; the command callbacks push results into
     * whichever subject is current, so it must exist before the command is sent.
     */
    public static PublishSubject<SleepResponseModel> publishSubject;
    /**
     * Busy flag shared by both send methods: it is set true when a run starts and reset on the
     * main looper only 2000 ms after unscribeAll, so a call in that window is silently dropped.
     */
    private static boolean work = false;
    /**
     * Subscription to the current subject, kept so unscribeAll can stop listening before the next
     * run builds a new one.
     */
    private static Subscription subscription;

    /**
     * Reads the bracelet's mode and reports it as a CHECK result; returns at once with no callback
     * if a run is already in progress.
     */
    public static void sendCheckSleepModeCmd() {
        Log.d(TAG, "sendCheckSleepModeCmd: work" + work);
        if (work) {
            return;
        }
        work = true;
        // The subject and its 15-second timeout are set up before the command goes out, so an
        // answer cannot arrive with nothing listening, and a run that never answers still ends in
        // onError.
        initSubject();
        // Waits at most 10 seconds for one connection-state value and acts only on the first; if
        // none comes, the error here is dropped and the subject's 15-second timeout reports the
        // failure instead.
        compositeSubscription.add(SendToBraclet.isConnectedState()
                .filter(isConnected -> true)
                .timeout(10, TimeUnit.SECONDS)
                .take(1)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Runs only after a connection-state value arrives; the answer to the read
                        // comes back as a list of byte packets.
                        SendToBraclet.sendCmd(CMDCreater.getCMDReadSleepMode())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<byte[]>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<byte[]> answers) {
                                        SleepResponseModel.Mode mode;
                                        // Only the first packet is decoded: true maps to ACTIVE
                                        // and false maps to SLEEP.
                                        if (CMDCreater.getBooleanReadSleepMode(answers.get(0))) {
                                            mode = SleepResponseModel.Mode.ACTIVE;
                                        } else {
                                            mode = SleepResponseModel.Mode.SLEEP;
                                        }
                                        Log.d(TAG, "onBleCommandSuccessAnswer: succes");
                                        // Hands the result to the subject's subscriber, which
                                        // calls the listener and ends the run.
                                        publishSubject.onNext(new SleepResponseModel(SleepResponseModel.ResponseType.CHECK, mode));
                                    }
                                });
                    }
                }));

    }

    /**
     * Toggles the bracelet's mode: it reads the mode, sends the opposite one, and reports the new
     * mode as a CHECK_AND_SEND result, using the same busy guard as sendCheckSleepModeCmd.
     */
    public static void sendEnableOrDisableSleepModeCmd() {
        Log.d(TAG, "sendEnableOrDisableSleepModeCmd: work" + work);
        if (work) {
            return;
        }
        Log.d(TAG, "sendEnableOrDisableSleepModeCmd: work" + work);
        work = true;
        initSubject();
        compositeSubscription.add(SendToBraclet.isConnectedState()
                .filter(isConnected -> true)
                .timeout(10, TimeUnit.SECONDS)
                .take(1)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        SendToBraclet.sendCmd(CMDCreater.getCMDReadSleepMode())
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<List<byte[]>>() {
                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onNext(List<byte[]> answers) {
                                        // A NULL item matches no case in the subscriber's switch,
                                        // so it calls no listener method, but as a new item it
                                        // restarts the subject's 15-second timeout before the
                                        // second command is sent.
                                        publishSubject.onNext(new SleepResponseModel(SleepResponseModel.ResponseType.NULL));
                                        SleepResponseModel.Mode lastMode;
                                        if (CMDCreater.getBooleanReadSleepMode(answers.get(0))) {
                                            lastMode = SleepResponseModel.Mode.ACTIVE;
                                        } else {
                                            lastMode = SleepResponseModel.Mode.SLEEP;
                                        }
                                        Log.d(TAG, "CmdReadDeviceCurrentActivityMode: answer " + answers.get(0)[1]);
                                        SleepResponseModel.Mode mode;
                                        // Inverts the mode that was read: a bracelet reporting
                                        // ACTIVE is switched to SLEEP, and a bracelet reporting
                                        // SLEEP is switched to ACTIVE.
                                        if (lastMode == SleepResponseModel.Mode.ACTIVE) {
                                            mode = SleepResponseModel.Mode.SLEEP;
                                        } else {
                                            mode = SleepResponseModel.Mode.ACTIVE;
                                        }
                                        boolean modeBoolean = false;
                                        // The switch command takes true for ACTIVE and false for
                                        // SLEEP; for example, a read of true gives ACTIVE, the
                                        // target becomes SLEEP, and false is sent.
                                        if (mode == SleepResponseModel.Mode.ACTIVE) {
                                            modeBoolean = true;
                                        }
                                        // Copied into a final local so that the inner anonymous
                                        // subscriber can report the target mode.
                                        final SleepResponseModel.Mode desirableMode = mode;
                                        SendToBraclet.sendCmd(CMDCreater.getCmdSwitchActivityAndSleepMode(modeBoolean))
                                                .subscribeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Subscriber<List<byte[]>>() {
                                                    @Override
                                                    public void onCompleted() {

                                                    }

                                                    @Override
                                                    public void onError(Throwable e) {

                                                    }

                                                    @Override
                                                    public void onNext(List<byte[]> answers) {

                                                        Log.d(TAG, "CmdSwitchActivityAndSleepMode: ");
                                                        // Reports the target mode as soon as the switch
                                                        // command answers; the content of that answer is not
                                                        // inspected.
                                                        publishSubject.onNext(new SleepResponseModel(SleepResponseModel.ResponseType.CHECK_AND_SEND, desirableMode));
                                                    }
                                                });
                                    }
                                });
                    }
                }));
    }

    /**
     * Stores one listener for all runs and replaces any earlier one; with null, results and errors
     * reach no one, and a CHECK result then leaves the run to end only by timeout.
     */
    public static void setSleepModeSleepModeListener(SleepModeListener inSleepModeListener) {
        sleepModeSleepModeListener = inSleepModeListener;
        Log.d(TAG, "setSleepModeSleepModeListener: ");
    }

    /**
     * Builds a new subject for each run and subscribes to it; results are delivered on the main
     * thread, and if 15 seconds pass without an item, onError reports the failure and tears the
     * run down.
     */
    private static void initSubject() {
        Log.d(TAG, "initSubject: +work " + work);
        publishSubject = PublishSubject.create();
        subscription = publishSubject.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .timeout(15, TimeUnit.SECONDS)
                .subscribe(new Subscriber<SleepResponseModel>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "onCompleted: ");
                        unscribeAll();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (sleepModeSleepModeListener != null) {
                            Log.d(TAG, "onError: ");
                            sleepModeSleepModeListener.onError();
                        }
                        unscribeAll();
                    }

                    @Override
                    public void onNext(SleepResponseModel sleepResponseModel) {
                        // Each result type is matched to a listener method by its mode; a NULL
                        // type matches no case and does nothing.
                        switch (sleepResponseModel.getResponseType()) {
                            case CHECK:
                                Log.d(TAG, "onNext: CHECK");
                                // Without a listener the run is not completed here, so only the
                                // timeout ends it.
                                if (sleepModeSleepModeListener != null) {
                                    switch (sleepResponseModel.getMode()) {
                                        case SLEEP:
                                            Log.d(TAG, "onNext: SLEEP");
                                            sleepModeSleepModeListener.onCheckCmdSleepModeEnabled();
                                            break;
                                        case ACTIVE:
                                            Log.d(TAG, "onNext: ACTIVE");
                                            sleepModeSleepModeListener.onCheckCmdActiveModeEnabled();
                                            break;
                                        default:
                                            break;
                                    }
                                    // Completing the subject and then unsubscribing ends the run;
                                    // unscribeAll also starts the delayed reset of work.
                                    publishSubject.onCompleted();
                                    unscribeAll();
                                }
                                break;
                            case CHECK_AND_SEND:
                                Log.d(TAG, "onNext: CHECK_AND_SEND");
                                if (sleepModeSleepModeListener != null) {
                                    switch (sleepResponseModel.getMode()) {
                                        case SLEEP:
                                            Log.d(TAG, "onNext: SLEEP");
                                            sleepModeSleepModeListener.onCheckAndSendCmdSleepModeEnabled();
                                            break;
                                        case ACTIVE:
                                            Log.d(TAG, "onNext: ACTIVE");
                                            sleepModeSleepModeListener.onCheckAndSendCmdActiveModeEnabled();
                                            break;
                                        default:
                                            break;
                                    }
                                    publishSubject.onCompleted();
                                    unscribeAll();
                                }
                        }
                    }
                });
    }

    /**
     * Stops listening to the subject, cancels pending connection waits and schedules the reset of
     * work; on a repeat call the null check skips the subject step, but the composite is still
     * cleared and another reset is posted.
     */
    private static void unscribeAll() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
            Log.d(TAG, "unscribeAll: ");
        }
        compositeSubscription.clear();

        Log.d(TAG, "unscribeAll: 3500");
        // work is reset on the main looper after 2000 ms rather than at once, which holds off a
        // new run briefly after each teardown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "run: 3500");
                work = false;
            }
        }, 2000);
    }
}
