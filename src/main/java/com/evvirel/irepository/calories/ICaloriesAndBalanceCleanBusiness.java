/*
 * Declares calorie queries: a balance over a time range and workout calories keyed by a long per
 * day, both as rx Observables of ResponseRep, plus BMR and BMI for a given time as Observables of
 * Float.
 */
package com.evvirel.irepository.calories;

import com.test.i_larin.onetrakcore.calories.CaloriesBalanceBusinessModel;
import com.test.i_larin.onetrakcore.calories.CaloriesBalanceByDyModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Map;

import rx.Observable;

public interface ICaloriesAndBalanceCleanBusiness {
    Observable<ResponseRep<CaloriesBalanceBusinessModel>> getCaloriesBalance(long startTime, long endTimeInterval);

    Observable<ResponseRep<Map<Long, CaloriesBalanceByDyModel>>> getWorkoutCaloriesByDay(long timeIntervalStart, long timeIntervalEnd);

    Observable<Float> getBMR(long date);

    Observable<Float> getBMI(long time);
}
