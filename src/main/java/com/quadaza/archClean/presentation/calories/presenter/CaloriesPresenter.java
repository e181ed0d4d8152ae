/*
 * Loads the calories burned for one calendar day and passes the result to the fragment view.
 * getCalories cancels any earlier request and moves the given instant to the start of its day. It
 * then shows progress and subscribes to the interactor through the scheduler transformer from
 * RxSchedulersAbs. Each response is routed by its type to private helpers that act only while a
 * view is attached.
 */
package com.quadaza.archClean.presentation.calories.presenter;

import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.presentation.calories.models_view.BurningCaloriesModel;
import com.quadaza.archClean.presentation.calories.views.ICaloriesFragmentView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CaloriesPresenter extends AbstractPresenter<ICaloriesFragmentView> implements ICaloriesPresenter {
    private ICaloriesInteractor mICaloriesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;
    /**
     * Holds the single outstanding day request and is cleared at the start of every getCalories
     * call.
     */
    private CompositeSubscription mCompositeSubscription;

    public CaloriesPresenter(ICaloriesInteractor mICaloriesInteractor, RxSchedulersAbs mRxSchedulersAbs) {
        this.mICaloriesInteractor = mICaloriesInteractor;
        this.mRxSchedulersAbs = mRxSchedulersAbs;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getCalories(final long calendarDateInMillis) {
        // Cancelling the prior subscription keeps a late result for a previously chosen day from
        // replacing the current one.
        mCompositeSubscription.clear();

        // Calendar.getInstance uses the default time zone. For example, 14:35:20.500 on a date
        // becomes 00:00:00.000 on that same local date, so every instant within one day yields the
        // same query key.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(calendarDateInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);          //startDate
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        showProgress();
        mCompositeSubscription.add(
                Observable
                        .defer(() -> mICaloriesInteractor.getBurnCalories(calendar.getTimeInMillis()))
                        .compose(mRxSchedulersAbs.getIOToMainTransformer())
                        .subscribe(new Subscriber<ResponseRep<BurningCaloriesModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only printed, and the view gets no callback on this
                                // path.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ResponseRep<BurningCaloriesModel> responseRep) {

                                // ERROR_LOADING_FROM_NETWORK shows the connection error and still
                                // shows whatever data came with it. Types not listed show nothing.
                                switch (responseRep.getType()) {
                                    case ERROR_LOADING_FROM_NETWORK:
                                        showInternetConnectionError();
                                        showData(responseRep.getData());
                                        break;
                                    case SUCCES:
                                        showData(responseRep.getData());
                                        break;
                                    default:
                                        break;
                                }
                                // Runs after every response type, including the ones ignored by
                                // default.
                                hideProgress();
                            }
                        })
        );
    }

    private void hideProgress() {
        if (getView() != null) {
            getView().hideProgress();
        }
    }


    private void showData(BurningCaloriesModel burningCaloriesModel) {
        if (getView() != null) {
            getView().showData(burningCaloriesModel);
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
