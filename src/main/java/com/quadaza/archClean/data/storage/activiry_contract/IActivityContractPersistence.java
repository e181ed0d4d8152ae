/*
 * Declares reactive read queries over stored activity and sleep records. Each query takes a
 * firstTime to lastTime window and emits either one list of models or a single summed-metrics
 * object. The queries differ by grain: 15-minute rows (all metrics, activity only or sleep only),
 * day-level rows, and 2-minute sleep rows.
 */
package com.quadaza.archClean.data.storage.activiry_contract;

import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;

import java.util.List;

import rx.Observable;

public interface IActivityContractPersistence {
    Observable<List<ActivityContractModel>> getAllMetricFor15min(long firstTime, long lastTime);

    Observable<List<ActivityContractModel>> getActivFor15min(long firstTime, long lastTime);

    Observable<List<ActivityContractModel>> getSleepFor15min(long firstTime, long lastTime);

    /**
     * Unlike the other queries, the day-level sleep query also takes an int period alongside the
     * window.
     */
    Observable<List<ActivityContractModel>> getSleepForDay(int period, long firstTime, long lastTime);

    Observable<List<ActivityContractModel>> getActivForDay(long firstTime, long lastTime);

    Observable<ActivityContractModelSumMetrics> getSumMetricsForInterval(long firstTime, long lastTime);

    Observable<List<ActivityContractSleepBy2MinsModel>> getSleepFor2min(long firstTime, long lastTime);
}
