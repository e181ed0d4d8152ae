/*
 * Drives the training screen from a heart-rate device and a periodic chart feed. getPulseLimit
 * fetches the pulse limits, initialises the chart with them and only then starts the device
 * stream. That stream's CONNECTION and BLE_DISABLE events show placeholders, and its RESULT events
 * show the pulse and its zone and store the value in pulseChart. A separate five-second ticker,
 * started by feedMultipleStart, pushes the stored value to the chart until feedMultipleStop is
 * called. onStartChronometer clears pause and records the start time, onStopChronometer sets pause
 * again, and the flag goes to the interactor with every reading.
 */
package com.quadaza.archClean.presentation.pulse.training_view.presenter;

import android.util.Log;
import android.util.Pair;

import com.example.onboarding.R;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.presentation.pulse.training_view.view.IPulseFragmentTraining;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PulseTrainingPresenter extends AbstractPresenter<IPulseFragmentTraining> implements IPulseTrainingPresenter {

    private static final String TAG = "HRMDeviceBLE";
    private IPulseInteractor mIPulseInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    /**
     * Holds only the device measurement subscription. It is cleared before each new measurement
     * and on detach, and clear() leaves it usable for later adds.
     */
    private CompositeSubscription mConnectToHRMCS = new CompositeSubscription();
    /**
     * The chart ticker, kept apart from mConnectToHRMCS so that detachView does not stop it.
     * feedMultipleStart reassigns it each time the ticker restarts.
     */
    private Subscription subscription;

    /**
     * Starts true. onStartChronometer and setTraining set it false, onStopChronometer sets it
     * true, and each RESULT passes it to the interactor's zone lookup.
     */
    private boolean pause = true;
    /**
     * The last pulse from the device, 0 until the first RESULT. The ticker charts this value, so a
     * tick with no new reading repeats the previous one.
     */
    private int pulseChart = 0;

    public PulseTrainingPresenter(IPulseInteractor mIPulseInteractor, RxSchedulersAbs mRxSchedulersAbs) {
        this.mIPulseInteractor = mIPulseInteractor;
        this.mRxSchedulersAbs = mRxSchedulersAbs;
    }

    @Override
    public void attachView(IPulseFragmentTraining mView) {
        Log.d("qweer", "attachView: t");
        super.attachView(mView);

    }

    @Override
    public void createDialogTraining() {
        // The dialog model is read directly from the interactor, without going through a
        // scheduler.
        if (getView() != null && isViewAttached()) {
            getView().showDialogTraining(mIPulseInteractor.getPulseTrainingContractModel());
        }
    }

    @Override
    public void detachView() {
        Log.d("qweer", "detachView: t");
        // Clearing first ends the device stream, so no further readings are processed after the
        // view detaches.
        mConnectToHRMCS.clear();
        super.detachView();
    }

    @Override
    public void feedMultipleStart(long offsetMs) {
        // interval keeps one fixed period, so an offset first tick needs a resubscribe. Example:
        // offsetMs = 1200 gives a first tick at 3800 ms, then a restart with offsetMs = 0 ticks every 5000 ms.
        subscription = Observable.interval(5000 - offsetMs, TimeUnit.MILLISECONDS)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        if (getView() != null && isViewAttached()) {
                            getView().addEntry(pulseChart);
                        }
                        // Only the first, offset tick triggers the restart. The new zero-offset
                        // subscription replaces the field, so feedMultipleStop cancels whichever
                        // ticker is current.
                        if (offsetMs > 0) {
                            subscription.unsubscribe();
                            feedMultipleStart(0);
                        }
                    }
                });
    }

    @Override
    public void feedMultipleStop() {
        // Unsubscribes the ticker stored by the latest feedMultipleStart call.
        subscription.unsubscribe();
    }

    @Override
    public void getPulseLimit(long mPulseTrainingId) {
        mIPulseInteractor.getPulseLimit(mPulseTrainingId)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Map<PulseLimitEnum, Float>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Map<PulseLimitEnum, Float> pulseLimit) {
                        // Measurement starts only after the limits arrive and the chart is
                        // initialised. A null map or a missing view leaves the device stream
                        // unstarted, and errors are dropped silently.
                        if (getView() != null && pulseLimit != null) {
                            getView().initChar(pulseLimit);
                            startDeviceMeasure();
                        }
                    }
                });
    }

    @Override
    public void listenerFab() {
        if (getView() != null && isViewAttached()) {
            getView().listenerFab();
        }
    }

    @Override
    public void listenerFabStop() {
        if (getView() != null && isViewAttached()) {
            getView().listenerFabStop();
        }
    }


    @Override
    public void onStartChronometer() {
        if (getView() != null && isViewAttached()) {
            getView().onStartClick();
        }

        pause = false;
        // Records the wall-clock start time with the interactor after the view has started its
        // chronometer.
        mIPulseInteractor.setStartTime(System.currentTimeMillis());
    }

    @Override
    public void onStopChronometer() {
        if (getView() != null && isViewAttached()) {
            getView().onStopClick();
        }
        pause = true;
        // Passes the last charted pulse to the interactor once more after pausing.
        mIPulseInteractor.getCurrentPulseTraining(pulseChart, false);
    }

    @Override
    public void saveTrainingPulseModel(PulseTrainingContractModel trainingContractModel) {
        mIPulseInteractor.saveTrainingPulseModel(trainingContractModel)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        Log.d(TAG, "onNext: ");
                        // The list on screen is refreshed only when the save reports true; a false
                        // result or an error changes nothing visible.
                        if (getView() != null && aBoolean) {

                            getView().updateListOfTrains();
                        }
                    }
                });

    }

    @Override
    public void setTraining(long trainingId, String trainingName) {
        // Starting a training unpauses at once, so readings from then on go to the zone lookup as
        // not paused.
        mIPulseInteractor.startTraining(trainingId, trainingName);
        pause = false;
    }

    @Override
    public void startDeviceMeasure() {
        Log.d(TAG, "startDeviceMeasure: PulseTrainingPresenter");
        // Clearing first keeps only one measurement stream live when this method is called again,
        // for example after a repeated getPulseLimit.
        mConnectToHRMCS.clear();
        mConnectToHRMCS.add(
                mIPulseInteractor.startMeasure(false, false)
                        .compose(mRxSchedulersAbs.getIOToMainTransformer())
                        .subscribe(new Subscriber<PulseConnectResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d(TAG, "onError: " + e.toString());
                                e.printStackTrace();

                            }

                            @Override
                            public void onNext(PulseConnectResponse response) {
                                Log.d(TAG, " PulseTrainingPresenter onNext: pulseConnect name " + response.name());
                                if (getView() != null) {
                                    // Response values other than these three are logged but change
                                    // nothing on screen.
                                    switch (response) {
                                        case CONNECTION:
                                            getView().setPulseText("--");
                                            getView().setZoneText("Подключение", R.color.gray2);
                                            break;
                                        case BLE_DISABLE:
                                            getView().setPulseText("--");
                                            getView().setZoneText("BLE выключен", R.color.gray2);
                                            break;
                                        case RESULT:
                                            // The interactor turns the reading and the pause flag
                                            // into a zone label and colour. The reading is then
                                            // shown and stored for the next chart tick.
                                            Pair<String, Integer> currentPulseTraining = mIPulseInteractor.getCurrentPulseTraining(response.getCurrentResult(), pause);
                                            getView().setPulseText(String.valueOf(response.getCurrentResult()));
                                            getView().setZoneText(currentPulseTraining.first, currentPulseTraining.second);
                                            pulseChart = response.getCurrentResult();
                                            break;
                                    }
                                }
                            }
                        }));
    }
}
