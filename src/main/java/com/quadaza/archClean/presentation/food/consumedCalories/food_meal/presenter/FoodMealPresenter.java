/*
 * Loads the meal data for one timestamp and meal type through the food interactor, then passes the
 * result to the attached view. The interactor's stream goes through the transformer from
 * mRxSchedulersAbs before it is subscribed to. On each emission, a non-empty composition list is
 * shown, and an empty one makes the view go back.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter;

import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.model.FoodMealViewModel;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.IFoodFragmentView;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import rx.Subscriber;

public class FoodMealPresenter extends AbstractPresenter<IFoodFragmentView> implements IFoodMealPresenter {
	private static final String TAG = "FoodMealPresenter";

	private IFoodInteractor mIFoodInteractor;
	private RxSchedulersAbs mRxSchedulersAbs;

	public FoodMealPresenter(IFoodInteractor mIFoodInteractor, RxSchedulersAbs mRxSchedulersAbs) {
		this.mIFoodInteractor = mIFoodInteractor;
		this.mRxSchedulersAbs = mRxSchedulersAbs;
	}

	@Override
	public void loadData(long timestamp, FatsecretFoodConstants.MealType mealType) {
		mIFoodInteractor.loadDataMeal(timestamp, mealType)
				.compose(mRxSchedulersAbs.getIOToMainTransformer())
				.subscribe(new Subscriber<FoodMealViewModel>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(FoodMealViewModel foodMealViewModels) {
						// The view can be detached by the time a result arrives, so the emission
						// is dropped instead of calling a null view.
						if (getView() != null) {
							if (foodMealViewModels.getEatingCompositionModels().size()>0) {
								getView().showData(foodMealViewModels);
							} else {
								getView().dataNullUseBackPress();
							}
						}
					}
				});
	}
}
