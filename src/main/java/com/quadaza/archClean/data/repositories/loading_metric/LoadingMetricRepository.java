/*
 * Fetches metrics from the server only for time ranges not yet recorded as loaded.
 * readyMetricsToLoad caps the requested window at the last server sync time and asks the range
 * store which metric types still lack data. If any do, syncMetrics issues the requests through
 * getObservablesLoading and, only when every one succeeds, records the window as loaded so later
 * calls skip the network. Each request goes through the shared TCPAsyncManager and blocks its
 * thread on a latch until the listener answers.
 */
package com.quadaza.archClean.data.repositories.loading_metric;

import android.support.annotation.NonNull;
import android.util.Log;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.Data;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetBloodPressure;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetGoals;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetGoalsUserMain;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetMetrics;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetMetricsBV2;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetMetricsHRM;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RangeLoading;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.food.GetMyFood;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Triple;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Синхронизирует с сервером метрики за те диапозоны времени, которых еще нет в БД.
 * Успешно загруженные диапозоны сохраняются в БД, что бы в следующий раз они не грузились.
 */
public class LoadingMetricRepository implements ILoadingMetricRepository {
    private static final String TAG = "AllSyncForRange";

    @Override
    public synchronized Observable<RXResponse> readyMetricsToLoad(List<RangeTimeMetricsType> metrics, Long unixTimeStart, Long unixTimeEnd) {
        Log.d("AAA", "start: " + metrics.toString() + Thread.currentThread().getName());
        Log.d("AAA", "timeStart: " + unixTimeStart);
        Log.d("AAA", "timeEnd: " + unixTimeEnd);
        // Converts the window from milliseconds to days, e.g. 86 400 000 ms gives 1.0.
        Log.d("AAA", "timeDiff: " + (new Float(unixTimeEnd - unixTimeStart) / 60 / 60 / 24 / 1000));


        // The subscribeOn at the end makes the whole chain, including the blocking latch waits,
        // run on a computation thread instead of the subscriber's.
        return Observable.just(new Triple<>(metrics, unixTimeStart, unixTimeEnd))
                // ограничиваем диапозон временем последней синхронизации с сервером
                .map(range -> {
                    // Both bounds are clamped to the last server sync time. Example: lastSync
                    // 1000, start 400, end 1500 gives min 400, max 1000. With lastSync 300 both
                    // become 300.
                    Long maxTime = ValsaRexLifePreferences.getLastSyncServer() < range.component3() ? ValsaRexLifePreferences.getLastSyncServer() : range.component3();
                    Long minTime = ValsaRexLifePreferences.getLastSyncServer() < range.component2() ? ValsaRexLifePreferences.getLastSyncServer() : range.component2();

                    // Keeps the window non-empty: when min reaches max, as in the lastSync 300
                    // case, min becomes max - 1, so the range is 299..300.
                    minTime = (minTime >= maxTime) ? maxTime - 1 : minTime;
                    return new Triple<>(range.component1(), minTime, maxTime);
                })
                .flatMap(cappedRange -> {
                    // проверяем на наличие уже загруженных диапозонов
                    List<RangeTimeMetricsType> rangeToLoad =
                            Data.rangeTimeMetrics().getMetricsDontHaveDB(cappedRange.component1(), cappedRange.component2(), cappedRange.component3());
                    Log.i(TAG, (rangeToLoad.size() > 0 ? "Метрик НЕТ в базе" : "Метрики ЕСТЬ в базе") + rangeToLoad.size() + " " + Thread.currentThread().getName() + metrics.toString());
                    // An empty list means the store already covers every requested type for this
                    // window, so SUCCESS is emitted with no request sent.
                    if (rangeToLoad.size() == 0) {

                        return Observable.just(RXResponse.SUCCESS);
                    } else {
                        // The identity map changes nothing. doOnError only prints the stack trace
                        // and the error still propagates. A successful result is emitted after a
                        // 300 ms delay on the immediate scheduler.
                        return syncMetrics(cappedRange.component2(), cappedRange.component3(), rangeToLoad).map(result -> {
                            return result;
                        }).doOnError(throwable -> throwable.printStackTrace()).delay(300,TimeUnit.MILLISECONDS, Schedulers.immediate());
                    }
                })
                .subscribeOn(Schedulers.computation());
    }

