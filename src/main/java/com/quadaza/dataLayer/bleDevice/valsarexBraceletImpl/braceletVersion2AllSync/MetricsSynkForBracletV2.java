/*
 * Runs the same day-by-day walk as the first-version metrics sync, using second-version bracelet
 * commands. A data-saving check yields per-day flags, and the last date written to the local
 * database gives the starting offset. Each flagged day from there down to today is read and saved
 * before the next one is requested. Every request subscription is added to cSAll, so stopSynk()
 * cancels requests still in flight as well as releasing the running flag. Day reads are retried
 * before they fail, and the walk ends in either complete() or error().
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync;

import android.text.format.DateUtils;
import android.util.Log;

import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.CheckTheDataSaving8;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.GetDetailedCurrentDayActivityData5;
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

import rx_utils.rx1.RetryWithDelay;

import timber.log.Timber;

public class MetricsSynkForBracletV2 {
    private static final String TAG = "BraceletV2AllSyncMetr";
    /**
     * Created when the class loads; all callers share its flag, subject and foreground setting.
     */
    private static MetricsSynkForBracletV2 INSTANCE = new MetricsSynkForBracletV2();
    CompositeSubscription cSAll = new CompositeSubscription();
    boolean foreground = true;
    /**
     * Events reach only subscribers already attached when they are emitted.
     */
    PublishSubject<ResponseSync> response = PublishSubject.create();
    private volatile AtomicBoolean running = new AtomicBoolean(false); //выполняется ли обновление


    // singleton
    private MetricsSynkForBracletV2() {

    }

    // singleton
    public static MetricsSynkForBracletV2 getInstance() {
        return INSTANCE;
    }

    public PublishSubject<ResponseSync> getResponse() {
        return response;
    }

    /**
     * Returns the flag object itself, so callers can both read it and set it.
     */
    public AtomicBoolean getRunning() {
        return running;
    }

    /**
     * A call made while running is true is ignored, including its foreground value.
     */
    public void startSync(boolean foreground){
        if (!running.get()){
            running.set(true);
            this.foreground = foreground;
            startGetMask();
        }

    }

    /**
     * Clearing cSAll unsubscribes the mask request or the day request still pending, so no further
     * days are fetched.
     */
    public void stopSynk() {
        cSAll.clear();
        running.set(false);

    }

    /**
     * Records the sync time in preferences, the device record for the connected MAC, and Prefs,
     * then emits SUCCESS before releasing the flag.
     */
    private void complete() {
        ValsaRexLifePreferences.setLastSyncBracer(System.currentTimeMillis());
        //сохраняем информацию об обновлении браслета.
        ModelDeviceInfo.setModelDeviceInfo(SendToBraclet.getMac(), null, 0, System.currentTimeMillis());
        Prefs.LAST_BRACELET_SYNC.set(System.currentTimeMillis());
        Log.d(TAG, "onNext: Ура все метрики загружены ");
        response.onNext(ResponseSync.SUCCESS);

        stopSynk();
    }


    /**
     * offset is -1 when the data-saving check failed, otherwise the day being read.
     */
    private void error(Throwable e, int offset) {
        Timber.e("ошибка загрузки! offset" + offset);
        ResponseSync responseSync = ResponseSync.ERROR;
        responseSync.setDescription(e.toString() + "  offset =" + offset);
        response.onNext(responseSync);
        stopSynk();

    }


    /**
     * Whole days from the midnight of s to today's midnight, capped at 28. Example: a last write
     * yesterday at 18:00 against now at 09:00 gives midnight-to-midnight 1 day, so the result is
     * 1.
     */
    private int getOffset(long s) {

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

        // Rounding rather than truncating keeps a 23- or 25-hour daylight saving day counted as
        // one day.
        int currentOffset = (int) Math.round((currentTime.getTimeInMillis() - writeTime.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
        if (currentOffset > 28) {
            currentOffset = 28;//ограничиваем значением 28

        }
        return currentOffset;


    }

    private void startGetMask() {
        // Added to cSAll so that stopSynk() can cancel it.
        cSAll.add((SendToBraclet.sendCmdOtherFlow(new CheckTheDataSaving8()

                ))
                .observeOn(Schedulers.io())
                .subscribe(new Subscriber<List<byte[]>>() {
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onError(Throwable e) {
                                   error(e, -1);
                               }

                               @Override
                               public void onNext(List<byte[]> bytes) {
                                   String string = "";
                                   // Builds a 0/1 string only for logging; the flags are decoded
                                   // again below for use.
                                   for (Boolean aBoolean : CheckTheDataSaving8.responseToDaysList(bytes.get(0)))
                                   {
                                       string = string + (aBoolean ? "1" : "0");
                                   }

                                   Log.d(TAG, "onNext: Маска нулевой офсет слева " + string);

                                   // The list index is the day offset that startSync checks.
                                   ArrayList<Boolean> booleensDays = CheckTheDataSaving8.responseToDaysList(bytes.get(0));

                                   // The walk begins at the last stored day, so older days are not
                                   // requested again.
                                   long s = UserBV2SqlDbImpl.getLastWrittenDateTime();
                                   int offset = getOffset(s);

                                   Log.d(TAG, "onNext: Отступ последнего синхринизованого дня="+offset);

                                   startSync(offset, booleensDays);
                               }
                           }
                ));


    }

    private void startSync(int offset, List<Boolean> booleensDays) {
        Log.d(TAG, "startSync: ee");

        // Indexes by offset, which getOffset caps at 28.
        if (booleensDays.get(offset)) {

            if (foreground) {
                BraceletAllSync.getInstance().callToBraceletAllSyncUpdateData(offset);
            }
            ResponseSync responseSync = ResponseSync.MESSAGE;
            responseSync.setDescription(BraceletAllSync.createMetricSyncMessage(offset));
            response.onNext(responseSync);

            // retryWhen resubscribes the request as RetryWithDelay decides, so onError below runs
            // only once retrying gives up; the MESSAGE above is not sent again on a retry.
            cSAll.add(SendToBraclet.sendCmdOtherFlow(new GetDetailedCurrentDayActivityData5(offset))
                    .retryWhen(new RetryWithDelay(3, 10, TAG))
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
                                   public void onNext(final List<byte[]> bytes) {
                                       // Saves the detailed packets directly; no separate totals
                                       // request is made for this bracelet.
                                       SetDayDetailedActivityRX.setActivityToBrasletV2DB(bytes);

                                       Log.d(TAG, "onNext: Загружен день офсет= " + offset);//данные загружены, делаем запрос для получения от браслета следующего дня

                                       // Offset 0 is today; starting at 2, days 2, 1 and 0 are
                                       // handled, then complete() runs.
                                       if (offset == 0) {
                                           complete();
                                       } else {
                                           startSync(offset - 1, booleensDays);
                                       }

                                   }
                               }
                    ));
        } else {
            // An empty day sends no request, so the next call happens directly on this thread.
            Log.d(TAG, "onNext: День пустой офсет= " + offset);//день пустой, переходим к следующему дню

            if (offset == 0) {
                complete();
            } else {
                startSync(offset - 1, booleensDays);
            }
        }
    }


}
