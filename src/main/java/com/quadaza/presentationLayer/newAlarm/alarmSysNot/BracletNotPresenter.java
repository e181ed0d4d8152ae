/*
 * Loads and saves the map of per-app notification models for the screen behind IBracletNot through
 * BracletNotRX. Loaded maps reach the view only while it is attached, and errors from either call
 * are only logged.
 */
package com.quadaza.presentationLayer.newAlarm.alarmSysNot;

import android.util.Log;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;
import com.quadaza.domainLayer.newAlarm.BracletNotRX;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class BracletNotPresenter extends AbstractPresenter<IBracletNot> {
    private static final String TAG = "BracletNot";

    public void getData()  {
        Log.d(TAG, "getData: ");
        // Requests every AppType value, including types whose rows the screen may hide.
        List<BracletNotModel.AppType> appTypes = Arrays.asList(BracletNotModel.AppType.values());
        BracletNotRX.getBracletNot(appTypes).subscribe(new Subscriber<Map<BracletNotModel.AppType, BracletNotModel>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // On error the view gets no showData, so its map stays as it was and its analytics
                // flag does not change.
                e.printStackTrace();
                Log.d(TAG, "onError: " + e.toString());
            }

            @Override
            public void onNext(Map<BracletNotModel.AppType, BracletNotModel> stringBracletNotModelMap) {
                showData(stringBracletNotModelMap);
            }
        });
    }

    public void saveData(Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels)  {
        Log.d(TAG, "saveData:   bracletNotModels.size()"+bracletNotModels.size());

        // The Boolean result is ignored. Completion and errors are only logged, and the caller is
        // not told about either.
        BracletNotRX.saveBracletNots(bracletNotModels).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Log.d(TAG, "onError: " + e.toString());
            }

            @Override
            public void onNext(Boolean aBoolean) {
                //nothing
            }
        });

    }

    private void showData(Map<BracletNotModel.AppType, BracletNotModel> stringBracletNotModelMap) {
        // Drops the result if the view has been detached, for example after onDestroy, or if
        // getView returns null.
        if (isViewAttached()) {
            IBracletNot view = getView();
            if (view != null) {
                view.showData(stringBracletNotModelMap);
            }
        }
    }
}
