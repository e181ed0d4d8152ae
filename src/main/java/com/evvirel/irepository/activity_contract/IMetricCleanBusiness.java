/*
 * Declares the activity and sleep queries over time ranges. Each delivers its result
 * asynchronously as an rx Observable of ResponseRep. Two synchronous helpers return a start and
 * end time pair from a day count, taking either an end day or an existing interval.
 */
package com.evvirel.irepository.activity_contract;

import android.util.Pair;

import com.test.i_larin.onetrakcore.activity_cotract.ActivityContractModel;
import com.test.i_larin.onetrakcore.activity_cotract.ModelSumMetrics;
import com.test.i_larin.onetrakcore.activity_cotract.SleepBy2MinsMergeModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IMetricCleanBusiness {

    Observable<ResponseRep<List<ActivityContractModel>>> getSleepForDay(int daysInterval, long startDay, long endDay);

    Observable<ResponseRep<List<ActivityContractModel>>> getActivForDay(long startTimeInterval, long endTimeInterval);

    Observable<ResponseRep<ModelSumMetrics>> getSumMetricsForInterval(long startTimeInterval, long endTimeInterval);

    Observable<ResponseRep<List<SleepBy2MinsMergeModel>>> getSleepFor2min(long startTimeInterval, long endTimeInterval);

    Pair<Long, Long> getLongStartLongEndTimePair(long endDay, int daysInterval);

    Pair<Long, Long> getLongStartLongEndTimePair(Pair<Long, Long> timeInterval, int daysInterval);
}
