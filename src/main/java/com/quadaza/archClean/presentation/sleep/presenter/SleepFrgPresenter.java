/*
 * Loads one day of sleep data through the interactor and pushes it to the attached view, and
 * relays bracelet sleep-mode commands and their answers. getSleepForDay cancels any earlier load
 * and shows a refresh indicator. For each response it emits, the data is shown, with an error
 * message first when the response is not a success. Sleep-mode commands go out through static
 * SleepModeBleManager calls, and answers arrive through the listener that
 * initBraceletSleepBleManager registers, which maps each one to an active or inactive view state.
 * Every view call first checks that a view is present.
 */
package com.quadaza.archClean.presentation.sleep.presenter;

import android.os.Handler;
import android.util.Log;

import com.quadaza.archClean.business.interactor.sleep.ISleepInteractor;
import com.quadaza.archClean.presentation.sleep.view.ISleepFrgView;
import com.quadaza.archClean.presentation.sleep.viewmodels.SleepFrgViewModel2;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.sleepModeBleManager.SleepModeBleManager;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.sleepModeBleManager.SleepModeListener;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.subscriptions.CompositeSubscription;

public class SleepFrgPresenter extends AbstractPresenter<ISleepFrgView> implements ISleepFrgPresenter {
    private static final String TAG = "SleepFrgPresenter";
    private ISleepInteractor mSleepInteractor ;
    private RxSchedulersAbs mRxSchedulersAbs;
    /**
     * Holds the current day's load so the next request can cancel it.
     */
    private CompositeSubscription mCompositeSubscription;


    public SleepFrgPresenter(ISleepInteractor sleepInteractor, RxSchedulersAbs rxSchedulersAbs) {
        this.mSleepInteractor = sleepInteractor;
        this.mRxSchedulersAbs = rxSchedulersAbs;
        this.mCompositeSubscription= new CompositeSubscription();
    }

    @Override
    public void checkBraceletMode() {
        SleepModeBleManager.sendCheckSleepModeCmd();
        Log.d(TAG, "checkBraceletMode: ");
    }

    @Override
    public void checkBraceletModeAndSendActiveOrInactiveCommand() {
        Log.d(TAG, "checkBraceletModeAndSendActiveOrInactiveCommand: ");
        SleepModeBleManager.sendEnableOrDisableSleepModeCmd();
    }

    @Override
    public void getSleepForDay(long dateTime) {
        // Clearing first unsubscribes the previous day's request, so a slow earlier response
        // cannot overwrite the newly chosen date; the composite stays usable after clear.
        mCompositeSubscription.clear();
        startRefresh();
        // The transformer from RxSchedulersAbs sets the threads for the interactor call and for
        // the callback below.
        mCompositeSubscription.add(mSleepInteractor
                .getSleepforDay(dateTime)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .doOnNext(rep -> {
                    // A non-success response still has its data shown after the error message, so
                    // the screen is filled with whatever the interactor returned; the refresh
                    // indicator stops in both branches.
                    if(rep.getType() == TypeResponseRep.SUCCES){
                        Log.d(TAG, "getSleepForDay: SUCCES_LOADDED_SERVER");
                        showData(rep.getData());
                    }else {
                        Log.d(TAG, "getSleepForDay: ERROR");
                        showError("Ошибка связи с сервером.");
                        showData(rep.getData());
                    }
                    stopRefresh();
                })
                .subscribe()
        );
    }

    /**
     * Created when the presenter is constructed, so it posts to that thread's looper; onError uses
     * it to deliver the error message there.
     */
    Handler handler = new Handler();
    @Override
    public void initBraceletSleepBleManager() {
        // Registers a listener on the manager. The check-and-send callbacks update the mode state
        // and show a toast, while the check-only ones update the state alone; sleep-mode callbacks
        // pass true and active-mode callbacks pass false.
        SleepModeBleManager.setSleepModeSleepModeListener(new SleepModeListener() {
            @Override
            public void onCheckAndSendCmdActiveModeEnabled() {
                Log.d(TAG, "onCheckAndSendCmdActiveModeEnabled: ");
                showActiveOrInactiveModeWithToast(false);
            }

            @Override
            public void onCheckAndSendCmdSleepModeEnabled() {
                Log.d(TAG, "onCheckAndSendCmdSleepModeEnabled: ");
                showActiveOrInactiveModeWithToast(true);
            }

            @Override
            public void onCheckCmdActiveModeEnabled() {
                Log.d(TAG, "onCheckCmdActiveModeEnabled: ");
                showActiveOrInactiveMode(false);
            }

            @Override
            public void onCheckCmdSleepModeEnabled() {
                Log.d(TAG, "onCheckCmdSleepModeEnabled: ");
                showActiveOrInactiveMode(true);

            }

            @Override
            public void onError() {
                Log.d(TAG, "onError: ");
                handler.post(() -> showError("Ошибка подключения к браслету."));
            }
        });
    }

    /**
     * true shows the sleep mode as active, false as inactive; nothing happens when no view is
     * attached.
     */
    final void showActiveOrInactiveMode(boolean isActiveOrInactive) {
        Log.d(TAG, "showActiveOrInactiveMode: ");
        if (getView() != null) {
            if (isActiveOrInactive){
                getView().showSleepModeActive();
            }
            else {
                getView().showSleepModeInactive();

            }
        }
    }

    final void showActiveOrInactiveModeWithToast(boolean isActiveOrInactive) {
        if (getView() != null) {
            Log.d(TAG, "showActiveOrInactiveModeWithToast: ");
            if (isActiveOrInactive){
                getView().showSleepModeActive();
                getView().showToastWithModeStatus(true);
            }
            else{
                getView().showSleepModeInactive();
                getView().showToastWithModeStatus(false);
            }
        }
    }

    /**
     * Checks both isViewAttached and getView, so a detached view receives nothing.
     */
    private void showData(SleepFrgViewModel2 sleepFrgViewModel2) {
        if (isViewAttached()) {
            ISleepFrgView view = getView();
            if (view != null) {
                view.showDataFromChangedDate(sleepFrgViewModel2);
            }
        }
    }

    final void showError(String text) {
        if (getView() != null) {
            getView().showError(text);
        }
    }

    private void startRefresh() {
        if (getView() != null) {
            getView().startRefresh();
        }
    }
    private void stopRefresh() {
        if (getView() != null) {
            getView().stopRefresh();
        }
    }
}
