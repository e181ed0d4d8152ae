/*
 * Runs one full bracelet sync as a chain of commands, each started from the previous step's
 * onNext: set time, read firmware, optional target steps, optional user info, battery, metrics
 * sync, optional vibration, then completion. Every command goes through
 * SendToBraclet.sendCmdOtherFlow and is observed on the io scheduler, and any step's onError ends
 * the run through stopSynkWithError. Progress, success and error are pushed into one shared
 * BehaviorSubject that start returns. The running flag stops a second run from starting while one
 * is active, and foreground decides whether BraceletAllSync callbacks fire and whether vibration
 * is sent.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletV1AllSync;

import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdBatteryStatus;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdGetFirmWareVersion;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdSetTargetSteps;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class BraceletV1AllSync {

    private static final String TAG = "BraceletV1AllSync";
    /**
     * Eagerly created single instance, so every caller shares the same running flag, subject and
     * subscriptions.
     */
    private static final BraceletV1AllSync INSTANCE= new BraceletV1AllSync();
    /**
     * Holds the metrics-response subscription added by each run; stopSynk clears it, unsubscribing
     * without disposing the composite, so a later run does not leave an older listener reacting a
     * second time.
     */
    private CompositeSubscription cSAll= new CompositeSubscription();
    /**
     * Set at the start of each run and read by the later steps, including the metrics sync it is
     * passed to.
     */
    private boolean foreground = true;


    public static BraceletV1AllSync getInstance() {
        return INSTANCE;
    }
    /**
     * BehaviorSubject replays its latest value, so a caller subscribing to start's result still
     * sees a value emitted before start returned, such as SUCCESS_NOT_NEED.
     */
    private BehaviorSubject<ResponseSync> response = BehaviorSubject.create();
    /**
     * Set true only in start and back to false only in stopSynk, on both the success and error
     * paths.
     */
    private volatile AtomicBoolean running = new AtomicBoolean(false);

    public BehaviorSubject<ResponseSync> getResponse() {
        return response;
    }

    /**
     * The sync time is saved before SUCCESS is emitted, so a start called from a SUCCESS handler
     * already counts as recent and gets SUCCESS_NOT_NEED.
     */
    private void completeSynk() {
        Prefs.LAST_BRACELET_SYNC
                .set(System.currentTimeMillis());
        response.onNext(ResponseSync.SUCCESS);
        if (foreground) BraceletAllSync.getInstance().callToBraceletAllSyncEndSuccessful();
        stopSynk();
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * synchronized makes the check and set of running atomic between callers. Example: last sync 5
     * minutes ago gives 300000 ms, not over 600000, so SUCCESS_NOT_NEED is emitted. If a run is
     * active and a sync is due, nothing is emitted and the caller just joins the running stream.
     */
    public synchronized Observable<ResponseSync> start(boolean foreground) {

        Timber.tag(TAG).d("start: ");

        // A sync is due only when strictly more than 600000 ms (10 minutes) have passed since
        // LAST_BRACELET_SYNC.
        boolean needSync = System.currentTimeMillis() - Prefs.LAST_BRACELET_SYNC
                .getLong() > 600000L; // 10 минут вполне

        if (!running.get() && needSync) {
            running.set(true);
            Timber.tag(TAG).d("start: sunk");

            this.foreground = foreground;
            if (foreground) BraceletAllSync.getInstance().callToBraceletAllSyncUpdateData();
            // MESSAGE is a shared enum constant, so setDescription changes the text every later
            // MESSAGE emission carries until it is set again.
            ResponseSync updateData = ResponseSync.MESSAGE;
            updateData.setDescription("Обновление данных ...");
            response.onNext(updateData);

            startSetTime();
        } else if (!needSync) {
            Timber.tag(TAG).i("start: needSync2 " + needSync);
            response.onNext(ResponseSync.SUCCESS_NOT_NEED);
        }
        return response.asObservable();

    }

    //Устанавливаем время
    public void startSetTime() {
        // First step of the chain; it sends the phone's current time, and only a successful reply
        // moves on to reading the firmware version.
        SendToBraclet.sendCmdOtherFlow(CMDCreater.getCMDSetTime1(Calendar.getInstance()))
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        stopSynkWithError();
                        Timber.tag(TAG).e("onError: Краш при синке SetTime");
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Timber.tag(TAG).d("Время на браслете обновленно");
                        startReadSoftwareVersion();
                    }
                });
    }

    /**
     * Clears the metrics subscription before dropping running, so a new run cannot overlap a
     * listener left by this one.
     */
    private void stopSynk() {
        cSAll.clear();
        running.set(false);
    }

    /**
     * ERROR is emitted before state is reset, and the foreground callback comes last.
     */
    private void stopSynkWithError() {
        response.onNext(ResponseSync.ERROR);
        stopSynk();

        if (foreground) BraceletAllSync.getInstance().callToBraceletAllSyncStopWihtError();
    }

    /**
     * Stores the battery percentage parsed from the first reply frame for the current MAC, then
     * hands off to the metrics sync.
     */
    private void startBatteryStatus() {
        SendToBraclet.sendCmdOtherFlow(new CmdBatteryStatus())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e("onError: Краш при синке BatteryStatus");
                        stopSynkWithError();
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Timber.w("Ok: " + "  при синке BatteryStatus");
                        ModelDeviceInfo
                                .setModelDeviceInfo(SendToBraclet.getMac(),
                                                    null,
                                                    CmdBatteryStatus.getPercent(bytes.get(0)),
                                                    0L);

                        startSynkMetrics();
                    }

                });

    }

    private void startBraceletVibro() {

        // Vibration is sent only when a command is returned and the run is in the foreground;
        // otherwise the run completes right away.
        CmdBraceletBaseObject cBV = BraceletAllSync.getInstance().createBraceletVibroIfNeed();
        if (cBV != null && foreground) {
            SendToBraclet.sendCmdOtherFlow(cBV)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<byte[]>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.tag(TAG).e("onError: Краш при синке Вибрировать не нужно");
                            stopSynkWithError();
                        }

                        @Override
                        public void onNext(List<byte[]> bytes) {
                            // Records when vibration was last sent before the run completes.
                            Prefs.BRACER_VIBRO_LAST_TRY
                                    .set(System.currentTimeMillis());
                            Timber.tag(TAG).e("ok: " + "  Вибрировать ");

                            completeSynk();
                        }
                    });
        }
        else {
            Timber.tag(TAG).e("  Вибрировать не нужно");
            completeSynk();
        }
    }

    private void startReadSoftwareVersion() {
        Timber.tag(TAG).d("startReadSoftwareVersion: ");
        SendToBraclet
                .sendCmdOtherFlow(new CmdGetFirmWareVersion())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e("onError: Краш при синке ReadSoftwareVersion");
                        stopSynkWithError();
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Timber.w("Ok: " + "  при синке ReadSoftwareVersion");
                        // Reads 5 bytes starting at index 1 of the first reply frame, decoded with
                        // the platform default charset, so that frame must hold at least 6 bytes.
                        BraceletAllSync.saveBraceletFirmWareVersionTask(new String(bytes.get(0), 1, 5));
                        startSetTargetSteps();
                    }
                });

    }

    private void startSetTargetSteps() {
        Timber.tag(TAG).d("startSetTargetSteps: ");
        // -1 means there is no target to send and the step is skipped; any other value, including
        // 0, is sent.
        int countTargetCalories = BraceletAllSync.createCmdSetTargetStepsObjectIfNeed();
        Timber.tag(TAG).d("startSetTargetSteps: count " + countTargetCalories);
        CmdSetTargetSteps cmdSetTargetSteps =
                countTargetCalories != -1 ? (new CmdSetTargetSteps(countTargetCalories)) : null;
        if (cmdSetTargetSteps == null) {
            Timber.tag(TAG).d("startSetTargetSteps: Целей нет Идем дальше");
            startSetUserInfo();
        }
        else {
            //TODO переделать сообщение так как не факт что шаги а это будет что то другое
            SendToBraclet.sendCmdOtherFlow(cmdSetTargetSteps)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<byte[]>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.tag(TAG).e("onError: Краш при синке SetTargetSteps");
                            stopSynkWithError();
                        }

                        @Override
                        public void onNext(List<byte[]> bytes) {
                            Timber.w("Ok: " + "  при синке SetTargetSteps");
                            // Stores the send time after a successful reply and before moving on
                            // to user info.
                            Prefs.LAST_SYNC_BRACER_TARGET_STEPS
                                    .set(System.currentTimeMillis());
                            startSetUserInfo();
                        }
                    });
        }
    }

    private void startSetUserInfo() {
        Timber.tag(TAG).d("startSetUserInfo: ");
        // A null command means there is nothing to send, so the chain goes straight to the battery
        // step.
        CmdBraceletBaseObject cmdSetUserInfo =
                BraceletAllSync.getInstance().getSetUserInfoCmdIfHaveReason();
        if (cmdSetUserInfo== null) {
            Timber.tag(TAG).d("startSetUserInfo:  Данных нет Идем дальше");
            startBatteryStatus();
        }
        else {
            SendToBraclet.sendCmdOtherFlow(cmdSetUserInfo)
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<byte[]>>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.tag(TAG).e("onError: Краш при синке  SetUserInfo");
                            stopSynkWithError();
                        }

                        @Override
                        public void onNext(List<byte[]> bytes) {
                            Timber.w("Ok: " + "  при синке SetUserInfo");
                            Prefs.LAST_SYNC_BRACER_USER_INFO
                                    .set(System.currentTimeMillis());
                            startBatteryStatus();
                        }
                    });
        }
    }

    private void startSynkMetrics() {
        // The response subscription is added before startSync, so values emitted while startSync
        // runs still reach this handler.
        MetricsSynkForBracletV1 metricsSynkForBraclet = MetricsSynkForBracletV1.getInstance();

        cSAll.add(metricsSynkForBraclet.getResponse().subscribe(sync -> {
            // MESSAGE is passed on as progress, ERROR ends the run, and SUCCESS moves to the
            // vibration step; any other value is ignored and the run waits.
            switch (sync) {
                case MESSAGE:
                    response.onNext(sync);
                    break;
                case ERROR:
                    Timber.tag(TAG).e("onError: Краш при синке метрик с браслета");
                    stopSynkWithError();
                    break;
                case SUCCESS:
                    Timber.tag(TAG).e("ok: " + "  при синке метрик с браслета");
                    startBraceletVibro();

                    break;
            }
        }));

        metricsSynkForBraclet.startSync(foreground);
    }
}
