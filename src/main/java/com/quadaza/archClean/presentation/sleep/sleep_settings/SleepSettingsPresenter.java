/*
 * Pushes the automatic sleep schedule to the bracelet and reports progress to an attached
 * ISleepSettings view. syncSleepMode shows the spinner, fetches a SleepAutoSettingsModel from
 * UserRX and hands it to updateSleepModeInBle. That method connects, waits for a connection and
 * sends two SleepModeSetting44 commands in turn. The success path and each error handler end by
 * hiding the spinner and showing or hiding the warning, through helpers that skip the call when no
 * view is attached. The shared CompositeSubscription holds the connection wait and the send, and
 * is cleared at the start of each new send.
 */
package com.quadaza.archClean.presentation.sleep.sleep_settings;

import android.util.Log;

import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.SleepModeSetting44;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.domainLayer.user.UserRX;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

import com.test.i_larin.onetrakcore.data.prefs.Prefs;

public class SleepSettingsPresenter extends AbstractPresenter<ISleepSettings> {
    private static final String TAG = "AlarmMainPresenterMYMY";
    CompositeSubscription subscription = new CompositeSubscription();


    public void syncSleepMode() {
        Log.d(TAG, "syncSleepMode: ");
        // The spinner stays on across the whole fetch, connect and send; only the final success or
        // an error handler turns it off.
        showProgressBar();
        hideWarning();
        // Work runs on the io scheduler and results come back on the main thread, so the view
        // calls in the callbacks happen on the UI thread.
        UserRX.getAutomaticSleepMode()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SleepAutoSettingsModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "onError: getAutomaticSleepMode ");
                        showWarning();
                        hideProgressBar();
                    }

                    @Override
                    public void onNext(SleepAutoSettingsModel sleepAutoSettingsModel) {
                        SleepSettingsPresenter.this.updateSleepModeInBle(sleepAutoSettingsModel);
                    }
                });
    }

    public void updateTimeChanged() {
        // The result is only logged and errors are ignored, so this call never changes the view.
        UserRX.updateTimeChanged()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d(TAG, "onNext: Успешкость обновления даты изменения");
                    }
                });

    }

    /**
     * Each view helper checks isViewAttached and a non-null getView, so callbacks arriving after
     * detachView are dropped instead of touching a destroyed dialog.
     */
    final void hideProgressBar() {
        Log.d(TAG, "hideProgressBar: ");
        if (this.isViewAttached()) {
            ISleepSettings view = this.getView();
            if(view != null){
                view.hideProgressBar();
            }
        }
    }

    final void hideWarning() {
        Log.d(TAG, "hideWarning: ");
        if (this.isViewAttached()) {
            ISleepSettings view = this.getView();
            if(view != null){
                view.hideWarning();
            }
        }
    }

    private void showProgressBar() {
        Log.d(TAG, "showProgressBar: ");
        if (this.isViewAttached()) {
            ISleepSettings view = this.getView();
            if(view != null){
                view.showProgressBar();
            }
        }
    }

    final void showWarning() {
        Log.d(TAG, "showWarning: ");
        if (this.isViewAttached()) {
            ISleepSettings view = this.getView();
            if(view != null){
                view.showWarning();
            }
        }
    }

    private void updateSleepModeInBle(SleepAutoSettingsModel model) {
        Timber.w("onNext: updateSleepModeInBle");
        // Clearing first unsubscribes any earlier connection wait or send, so a repeated sync,
        // such as a second pull-to-refresh, does not leave two sends running.
        subscription.clear();
        SendToBraclet.connect();
        // Only a true connected state passes the filter, and the filter sits before the timeout,
        // so false states do not reset the timer. With no true state within 10 seconds, the error
        // handler shows the warning; take(1) ends the wait after the first true state.
        subscription.add(SendToBraclet.isConnectedState()
                .doOnNext(isConnected -> Timber.tag(SleepSettingsPresenter.TAG).w("onNext: isConnectedState =" + isConnected))
                .filter(isConnected -> isConnected)
                .timeout(10, TimeUnit.SECONDS)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    Timber.tag(SleepSettingsPresenter.TAG).w("onNext: updateSleepModeInBle");
                    // Sends SleepModeSetting44(true) first; flatMap sends the start and end
                    // minutes only after that command emits, so the two are never sent out of
                    // order.
                    subscription.add(SendToBraclet.sendCmd(new SleepModeSetting44(true))
                            .flatMap(list -> SendToBraclet.sendCmd(new SleepModeSetting44(
                                    model.getSleepStartMinute(), model.getSleepEndMinute())))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<List<byte[]>>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    Timber.tag(SleepSettingsPresenter.TAG).w(e, "onError: Краш при отправки Режима дня сна");
                                    showWarning();
                                    hideProgressBar();

                                }

                                @Override
                                public void onNext(List<byte[]> list) {
                                    Timber.tag(SleepSettingsPresenter.TAG).w("Ok:       при отправки Режима дня сна");
                                    // Marks the schedule as delivered, so the dialog skips the
                                    // automatic sync on later openings until auto mode is switched
                                    // on again.
                                    Prefs.AUTOMATIC_SLEEP_MODE_UPDATED.set(true);
                                    hideProgressBar();
                                    hideWarning();
                                }
                            }));
                }, e -> {
                    Timber.tag(SleepSettingsPresenter.TAG).w(e, "onError: Краш при connect Режима дня сна");
                    showWarning();
                    hideProgressBar();
                }));

    }
}
