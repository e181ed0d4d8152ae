/*
 * Loads the calorie breakdown for one hour and hands it to the hour dialog view.
 * getDailyBurnCaloriesForHour drops any earlier request and shows progress. It then subscribes to
 * the interactor's stream through the scheduler transformer from RxSchedulersAbs and sends each
 * response, by its type, to the private view helpers. Every helper checks getView() for null, so a
 * response that arrives once no view is attached changes nothing on screen.
 */
package com.quadaza.archClean.presentation.calories.presenter;

import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.presentation.calories.models_view.HourCaloriesModel;
import com.quadaza.archClean.presentation.calories.views.ICaloriesHourDialogView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CaloriesHourPresenter extends AbstractPresenter<ICaloriesHourDialogView> implements ICaloriesHourPresenter {
    private ICaloriesInteractor mICaloriesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;
    /**
     * Holds the single outstanding hour request so that the next call can cancel it.
     */
    private CompositeSubscription mCompositeSubscription;

    public CaloriesHourPresenter(ICaloriesInteractor mICaloriesInteractor, RxSchedulersAbs mRxSchedulersAbs) {
        this.mICaloriesInteractor = mICaloriesInteractor;
        this.mRxSchedulersAbs = mRxSchedulersAbs;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getDailyBurnCaloriesForHour(final long timeInMillis) {
        // Unsubscribing the previous request first stops a slow answer for an earlier hour from
        // reaching the view after a newer hour was asked for.
        mCompositeSubscription.clear();
        showProgress();
        mCompositeSubscription.add(
                Observable
                        .defer(() -> mICaloriesInteractor.getBurnCaloriesForHour(timeInMillis))
                        .compose(mRxSchedulersAbs.getIOToMainTransformer())
                        .subscribe(new Subscriber<ResponseRep<HourCaloriesModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are only printed, and no view method is called on this
                                // path.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ResponseRep<HourCaloriesModel> rep) {
                                // A network error still passes its data on after the connection
                                // error is shown, just as SUCCES does. Any other type shows
                                // nothing, but progress is still hidden below.
                                switch (rep.getType()) {
                                    case SUCCES:
                                        showData(rep.getData());
                                        break;
                                    case ERROR_LOADING_FROM_NETWORK:
                                        showInternetConnectionError();
                                        showData(rep.getData());
                                        break;
                                    default:
                                        break;
                                }
                                hideProgress();
                            }
                        })
        );
    }


    private void hideActiveSportCard() {
        if (getView() != null) {
            getView().hideActiveSportCard();
        }
    }

    private void hideProgress() {
        if (getView() != null) {
            getView().hideProgress();
        }
    }

    private void showActiveSportData(HourCaloriesModel hourCaloriesModel) {
        if (getView() != null) {
            getView().showActiveSportData(hourCaloriesModel);
        }
    }

    /**
     * Expects a non-null model, because getActiveSportCaloriesModel is called on it directly. The
     * sport card is shown only when that sub-model exists and is hidden otherwise, and the diagram
     * is drawn in both cases.
     */
    private void showData(HourCaloriesModel data) {
        if (data.getActiveSportCaloriesModel() != null) {
            showActiveSportData(data);
        } else {
            hideActiveSportCard();
        }
        showDiagram(data);
    }

    private void showDiagram(HourCaloriesModel data) {
        if (getView() != null) {
            getView().showDiagram(data);
        }
    }


    private void showInternetConnectionError() {
        if (getView() != null) {
            getView().showInternetConnectionError();
        }
    }

    private void showProgress() {
        if (getView() != null) {
            getView().showProgress();
        }
    }
}
