/*
 * Runs alarm reads and writes from NewAlarmRX on the IO scheduler and delivers results on the
 * Android main thread. getAllAlarms passes each emitted set of alarms to the attached view through
 * showData, which drops the result when no view is attached. saveAlarm gives its caller no
 * completion signal, and failures are only logged.
 */
package com.quadaza.presentationLayer.newAlarm.alarmNewAlarm;

import android.util.Log;

import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmNewAlarmPresenter extends AbstractPresenter<IAlarmNewAlarmView> {
    private static final String TAG = "AlarmNewAlarmPresenter";

    public void getAllAlarms() {
        NewAlarmRX.getAllAlarms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable getAllAlarmsAsList");
                })
                .subscribe(new Subscriber<AlarmsModelV2>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AlarmsModelV2 alarmsModelV2) {
                        // Forwards to the view first, then logs each alarm's color, vibration
                        // count and id.
                        showData(alarmsModelV2);

                        for (AlarmModelV2 model :alarmsModelV2.getAllAlarmsAsList()
                                ) {
                            Log.d(TAG, "onNext:getColorIndicator " + model.getColorIndicator());
                            Log.d(TAG, "onNext:getVibrationCycles " + model.getVibrationCycles());
                            Log.d(TAG, "onNext:getId " + model.getId());
                        }
                    }
                });
    }

    public void saveAlarm(AlarmModelV2 model) {
        NewAlarmRX.saveAlarm(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable saveAlarm");
                })
                .subscribe(it -> {
                    Log.d(TAG, "SmartAlarmEditPresenter:saveAlarm   успешное сохранение");
                }, throwable -> {
                    // Already logged in doOnError.
                });
    }

    private void showData(AlarmsModelV2 alarmsModel) {
        // Guards against a view that detached while the load was running. The result is then
        // discarded, and the next view loads again when it starts.
        if (isViewAttached()) {
            IAlarmNewAlarmView mView = getView();
            if (mView != null) {
                mView.showData(alarmsModel);
            }
        }
    }

}
