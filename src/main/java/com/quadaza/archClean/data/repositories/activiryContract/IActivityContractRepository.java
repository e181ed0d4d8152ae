/*
 * Declares the Activity Contract queries. Each takes a start and end time and returns an RxJava
 * Observable of ResponseRep, which carries either the data or a status such as a loading error.
 * ActivityContractRepository implements it and gates each read on a metric-readiness check.
 */
package com.quadaza.archClean.data.repositories.activiryContract;

import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractSleepBy2MinsModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

/**
 * Методы запроса данных связанных с Activity Contract
 */

public interface IActivityContractRepository {

    Observable<ResponseRep<List<ActivityContractModel>>> getActivFor15min(long t_on, long t_off);

    /**
     * In ActivityContractRepository, this query and getSleepForDay wait on both bracelet metric
     * types; the other queries wait on V1 only.
     */
    Observable<ResponseRep<List<ActivityContractModel>>> getActivForDay(long t_on, long t_off);

    Observable<ResponseRep<List<ActivityContractModel>>> getAllMetricFor15min(long t_on, long t_off);

    Observable<ResponseRep<List<ActivityContractModel>>> getSleepFor15min(long t_on, long t_off);

    Observable<ResponseRep<List<ActivityContractSleepBy2MinsModel>>> getSleepFor2min(long t_start, long t_end);

    Observable<ResponseRep<List<ActivityContractModel>>> getSleepForDay(int type, long t_on, long t_off);

    Observable<ResponseRep<ActivityContractModelSumMetrics>> getSumAllMetricForInterval(long t_on, long t_off);
}
