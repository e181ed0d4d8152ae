/*
 * Serves goal targets from local persistence but first asks the loading metric repository to make
 * GOALS metrics ready for a window widened by one day on each side. The persistence query is
 * subscribed only after that readiness observable emits. The single-target path turns a readiness
 * ERROR into a ResponseRep error with no data, while the list path emits the stored targets either
 * way.
 */
package com.quadaza.archClean.data.repositories.target_contract;

import com.quadaza.archClean.data.repositories.loading_metric.ILoadingMetricRepository;
import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.archClean.data.storage.target_contract.ITargetContractPersistence;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.target_contract.TargetContractModel;
import com.test.i_larin.onetrakcore.target_contract.TargetType;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class TargetContractRepository implements ITargetContractRepository {
    /**
     * 24 × 60 × 60 × 1000 milliseconds, used to pad the requested range by one day on each side.
     */
    private static final long MILLISECONDS_WHOLE_DAY = 86400000L;

    private ITargetContractPersistence mITargetContractPersistence;
    private ILoadingMetricRepository mLoadingMetricRepository;

    public TargetContractRepository(ITargetContractPersistence iTargetContractPersistence,
                                    ILoadingMetricRepository loadingMetricRepository) {
        mITargetContractPersistence = iTargetContractPersistence;
        mLoadingMetricRepository = loadingMetricRepository;
    }

    @Override
    public Observable<ResponseRep<TargetContractModel>> getActualTargetForTime(long time, TargetType type) {
        return getLoadingState(time, mITargetContractPersistence.getActualTargetForTime(time, type));
    }
    /**
     * Used for list queries. For start 1,000,000,000 and end 1,100,000,000 it requests GOALS
     * readiness for 913,600,000 to 1,186,400,000. flatMap subscribes to the given observable once
     * per readiness emission, whatever the response value.
     */
    public <T> Observable<T> getLoadingState(long start, long end, Observable<T> observable){
        return mLoadingMetricRepository.
                readyMetricsToLoad(
                        Arrays.asList(RangeTimeMetricsType.GOALS),
                        start-MILLISECONDS_WHOLE_DAY,
                        end+MILLISECONDS_WHOLE_DAY)
                .flatMap(response-> {
                    if(response==RXResponse.ERROR)return observable;
                    return observable;
                });
    }

    /**
     * The window is centred on one moment: current_time plus or minus one day. A readiness ERROR
     * yields a ResponseRep of ERROR_LOADING_FROM_NETWORK with null data, and the persistence
     * observable is not subscribed for that emission; any other response switches to it.
     */
    public <T> Observable<ResponseRep<T>> getLoadingState(long current_time, Observable<ResponseRep<T>> actualTargetForTime) {
        return mLoadingMetricRepository.
                readyMetricsToLoad(
                        Arrays.asList(RangeTimeMetricsType.GOALS),
                        current_time-MILLISECONDS_WHOLE_DAY,
                        current_time+MILLISECONDS_WHOLE_DAY)
                .flatMap(response-> {
                    if(response==RXResponse.ERROR)return Observable.just(new ResponseRep<>(TypeResponseRep.ERROR_LOADING_FROM_NETWORK, null));
                    return actualTargetForTime;
                });
    }

    @Override
    public Observable<List<TargetContractModel>> getTargetsByDay(TargetType type, long start, long end) {
        return getLoadingState(start, end, mITargetContractPersistence.getTargetsByDay(type, start, end));
    }
}
