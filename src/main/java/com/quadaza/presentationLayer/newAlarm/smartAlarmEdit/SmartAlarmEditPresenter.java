/*
 * Loads all alarms and the bracelet behavior id for the smart-alarm edit screen, passes the
 * results to the attached ISmartAlarmEditView, and saves an edited alarm. Each call subscribes to
 * an NewAlarmRX observable. A successful save then starts a bracelet sync through the
 * AlarmManagerNew instance that the presenter holds.
 */
package com.quadaza.presentationLayer.newAlarm.smartAlarmEdit;

import android.util.Log;

import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newAlarm.AlarmModelV2;
import com.quadaza.presentationLayer.newAlarm.AlarmsModelV2;
import com.quadaza.presentationLayer.newAlarm.alarmMain.AlarmManagerNew;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmartAlarmEditPresenter extends AbstractPresenter<ISmartAlarmEditView> {
    private static final String TAG = "AlarmEditSmartAla";

    AlarmManagerNew alarmManagerNew = new AlarmManagerNew();

    public void getAllAlarms(){
        // The work runs on the io scheduler and results arrive on the main thread, where the view
        // can be touched. The empty error handler stops RxJava from throwing after doOnError has
        // logged a failure.
        NewAlarmRX.getAllAlarms()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Log.e(TAG, "getAllAlarmsAsList: throwable getAllAlarmsAsList"))
                .subscribe(this::showData, throwable -> { });
    }
    public void getBehaviorTypeID(){
        Log.d(TAG, "getBehaviorTypeID: ");
        // No schedulers are set here, so onNext runs on whichever thread the observable emits on.
        NewAlarmRX.getBehaviorBracelet().subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "onError: "+e.toString());
            }
            @Override
            public void onNext(Integer i) {

                if (isViewAttached() && getView() != null)
                    getView().showBehaviorID(i);
            }
        });
    }
    public void saveAlarm(AlarmModelV2 alarmModel){
        NewAlarmRX.saveAlarm(alarmModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> Log.e(TAG, "SmartAlarmEditPresenter: throwable saveSpeedModel"))
                .subscribe(bool -> {
                    Log.d(TAG, "SmartAlarmEditPresenter:saveSpeedModel   успешное сохранение");
                    // The sync starts only after the save succeeds. first() keeps just the sync's
                    // first emission and then unsubscribes.
                    alarmManagerNew.startSyncWithBracelet().first().subscribe(
                            result -> { },
                            throwable -> Log.e(TAG, "SmartAlarmEditPresenter: throwable startSyncWithBracelet"));
                }, throwable -> { });

    }
    /**
     * Results that arrive after the view has detached are dropped.
     */
    private void showData(AlarmsModelV2 data) {
        if (isViewAttached())
            if (getView() != null)
                getView().showData(data);
    }
}
