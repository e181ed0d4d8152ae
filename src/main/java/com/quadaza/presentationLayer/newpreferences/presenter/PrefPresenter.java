/*
 * Loads the device list from PreferencesRX on an IO thread and passes it, on the Android main
 * thread, to the attached preferences view. Load errors are only logged. A result that arrives
 * after the view has detached is logged and dropped.
 */
package com.quadaza.presentationLayer.newpreferences.presenter;

import android.util.Log;

import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.newpreferences.PreferencesRX;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.presentationLayer.newpreferences.view.IPreferencesView;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrefPresenter extends AbstractPresenter<IPreferencesView> {
    private static final String TAG = "PrefPresenter";
    public void loadDev(){
        Log.d(TAG, "loadDev ");
        // The chain reads on the IO scheduler and delivers on the main thread, so showData can
        // update views directly. Errors are logged twice: doOnError logs the message, then the
        // subscribe error handler logs it with the stack trace.
        PreferencesRX.getDeviceObserver()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> Log.d(TAG, e.getMessage()))
                .subscribe(this::showData, e -> Log.d(TAG, "loadDev: failed", e));
    }

    public void showData(List<DeviceModel> results){
        Log.d(TAG, "showData: here");
        // The view may have detached while the load was running, so it is checked before each use.
        if (isViewAttached()) {
            Log.d(TAG, "showData: ");
            getView().setDevices(results);
        } else
            Log.d(TAG, "showData: null obj");
    }
}
