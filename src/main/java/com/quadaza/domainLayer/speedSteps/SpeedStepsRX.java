/*
 * Exposes saving and reading the bracelet speed-steps model as Observables that deliver on the
 * Android main thread.
 */
package com.quadaza.domainLayer.speedSteps;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SpeedStepsRX {

    public static Observable<Boolean> saveAlarm(SpeedStepsModel stepsSpeed){
        // Observable.just runs the Data call at once, on the caller's thread, when saveAlarm is
        // invoked. subscribeOn(io) only moves the emission of that value, which is already
        // computed.
        return Observable.just(Data.bracletSpeedSteps().saveSpeedSteps(stepsSpeed))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SpeedStepsModel> getAllAlarms(){
        // The lookup likewise happens at call time, so every subscription to one returned
        // Observable sees the same value.
        return Observable.just(Data.bracletSpeedSteps().getStepsSpeed())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
