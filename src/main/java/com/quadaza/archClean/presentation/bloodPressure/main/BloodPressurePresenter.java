/*
 * Drives the blood pressure screen: it loads one day of readings, checks whether the user has
 * accepted the agreement, and opens fragments and dialogs on the view. loadData asks the
 * interactor for readings from the given time to one day later. It locks the add button and shows
 * progress first, and unlocks the button and hides progress once a response arrives. The agreement
 * calls go straight to MyTrakRX, running on the io scheduler and delivering on the Android main
 * thread. Every view helper checks getView for null, and most also check isViewAttached, so calls
 * made after the view is gone are dropped. Only the current load subscription is held, and it is
 * cleared before each new load.
 */
package com.quadaza.archClean.presentation.bloodPressure.main;

import com.quadaza.archClean.business.interactor.blood_pressure.IBloodPressureInteractor;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.dataLayer.Data;
import com.quadaza.domainLayer.bloodPressure.SetBloodPressureUC;
import com.quadaza.domainLayer.bloodPressure.models.BloodPressureModel;
import com.quadaza.domainLayer.mytrak.MyTrakRX;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Calendar;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class BloodPressurePresenter extends AbstractPresenter<IBloodPressureView>
        implements IBloodPressurePresenter {

    private static final String TAG = "BloodPressurePresenter";

    private RxSchedulersAbs rxSchedulersAbs;
    /**
     * Supplies the readings for loadData through getBloodPressure(start, end); it is the only
     * interactor call in this class.
     */
    private IBloodPressureInteractor iCaloriesBalanceInteractor;

    /**
     * Holds the subscription of the load in flight; clear() unsubscribes and empties it but keeps
     * it usable, unlike unsubscribe().
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BloodPressurePresenter(RxSchedulersAbs rxSchedulersAbs, IBloodPressureInteractor iCaloriesBalanceInteractor) {
        this.rxSchedulersAbs = rxSchedulersAbs;
        this.iCaloriesBalanceInteractor = iCaloriesBalanceInteractor;
    }

    @Override
    public void changeUsersAgreementConfirmation(boolean isConfirmed) {
        // Fire-and-forget: results are ignored, and the empty error handler stops RxJava from
        // rethrowing a failure as an unhandled error once doOnError has printed it.
        MyTrakRX.changeUsersAgreementConfirmed(isConfirmed).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                doOnError(Throwable::printStackTrace).
                subscribe(result -> {}, e -> {});
    }

    @Override
    public void getUsersAgreementConfirmation() {
        MyTrakRX.getUsersAgreementConfirmed().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        unsubscribe();
                    }

                    @Override
                    public void onNext(Boolean isConfirmed) {
                        // The dialog appears only when the agreement is not confirmed; a confirmed
                        // agreement leads to no view call.
                        if (!isConfirmed) {
                            showPrivacyPolicyDialog();
                        }
                    }
                });
    }

    //loads the measurements of the given day and displays them
    //on a network error, shows the error and displays the returned data
    public void loadData(long ldtDate) {
        // The window runs from ldtDate exactly to the same clock time a calendar day later;
        // Calendar.add keeps the wall-clock time, so over a daylight-saving change the window can
        // be 23 or 25 hours rather than 86,400,000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ldtDate);
        long start = calendar.getTimeInMillis();
        calendar.add(Calendar.DATE, 1);
        long end = calendar.getTimeInMillis();

        lockAddNewMeasuringButton();
        showProgress();
        // Unsubscribing the previous load first means a slow earlier response can't overwrite the
        // list for the newly chosen day.
        mCompositeSubscription.clear();
        mCompositeSubscription.add(iCaloriesBalanceInteractor.getBloodPressure(start, end).
                compose(rxSchedulersAbs.getIOToMainTransformer()).
                subscribe(new Subscriber<ResponseRep<List<BloodPressureModel>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseRep<List<BloodPressureModel>> rep) {
                        // A network error still passes rep.getData() to the list after showing the
                        // error; any other type shows nothing, but the button unlock and progress
                        // hide below run for every type.
                        switch (rep.getType()) {
                            case SUCCES:
                                BloodPressurePresenter.this.showData(rep.getData());
                                break;
                            case ERROR_LOADING_FROM_NETWORK:
                                BloodPressurePresenter.this.showInternetConnectionError();
                                BloodPressurePresenter.this.showData(rep.getData());
                                break;
                            default:
                                break;
                        }
                        unlockAddNewMeasuringButton();
                        hideProgress();
                    }
                }));
    }

    public void showBloodPressureAutoFrg() {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                if (canAutoMeasure()) {
                    bloodPressureView.showBloodPressureAutoFrg();
                } else {
                    bloodPressureView.showTryLaterDlg();
                }
            }
        }
    }

    /**
     * Allows an automatic measurement only if no stored reading falls in the last ten minutes: 10
     * * 60 * 1000 = 600,000 ms, so at now = 1,000,000 the range checked is 400,000 to 1,000,000. A
     * null result counts as no readings. The query runs synchronously on the calling thread.
     */
    private boolean canAutoMeasure() {
        long end = System.currentTimeMillis();
        long start = end - (10 * 60 * 1000);
        List<BloodPressureModel> bps = Data.bloodPressure().getBloodPressureBetween(start, end);
        return bps == null || bps.isEmpty();
    }

    public void showDetailFrg() {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                bloodPressureView.showDetailFrg();
            }
        }
    }

    public void showDialog(int DlgId) {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                bloodPressureView.showDialog(DlgId);
            }
        }
    }

    public void showHelpView() {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                bloodPressureView.showHelpView();
            }
        }

    }

    public void undoDeletion(BloodPressureModel bp, int position) {
        // The model is marked active before it is saved, so the record written back is the
        // restored one; this flag stays set on the object even if the save fails.
        bp.setIsActive(true);
        SetBloodPressureUC bpUC = new SetBloodPressureUC(bp,
                new SetBloodPressureUC.Callback() {
                    @Override
                    public void onSuccess(Void data) {
                        // The row is reinserted at its old position only after the save succeeds;
                        // a failure leaves the list unchanged.
                        BloodPressurePresenter.this.restoreDeletedItem(position);
                    }

                    @Override
                    public void onFailure() {

                    }
                });
        bpUC.runAndReturnOnUi();
    }

    private void hideProgress() {
        if (null != getView()) {
            getView().hideProgress();
        }
    }

    private void lockAddNewMeasuringButton() {
        if (isViewAttached()) {
            IBloodPressureView weightView = getView();
            if (null != weightView) {
                weightView.lockAddNewMeasuringButton();
            }
        }
    }

    private void restoreDeletedItem(int position) {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                bloodPressureView.restoreItemToPosition(position);
            }
        }
    }

    private void showData(List<BloodPressureModel> data) {
        if (isViewAttached()) {
            IBloodPressureView bloodPressureView = getView();
            if (null != bloodPressureView) {
                bloodPressureView.displayPressureList(data);
            }
        }
    }

    private void showInternetConnectionError() {
        if (null != getView()) {
            getView().showInternetConnectionError();
        }
    }

    private void showPrivacyPolicyDialog() {
        if (null != getView()) {
            getView().showPrivacyPolicyDialog();
        }
    }

    private void showProgress() {
        if (null != getView()) {
            getView().showProgress();
        }
    }

    private void unlockAddNewMeasuringButton() {
        if (isViewAttached()) {
            IBloodPressureView weightView = getView();
            if (null != weightView) {
                weightView.unlockAddNewMeasuringButton();
            }
        }
    }
}
