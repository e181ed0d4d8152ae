/*
 * Supplies the Dagger bindings for the calories screen. It builds an interactor from five
 * business, repository and mapping dependencies, a presenter that wraps that interactor together
 * with Rx schedulers, and a food mapper that needs no dependencies. Because the presenter's
 * provider takes the interactor as a parameter, Dagger resolves the interactor first whenever the
 * presenter is requested.
 */
package com.quadaza.archClean.di.food_calories;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.food_calories.FoodCaloriesInteractor;
import com.quadaza.archClean.business.interactor.food_calories.IFoodCaloriesInteractor;
import com.quadaza.archClean.di.food.FoodScope;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.FoodCaloriesPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.nutritionalValue.calories.presenter.IFoodCaloriesPresenter;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Provides;

@dagger.Module
public class FoodCaloriesModule {

    @FoodScope
    @Provides
    IFoodCaloriesInteractor provideInteractor(ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
                                              IFoodContractRepository foodContractRepository,
                                              IDateTimeMapper dateTimeMapper,
                                              IResponceUtils iResponceUtils, IMapperPercent percent) {
        return new FoodCaloriesInteractor(iCaloriesAndBalanceCleanBusiness, foodContractRepository, dateTimeMapper, iResponceUtils, percent);
    }


    /**
     * The interactor parameter is the scoped instance from provideInteractor, so the presenter
     * shares it with every other consumer in the same component.
     */
    @FoodScope
    @Provides
    IFoodCaloriesPresenter provideIFoodCaloriesPresenter(IFoodCaloriesInteractor foodCaloriesInteractor, RxSchedulersAbs schedulersAbs) {
        return new FoodCaloriesPresenter(foodCaloriesInteractor, schedulersAbs);
    }


    @FoodScope
    @Provides
    IFoodMapper provideFoodMapper(){
        return new FoodMapper();
    }



}