    /**
     * Переводит long в строку
     *
     * @param unixTime UnixTime в миллисекундах
     * @return string
     */
    public String logDateMils(Long unixTime) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe; it uses
        // the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss z");
        Date date = new Date(unixTime);
        return "date: " + formatter.format(date);
    }

    /**
     * Отправляет запрос на получение метрики, обрабатывает ответ на получение, с определенными диапозонами всех метрик
     *
     * @param timeStart диапозон время
     * @param timeEnd   двиапозон времени
     * @param ranges    исходя из того какого диапозона нету в базе данных загружается на сервере
     * @return Observable<RXResponse>
     */
    private Observable<RXResponse> syncMetrics(Long timeStart, Long timeEnd, List<RangeTimeMetricsType> ranges) {

        // merge plus toList emits once, after every source completes, so the map sees all
        // responses together. An error from any source skips the map and reaches the subscriber.
        return
                // выполняется дожидаясь ответа от всех, если что то не пришло, то все было не успешно
                Observable.merge(getObservablesLoading(timeStart, timeEnd, ranges))
                        .toList()
                        .map(responses -> {
                            Log.e(TAG, "onNext: Пришли все метрики вызваться должен один раз" + Thread.currentThread().getName());
                            // One ERROR fails the whole batch and nothing is saved, so the next
                            // call asks again for every type in ranges.
                            boolean successAllLoad = true;
                            for (RXResponse response : responses) {
                                if (response == RXResponse.ERROR) {
                                    successAllLoad = false;
                                }
                            }
                            if (successAllLoad) {
                                // With FOOD present, a single all-sync request was sent for the
                                // window, so the window is marked loaded for all metrics at once.
                                // Otherwise each requested type is marked on its own.
                                if (ranges.contains(RangeTimeMetricsType.FOOD)) {
                                    Data.rangeTimeMetrics().saveRangeTimeAllMetrics(timeStart, timeEnd);
                                } else {
                                    for (RangeTimeMetricsType metrics : ranges) {
                                        Data.rangeTimeMetrics().saveRangeTimeMetrics(metrics, timeStart, timeEnd);
                                    }
                                }
                                return RXResponse.SUCCESS;
                            } else {
                                return RXResponse.ERROR;
                            }
                        }).take(1);
    }


    /**
     * Формирует список запросов на загрузку метрик за указанный диапозон
     *
     * @param timeStart время
     * @param timeEnd   время
     * @param ranges    массив формируется из диапозонов того которого не хватает
     * @return List<Observable<RXResponse>>
     */
    @NonNull
    private List<Observable<RXResponse>> getObservablesLoading(Long timeStart, Long timeEnd, List<RangeTimeMetricsType> ranges) {
        // The list is filled eagerly. Each getAllSyncObservable or syncData call sends its request
        // and waits for the reply before returning, so the requests run one after another while
        // this list is built.
        List<Observable<RXResponse>> observables = new ArrayList<>();

        // FOOD anywhere in ranges replaces every per-type request with one all-sync request, even
        // for the other types listed.
        if (ranges.contains(RangeTimeMetricsType.FOOD)) {
            // загружаем все данные целиком одним запросом
            observables.add(getAllSyncObservable(timeStart, timeEnd));
        } else {

            ArrayList<RangeLoading> rangesLoading = createRangesLoading(ranges);
            for (RangeLoading rangeLoading : rangesLoading) {
                // Every request gets the same capped window.
                rangeLoading.configurationRangeTime(timeStart, timeEnd);
                observables.add(syncData(rangeLoading));
            }
        }
        return observables;
    }


    /**
     * Отправляет запрос с историей синхронизации с сервером
     *
     * @param minTime время
     * @param maxTime время
     * @return Observable<RXResponse>
     */
    public Observable<RXResponse> getAllSyncObservable(Long minTime, Long maxTime) {
        // A latch of one lets the caller block until the listener fires once. The AtomicBoolean
        // carries the outcome safely from the listener's thread.
        CountDownLatch responseLatch = new CountDownLatch(1);
        AtomicBoolean result = new AtomicBoolean(false);
        AllSyncProcess allSyncProcess = new AllSyncProcess();
        allSyncProcess.configurationRangeTime(minTime, maxTime);
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(allSyncProcess), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                Log.e(TAG, "response: TCPAsyncManager.INSTANCE.sendRequest");
                try {
                    // Success needs a non-null response with data that is not an EmptyPackage.
                    // Anything else counts as failure.
                    if (responseObject != null && responseObject.getData() != null &&
                            !responseObject.getClass().equals(EmptyPackage.class)) {
                        // The response is processed with a callback that does nothing, so progress
                        // reports are dropped.
                        AllSyncProcess.processResponse(responseObject, (packageType, params, isLoading) -> {
                        });
                        result.set(true);
                    } else {
                        result.set(false);
                    }
                } catch (Exception e) {
                    result.set(false);
                }
                // countDown sits after the try/catch, so the waiting thread is released on
                // success, failure or exception.
                responseLatch.countDown();
            }
        });
        try {
            // await has no timeout, so the calling thread stays blocked until the listener runs.
            responseLatch.await();
        } catch (InterruptedException e) {
            // On interrupt the method goes on with whatever result holds, which is false unless
            // the listener already set it.
            e.printStackTrace();
        }

        // The request has already finished here. The Observable only replays the stored boolean as
        // SUCCESS or ERROR.
        return Observable.just(result.get()).map(aBoolean -> {
            if (aBoolean) {
                return RXResponse.SUCCESS;
            } else {
                return RXResponse.ERROR;
            }
        }).map(rxResponse -> {
            Log.d(TAG, "getAllSyncObservable: ПОСЛЕ ОБЕРТЫВАНИЯ " + Thread.currentThread().getName());
            return rxResponse;
        }).take(1);
    }

    /**
     * Создает коллекцию на отправку на сервер, исходя из тех параметров,
     *
     * @param rangeTimeMetricsTypes метрика
     * @return список тех метрик которые нужно догрузится
     */
    public ArrayList<RangeLoading> createRangesLoading(List<RangeTimeMetricsType> rangeTimeMetricsTypes) {
        // Each type adds one or more requests to the list; GOALS adds two. A type with no matching
        // case adds nothing.
        ArrayList<RangeLoading> rangesLoadings = new ArrayList<>();
        for (RangeTimeMetricsType rangeTimeMetricsType : rangeTimeMetricsTypes) {

            switch (rangeTimeMetricsType) {
                case PULSE:
                    rangesLoadings.add(new GetMetricsHRM());
                    break;
                case GOALS:
                    rangesLoadings.add(new GetGoals());
                    rangesLoadings.add(new GetGoalsUserMain());
                    break;

                case BLOOD_PRESSURE:
                    rangesLoadings.add(new GetBloodPressure());
                    break;

                case METRICS_BRACELET_V2:
                    rangesLoadings.add(new GetMetricsBV2());
                    break;

                case METRICS_BRACELET_V1:
                    rangesLoadings.add(new GetMetrics());
                    break;

                case FOOD:
                    rangesLoadings.add(new GetMyFood());
                    break;
            }
        }
        return rangesLoadings;
    }

    /**
     * Отправляет запрос на Получение метрики, обрабатывает ответ на получение, с определенными диапозонами
     */
    public Observable<RXResponse> syncData(RangeLoading rangeLoading) {
        // Same blocking pattern as getAllSyncObservable, but for a single preconfigured request.
        CountDownLatch responseLatch = new CountDownLatch(1);
        AtomicBoolean result = new AtomicBoolean(false);
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(rangeLoading), new ResponseListener() {
            @Override
            public void response(RequestModel requestModel, ResponseObject responseObject) {
                try {
                    if (responseObject != null && responseObject.getData() != null &&
                            !responseObject.getClass().equals(EmptyPackage.class)) {
                        // The request object processes its own response. A null second argument is
                        // passed, and any exception it throws turns into ERROR.
                        rangeLoading.responseProcess(responseObject, null);
                        result.set(true);
                    } else {
                        result.set(false);
                    }
                } catch (Exception e) {
                    result.set(false);
                }
                responseLatch.countDown();
            }
        });
        try {
            // Blocks with no timeout until the listener counts down.
            responseLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Emits exactly one SUCCESS or ERROR, so merge and toList in syncMetrics get one value per
        // request.
        return Observable.just(result.get()).map(aBoolean -> {
            if (aBoolean) {
                return RXResponse.SUCCESS;
            } else {
                return RXResponse.ERROR;
            }
        }).map(rxResponse -> {
            Log.e(TAG, "getAllSyncObservable: ПОСЛЕ ОБЕРТЫВАНИЯ " + Thread.currentThread().getName());
            return rxResponse;
        }).take(1);
    }
}
