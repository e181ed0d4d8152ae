/*
 * Loads the food and consumed-calories data for one day and pushes it to an attached view, keeping
 * a refresh indicator on while the request runs. loadData asks the interactor for that day's data
 * as an Observable and passes it through the schedulers' transformer. It then subscribes into one
 * CompositeSubscription, which is cleared at the start of each load so that only the latest
 * request delivers results. Every view call is guarded by a null check on getView(). Private
 * helpers fill burned-calorie figures into the view model and build a burn summary from daily burn
 * data.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter;

import com.quadaza.archClean.business.interactor.consumed_calories.IFoodConsumedCaloriesInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.models.FoodConsumedCaloriesViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.IFoodConsumedCaloriesView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.domainLayer.dailyBurn.models.DailyBurnDataModel;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.quadaza.presentationLayer.dailyBurn.view_models.old_models.BurnCaloriesModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.Date;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class FoodConsumedCaloriesPresenter extends AbstractPresenter<IFoodConsumedCaloriesView> implements IFoodConsumedCaloriesPresenter {
    private static final String TAG = "FoodConsumedCaloriesPresenter";
    private static final float breakfastPercent = 0.275f;
    private static final float lunchPercent = 0.375f;
    private static final float dinnerPercent = 0.175f;
    private static final float snackPercent = 0.175f;
    private static final float carbohydratesCcal = 4.1f;  //углеводы
    private static float carbohydratesPercent = 0.56f;  //углеводы
    private static final float proteinCcal = 3.8f; //белки
    private static float proteinPercent = 0.14f;  //белки
    private static final float fatCcal = 9.3f;  //жиры
    private static float fatPercent = 0.30f;  //жиры
    /**
     * Holds the subscription of the current load; loadData clears it before adding a new one,
     * which also unsubscribes any load still running.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IFoodConsumedCaloriesInteractor mInteractor;
    private RxSchedulersAbs mSchedulers;

    public FoodConsumedCaloriesPresenter(IFoodConsumedCaloriesInteractor mInteractor, RxSchedulersAbs mSchedulers) {
        this.mInteractor = mInteractor;
        this.mSchedulers = mSchedulers;
    }

    @Override
    public void createDialogFoodConsumedCalories() {
        // getView() is null while no view is attached, so in that case the dialog request is
        // dropped.
        if (getView()!=null){
            getView().showDialogFoodConsumedCalories();
        }
    }

    @Override
    public void loadData(Date date) {
        // Clearing first means a quick switch from one date to another cannot let the older date's
        // result reach the view after the newer one.
        mCompositeSubscription.clear();
        // date.getTime() passes the day as epoch milliseconds; a null date throws here, before the
        // refresh indicator is started.
        Observable<ResponseRep<FoodConsumedCaloriesViewModel>> methodObservable = mInteractor.getFood(date.getTime()).compose(mSchedulers.getIOToMainTransformer());
        // The refresh indicator starts before subscribing and is stopped in onNext or onError.
        if(getView()!=null){
            getView().startRefresh();
        }
        // The returned Subscription is kept in the composite so the next loadData call can cancel
        // it.
        mCompositeSubscription.add(
                Observable.defer(() -> methodObservable).
                        subscribe(new Subscriber<ResponseRep<FoodConsumedCaloriesViewModel>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                showError();
                                if (getView() != null)
                                    getView().stopRefresh();
                            }

                            @Override
                            public void onNext(ResponseRep<FoodConsumedCaloriesViewModel> rep) {
                                // Any type other than SUCCES shows the error message and still
                                // hands the response's data to the view, so the view must cope
                                // with data that comes with a failure.
                                if (rep.getType() == TypeResponseRep.SUCCES) {
                                    showData(rep.getData());
                                } else {
                                    showError();
                                    showData(rep.getData());
                                }
                                if (getView() != null)
                                    getView().stopRefresh();
                            }
                        }));
    }
    /**
     * Stores burnedCalories on the given model and returns that same instance, so calls can be
     * chained.
     */
    private FoodConsumedCaloriesViewModel addBurnedCalories(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel, double burnedCalories, double bmr){
        foodConsumedCaloriesViewModel.setBurnedCalories(burnedCalories);
        return foodConsumedCaloriesViewModel;
    }



    /**
     * Добавляет к сожжённым калориям надбавку в процентах
     *
     * @param percent процент надбавки
     */
    private FoodConsumedCaloriesViewModel addGoalsCalories(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel, float percent){
        float burnedCaloriesF = (float) foodConsumedCaloriesViewModel.getBurnedCalories();
        // percent is a whole-number percentage: with 2000 burned calories and percent 10 this
        // gives 200, so burnedCaloriesWithGoals becomes 2200; the sum is done in float, not
        // double.
        float percentBurnedCaloriesF = percent * burnedCaloriesF / 100;   //считаю сколько в процентах
        float burnedCaloriesWithGoals = burnedCaloriesF+percentBurnedCaloriesF;
        foodConsumedCaloriesViewModel.setburnedCaloriesWithGoals(burnedCaloriesWithGoals);

        return foodConsumedCaloriesViewModel;
    }

    /**
     * Builds a burn summary. Total burn is active plus passive, goalInPercent is total burn
     * divided by BMR times 100 cut to an int, and balance is total burn minus eaten calories.
     * Example: active 300, passive 1700, BMR 1600 and eaten 1500 give a total of 2000, a goal of
     * 125, shares of 15 and 85, and a balance of 500.
     */
    private BurnCaloriesModel createBurnCaloriesModel(DailyBurnDataModel dailyBurnDataModel) {
        BurnCaloriesModel burnCaloriesModel = new BurnCaloriesModel();
        double allBurn = dailyBurnDataModel.getBurnActive() + dailyBurnDataModel.getBurnPassive();
        burnCaloriesModel.setAllBurnCalories(allBurn);
        burnCaloriesModel.setEatCalories(dailyBurnDataModel.getEatingCalories());
        // The division is in double, so a BMR of zero with a positive burn gives Infinity, which
        // the int cast turns into Integer.MAX_VALUE.
        burnCaloriesModel.setGoalInPercent((int) ((burnCaloriesModel.getAllBurnCalories() / dailyBurnDataModel.getBMR()) * 100));
        // If active and passive are both zero the total is zero, and both shares become NaN.
        double active = dailyBurnDataModel.getBurnActive() / burnCaloriesModel.getAllBurnCalories() * 100;
        double passive = dailyBurnDataModel.getBurnPassive() / burnCaloriesModel.getAllBurnCalories() * 100;

        // остаток до 100% добавляется к большей доле
        if (active > passive) {
            active = active + (100 - (active + passive));
        } else {
            passive = passive + (100 - (active + passive));
        }
        burnCaloriesModel.setActiveInPercent(active);
        burnCaloriesModel.setPassiveInPercent(passive);
        burnCaloriesModel.setBalance(burnCaloriesModel.getAllBurnCalories() - dailyBurnDataModel.getEatingCalories());
        burnCaloriesModel.setPassiveBurn(dailyBurnDataModel.getBurnPassive());

        return burnCaloriesModel;

    }


    /**
     * When no view is attached, the model is dropped rather than kept for later.
     */
    private void showData(FoodConsumedCaloriesViewModel foodConsumedCaloriesViewModel) {
        if (getView() != null)
            getView().showDataFromDateChanged(foodConsumedCaloriesViewModel);
    }

    private void showError() {
        if (getView() != null)
            getView().showErrorMsg();
    }

}
