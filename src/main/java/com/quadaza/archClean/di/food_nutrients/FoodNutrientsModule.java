/*
 * Supplies the Dagger bindings for the nutrients screen. It builds an IFoodNutrientsInteractor
 * from calorie-balance, food, date-time, response and behavior dependencies, and an
 * IFoodNutrientsPresenter that takes that interactor and Rx schedulers. Requesting the presenter
 * makes Dagger resolve the interactor first. Unlike the calories module, this module binds no food
 * mapper.
 */
package com.quadaza.archClean.di.food_nutrients;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.foof_nutrients.FoodNutrientsInteractor;
import com.quadaza.archClean.business.interactor.foof_nutrients.IFoodNutrientsInteractor;
import com.quadaza.archClean.di.food.FoodScope;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.FoodNutrientsPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.nutrients.presenter.IFoodNutrientsPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Provides;

@dagger.Module
public class FoodNutrientsModule {

    @FoodScope
    @Provides
    IFoodNutrientsInteractor provideFoodNutrientsInteractor(ICaloriesAndBalanceCleanBusiness caloriesAndBalanceCleanBusiness,
                                                            IFoodCleanBusiness foodCleanBusiness,
                                                            IDateTimeMapper dateTimeMapper,
                                                            IResponceUtils iResponceUtils,
                                                            IBehaviorCleanBusiness behaviorCleanBusiness){
        return new FoodNutrientsInteractor(caloriesAndBalanceCleanBusiness, foodCleanBusiness,
                dateTimeMapper, iResponceUtils, behaviorCleanBusiness);
    }

    /**
     * Receives the same scoped interactor that provideFoodNutrientsInteractor returns within the
     * component.
     */
    @FoodScope
    @Provides
    IFoodNutrientsPresenter provideFoodNutrientsPresenter(IFoodNutrientsInteractor foodNutrientsInteractor,
                                                          RxSchedulersAbs schedulersAbs){
        return new FoodNutrientsPresenter(foodNutrientsInteractor,schedulersAbs);
    }

}
