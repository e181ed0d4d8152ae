/*
 * Reads and writes the bracelet's per-app notification settings and reads the bracelet behaviour
 * type, forwarding results to an IAlarmSetSysNotFrg view. No schedulers are set here, so each
 * stream runs and delivers on whatever thread its source uses. getData requests every AppType at
 * once and passes the resulting map on; getBehaviorTypeID forwards each emitted integer; saveData
 * only logs completion or errors. Every call into the view is guarded by attachment and null
 * checks.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSetSysNot;

import android.util.Log;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.domainLayer.newAlarm.BracletNotRX;
import com.quadaza.domainLayer.newAlarm.NewAlarmRX;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.Arrays;
import java.util.Map;

import rx.Subscriber;

public class AlarmSetSysNotPresenter extends AbstractPresenter<IAlarmSetSysNotFrg> {
    private static final String TAG = "AlarmNotificationsEditP";

    public void getBehaviorTypeID(){
        Log.d(TAG, "getBehaviorTypeID: ");
        NewAlarmRX.getBehaviorBracelet()
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onError: "+e.toString());
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The result may arrive after the fragment destroyed its view and
                        // detached, so the view is only touched while it is still attached.
                        if (isViewAttached() && getView() != null){
                            getView().showBehaviorID(integer);
                        }
                    }
                });
    }

    public void getData(){
        Log.d(TAG, "getData: ");
        // Asking for every AppType value returns one map from which any screen can pick its own
        // entry by key.
        BracletNotRX.getBracletNot(Arrays.asList(BracletNotModel.AppType.values())).subscribe(new Subscriber<Map<BracletNotModel.AppType, BracletNotModel>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "onError: "+e.toString());
            }

            @Override
            public void onNext(Map<BracletNotModel.AppType, BracletNotModel> bracletNotModelMap) {
                showData(bracletNotModelMap);
            }
        });
    }

    public void saveData(BracletNotModel model){
        // The emitted Boolean is not inspected; only completion and errors are logged.
        BracletNotRX.saveBracletNot(model).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "onError: "+e.toString());
            }

            @Override
            public void onNext(Boolean aBoolean) {

            }
        });
    }

    private void showData(Map<BracletNotModel.AppType, BracletNotModel> map){
        // Same guard as in getBehaviorTypeID, because the data can arrive after detachView.
        if (isViewAttached()){
            IAlarmSetSysNotFrg view = getView();
            if (view != null){
                view.showData(map);
            }
        }
    }
}
