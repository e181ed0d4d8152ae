/*
 * Wraps the sleep-minutes lookup in an Observable, and defer delays the Data.sleep() read until
 * each subscription.
 */
package com.quadaza.domainLayer.sleep;

import com.quadaza.dataLayer.Data;

import rx.Observable;

public class SleepRX{

    public static Observable<Integer> getSleepInMinutes(long date) {
        return Observable.defer(() -> Observable.just(Data.sleep().getSleepInMinutes(date)));
    }

}
