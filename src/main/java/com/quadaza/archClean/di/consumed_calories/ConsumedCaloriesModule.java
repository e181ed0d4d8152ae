/*
 * Supplies the consumed-calories screen's interactor, presenter and food mapper to Dagger, all
 * three under ConsumedCaloriesScope. The interactor takes an IFoodMapper among its eight inputs,
 * and this module also binds IFoodMapper. The presenter in turn takes the interactor, so within
 * one scope these bindings link the mapper through to the presenter. The other interactor inputs,
 * such as the business classes, the repository, the validator and the date-time mapper, come from
 * outside this module.
 */
package com.quadaza.archClean.di.consumed_calories;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.interactor.consumed_calories.FoodConsumedCaloriesInteractor;
import com.quadaza.archClean.business.interactor.consumed_calories.IFoodConsumedCaloriesInteractor;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.FoodConsumedCaloriesPresenter;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.presenter.IFoodConsumedCaloriesPresenter;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.archClean.presentation.food.utils.formatters.IFoodMapper;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Provides;

@dagger.Module
public class ConsumedCaloriesModule {

    @ConsumedCaloriesScope
    @Provides
    IFoodConsumedCaloriesInteractor provideFoodConsumedCaloriesInteractor(
            ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness,
            IFoodCleanBusiness foodBusiness,
            IBehaviorCleanBusiness behaviorBusiness,
            IFoodContractRepository foodContractRepository,
            IUserContractValidate userValidate,
            IResponceUtils responceUtils,
            IFoodMapper foodMapper,
            IDateTimeMapper dateTimeMapper)
    {
        // The arguments go to the constructor in exactly the order of the parameter list above.
        return new FoodConsumedCaloriesInteractor(
                caloriesAndBalanceBusiness,
                foodBusiness,
                behaviorBusiness,
                foodContractRepository,
                userValidate,
                responceUtils,
                foodMapper,
                dateTimeMapper);
    }

    @ConsumedCaloriesScope
    @Provides
    IFoodConsumedCaloriesPresenter provideFoodConsumedCaloriesPresenter(
            IFoodConsumedCaloriesInteractor interactor,
            RxSchedulersAbs schedulersAbs)
    {
        // The interactor comes first here, the reverse of the calories-balance presenter's
        // schedulers-then-interactor order.
        return new FoodConsumedCaloriesPresenter(interactor, schedulersAbs);
    }

    @ConsumedCaloriesScope
    @Provides
    IFoodMapper provideIFoodFormatter(){
        // Builds a FoodMapper with no arguments. The method name says formatter while the binding
        // type is IFoodMapper, and the matching factory class takes its name from the method.
        return new FoodMapper();
    }
}
