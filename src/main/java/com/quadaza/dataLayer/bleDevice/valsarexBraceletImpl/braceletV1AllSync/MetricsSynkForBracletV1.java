/*
 * Pulls stored daily activity from a first-version bracelet over BLE, one day at a time, and
 * reports progress on a subject. startSync(boolean) claims the running flag and asks the bracelet
 * for a bit mask of the days that hold data. The offset of the last day written to the local
 * database picks the starting point. The private startSync then walks from that offset down to 0:
 * it skips days whose mask flag is false and, for the others, reads the detailed and total
 * activity and saves them before moving one day on. Reaching offset 0 ends in complete() and any
 * failed request ends in error(); both clear the running flag.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletV1AllSync;

import android.text.format.DateUtils;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdGetDataStorageBitMask;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdReadDetailedActivityData;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CmdReadSomeDayTotalActivityData;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2.SetDayDetailedActivityRX;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.dataLayer.storage.usage.user.UserBV2SqlDbImpl;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class MetricsSynkForBracletV1 {

    /**
     * Created when the class loads; every caller shares this one instance with its flag, subject
     * and foreground setting.
     */
    private static MetricsSynkForBracletV1 INSTANCE = new MetricsSynkForBracletV1();
    CompositeSubscription cSAll = new CompositeSubscription();
    /**
     * Set by each accepted startSync(boolean) call; when false, the per-day UI callbacks to
     * BraceletAllSync are skipped, while the subject still gets every message.
     */
    boolean foreground = true;
    /**
     * Events reach only subscribers already attached; a subscriber that attaches after an event
     * does not receive it.
     */
    PublishSubject<ResponseSync> response = PublishSubject.create();
    /**
     * Keeps two syncs from running at once: set in startSync(boolean) and cleared only in
     * stopSynk().
     */
    private volatile AtomicBoolean running = new AtomicBoolean(false); //выполняется ли обновление



    // singleton
    private MetricsSynkForBracletV1() {

    }

    // singleton
    public static MetricsSynkForBracletV1 getInstance() {
        return INSTANCE;
    }

    public PublishSubject<ResponseSync> getResponse() {
        return response;
    }

    /**
     * Synchronized so the check and the set of running cannot interleave between two callers; a
     * call made while a sync runs is ignored, including its foreground value.
     */
    public synchronized void startSync(boolean foreground){
        if (!running.get()){
            running.set(true);
            this.foreground = foreground;
            startGetMask();
        }
        
    }

    /**
     * Also reached from complete() and error(), so once a sync finishes either way a new
     * startSync(boolean) is accepted.
     */
    public void stopSynk(){
        cSAll.clear();
        running.set(false);

    }

    /**
     * Stamps the current time as the last sync in three places (app preferences, the device record
     * for the connected MAC, and Prefs), then emits SUCCESS before it releases the running flag.
     */
    private void complete(){
        ValsaRexLifePreferences.setLastSyncBracer(System.currentTimeMillis());
        //сохраняем информацию об обновлении браслета.
        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(), null, 0, System.currentTimeMillis() );
        Prefs.LAST_BRACELET_SYNC.set(System.currentTimeMillis());
        Timber.d("onNext: Ура все метрики загружены ");
        response.onNext(ResponseSync.SUCCESS);

        stopSynk();
    }
    /**
     * offset is the day being read when the request failed, or -1 when the bit-mask request itself
     * failed; the error text and the offset go into the ERROR description.
     */
    private void error(Throwable e, int offset){
        Timber.e("ошибка загрузки! offset"+offset + "  "+e.toString());
        ResponseSync responseSync = ResponseSync.ERROR;
        responseSync.setDescription(e.toString() + "  offset ="+offset);
        response.onNext(responseSync);
        stopSynk();

    }


    /**
     * Returns the whole days between the midnight of timestamp s and today's midnight, capped at
     * 28. Example: s at 23:50 two days ago and now at 10:00 today both truncate to midnight, so
     * the result is 2; because both are truncated first, the time of day never changes the result.
     */
    private int getOffset(long s){

        Calendar writeTime = Calendar.getInstance();
        Calendar currentTime = Calendar.getInstance();

        writeTime.setTimeInMillis(s);
        writeTime.set(Calendar.MILLISECOND, 0);
        writeTime.set(Calendar.SECOND, 0);
        writeTime.set(Calendar.MINUTE, 0);
        writeTime.set(Calendar.HOUR_OF_DAY, 0);

        currentTime.set(Calendar.MILLISECOND, 0);
        currentTime.set(Calendar.SECOND, 0);
        currentTime.set(Calendar.MINUTE, 0);
        currentTime.set(Calendar.HOUR_OF_DAY, 0);

        // Math.round rather than truncation absorbs a 23- or 25-hour day across a daylight saving
        // change: a 23-hour gap gives 0.958, which rounds to 1.
        int currentOffset = (int) Math.round((double) (currentTime.getTimeInMillis()-writeTime.getTimeInMillis())/ DateUtils.DAY_IN_MILLIS);
        // A last write a year ago starts the walk at 28, so the mask list must hold at least 29
        // entries for booleensDays.get(offset).
        if(currentOffset>28){
            currentOffset=28;//ограничиваем значением 28

        }
        return currentOffset;

    }

    /**
     * First step of a sync: the reply's first packet decodes into per-day flags, and the log below
     * treats index 0 as offset zero.
     */
    private void startGetMask(){
        SendToBraclet.sendCmdOtherFlow(new CmdGetDataStorageBitMask())
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   // -1 marks a failure before any day was read.
                                   error(e, -1);
                               }

                               @Override
                               public void onNext(List<byte[]>bytes) {
                                   String string ="";
                                   // Builds a 0/1 string of the mask only for the log; the list is
                                   // decoded again below for use.
                                   for(Boolean aBoolean : CmdGetDataStorageBitMask.responseToDaysList(bytes.get(0))) {
                                        string = string + (aBoolean ? "1" : "0");
                                   }
                                   Timber.d("onNext: Маска нулевой офсет слева %s", string);

                                   ArrayList<Boolean> booleensDays = CmdGetDataStorageBitMask.responseToDaysList(bytes.get(0));

                                   // The last written date fixes how far back the walk begins, so
                                   // days before that date are not requested again.
                                   long s = UserBV2SqlDbImpl.getLastWrittenDateTime();
                                   int offset = getOffset(s);
                                   Timber.d("onNext: Отступ последнего синхринизованого дня=%s",offset);

                                 startSync(offset, booleensDays);
                               }
                           }
                );
    }



    /**
     * Handles one day, then moves to offset - 1; nothing runs after offset 0.
     */
    private void startSync(int offset, List<Boolean> booleensDays){
        // The index is the day offset; true means the bracelet holds data for that day.
        if(booleensDays.get(offset)){
        Timber.d("startSync: booleensDays.get(offset) " + booleensDays.get(offset) +"  "+offset);

            if(foreground) {
                BraceletAllSync.getInstance().callToBraceletAllSyncUpdateData(offset);
            }
            // The description is set on the shared MESSAGE constant right before it is emitted.
            ResponseSync responseSync = ResponseSync.MESSAGE;
            responseSync.setDescription(BraceletAllSync.createMetricSyncMessage(offset));
            response.onNext(responseSync);


            // Reads this day's detailed records; the next day is requested only from inside the
            // inner callback, so the requests run strictly one after another.
            SendToBraclet.sendCmdOtherFlow(new CmdReadDetailedActivityData(offset))
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<byte[]>>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       // A failure on either request of a day stops the whole
                                       // sync; days already saved stay in the database.
                                       error(e, offset);

                                   }

                                   @Override
                                   public void onNext(final List<byte[]> bytes) {
                                       Timber.d("onNext: bytes.size() "+bytes.size() +"  "+ offset);
                                       //Запрашиваем суммарные данные дня для получения аэробного шага
                                       SendToBraclet.sendCmdOtherFlow(new CmdReadSomeDayTotalActivityData(offset))
                                               .observeOn(Schedulers.io())
                                               .subscribe(new Subscriber<List<byte[]>>() {
                                                   @Override
                                                   public void onCompleted() {

                                                   }

                                                   @Override
                                                   public void onError(Throwable e) {
                                                       error(e, offset);
                                                   }
                                                   @Override
                                                   public void onNext(List<byte[]> answerList) {
                                                       // Stays 0 unless the totals reply has exactly two
                                                       // packets.
                                                       int aerobicStepsCount = 0;

                                                       if(answerList.size() == 2){
                                                           // Takes bytes 11 to 13 of the second packet in
                                                           // reverse order (13, 12, 11) before converting them
                                                           // to an int.
                                                           byte[] aerobicStepArray = new byte[]{answerList.get(1)[13], answerList.get(1)[12], answerList.get(1)[11]};
                                                           aerobicStepsCount = ValsaRexLifeUtils.convertBytesToInt(aerobicStepArray);
                                                           Timber.d("onNext:  aerobicStepsCount answerList.size() == 2 %s", aerobicStepsCount);
                                                       }


                                                       Timber.d("onNext:  aerobicStepsCount %s", aerobicStepsCount);
                                                       // Saves the detailed packets from the outer reply
                                                       // together with the aerobic count taken from this
                                                       // reply.
                                                       SetDayDetailedActivityRX.setActivityToBracletV1DB(bytes,aerobicStepsCount);

                                                       Timber.d("onNext: Загружен день офсет= %s",offset);//данные загружены, делаем запрос для получения от браслета следующего дня

                                                       // Offset 0 is today and the last day of the walk;
                                                       // starting at 3, days 3, 2, 1 and 0 are handled,
                                                       // then complete() runs.
                                                       if(offset==0) {

                                                           complete();
                                                       }else {

                                                           startSync(offset - 1, booleensDays);
                                                       }

                                                   }
                                               });


                                   }
                               }
                    );
        }else{



            // An empty day sends no request, so this branch recurses directly on the current
            // thread, and a run of empty days becomes a chain of nested calls.
            Timber.d("onNext: День пустой офсет= %s",offset);//день пустой, переходим к следующему дню

            if(offset==0) {

                complete();
            }else {

                startSync(offset - 1, booleensDays);
            }
        }
    }


}
