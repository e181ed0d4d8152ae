/*
 * Loads the full alarm list and saves single alarms through NewAlarmRX, running each request on an
 * IO thread and delivering its result on the Android main thread. Loaded lists are forwarded to
 * the view through showData; save results are only logged. Errors are logged in doOnError, and the
 * empty error callback passed to subscribe ends the stream without rethrowing.
 */
package com.quadaza.presentationLayer.newAlarm.alarmPeriodicEdit;

import android.util.Log;

import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlarmPeriodicEditPresenter extends AbstractPresenter<IAlarmPeriodicEditView>  {

    private static final String TAG = "AlarmNotificationsEditP";

    public AlarmPeriodicEditPresenter() {
    }

    public void getAllAlarms(){
        NewAlarmRX.getAllAlarms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Log.e(TAG, "AlarmNotificationsEditP: throwable getAllAlarmsAsList");
                })
                .subscribe(alarmsModelV2 -> {
                    // Runs on the main thread because of observeOn, so the view can be updated
                    // directly.
                    showData(alarmsModelV2);
                }, throwable -> {
                });
    }

    public void saveAlarm(AlarmModelV2 alarmModel){
        NewAlarmRX.saveAlarm(alarmModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    Log.e(TAG,"AlarmNotificationsEditP: throwable saveAlarm");
                })
                .subscribe(result -> {
                    Log.d(TAG,"AlarmNotificationsEditP:saveAlarm   успешное сохранение");
                }, throwable -> {
                });
    }

    private void showData(AlarmsModelV2 model){
        // The view can detach while the IO request is still running, so both attachment and a
        // non-null view are checked before delivering.
        if (isViewAttached()){
            IAlarmPeriodicEditView view = getView();
            if (view != null){
                view.showData(model);
            }
        }
    }

}
