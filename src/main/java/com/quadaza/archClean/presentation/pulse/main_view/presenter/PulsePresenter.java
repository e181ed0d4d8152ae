/*
 * Drives the main pulse screen. Each view request goes to the pulse interactor, the stream is
 * composed with the scheduler transformer, and results go to the IPulseFragment view when one is
 * present. The battery, state and live-measure streams share one CompositeSubscription, and so
 * does the stop command, which is sent straight through SendToBraclet. A single clear() therefore
 * cancels all of them, and the branches clear before starting the next stream: getStatePulse moves
 * to startDeviceMeasure on MEASURE_START, or to getBatteryStatus on MEASURE_STOP, and the battery
 * stream ends itself once a level arrives. The data loads are not added to the composite, so
 * detachView does not cancel them; their callbacks check getView() instead.
 */
package com.quadaza.archClean.presentation.pulse.main_view.presenter;

import android.util.Log;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.quadaza.archClean.business.globalInteractor.pulse.PulseLimitEnum;
import com.quadaza.archClean.business.interactor.pulse.IPulseInteractor;
import com.quadaza.archClean.data.ble.hrm_device.PulseConnectResponse;
import com.quadaza.archClean.data.storage.pulse_contract.model.PulseMainModel;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.quadaza.archClean.presentation.pulse.main_view.view.IPulseFragment;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.bleDevice.valsarexNewBraceletImpl.hrm_braclet.HRMSetStartStopHeartRateMeasuring13;
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class PulsePresenter extends AbstractPresenter<IPulseFragment> implements IPulsePresenter {

    private static final String TAG = "PulsePresenter";

    private IPulseInteractor mIPulseInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;
    /**
     * Holds only the device-related subscriptions, so clearing it never touches the one-shot data
     * loads.
     */
    private CompositeSubscription mConnectToHRMCS = new CompositeSubscription();


    public PulsePresenter(IPulseInteractor iPulseInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIPulseInteractor = iPulseInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void attachView(IPulseFragment view) {
        super.attachView(view);
        // Logs each attach, mirroring the log in detachView, so the pairing can be followed in
        // logcat.
        Log.d("qweer", "attachView: p");
    }

    @Override
    public void createDialogApply() {
        // Navigation and dialog requests require both a non-null view and an attached one;
        // otherwise they do nothing.
        if (getView() != null && isViewAttached()) {
            getView().showDialogApply();
        }
    }

    @Override
    public void createDialogTraining(PulseTrainingContractModel model) {
        if (getView() != null && isViewAttached()) {
            getView().showDialogTraining(model);
        }
    }

    @Override
    public void createFragmentConnect() {
        if (getView() != null && isViewAttached()) {
            getView().showFragmentConnect();
        }
    }

    @Override
    public void createFragmentHelp() {
        if (getView() != null && isViewAttached()) {
            getView().showFragmentHelp();
        }
    }

    @Override
    public void createFragmentTraining() {
        if (getView() != null && isViewAttached()) {
            getView().showFragmentTraining();
        }
    }

    @Override
    public void detachView() {
        // Device streams end when the view leaves. clear() unsubscribes them but keeps the
        // composite usable, so streams added after a later attach still work.
        mConnectToHRMCS.clear();
        Log.d("qweer", "detachView:p ");
        super.detachView();
    }

    @Override
    public void getBatteryStatus() {
        // The startMeasure flag pairs select the three device streams: (true,false) here,
        // (false,true) in getStatePulse and (false,false) in startDeviceMeasure.
        mConnectToHRMCS.add(mIPulseInteractor.startMeasure(true,false)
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
                            Log.d(TAG, "Battery level onNext " + response);
                            // The response is shown before the clear below, so the view always
                            // receives the battery level that ends the stream.
                            if (getView() != null) {
                                getView().updateUIForDeviceConnectionState(response);
                            }
                            // Any other response keeps the stream open. GOOD_BATTERY or
                            // LOW_BATTERY ends it even when no view is present, because this check
                            // sits outside the null check.
                            if(response == PulseConnectResponse.GOOD_BATTERY ||
                                    response == PulseConnectResponse.LOW_BATTERY){
                                // Clearing from inside onNext also unsubscribes this subscriber,
                                // along with any other device stream still in the composite.
                                mConnectToHRMCS.clear();
                            }
                    }
                }));
    }

    @Override
    public void getDataForPulseBase(long timeID) {
        // Not added to mConnectToHRMCS, so it runs to completion even if the view detaches first.
        mIPulseInteractor.getDataForPulseBase(timeID)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<PulseMainModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseRep<PulseMainModel> response) {
                        if (getView() != null) {
                            // Only the SUCCES type carries data to show; every other type becomes
                            // an error toast.
                            if (response.getType() == TypeResponseRep.SUCCES) {
                                getView().showDataBase(response.getData());
                            } else {
                                getView().showErrorToast();
                            }
                        }
                    }
                });
    }

    @Override
    public void getDataForPulseTraining(long timeID) {
        // Same shape as getDataForPulseBase, but delivers a list of training models to
        // showDataTraining. updateTrainingPulseModel calls it again to refresh the list.
        mIPulseInteractor.getDataForPulseTraining(timeID)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<List<PulseTrainingContractModel>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ResponseRep<List<PulseTrainingContractModel>> response) {
                        if (getView() != null) {
                            if (response.getType() == TypeResponseRep.SUCCES) {
                                getView().showDataTraining(response.getData());
                            } else {
                                getView().showErrorToast();
                            }
                        }
                    }
                });
    }

    @Override
    public void getPulseLimit(long timeID) {
        // Same request as in PulseHelpPresenter, but the map is used to set up the chart through
        // initChar instead of text.
        mIPulseInteractor.getPulseLimit(timeID)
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
                        if (getView() != null) {
                            if(pulseLimit!=null) getView().initChar(pulseLimit);
                        }
                    }
                });

    }

    @Override
    public void getStatePulse() {
        // Reports the device's current measuring state and hands off to the matching follow-up
        // stream.
        mConnectToHRMCS.add(mIPulseInteractor.startMeasure(false,true)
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
                    public void onNext(PulseConnectResponse pulseConnect) {
                        Log.d(TAG, "stateDeviceMeasure onNext: pulseConnect name " + pulseConnect);
                        if (getView() != null) {
                            // Any response, including MEASURE_START and MEASURE_STOP, is acted on
                            // only while a view is present.
                            switch (pulseConnect) {
                                case MEASURE_START:
                                    // The clear must come before startDeviceMeasure. The reverse
                                    // order would cancel the new measurement subscription as soon
                                    // as it was added.
                                    mConnectToHRMCS.clear();
                                    startDeviceMeasure();
                                    // After the live stream starts, the view's stopMeasure is
                                    // called.
                                    getView().stopMeasure();
                                    break;
                                case MEASURE_STOP:
                                    // The state stream is replaced by the battery stream. Again
                                    // the clear comes first so the new subscription survives.
                                    mConnectToHRMCS.clear();
                                    getBatteryStatus();
                                    break;
                                default:
                                    // Any other state is only forwarded to the view, and the
                                    // stream stays subscribed.
                                    getView().updateUIForDeviceConnectionState(pulseConnect);
                                    break;
                            }
                        }
                    }
                }));
    }

    /**
     * Высчитываем длинну списков элементов для каждой зоны осдельно
     * и возвращаем данные для отрисовки
     */
    @Override
    public List<ArrayList<Entry>> invalidateCharts(List<Integer> charVal) {
        // Example: [0,5,7,0,3] gives [[(1,5),(2,7)], [(4,3)]]. A null or empty list gives an empty
        // result.
        List<ArrayList<Entry>> values = new ArrayList<>();
        if(charVal!=null) {
            // The inner loop also advances i, so each slot is read at most once across both loops.
            for (int i = 0; i < charVal.size(); i++) {

                // Zeros separate runs and never produce an entry. Comparing the boxed Integer with
                // 0 unboxes it, so a null element throws NullPointerException.
                if (charVal.get(i) != 0) {
                    ArrayList<Entry> currentList;

                    currentList = new ArrayList<>();
                    // For [0,5,7,0,3], the run starting at i=1 adds (1,5) and (2,7), then stops
                    // with i at the zero in slot 3. The for loop's i++ then moves past that zero.
                    do {
                        // The x value is the slot index, so bars keep their position even though
                        // zero slots are left out.
                        currentList.add(new BarEntry(i, charVal.get(i)));

                        // At the last slot the loop breaks without incrementing. Without this,
                        // get(i) would go out of range and throw IndexOutOfBoundsException.
                        if (i == charVal.size() - 1) {
                            break;
                        }
                        i++;
                    } while (charVal.get(i) != 0);


                    // Each non-empty run becomes its own list, so the chart can draw the separate
                    // runs apart.
                    values.add(currentList);
                }
            }
        }
        return values;
    }

    @Override
    public void isCurrentDate(Calendar calendar) {
        // The interactor's answer for the given Calendar goes straight to updateVisibleRealTime.
        // It is not kept in the presenter.
        mIPulseInteractor.getCurrentDay(calendar)
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean isCurrentDay) {
                        if (getView() != null) {
                            getView().updateVisibleRealTime(isCurrentDay);
                        }
                    }
                });
    }

    @Override
    public void isHasHeartRate() {
        // The interactor's Boolean answer is passed straight to updateViewHasDevice.
        mIPulseInteractor.getHasHeartRate()
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean hasDevice) {
                        if (getView() != null) {
                            getView().updateViewHasDevice(hasDevice);
                        }
                    }
                });
    }

    @Override
    public void startDeviceMeasure() {
        // Streams live readings until the composite is cleared by stopDeviceMeasure, detachView or
        // another device branch.
        mConnectToHRMCS.add(mIPulseInteractor.startMeasure(false,false)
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
                    public void onNext(PulseConnectResponse pulseConnect) {
                        Log.d(TAG, "startDeviceMeasure onNext: pulseConnect name " + pulseConnect);
                        if (getView() != null) {
                            switch (pulseConnect) {
                                // Only RESULT carries a reading. The value comes from the response
                                // through getCurrentResult, and the view gets it before the state
                                // update.
                                case RESULT:
                                    getView().updateCurrentPulseView(pulseConnect.getCurrentResult());
                                    getView().updateUIForDeviceConnectionState(pulseConnect);
                                    break;
                                default:
                                    // Non-result states update only the connection display, and
                                    // the stream stays open.
                                    getView().updateUIForDeviceConnectionState(pulseConnect);
                                    break;
                            }
                        }
                    }
                }));
    }

    @Override
    public void stopDeviceMeasure() {
        // The stop command goes straight to SendToBraclet, not through the interactor. No
        // scheduler transformer is applied, so the callbacks run on whatever thread sendCmd emits
        // on. Adding it to the composite means detachView cancels it too.
        mConnectToHRMCS.add(SendToBraclet.sendCmd(new HRMSetStartStopHeartRateMeasuring13(false))
                .doOnUnsubscribe(() -> Log.d(TAG, "sendCMD:StopElectroCardiogram  doOnUnsubscribe"))
                .subscribe(new Subscriber<List<byte[]>>() {
                    @Override
                    public void onCompleted() {
                        Log.d(TAG, "sendCMD: StopElectroCardiogram onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "StopElectroCardiogram onErrorCardiogram: " + e.toString());
                    }

                    @Override
                    public void onNext(List<byte[]> bytes) {
                        // On the first reply with a view present, the view is set to STOP_MEASURE.
                        // The clear then ends this command and any live measurement stream
                        // together.
                        if (getView() != null) {
                            getView().updateUIForDeviceConnectionState(PulseConnectResponse.STOP_MEASURE);
                            mConnectToHRMCS.clear();

                        }
                    }
                }));
    }

    @Override
    public void updateTrainingPulseModel(long idPulseModel, int isDismiss, long timeID) {
        Log.d(TAG, "updateTrainingPulseModel: ");
        // onNext checks getView() again, since the view may be detached when the result arrives.
        if (getView() != null && isViewAttached()) {
            // timeID is not sent to the interactor; it is used only to reload the training list
            // after a successful update.
            mIPulseInteractor.updateTrainingPulseModel(idPulseModel, isDismiss)
                    .compose(mRxSchedulersAbs.getIOToMainTransformer())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Boolean isUpdated) {
                            if (getView() == null) {
                                return;
                            }
                            // On success, a snackbar for idPulseModel is shown only when isDismiss
                            // is 0, and the training list for timeID is then reloaded either way.
                            // On failure, only the error toast is shown.
                            if (isUpdated) {
                                if (isDismiss == 0) {
                                    getView().showSnackBar(idPulseModel);
                                }
                                getDataForPulseTraining(timeID);
                            } else {
                                getView().showErrorToast();
                            }
                        }
                    });
        }
    }

}
