/*
 * Runs one automatic blood-pressure measurement and turns its events into view calls.
 * startMeasuring subscribes to the interactor's connect-and-measure stream and holds that
 * subscription in a CompositeSubscription. Each event starts or stops the view's countdown, shows
 * the live pressure, opens the result dialog, or shows a toast and leaves the screen. The
 * subscription is cleared before a new measurement, whenever the screen is left, and on detach, so
 * at most one stream feeds the view.
 */
package com.quadaza.archClean.presentation.bloodPressure.auto_measure;

import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureResponse;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.bleDevice.sender.SendToBPV2;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Every view call goes through getView(), which may return null, so events that arrive after
 * detachment are dropped.
 */
public class BloodPressureAutoMeasurePresenter extends AbstractPresenter<IBloodPressureAutoMeasureView> implements IBloodPressureAutoMeasurePresenter {

    private static final String TAG = "BloodPressureAutoMeasur";

    /**
     * The countdown is 35 s long and its circle value falls from 100 to 0.
     */
    public static final long DEFAULT_ANIMATION_DURATION = 35000;
    public static final float DEF_ANIM_START_VAL = 100;
    public static final float DEF_ANIM_END_VAL = 0;

    /**
     * Passed as the popBackView reason, and the view writes it into the manual-input screen's
     * arguments.
     */
    public static final int DEVICE_NOT_FOUND = 54;

    private RxSchedulersAbs mRxSchedulersAbs;
    private IBloodPressureInteractor mIBloodPressureInteractor;
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Set by startViewAnimation, so progress events start the countdown only when it has not
     * started yet.
     */
    private boolean animationStarted = false;

    public BloodPressureAutoMeasurePresenter(RxSchedulersAbs rxSchedulersAbs, IBloodPressureInteractor iBloodPressureInteractor) {
        mRxSchedulersAbs = rxSchedulersAbs;
        mIBloodPressureInteractor = iBloodPressureInteractor;
    }

    @Override
    public void deleteLastBPResult() {
        mIBloodPressureInteractor.deleteLastBPResult();
    }

    @Override
    public void startMeasuring() {
        // Clearing first unsubscribes any earlier measuring stream before the new one is added.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(
                mIBloodPressureInteractor.connectAndStartMeasuring()
                .compose(mRxSchedulersAbs.<BloodPressureResponse>getIOToMainTransformer())
                .subscribe(new Subscriber<BloodPressureResponse>() {
                    @Override
                    public void onCompleted() {
                        Timber.tag(TAG).d("onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error is handled like a device disconnect: a toast, then
                        // stopping the animation, then leaving the screen.
                        showToast("Потеряли соединение с тонометром");
                        Timber.tag(TAG).d("onError: Потеряли соединение с тонометром");
                        stopViewAnimation();
                        popBackView();
                    }

                    @Override
                    public void onNext(BloodPressureResponse bloodPressureResponse) {
                        Timber.tag(TAG).d("onNext: ");
                        switch (bloodPressureResponse) {
                            case MEASURING_STARTING:
                                showToast("Измерение сейчас начнется");
                                Timber.tag(TAG).d("onNext: Измерение сейчас начнется");
                                startViewAnimation();
                                break;
                            case ON_MEASURING_PROGRESS:
                                IBloodPressureAutoMeasureView view = getView();
                                if(view != null) {
                                    // If progress arrives without an earlier MEASURING_STARTING,
                                    // the countdown still starts here.
                                    if(!animationStarted) startViewAnimation();
                                    Timber.tag(TAG).d("onNext: bloodPressureResponse.getProcessVal()" + bloodPressureResponse.getProcessVal());
                                    view.updateCurrentPressure(bloodPressureResponse.getProcessVal());
                                }
                                break;
                            case ON_MEASURING_END_SUCCESSFUL:
                                stopViewAnimation();
                                Timber.tag(TAG).d("onNext: ON_MEASURING_END_SUCCESSFUL");
                                openBloodPressureAutoResultFrg(bloodPressureResponse.getSys(), bloodPressureResponse.getDia(), bloodPressureResponse.getPulse());
                                break;
                            case ON_MEASURING_END_ERROR:
                                // The error byte is shown in hex. For example, a byte value of 10
                                // is shown as "a".
                                showToast("Во время измерений произошла ошибка с кодом: " + Integer.toHexString(bloodPressureResponse.getErrorByte()));
                                Timber.tag(TAG).d("onNext: Во время измерений произошла ошибка с кодом:");
                                stopViewAnimation();
                                popBackView();
                                break;
                            case BLUETOOTH_DISABLE:
                                showToast("Подозреваю, что bluetooth не включен");
                                Timber.tag(TAG).d("onNext: Подозреваю, что bluetooth не включен");
                                stopViewAnimation();
                                popBackView();
                                break;
                            case DEVICE_DISCONNECT:
                                showToast("Потеряли соединение с тонометром");
                                Timber.tag(TAG).d("onNext: Потеряли соединение с тонометром");
                                stopViewAnimation();
                                popBackView();
                                // Runs after the view has been asked to leave, and the
                                // subscription is already cleared by popBackView.
                                SendToBPV2.disconnectOtherAllDevice();
                                break;
                            // In the switch this label is the response enum constant. The call
                            // below passes the int constant 54 as the reason.
                            case DEVICE_NOT_FOUND:
                                showToast("Не смогли найти тонометр");
                                Timber.tag(TAG).d("onNext: Не смогли найти тонометр");
                                stopViewAnimation();
                                popBackView(DEVICE_NOT_FOUND);
                                break;
                        }
                    }
                }));
    }

