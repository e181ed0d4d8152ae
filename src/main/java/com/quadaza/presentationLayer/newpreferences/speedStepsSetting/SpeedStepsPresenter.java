/*
 * Reads and writes the stored SpeedStepsModel through SpeedStepsRX and forwards each loaded model
 * to the attached ISettingSpeedView. No schedulers are set, so delivery runs on whatever thread
 * SpeedStepsRX emits on. Save results are only logged, and neither subscription is kept.
 */
package com.quadaza.presentationLayer.newpreferences.speedStepsSetting;

import android.util.Log;

import com.quadaza.domainLayer.brasletSpeedSteps.SpeedStepsModel;
import com.quadaza.domainLayer.speedSteps.SpeedStepsRX;
import com.quadaza.presentationLayer.AbstractPresenter;

import rx.Subscriber;

public class SpeedStepsPresenter extends AbstractPresenter<ISettingSpeedView> {
    private static final String TAG = "SpeedSleep";

    public void getSpeedSteps() {

        // Every emitted model is forwarded, not just the first. An error is logged by doOnError
        // and then ignored by the empty onError, so the view keeps whatever it showed before.
        SpeedStepsRX.getAllAlarms()
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable getAllAlarmsAsList");
                })
                .subscribe(new Subscriber<SpeedStepsModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SpeedStepsModel speedStepsModel) {
                        showData(speedStepsModel);
                    }
                });

    }

    public void saveSpeedModel(SpeedStepsModel speedStepsModel) {
        // The emitted value is not inspected: any emission is logged as a success, and an error is
        // logged once and then ignored.
        SpeedStepsRX.saveAlarm(speedStepsModel)
                .doOnError(throwable -> {
                    Log.e(TAG, "SmartAlarmEditPresenter: throwable saveSpeedModel");
                })
                .subscribe(b -> {
                    Log.d(TAG, "SmartAlarmEditPresenter:saveSpeedModel   успешное сохранение");
                }, throwable -> {
                });
    }

    private void showData(SpeedStepsModel speedStepsModel) {
        {
            // Checks both that the view is attached and that it is non-null, so a load finishing
            // after detachView is dropped.
            if (isViewAttached()) {
                ISettingSpeedView iSettingSpeedView = getView();
                if (iSettingSpeedView != null) {
                    iSettingSpeedView.showData(speedStepsModel);
                }
            }
        }
    }
}
