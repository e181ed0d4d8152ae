/*
 * Loads the calorie balance for a chosen day and pushes it into the attached view.
 * getCaloriesBalanceByDate drops any request still in flight and normalizes the timestamp to local
 * midnight. It then shows progress and subscribes to the interactor through the scheduler
 * transformer from RxSchedulersAbs. A successful response is spread over the view's balance,
 * activity and nutrients sections; any other response type shows a connection error. Every view
 * call goes through a helper that skips it when no view is attached.
 */
package com.quadaza.archClean.presentation.caloriesBalance.presenter;

import com.quadaza.archClean.business.interactor.calories_balance.ICaloriesBalanceInteractor;
import com.quadaza.archClean.presentation.calories.models_view.BalanceCaloriesModel;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.CaloriesBalanceModelView;
import com.quadaza.archClean.presentation.caloriesBalance.models_views.NutrientsBalanceModel;
import com.quadaza.archClean.presentation.caloriesBalance.views.ICaloriesBalanceFragmentView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Calendar;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CaloriesBalancePresenter extends AbstractPresenter<ICaloriesBalanceFragmentView> implements ICaloriesBalancePresenter {
    private static final String TAG = "CaloriesBalancePresenter";
    private ICaloriesBalanceInteractor mICaloriesBalanceInteractor;
    /**
     * Holds the subscription of the current request; it is cleared on each new date so only the
     * latest request reaches the view.
     */
    private CompositeSubscription mCompositeSubscription;
    private RxSchedulersAbs mRxSchedulersAbs;

    public CaloriesBalancePresenter(RxSchedulersAbs rxSchedulersAbs, ICaloriesBalanceInteractor iCaloriesBalanceInteractor) {
        mRxSchedulersAbs = rxSchedulersAbs;
        mICaloriesBalanceInteractor = iCaloriesBalanceInteractor;
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void getCaloriesBalanceByDate(long timeInMillis) {
        // Clearing unsubscribes the previous request, so a slow answer for an earlier date cannot
        // overwrite the newly requested day.
        mCompositeSubscription.clear();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeInMillis);
        // Truncates to 00:00:00.000 of the same day in the default time zone. For example, 14:30
        // on some day becomes midnight of that day, so every time within one day sends the same
        // value to the interactor.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        showProgress();


        // defer delays the interactor call until the chain is subscribed, after the transformer
        // has been applied.
        mCompositeSubscription.add(Observable.defer(() ->
                mICaloriesBalanceInteractor.getCaloriesBalanceData(cal.getTimeInMillis()))
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<ResponseRep<CaloriesBalanceModelView>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseRep<CaloriesBalanceModelView> responseRep) {

                        // Any type other than SUCCES is treated as a connection problem, and
                        // progress is hidden in both branches.
                        if (responseRep.getType() == TypeResponseRep.SUCCES) {
                            showData(responseRep.getData());
                        } else {
                            showInternetConnectionError();
                        }
                        hideProgress();
                    }
                }));
    }

    private void hideNutrients() {
        // The view may be detached by the time a result arrives, so each helper checks for it
        // first.
        if (getView() != null) {
            getView().hideNutrients();
        }
    }

    private void hideProgress() {
        if (getView() != null) {
            getView().hideProgress();
        }
    }

    private void showActiveAndPassiveAndExercises(int getActiveCalories, int getPassiveCalories, int burnedFromExercises) {
        if (getView() != null) {
            getView().showActiveAndPassive(getActiveCalories, getPassiveCalories, burnedFromExercises);
        }
    }

    private void showBalance(BalanceCaloriesModel balanceCaloriesModel) {
        if (getView() != null) {
            getView().showBalance(balanceCaloriesModel);
        }
    }

    private void showData(CaloriesBalanceModelView caloriesBalanceModelView) {
        showBalance(caloriesBalanceModelView.getBalanceCaloriesModel());
        showActiveAndPassiveAndExercises(
                caloriesBalanceModelView.getActiveCalories(),
                caloriesBalanceModelView.getPassiveCalories(),
                caloriesBalanceModelView.getBurnedFromExercises());

        // A missing nutrients breakdown hides that section, while balance and activity are shown
        // regardless.
        if (caloriesBalanceModelView.getNutrientsBalanceModel() != null) {
            showNutrients(caloriesBalanceModelView.getNutrientsBalanceModel());
        } else {
            hideNutrients();
        }
    }

    private void showInternetConnectionError() {
        if (getView() != null) {
            getView().showInternetConnectionError();
        }
    }

    private void showNutrients(NutrientsBalanceModel nutrientsBalanceModel) {
        if (getView() != null) {
            getView().showNutrients(nutrientsBalanceModel);
        }
    }

    private void showProgress() {
        if (getView() != null) {
            getView().showProgress();
        }
    }

}
