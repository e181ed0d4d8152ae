/*
 * Connects the auto pulse fragment to the alarm interactor. Each view action calls one interactor
 * method, subscribes to the stream of AutoPulseModelState it returns, and pushes every emitted
 * state to the view through showModel. All subscriptions are collected in one
 * CompositeSubscription, which detachView clears so pending streams stop delivering once the view
 * goes away. Errors from any stream are only logged, and nothing about them reaches the view.
 */
package com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.presenter;

import android.util.Log;

import com.quadaza.archClean.business.interactor.pulse.auto_alarm.IAutoAlermPulseInteractor;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.model.AutoPulseModelState;
import com.quadaza.archClean.presentation.pulse.help_view.auto_pulse.view.IAutoPulseFrg;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.Calendar;

import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class AutoPulsePresenter extends AbstractPresenter<IAutoPulseFrg> implements IAutoPulsePresenter {
    private static final String TAG = "AutoPulsePresenter";
    RxSchedulersAbs rxSchedulersAbs;
    IAutoAlermPulseInteractor alermPulseInteractor;

    /**
     * Shared by every request. It is created once in the constructor and cleared, not
     * unsubscribed, on detach, so it can still take subscriptions after a later attach.
     */
    CompositeSubscription compositeSubscription;

    public AutoPulsePresenter(IAutoAlermPulseInteractor alermPulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        this.alermPulseInteractor = alermPulseInteractor;
        this.rxSchedulersAbs = rxSchedulersAbs;
        compositeSubscription = new CompositeSubscription();
    }


    @Override
    public void getAutoPulseAlarm() {
        Log.d(TAG, "getAutoPulseAlarm: ");
        // Only this call and saveAlarm apply the IO-to-main transformer from rxSchedulersAbs. The
        // change methods subscribe without it, so their onNext runs on whatever thread the
        // interactor's observable emits on.
        Subscription subscription =alermPulseInteractor.getAutoPulseAlarm()
                .compose(rxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<AutoPulseModelState>() {
            @Override
            public void onCompleted() {
                Log.d(TAG, "onCompleted: ");
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: ");
                // A failure ends this subscription after logging, and no state is sent to the
                // view.
                e.printStackTrace();
            }

            @Override
            public void onNext(AutoPulseModelState autoPulseModel) {
                Log.d(TAG, "onNext: ");
                showModel(autoPulseModel);

            }
        });
        compositeSubscription.add(subscription);

    }



    @Override
    public void changeRepeatDays(boolean []  daysInt) {
        Log.d(TAG, "changeRepeatDays: ");
        // Hands the per-day flags straight to the interactor; the array is neither copied nor
        // checked for length here.
        Subscription subscription =alermPulseInteractor.changeRepeatDays(daysInt)
                .subscribe(new Subscriber<AutoPulseModelState>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, " changeRepeatDays onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "changeRepeatDays onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AutoPulseModelState autoPulseModel) {
                        showModel(autoPulseModel);

                    }
                });
        compositeSubscription.add(subscription);


    }

    @Override
    public void changeStartTime(Calendar cal) {
        Log.d(TAG, "changeStartTime: ");
        // Passes the picked Calendar unchanged and leaves any conversion to the interactor. Each
        // call adds another subscription to the composite rather than replacing an earlier one.
        Subscription subscription =alermPulseInteractor.changeStartTime(cal)
                .subscribe(new Subscriber<AutoPulseModelState>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, " changeStartTime onCompleted: ");
                    }

                    @Override

                    public void onError(Throwable e) {
                        Log.d(TAG, "changeStartTime onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AutoPulseModelState autoPulseModelState) {
                        showModel(autoPulseModelState);

                    }
                });
        compositeSubscription.add(subscription);

    }

    @Override
    public void changeEndTime(Calendar cal) {
        Log.d(TAG, "changeEndTime: ");
        // Same flow as changeStartTime, but for the end time.
        Subscription subscription =alermPulseInteractor.changeEndTime(cal)
                .subscribe(new Subscriber<AutoPulseModelState>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, " changeEndTime onCompleted: ");
                    }

                    @Override

                    public void onError(Throwable e) {
                        Log.d(TAG, "changeEndTime onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AutoPulseModelState autoPulseModelState) {
                        showModel(autoPulseModelState);

                    }
                });
        compositeSubscription.add(subscription);

    }

    @Override
    public void changeActiveState( boolean  IsActive) {
        Log.d(TAG, "changeActiveState: ");
        // Forwards the switch value. Repeated toggles start separate subscriptions, so their
        // states reach showModel in whatever order the interactor's streams emit them.
        Subscription subscription =alermPulseInteractor.changeActiveState(IsActive)
                .subscribe(new Subscriber<AutoPulseModelState>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, " changeActiveState onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "changeActiveState onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AutoPulseModelState autoPulseModel) {
                        showModel(autoPulseModel);

                    }
                });
        compositeSubscription.add(subscription);


    }

    @Override
    public void saveAlarm() {
        Log.d(TAG, "saveAlarm: ");
        // Saves through the interactor and shows each state it emits; like the load call, it
        // applies the scheduler transformer.
        Subscription subscription =alermPulseInteractor.saveAlarm()
                .compose(rxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<AutoPulseModelState>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "saveAlarm onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "saveAlarm onError: ");
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(AutoPulseModelState autoPulseModel) {
                        showModel(autoPulseModel);

                    }
                });
        compositeSubscription.add(subscription);


    }

    @Override
    public void detachView() {
        // Clearing first unsubscribes every pending request before the base class drops the view.
        // Unlike unsubscribe, clear leaves the composite able to accept new subscriptions after a
        // later attach.
        compositeSubscription.clear();
        super.detachView();
    }

    void showModel(AutoPulseModelState autoPulseModel) {
        // States that arrive while no view is attached are logged and dropped, not queued. A
        // reattached view gets nothing until a new request emits.
        if (isViewAttached()){
            getView().showModel(autoPulseModel);
        }else {
            Log.d(TAG, "showModel: detached");
        }
    }


}
