/*
 * Loads nutrient data for a chosen date through IFoodNutrientsInteractor and routes the outcome to
 * the attached IFoodNutrientsView. Each date change clears the earlier subscription, asks the
 * interactor lazily and passes the result through the schedulers' IO-to-main transformer. It then
 * chooses between showing the data and one of two no-data states. A null view is skipped, so
 * results that arrive after the view is gone are dropped.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter;

import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.interactor.foof_nutrients.IFoodNutrientsInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.FoodNutrientsViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.views.IFoodNutrientsView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class FoodNutrientsPresenter extends AbstractPresenter<IFoodNutrientsView> implements IFoodNutrientsPresenter {

    private IFoodNutrientsInteractor iFoodNutrientsInteractor;
    /**
     * Holds at most the current date's request from checkIsSportAndLoadDataFromDateChanged, since
     * each call clears it before adding a new one.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private RxSchedulersAbs schedulersAbs;


    public FoodNutrientsPresenter(IFoodNutrientsInteractor iFoodNutrientsInteractor,RxSchedulersAbs schedulersAbs) {
        this.iFoodNutrientsInteractor = iFoodNutrientsInteractor;
        this.schedulersAbs =schedulersAbs;
    }

    @Override
    public void checkIsSportAndLoadDataFromDateChanged(Date d) {

        // Unsubscribing here stops a slower reply for an older date from overwriting the screen
        // for the newer date.
        mCompositeSubscription.clear();

        mCompositeSubscription.add(
                Observable.
                        defer(() -> iFoodNutrientsInteractor.getNutrients(d.getTime()))
                        .compose(schedulersAbs.getIOToMainTransformer()).subscribe(new Subscriber<ResponseRep<FoodNutrientsViewModel>>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only print a stack trace; the view keeps whatever it showed
                        // before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ResponseRep<FoodNutrientsViewModel> foodNutrientsViewModelResponseRep) {
                        // SUCCES with a DISABLED state gives showNoSportData(false), SUCCES with
                        // any other state shows the data, and any other response type gives
                        // showNoSportData(true).
                        if (foodNutrientsViewModelResponseRep.getType()== TypeResponseRep.SUCCES){
                            if (foodNutrientsViewModelResponseRep.getData().getStateNutrientBalance()== BehaviorState.DISABLED) {
                                showNoSportData(false);
                            }else {
                                showDataFromChangedDate(foodNutrientsViewModelResponseRep.getData());
                            }
                        }else {
                            showNoSportData(true);
                        }
                    }
                }));
    }



        private void showDataFromChangedDate(FoodNutrientsViewModel stateNutrientBalance) {
        if (getView() != null) {
            getView().showDataFromChangedDate(stateNutrientBalance);
        }
    }
    private void showNoSportData(boolean dataNull) {
        if (getView() != null) {
            getView().showNoSportData(dataNull);
        }
    }
}