    @Override
    public void popBackView() {
        // Reason 0 is the default exit used by the stop button and every other failure.
        popBackView(0);
    }

    public void popBackView(int reason) {
        // Clearing first stops any further events from reaching the view while it leaves.
        mCompositeSubscription.clear();
        IBloodPressureAutoMeasureView view = getView();
        if(view != null) {
            view.popBackView(reason);
        }
    }

    @Override
    public void detachView() {
        super.detachView();
        Timber.tag(TAG).d("detachView: ");
        // Without this clear, the measuring stream would keep running after the view is gone.
        mCompositeSubscription.clear();
    }

    public void startViewAnimation() {
        if(isViewAttached()) {
            IBloodPressureAutoMeasureView view = getView();
            if (view != null) {
                // The countdown continues from the stored start time. For example, if 10,000 ms
                // have passed, the duration is 35,000 - 10,000 = 25,000 ms. If 35,000 ms or more
                // have passed, the full 35,000 ms is used.
                long currTime = System.currentTimeMillis();
                long lastActionTime = (long)Prefs.BLOOD_PRESSURE_LAST_START_TIME.get();
                long delta = currTime - lastActionTime;
                long animationDuration = DEFAULT_ANIMATION_DURATION - delta;
                animationDuration = animationDuration > 0 ? animationDuration
                        : DEFAULT_ANIMATION_DURATION;

                // начальное значение пропорционально оставшемуся времени измерения
                float startValue = (float) (animationDuration
                        / (double) DEFAULT_ANIMATION_DURATION * DEF_ANIM_START_VAL);
                view.startAnimation(animationDuration, startValue, DEF_ANIM_END_VAL);
                animationStarted = true;
            }
        }

    }

    @Override
    public long[] getLastBPResult() {
        // Returns the stored {sys, dia, pulse, startTime} array, or null when nothing is stored.
        // The fragment relies on this layout in onResume.
        return mIBloodPressureInteractor.getLastBPResult();
    }

    private void openBloodPressureAutoResultFrg(int sys, int dia, int pulse) {
        if(isViewAttached()) {
            IBloodPressureAutoMeasureView view = getView();
            if (view != null) {
                view.openBloodPressureAutoResultFrg(sys, dia, pulse);
            }
        }
    }

    private void showToast(String message) {
        IBloodPressureAutoMeasureView view = getView();
        if(view != null) {
            view.showToast(message);
        }
    }

    private void stopViewAnimation() {
        IBloodPressureAutoMeasureView view = getView();
        if(view != null) view.stopAnimation();
    }

}
