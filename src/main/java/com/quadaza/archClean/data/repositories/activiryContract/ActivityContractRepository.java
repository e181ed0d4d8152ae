/*
 * Serves activity, sleep and summed-metric queries over a time range by pairing a persistence read
 * with a load-readiness check. Each public query gets an Observable from the persistence layer,
 * wraps each emitted result as a SUCCES ResponseRep, and passes it to getLoadingState or
 * getLoadingStateAllMetric. Those methods first call readyMetricsToLoad for the range and its
 * bracelet metric types. On an ERROR response the caller receives ERROR_LOADING_FROM_NETWORK with
 * null data; otherwise the persistence Observable is subscribed and its results are passed
 * through.
 */
package com.quadaza.archClean.data.repositories.activiryContract;

import android.util.Log;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.activiry_contract.IActivityContractPersistence;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Arrays;
import java.util.List;

import kotlin.Triple;

import rx.Observable;

public class ActivityContractRepository implements IActivityContractRepository {

    /**
     * Source of the stored rows. Its getters are called as soon as a query method runs, but the
     * Observables they return are subscribed only after the readiness check passes.
     */
    private IActivityContractPersistence mIActivityContractPersistence;
    /**
     * Readiness source for a range and a list of metric types; every query goes through it before
     * storage is read.
     */
    private ILoadingMetricRepository mILoadingMetricRepository;

    public ActivityContractRepository(IActivityContractPersistence iActivityContractPersistence,
                                      ILoadingMetricRepository iLoadingMetricRepository) {
        mIActivityContractPersistence = iActivityContractPersistence;
        mILoadingMetricRepository = iLoadingMetricRepository;
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getActivFor15min(long t_on, long t_off) {
       // Gated on METRICS_BRACELET_V1 only, so the 15-minute activity rows are read once that type
       // is reported ready for the range.
       return getLoadingState(t_on, t_off, mIActivityContractPersistence.getActivFor15min(t_on,t_off)
                        .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getActivForDay(long t_on, long t_off) {
        // Day-level query, so the readiness check covers both METRICS_BRACELET_V1 and
        // METRICS_BRACELET_V2 before the rows are read.
        return getLoadingStateAllMetric(t_on, t_off, mIActivityContractPersistence.getActivForDay(t_on, t_off)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getAllMetricFor15min(long t_on, long t_off) {
        return getLoadingState(t_on, t_off, mIActivityContractPersistence.getAllMetricFor15min(t_on,t_off)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    /**
     * Puts otherObservable behind the readiness check for METRICS_BRACELET_V1 over [tOn, tOff].
     * Example: for (1000, 2000) it calls readyMetricsToLoad([V1], 1000, 2000). An ERROR emission
     * yields one ResponseRep(ERROR_LOADING_FROM_NETWORK, null), and storage is never subscribed;
     * any other value switches to otherObservable. Because flatMap is used, each non-ERROR
     * emission subscribes otherObservable again. The synchronized lock covers only building the
     * chain, not its later run on subscription.
     */
    public synchronized <T> Observable<ResponseRep<T>> getLoadingState(long tOn, long tOff, Observable<ResponseRep<T>> otherObservable){
        List<RangeTimeMetricsType> types = Arrays.asList(RangeTimeMetricsType.METRICS_BRACELET_V1);
        return Observable.just(new Triple<>(types, tOn, tOff))
                .flatMap(range ->
                        mILoadingMetricRepository.readyMetricsToLoad(range.component1(),range.component2(),range.component3()))
                .flatMap(response -> {
                    // Only RXResponse.ERROR counts as failure; any other response value lets the
                    // read go ahead.
                    if (response == RXResponse.ERROR){
                        return Observable.just(new ResponseRep<T>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    }
                    Log.i("AllSyncForRange", "getLoadingState: DB load ");
                    return otherObservable;
                });

    }

    /**
     * Same gate as getLoadingState, but one readyMetricsToLoad call covers V1 and V2 together, so
     * a single response decides for both types.
     */
    public synchronized <T> Observable<ResponseRep<T>> getLoadingStateAllMetric(long tOn, long tOff, Observable<ResponseRep<T>> otherObservable){
        List<RangeTimeMetricsType> types = Arrays.asList(RangeTimeMetricsType.METRICS_BRACELET_V1,RangeTimeMetricsType.METRICS_BRACELET_V2);
        return Observable.just(new Triple<>(types, tOn, tOff))
                .flatMap(range ->
                        mILoadingMetricRepository.readyMetricsToLoad(range.component1(),range.component2(),range.component3()))
                .flatMap(response -> {
                    if (response == RXResponse.ERROR){
                        return Observable.just(new ResponseRep<T>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    }
                    Log.i("AllSyncForRange", "getLoadingState: DB load ");
                    return otherObservable;
                });

    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getSleepFor15min(long t_on, long t_off) {
        return getLoadingState(t_on, t_off, mIActivityContractPersistence.getSleepFor15min(t_on,t_off)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractSleepBy2MinsModel>>> getSleepFor2min(long t_on, long t_off) {
        // The 2-minute sleep rows are gated on METRICS_BRACELET_V1 only, like the 15-minute
        // queries.
        return getLoadingState(t_on, t_off,mIActivityContractPersistence.getSleepFor2min(t_on,t_off)
                        .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractModel>>> getSleepForDay(int type, long t_on, long t_off) {
        // type is passed to persistence unchanged. Like getActivForDay, this query waits on both
        // metric types.
        return getLoadingStateAllMetric(t_on, t_off,mIActivityContractPersistence.getSleepForDay(type, t_on, t_off)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<ActivityContractModelSumMetrics>> getSumAllMetricForInterval(long t_on, long t_off) {
        // Wraps a single summed model rather than a list; gated on V1 only.
        return getLoadingState(t_on, t_off, mIActivityContractPersistence.getSumMetricsForInterval(t_on,t_off)
                .map(model -> new ResponseRep<>(TypeResponseRep.SUCCES, model)));
    }
}
