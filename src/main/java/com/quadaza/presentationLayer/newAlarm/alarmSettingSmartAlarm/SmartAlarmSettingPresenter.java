/*
 * Connects the smart-alarm settings view to NewAlarmRX: it loads all alarms and the bracelet
 * behavior ID, and saves an edited alarm. Loading and saving run on the io scheduler with results
 * delivered on the Android main thread, and errors are logged, then dropped by empty error
 * handlers. Results reach the view only while it is attached through AbstractPresenter, so the
 * fragment must call attachView before the loaders.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSettingSmartAlarm;

import android.util.Log;

import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartAlarmSettingPresenter extends AbstractPresenter<ISmartAlarmSettingViewFrg> {
    private static final String TAG = "AlarmNotificationsEditP";

    public SmartAlarmSettingPresenter() {
    }

    public void getAllAlarms() {
        NewAlarmRX.getAllAlarms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Log.e(TAG, TAG + ": throwable getAllAlarmsAsList"))
                .subscribe(alarmsModels -> {
                    // Forwarded through the private showData, which drops the result when no view
                    // is attached.
                    showData(alarmsModels);
                }, throwable -> {
                });
    }

    public void getBehaviorTypeID() {
        Log.d(TAG, "getBehaviorTypeID: ");
        // This chain sets no schedulers, so onNext runs on whatever thread getBehaviorBracelet
        // emits on.
        NewAlarmRX.getBehaviorBracelet().subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "onError: " + e.toString());
            }

            @Override
            public void onNext(Integer value) {
                if (isViewAttached() && getView() != null) {
                    getView().showBehaviorID(value);
                }
            }
        });
    }

    public void saveAlarm(AlarmModelV2 alarmModel) {
        // The result is only logged; the fragment leaves the screen without waiting for it, and
        // failures are logged by doOnError.
        NewAlarmRX.saveAlarm(alarmModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Log.e(TAG, TAG + ": throwable saveAlarm"))
                .subscribe(result -> {
                    Log.d(TAG, TAG + ":saveAlarm   успешное сохранение");
                }, throwable -> {
                });
    }

    private void showData(AlarmsModelV2 alarmsModel) {
        if (isViewAttached()) {
            ISmartAlarmSettingViewFrg view = getView();
            if (view != null) {
                view.showData(alarmsModel);
            }
        }
    }
}
