/*
 * Starts a full sync with a second-version bracelet, at most once per ten minutes after the last
 * successful one, and exposes its progress as an observable. start() checks the running flag and
 * the time of the last sync. It then hands three callbacks to a BraceletV2AllSyncManager: messages
 * become MESSAGE events, completion stamps the sync time and emits SUCCESS, and failure emits
 * ERROR. Both endings clear the running flag so a later start() can proceed.
 */
package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.braceletVersion2AllSync;

import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.BraceletAllSync;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class BraceletV2AllSync {
    private static final String TAG = "BraceletV2AllSync";
    private static final BraceletV2AllSync INSTANCE = new BraceletV2AllSync();
    CompositeSubscription cSAll = new CompositeSubscription();
    boolean foreground = true;
    /**
     * A BehaviorSubject replays its latest event to each new subscriber, so a caller that
     * subscribes late still sees the current state.
     */
    BehaviorSubject<ResponseSync> response = BehaviorSubject.create();
    private volatile AtomicBoolean running = new AtomicBoolean(false); //выполняется ли обновление

    // singleton
    public static BraceletV2AllSync getInstance() {
        return INSTANCE;
    }

    public BehaviorSubject<ResponseSync> getResponse() {
        return response;
    }

    public boolean isRunning() {
        return running.get();
    }

    /**
     * Запускает полный синк с браслетом
     * <p>
     * Возвращает наблюдаемый объект, на который можно подписаться. При выходе из подписки синк продолжается
     * Если синк уже идет, возвращается текущий объект
     */
    public synchronized Observable<ResponseSync> start(boolean foreground) {
        Timber.tag(TAG).i("start: running.get() %s", running.get());
        //После обновление прошло больше 10 минут, нужно снова проверить данные в бд по времени о последнем синке
        boolean needSync = System.currentTimeMillis() - Prefs.LAST_BRACELET_SYNC.getLong() > 10*60*1000;
        Timber.tag(TAG).i("start: needSync %s", needSync);
        // When a sync is already running and is due, neither branch fires and the caller just gets
        // the running sync's subject.
        if (!running.get() && needSync) {
            running.set(true);
            // Возможно вызов отменен до окончания обновления, создаем новый обект чтобы в оба потока эмитились
            response = BehaviorSubject.create();
            this.foreground = foreground;
            if(foreground) {
                BraceletAllSync.getInstance().callToBraceletAllSyncUpdateData();
            }

            new BraceletV2AllSyncManager(
                    s -> {
                        ResponseSync responseSync = ResponseSync.MESSAGE;
                        responseSync.setDescription(s);
                        response.onNext(responseSync);
                        return Unit.INSTANCE;
                    },
                    () -> {
                        completeSynk();
                        return Unit.INSTANCE;
                    },
                    () -> {
                        stopSynkWithError();
                        return Unit.INSTANCE;
                    }).startSync();
        }else if (!needSync) {
            // Emitted on the current subject even while a sync is running.
            response.onNext(ResponseSync.SUCCESS_NOT_NEED);
        }
        return response.asObservable();
    }

    private void stopSynkWithError() {
        response.onNext(ResponseSync.ERROR);

        if(foreground) {
            BraceletAllSync.getInstance().callToBraceletAllSyncStopWihtError();
        }

        stopSynk();
    }

    /**
     * The sync time is saved before SUCCESS is emitted, and running is cleared before the UI
     * callback.
     */
    private void completeSynk() {
        Prefs.LAST_BRACELET_SYNC.set(System.currentTimeMillis());
        response.onNext(ResponseSync.SUCCESS);

        stopSynk();

        if (foreground) {
            BraceletAllSync.getInstance().callToBraceletAllSyncEndSuccessful();
        }
    }

    private void stopSynk() {
        cSAll.clear();
        running.set(false);
    }


}
