/*
 * Downloads heart-rate history from the bracelet and reports the outcome on a result stream.
 * startSync reads the time of the last stored pulse record, turns it into a block offset capped at
 * 52, and binary-searches offsets 0 to that cap. It asks the bracelet for one block at a time, two
 * seconds apart, and compares the time of the block's first record with the last-record time. Once
 * the search settles, blocks are fetched from that offset down to 0 and each is written to the
 * pulse store. Success records sync timestamps and emits SUCCESS, a failed request emits ERROR,
 * and both clear the running flag so a new sync can start.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.hrm_bracelet;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync.ResponseSync;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.HRMGetHeartRateValue10;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.dataLayer.storage.usage.device.ModelDeviceInfo;
import com.quadaza.dataLayer.storage.usage.pulse.PulseSqlDbImpl;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class HRMAllSync1638 {


    private static HRMAllSync1638 INSTANCE = new HRMAllSync1638();
    private static final String TAG = "HRMAllSync1638";

    private CompositeSubscription cSAll =new CompositeSubscription();

    /**
     * A PublishSubject, so a subscriber only sees results emitted after it subscribes. complete
     * sends SUCCESS here and error sends ERROR.
     */
    private PublishSubject<ResponseSync> response  = PublishSubject.create();

    public static HRMAllSync1638 getInstance(){
        return INSTANCE;
    }

    public Observable<ResponseSync> getResponse() {
        return response.asObservable();
    }


    /**
     * Set by startSync and cleared by stopSync, which both complete and error call at the end of a
     * sync.
     */
    private volatile AtomicBoolean running = new AtomicBoolean(false);

    public HRMAllSync1638() {

    }

    /**
     * Ignored while a sync is running, because the flag stays set until complete or error reaches
     * stopSync.
     */
    public void startSync() {
        Timber.tag("HRMAllSync1638").d("startSync: HRMAllSync1638");
        if (!running.get()) {
            Timber.tag("HRMAllSync1638").d("start: Старт синки HRM");
            running.set(true);
           startSyncBracelet();

        }

    }

    public void stopSync() {
        Timber.tag(TAG).d("stopSynk: синка остановлена");
        cSAll.clear();
        running.set(false);
        }



    /**
     * Converts a two-digit packed BCD value to binary by subtracting 6 for each ten. For example,
     * 0x25 (37) gives 37 - 2*6 = 25. A byte 0xFF, passed as the signed value -1, gives -1, which
     * convertDate checks for.
     */
    private int bcd2int(int bcd) {
        return bcd - bcd / 0x10 % 0x10 * 6;
    }


    /**
     * Runs after the block at offset 0 is stored. It saves the current time as the last sync in
     * three places, emits SUCCESS, and then calls stopSync so the next startSync is accepted.
     */
    private void complete(){
        //Запоинаем время окончания  синки
        ValsaRexLifePreferences.setLastSyncBracer(System.currentTimeMillis());
        //Записываем время уроа при успшной загрузке пульса
        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(),null,0,System.currentTimeMillis());
        //Записываем время уроа при успшной загрузке пульса

        Prefs.LAST_BRACELET_SYNC.set(System.currentTimeMillis());

        Timber.tag(TAG).d("onNext: Ура все метрики загружены ");
       response.onNext(ResponseSync.SUCCESS);

        stopSync();
    }


    /**
     * Reads the time of one record. Bytes 2 to 6 are BCD year since 2000, month, day, hour and
     * minute, taken in the default time zone, and seconds and milliseconds are zeroed so times
     * compare by whole minutes. It returns 0 when byte 1 decodes to -1, and makeOffset treats that
     * as an empty block.
     */
    private long  convertDate(byte[] packet){
        long dataTimeLastMetrics2;

        if (bcd2int(packet[1]) != -1) {

            Calendar calendar = Calendar.getInstance();


            int min = bcd2int(packet[6]);
            int hour = bcd2int(packet[5]);
            int day = bcd2int(packet[4]);
            int month = bcd2int(packet[3]);
            int year = bcd2int(packet[2]);

            calendar.set(Calendar.MILLISECOND,0);
            calendar.set(Calendar.SECOND,0);
            calendar.set(Calendar.MINUTE,min);
            calendar.set(Calendar.HOUR_OF_DAY,hour);
            calendar.set(Calendar.DAY_OF_MONTH,day);
            // Calendar months are zero-based, so a BCD month of 0x12 becomes 11.
            calendar.set(Calendar.MONTH,month-1);
            calendar.set(Calendar.YEAR,year+2000);

            dataTimeLastMetrics2 = calendar.getTimeInMillis();

        } else {
            dataTimeLastMetrics2 = 0;
        }

      return dataTimeLastMetrics2;
    }


    /**
     * Emits ERROR with the exception text and the failing offset in its description, then stops
     * the sync so startSync can run again.
     */
    private void error(Throwable e,int offset){
        Timber.tag(TAG).d("error: Ошибка загрузки!!!! offset = "+offset);

        ResponseSync responseSync = ResponseSync.ERROR;
        responseSync.setDescription(e.toString() + " offset = " + offset);

        response.onNext(responseSync);

        stopSync();
    }


    /**
     * Turns a record time into a block number. It takes the whole minutes between now and that
     * time, divides them by 200 with integer division and makes the result non-negative. For
     * example, a record 1000 minutes old gives 5, and one 450 minutes old gives 2.
     */
    private int getOffsetHRM1638(long time) {
        Calendar timeMetrics = Calendar.getInstance();
        timeMetrics.setTimeInMillis(time);
        timeMetrics.set(Calendar.MILLISECOND, 0);
        timeMetrics.set(Calendar.SECOND, 0);

        Calendar calendarCur = Calendar.getInstance();
        calendarCur.set(Calendar.MILLISECOND, 0);
        calendarCur.set(Calendar.SECOND, 0);

        int offsetEx = (int) ((calendarCur.getTimeInMillis() - timeMetrics.getTimeInMillis()) / 60000) / 200;
        int offset = Math.abs(offsetEx);
        if ((float) Math.abs(offsetEx) - offset != 0.0F) {
            offset++;
        }
        return offset;
    }



    /**
     * Requests block offset, stores it, and then calls itself with offset - 1 from onNext, so
     * requests run one after another. With offset 3 it fetches 3, 2, 1 and 0, then calls complete.
     * Any failed request ends the chain through error.
     */
    private void loadData(int offset, long timeLastMetrics) {
        Timber.w("loadData: Обновление данных с ччс загрузка за offset = " + offset);

        SendToBraclet.sendCmdOtherFlow(new HRMGetHeartRateValue10(offset)).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).d("onError: ОШИБКА ПОЛУЧЕНИЯ МЕТРИК ЗА офсет = " + offset);
                     error(e,offset);
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        Timber.w(" bytes=" + bytes.size());
                        Timber.w(" Обновлено ччс offset=" + offset);

                        // Each block is handed to the store before the next one is requested,
                        // always with the same timeLastMetrics.
                        PulseSqlDbImpl.setBaseModel1638(bytes,timeLastMetrics);
                        if (offset > 0) {
                            loadData(offset - 1,timeLastMetrics);
                        } else {
                           complete();
                        }

                    }
                });
    }

    /**
     * Binary search over [min, max] for the block whose first record time equals val. Higher
     * offsets hold older data, and with 0..52 the first probe is 26. An exact match downloads from
     * that offset down to 0.
     */
    private void makeOffset(long val, int min, int max) {
        // The search ends once the range holds at most one offset, and the else branch then
        // downloads from min.
        if (min < max) {
            // Midpoint of the range; for 27..52 it is 27 + 25/2 = 39.
            int offset = min + ((max - min) / 2);
            Timber.w("loadData: Обновление данных с ччс загрузка за offset = " + offset);

            SendToBraclet.sendCmdOtherFlow(new HRMGetHeartRateValue10(offset)).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<List<byte[]>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                            error(e,offset);
                        }

                        @Override
                        public void onNext(List<byte[]> bytes) {

                            Timber.tag(TAG).d("onNext: Загружен день офсет = " + offset);

                            Timber.tag(TAG).d("onNext: Heart rate: \n" +
                                    "ID serial number: " + bcd2int(bytes.get(0)[1]) + "\n" +
                                    "Дата: " + bcd2int(bytes.get(0)[4]) + "." + bcd2int(bytes.get(0)[3]) + "."
                                    + bcd2int(bytes.get(0)[2]) + " " + bcd2int(bytes.get(0)[5]) + ":"
                                    + bcd2int(bytes.get(0)[6]) + "\n" +
                                    "Stands for a heart rate data in 1MIN: " +
                                    (bytes.get(0)[12] & 0xFF) + " " + (bytes.get(0)[18] & 0xFF) + " "
                            );

                            // Only the first packet of the reply decides the direction of the
                            // search.
                            long time = convertDate(bytes.get(0));

                            // offset + 1 can exceed max and offset - 1 can drop below min, and
                            // both cases reach the else branch. For example, range 5..6 probes 5.
                            // A later time then gives 6..6 and loads from 6, and an earlier time
                            // gives 5..4 and loads from 5.
                            if (time != 0) {
                                if (time> val){
                                    //Время выгрузки позже времени последней метрики — ищем в диапазоне офсетов выше текущего
                                    sendCMSWithTimer(val, offset + 1, max);
                                    Timber.tag(TAG).d("onNext: val > time новый офсет min - " + (offset + 1) + " max - " + max);
                                }else if (time< val){
                                    //Время выгрузки раньше времени последней метрики — ищем в диапазоне офсетов ниже текущего
                                    sendCMSWithTimer(val, min, offset - 1);
                                    Timber.tag(TAG).d("onNext: val < time новый офсет min - " + min + " max - " + (offset - 1));
                                }else {
                                    //Время совпало с временем последней метрики
                                    loadData(offset, val);
                                    Timber.tag(TAG).d("onNext: val = time stop synk");
                                }


                            }else {
                                //Время пустое — ищем в диапазоне офсетов ниже текущего
                                sendCMSWithTimer(val, min, offset - 1);
                                Timber.tag(TAG).d("onNext: val < time новый офсет min - " + min + " max - " +(offset - 1));
                            }

                        }
                    });
        } else {
            //Найден нужный  час
            Timber.tag(TAG).d("onNext: val = time == " + min);
            // Here min >= max, so the download starts at min and works down to 0.
            loadData(min,val);
        }
    }

    /**
     * Delays the next probe by two seconds with RxJava's timer, then continues the search on the
     * narrowed range.
     */
    private void sendCMSWithTimer(long val, int min, int max) {
        Observable.timer(2, TimeUnit.SECONDS)
                .subscribe(aLong -> makeOffset(val, min, max));


    }

    /**
     * Example: a last record 30 hours old is 1800 minutes, which gives offset 9. The search then
     * covers 0..9 and first probes 4.
     */
    private void startSyncBracelet(){
        long timeLastMetrics = PulseSqlDbImpl.getTime();
        final int offset = getOffsetHRM1638(timeLastMetrics);

        int offset2 = offset;
        if (offset2 > 52) {
            offset2 = 52;
        }
        if (offset2 < 0) {
            Timber.tag(TAG).d("onError: ОШИБКА ОФСЕТ МЕНЬШЕ 0");
            complete();
        } else {

            makeOffset(timeLastMetrics, 0, offset2);
        }


    }
}
