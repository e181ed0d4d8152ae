/*
 * Pushes changed alarms to the bracelet in repeated passes and reports the outcome of each run as
 * true or false on a shared subject. A run starts only when none is running, and it first resets
 * the stored last-sync time to 0. Each pass fetches the alarms changed since the stored time and
 * sends their commands; on success it stores the time the pass began and starts the next pass. The
 * run ends with true when a pass finds nothing to send and with false when a query or send fails.
 * The running flag is cleared in both cases.
 */
package com.quadaza.presentationLayer.newAlarm.alarmMain;

import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AlarmManagerNew {

    private static final String TAG = "AlarmManagerNew";
    /**
     * Used only to format timestamps in log messages.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
    /**
     * Shared by all callers. Each subscriber receives the outcome of the current run, but only
     * values emitted after it subscribed.
     */
    private PublishSubject<Boolean> booleanPublishSubject = PublishSubject.create();
    private AtomicBoolean isRunning = new AtomicBoolean(false);

    /**
     * Resetting the stored time to 0 makes the first pass fetch every alarm changed since that
     * value. Callers arriving during a run start nothing new and just wait on the subject. The
     * synchronized block keeps the check and the setting of isRunning together.
     */
    public Observable<Boolean> startSyncWithBracelet(){
        Timber.d("startSyncWithBracelet: isRunning=" + isRunning);
        synchronized (this) {

            if (!isRunning.get()) {
                Prefs.TIME_LAST_SYNC_BLE_ALARM.set(0L);
                isRunning.set(true);
                startSynkOrContinue();
            }
        }
        return booleanPublishSubject.asObservable().observeOn(AndroidSchedulers.mainThread());
    }


    // Sends alarms changed since the last sync; repeats until nothing is left or an error occurs
    private void startSynkOrContinue() {

        // Taken before the query, so alarms changed while this pass is sending are picked up by
        // the next pass.
        final Long lastTimeSynk = System.currentTimeMillis();

        Timber.d("startSynkOrContinue:   " + simpleDateFormat.format(lastTimeSynk));


        NewAlarmRX.getChangedAlarms(Prefs.TIME_LAST_SYNC_BLE_ALARM.getLong())
                .observeOn(Schedulers.io())
                .flatMap(list -> {
                    // An empty list ends the run successfully.
                    if (list.isEmpty()){ return  Observable.just(ResponseType.FULL_SUCCES);}
                    if (list != null){
                        int size = list.size();
                        for (CmdBraceletBaseObject object : list) {
                            Timber.d("до отправки команды: " + size  + "  " + Arrays.toString(object.getWriteValue()) + "  " + simpleDateFormat.format(lastTimeSynk));
                        }
                    }
                    // Sends each command, gathers all replies and maps success to ITER_SUCCES. An
                    // error from any send becomes ERROR instead of failing the stream, so toSingle
                    // still gets exactly one value.
                    return Observable.from(list)
                            .flatMap(object -> SendToBraclet.sendCmd(object))
                            .doOnNext(list1 -> {
                                if (list1 != null && !list1.isEmpty()){
                                    for (byte[] object : list1) {
                                        Timber.d("после отправки: " + Arrays.toString(object)  + "  " + simpleDateFormat.format(lastTimeSynk));
                                    }
                                }
                            })
                            .toList()
                            .map(list1 -> {
                                return ResponseType.ITER_SUCCES;
                            })
                            .onErrorReturn(throwable -> {
                                Timber.d("onErrorReturn: " + throwable.toString());
                                return ResponseType.ERROR;
                            });
                })
                .toSingle()

                .subscribe(new SingleSubscriber<ResponseType>() {
                    @Override
                    public void onSuccess(ResponseType value) {

                        // Example: pass 1 starts at T1, sends three alarms and stores T1. Pass 2
                        // starts at T2, queries changes since T1, gets none, stores T2 and emits
                        // true.
                        switch (value){
                            case FULL_SUCCES:
                                Timber.d("onSuccess: FULL_SUCCES  " + simpleDateFormat.format(lastTimeSynk));

                                isRunning.set(false);
                                booleanPublishSubject.onNext(true);
                                Prefs.TIME_LAST_SYNC_BLE_ALARM.set(lastTimeSynk);
                                break;

                            case ITER_SUCCES:
                                Timber.d("onSuccess: ITER_SUCCES  " + simpleDateFormat.format(lastTimeSynk));
                                Prefs.TIME_LAST_SYNC_BLE_ALARM.set(lastTimeSynk);
                                startSynkOrContinue();
                                break;

                            // The stored time is not advanced here, but the next run resets it to
                            // 0 in any case.
                            case ERROR:
                                Timber.d("onSuccess: ERROR  " + simpleDateFormat.format(lastTimeSynk));
                                isRunning.set(false);
                                booleanPublishSubject.onNext(false);
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable error) {
                        Timber.d("onError: ");
                        isRunning.set(false);
                        booleanPublishSubject.onNext(false);
                    }
                });

    }

    /**
     * Outcome of one pass: nothing left to send, a batch sent, or a failure.
     */
    enum ResponseType{
        ERROR,
        FULL_SUCCES,
        ITER_SUCCES
    }

}
