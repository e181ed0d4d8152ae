/*
 * Declares blood pressure reads over a time range, each returning a list wrapped in ResponseRep
 * through an rx Observable; the second variant also takes an int groupBy.
 */
package com.evvirel.irepository.blood_pressure;

import com.test.i_larin.onetrakcore.blood_pressure.BloodPressureValuesContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public interface IBloodPressureValuesContractRepository {
    Observable<ResponseRep<List<BloodPressureValuesContractModel>>> getBloodPressureFromInterval(long startTimeInterval, long endTimeInterval);

    Observable<ResponseRep<List<BloodPressureValuesContractModel>>> getAverageBPByDaysWithStartDay(long startTimeInterval, long endTimeInterval, int groupBy);
}
