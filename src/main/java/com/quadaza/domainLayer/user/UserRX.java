/*
 * Wraps two user-data calls in observables; Observable.just(true) only serves as a trigger, so
 * each call runs inside map when a subscriber arrives, once per subscription.
 */
package com.quadaza.domainLayer.user;

import com.quadaza.archClean.presentation.sleep.sleep_settings.SleepAutoSettingsModel;
import com.quadaza.dataLayer.Data;

import rx.Observable;

public class UserRX {

    public static Observable<SleepAutoSettingsModel> getAutomaticSleepMode(){
        return Observable.just(true)
                .map(a -> Data.user().getAutomaticSleepMode());
    }

    public static Observable<Boolean> updateTimeChanged(){
        return Observable.just(true)
                .map(a -> Data.user().updateTimeChanged());

    }
}
