/*
 * Runs database writes of bracelet activity bytes as fire-and-forget RxJava jobs. Each method
 * defers a synchronous write until subscription and subscribes on the io scheduler, so the write
 * runs there. It observes on the Android main thread, where the subscriber only logs. Callers get
 * no result back, and errors are printed, not propagated.
 */
package com.quadaza.dataLayer.storage.usage.curr_day_activity_brasletv2;

import android.util.Log;

import com.quadaza.dataLayer.Data;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetDayDetailedActivityRX {
    private static final String TAG = "SetDayDetaileActivityRX";

    public static void setActivityToBracletV1DB(List<byte[]> models, int selectedDay) {
        // defer is needed: with a bare Observable.just, the write would run at once on the
        // caller's thread, before subscribeOn could move it to io.
        Observable<Boolean>listDataObservable = Observable.defer(() ->Observable.just(Data.user().setTotalDayActivity(models,selectedDay)));
        // doOnError prints the stack trace first, then onError unsubscribes; the Boolean from the
        // write is only logged in onNext.
        listDataObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG,"SetDayDetailedActivityRX.setActivityToBrasletV2DB." + "onCompleted: write steps to db");
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d(TAG, "onNext: write steps to db");
                    }


                });
    }

    /**
     * Same pipeline as above, but the write goes to Data.dayDetailedActivity() and takes no day
     * argument.
     */
    public static void setActivityToBrasletV2DB(List<byte[]> models) {
        Observable<Boolean>listDataObservable = Observable.defer(() ->Observable.just(Data.dayDetailedActivity()
                .setDetailedCurrentDayActivity(models)));
        listDataObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(Throwable::printStackTrace)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG,"SetDayDetailedActivityRX.setActivityToBrasletV2DB." + "onCompleted: write steps to db");
                    }

                    @Override
                    public void onError(Throwable e) {
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d(TAG, "onNext: write steps to db");
                    }


                });
    }

}
