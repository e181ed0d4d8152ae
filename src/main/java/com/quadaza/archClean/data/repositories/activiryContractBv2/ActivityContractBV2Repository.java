/*
 * Serves second-version activity, sleep, step-split and summed-metric queries over a time range,
 * each gated on a readiness check. Every query takes a persistence Observable, wraps its results
 * as SUCCES ResponseRep values, and passes it to getLoadingState. That method asks
 * readyMetricsToLoad about METRICS_BRACELET_V2 only, for the given range. On an ERROR response it
 * emits ERROR_LOADING_FROM_NETWORK with null data instead of subscribing to the persistence read.
 */
package com.quadaza.archClean.data.repositories.activiryContractBv2;

import android.util.Log;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.IActivityContractBV2Persistence;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2ModelSumMetrics;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Arrays;
import java.util.List;

import kotlin.Triple;

import rx.Observable;

public class ActivityContractBV2Repository implements IActivityContractBV2Repository {

    private final static String TAG = "ActivityContractBV2Repository";

    /**
     * Persistence getters are invoked when a query method runs; the Observable they return is
     * subscribed only inside getLoadingState, after the readiness check passes.
     */
    private IActivityContractBV2Persistence mIActivityContractBV2Persistence;
    /**
     * Asked once per subscription, with the V2 type list and the caller's range.
     */
    private ILoadingMetricRepository mILoadingMetricRepository;

    public ActivityContractBV2Repository(IActivityContractBV2Persistence iActivityContractBV2Persistence,
                                         ILoadingMetricRepository iLoadingMetricRepository) {
        mIActivityContractBV2Persistence = iActivityContractBV2Persistence;
        mILoadingMetricRepository = iLoadingMetricRepository;
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractBV2Model>>> getActivFor10min(long t_start, long t_end) {
        // 10-minute activity rows. The same range goes unchanged to both the persistence query and
        // the readiness check.
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getActivFor10min(t_start, t_end)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractBV2Model>>> getActivFor2min(long t_start, long t_end) {
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getActivFor2min(t_start, t_end)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<ActivityContractBV2Model>>> getAllMetricFor2min(long t_start, long t_end) {
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getAllMetricFor2min(t_start, t_end)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<DivideMetricsBV2ForTypeSteps>> getDivideMetricsForTypeSteps(long t_start, long t_end) {
        // Returns one aggregated object rather than a list, so the SUCCES wrapper holds that
        // single value.
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getDivideMetricsForTypeSteps(t_start, t_end)
                .map(value -> new ResponseRep<>(TypeResponseRep.SUCCES, value)));
    }

    /**
     * Example: getActivFor2min(1000, 2000) leads to readyMetricsToLoad([METRICS_BRACELET_V2],
     * 1000, 2000). An ERROR emits one ResponseRep(ERROR_LOADING_FROM_NETWORK, null) and ends
     * without reading storage; any other value switches to the persistence Observable. flatMap
     * subscribes that Observable again for each non-ERROR emission, and synchronized covers only
     * assembling the chain.
     */
    public synchronized <T> Observable<ResponseRep<T>> getLoadingState(long tOn, long tOff, Observable<ResponseRep<T>> otherObservable){
        List<RangeTimeMetricsType> types = Arrays.asList(RangeTimeMetricsType.METRICS_BRACELET_V2);
        return Observable.just(new Triple<>(types, tOn, tOff))
                .flatMap(range ->
                        mILoadingMetricRepository.readyMetricsToLoad(range.component1(),range.component2(),range.component3()))
                .flatMap(response -> {
                    // Only ERROR counts as failure. The null payload means callers must check the
                    // response type before using the data.
                    if (response == RXResponse.ERROR){
                        return Observable.just(new ResponseRep<T>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    }
                    Log.i("AllSyncForRange", "getLoadingState: DB load ");
                    return otherObservable;
                });

    }

    @Override
    public Observable<ResponseRep<List<ActivityContractBV2Model>>> getSleepFor2min(long t_start, long t_end) {
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getSleepFor2min(t_start, t_end)
                .map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<ActivityContractBV2ModelSumMetrics>> getSumMetricsForInterval(long t_start, long t_end) {
        return getLoadingState(t_start, t_end, mIActivityContractBV2Persistence.getSumMetricsForInterval(t_start, t_end)
                .map(metrics -> new ResponseRep<>(TypeResponseRep.SUCCES, metrics)));
    }
}
