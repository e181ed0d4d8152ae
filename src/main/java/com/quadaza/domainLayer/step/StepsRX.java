/*
 * Wraps two step-data lookups as single-value RxJava observables; defer makes each subscription
 * query the data layer afresh instead of once when the observable is built.
 */
package com.quadaza.domainLayer.step;

import com.quadaza.dataLayer.Data;

import rx.Observable;

public class StepsRX {

    public static Observable<Integer> getStepsInDay(long timeInMillis){
        return Observable.defer(()-> Observable.just(Data.steps().getStepsByDate(timeInMillis)));

    }

    public static Observable<Integer> getBurnedCalories(long timeInMillis){
        return Observable.defer(()-> Observable.just(Data.steps().getBurnedCalories(timeInMillis)));

    }
}
