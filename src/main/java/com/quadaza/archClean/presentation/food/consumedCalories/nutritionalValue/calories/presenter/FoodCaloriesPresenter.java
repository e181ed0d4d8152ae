/*
 * Loads the calorie summary for a chosen day and pushes it to the attached view. Each date change
 * cancels the previous load, runs the interactor lazily through an I/O-to-main scheduler
 * transformer, and sends the response to the view's data and error methods. View calls are skipped
 * when no view is attached.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter;

import com.quadaza.archClean.business.interactor.food_calories.IFoodCaloriesInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.FoodCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.views.IFoodCaloriesView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class FoodCaloriesPresenter extends AbstractPresenter<IFoodCaloriesView> implements IFoodCaloriesPresenter {

    IFoodCaloriesInteractor mIFoodCaloriesInteractor;
    RxSchedulersAbs mRxSchedulersAbs;
    /**
     * Holds only the load for the current date, because it is cleared at the start of every
     * request.
     */
    CompositeSubscription subscription = new CompositeSubscription();

    public FoodCaloriesPresenter(IFoodCaloriesInteractor iFoodCaloriesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIFoodCaloriesInteractor = iFoodCaloriesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    @Override
    public void loadDataFromDateChanged(Date date) {

        // Unsubscribes any earlier load so that a slow response for a previous date cannot
        // overwrite the new date's data.
        subscription.clear();

        // defer delays the interactor call until subscription, so the call is made once per
        // request and only after the transformer is applied.
        subscription.add(
                Observable.defer(() -> mIFoodCaloriesInteractor.getFoodCalories(date.getTime()))
                        .compose(mRxSchedulersAbs.getIOToMainTransformer())
                        .subscribe(new Subscriber<ResponseRep<FoodCaloriesViewModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only logged; the view gets no error call on this
                                // path.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(ResponseRep<FoodCaloriesViewModel> rep) {

                                // A non-success response still shows whatever data it carries
                                // before the error is shown, so the view must cope with partial or
                                // empty data.
                                if (rep.getType() == TypeResponseRep.SUCCES) {
                                    showDataFromChangedDate(rep.getData());
                                } else {
                                    showDataFromChangedDate(rep.getData());
                                    showError();
                                }
                            }
                        })
        );
    }

    private void showDataFromChangedDate(FoodCaloriesViewModel food_caloriesViewModel) {
        // The view may no longer be attached when the main-thread result arrives, so both helpers
        // check for it first.
        if (getView() != null) getView().showDataFromChangedDate(food_caloriesViewModel);
    }

    private void showError() {
        if (getView() != null) getView().showError();
    }
}
