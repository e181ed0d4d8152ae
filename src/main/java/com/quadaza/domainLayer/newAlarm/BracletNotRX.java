/*
 * Wraps the notification-settings storage in deferred observables. Each one makes its storage call
 * on the io scheduler at subscription and delivers the result on the Android main thread.
 */
package com.quadaza.domainLayer.newAlarm;

import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BracletNotRX {
    /**
     * Emits the stored settings, keyed by app type, for the requested types.
     */
    public static Observable<Map<BracletNotModel.AppType, BracletNotModel>> getBracletNot(final List<BracletNotModel.AppType> types) {
        return Observable.defer(() -> Observable.just(Data.bracletNot().getBracletNotsByTypes(types)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits the Boolean that the storage returns for a single save.
     */
    public static Observable<Boolean> saveBracletNot(final BracletNotModel bracletNotModel) {
        return Observable.defer(() -> Observable.just(Data.bracletNot().saveBracletNot(bracletNotModel)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves the whole map in one storage call and emits its Boolean result.
     */
    public static Observable<Boolean> saveBracletNots(final Map<BracletNotModel.AppType, BracletNotModel> notificationsMap) {
        return Observable.defer(() -> Observable.just(Data.bracletNot().saveBracletNots(notificationsMap)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
