/*
 * Wires the food feature. One FoodInteractor is built from calorie/balance, user-contract and
 * behavior dependencies, and both presenters receive that interactor together with the Rx
 * schedulers. Every binding here is @FoodScope, so one FoodComponent instance holds a single
 * interactor that the meal and catalog-item presenters share.
 */
package com.quadaza.archClean.di.food;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.interactor.food.FoodInteractor;
import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.FoodMealPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.presenter.IFoodMealPresenter;
import com.quadaza.archClean.presentation.food.food_info_product.presenter.FoodCatalogItemPresenter;
import com.quadaza.archClean.presentation.food.food_info_product.presenter.IFoodCatalogItemPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.Module;
import dagger.Provides;

@Module
public class FoodModule {

    /**
     * The return type is the interface, so consumers depend on IFoodMealPresenter and the concrete
     * class can be swapped here alone.
     */
    @FoodScope
    @Provides
    IFoodMealPresenter provideIFoodMealPresenter(final IFoodInteractor iFoodInteractor, final RxSchedulersAbs rxSchedulers){
        return new FoodMealPresenter(iFoodInteractor, rxSchedulers);
    }

    @FoodScope
    @Provides
    IFoodCatalogItemPresenter provideIFoodCatalogItemPresenter(final IFoodInteractor iFoodInteractor, final RxSchedulersAbs rxSchedulers){
        return new FoodCatalogItemPresenter(iFoodInteractor, rxSchedulers);
    }

    /**
     * None of the three arguments is bound in this module, so each is resolved from the graph that
     * owns this subcomponent.
     */
    @FoodScope
    @Provides
    IFoodInteractor provideIFoodInteractor(final ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness, final IUserContractValidate iUserContractValidate, final IBehaviorCleanBusiness iBehaviorCleanBusiness){
        return new FoodInteractor(iCaloriesAndBalanceCleanBusiness, iUserContractValidate, iBehaviorCleanBusiness);
    }
}
