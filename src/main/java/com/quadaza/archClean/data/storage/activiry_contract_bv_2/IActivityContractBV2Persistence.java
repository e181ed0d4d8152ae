/*
 * Declares the contract that ActivityContractBV2Persistence implements. It covers reactive queries
 * over a firstTime to lastTime window at 2-minute and 10-minute grain, a breakdown by step type
 * (walk, jumps, run), totals for an interval, and a delete keyed by a single time.
 */
package com.quadaza.archClean.data.storage.activiry_contract_bv_2;

import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2ModelSumMetrics;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;

import java.util.List;

import rx.Observable;

public interface IActivityContractBV2Persistence {
    Observable<List<ActivityContractBV2Model>> getAllMetricFor2min(long firstTime, long lastTime);
    Observable<List<ActivityContractBV2Model>> getActivFor2min(long firstTime, long lastTime);
    Observable<List<ActivityContractBV2Model>> getSleepFor2min(long firstTime, long lastTime);
    Observable<List<ActivityContractBV2Model>> getActivFor10min(long firstTime, long lastTime);
    /**
     * The only member that returns no Observable; the caller gets nothing back to subscribe to.
     */
    void delete(long time);

    Observable<DivideMetricsBV2ForTypeSteps> getDivideMetricsForTypeSteps(long firstTime, long lastTime);
    Observable<ActivityContractBV2ModelSumMetrics> getSumMetricsForInterval(long firstTime, long lastTime);
}
