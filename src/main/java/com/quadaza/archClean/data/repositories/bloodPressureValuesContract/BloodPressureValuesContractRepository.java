/*
 * Serves locally stored blood pressure values for a time range, but only after asking the metric
 * loading repository to prepare blood pressure metrics for that range. Both public queries build a
 * persistence observable whose lists are wrapped in SUCCES responses and hand it to
 * getLoadingState. That observable is subscribed to only when the loading step does not report an
 * error. On an error, a single ERROR_LOADING_FROM_NETWORK response with null data is emitted
 * instead.
 */
package com.quadaza.archClean.data.repositories.bloodPressureValuesContract;

import android.util.Log;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.blood_pressure_values_contract.IBloodPressureValuesContractPersistence;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Arrays;
import java.util.List;

import kotlin.Triple;

import rx.Observable;

public class BloodPressureValuesContractRepository implements IBloodPressureValuesContractRepository {
    private IBloodPressureValuesContractPersistence mBloodPressurePersistence;
    private ILoadingMetricRepository                mILoadingMetricRepository;

    public BloodPressureValuesContractRepository(IBloodPressureValuesContractPersistence mBloodPressurePersistence,
                                                 ILoadingMetricRepository mILoadingMetricRepository) {
        this.mBloodPressurePersistence = mBloodPressurePersistence;
        this.mILoadingMetricRepository = mILoadingMetricRepository;
    }


    @Override
    public Observable<ResponseRep<List<BloodPressureValuesContractModel>>> getAverageBPByDaysWithStartDay(long startTime, long endTime, int startDay) {
        // startDay is passed to persistence unchanged. The persistence observable is created here,
        // but it is subscribed to only if the loading step succeeds.
        return getLoadingState(startTime, endTime, mBloodPressurePersistence.getBloodPressureByDays(startTime,
                endTime, startDay).map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    @Override
    public Observable<ResponseRep<List<BloodPressureValuesContractModel>>> getBloodPressureFromInterval(long startTime, long endTime) {
        return getLoadingState(startTime, endTime, mBloodPressurePersistence.getBloodPressureFromInterval(startTime,
                endTime).map(list -> new ResponseRep<>(TypeResponseRep.SUCCES, list)));
    }

    // Loads blood pressure metrics for the range first; on success continues with the local observable.
    public synchronized <T> Observable<ResponseRep<T>> getLoadingState(long startTime, long endTime, Observable<ResponseRep<T>> okObservable) {
        // The range is packed into a Triple and unpacked with component1 to component3 inside
        // flatMap. As a result, readyMetricsToLoad is called only when the returned observable is
        // subscribed, not when getLoadingState runs, so synchronized guards only the assembly of
        // the chain.
        return Observable.just(new Triple<>(Arrays.asList(RangeTimeMetricsType.BLOOD_PRESSURE),
                startTime, endTime)).flatMap(range -> mILoadingMetricRepository.readyMetricsToLoad(range.component1(),
                range.component2(), range.component3())).flatMap(response -> {
            // Only RXResponse.ERROR counts as failure, and any other value leads on to
            // okObservable. If readyMetricsToLoad emits several values, okObservable is subscribed
            // once for each of them.
            if (response == RXResponse.ERROR) {
                // Data is null here, so consumers must check the response type before reading it.
                return Observable.just(new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
            } else {
                Log.i("AllSyncForRange", "getLoadingState: DB load ");
                return okObservable;
            }
        });
    }
}
