/*
 * Supplies the calories-balance screen's interactor and presenter to Dagger.
 * provideICaloriesBalanceInteractor builds the interactor from six business-layer dependencies.
 * provideICaloriesPresenter takes an ICaloriesBalanceInteractor and the Rx schedulers to build the
 * presenter, so the presenter is wired to the interactor binding declared just above it. Both
 * bindings carry CaloriesBalanceScope, so a component of that scope holds one of each.
 */
package com.quadaza.archClean.di.calories_balance;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.calories_balance.CaloriesBalanceInteractor;
import com.quadaza.archClean.business.interactor.calories_balance.ICaloriesBalanceInteractor;
import com.quadaza.archClean.presentation.caloriesBalance.presenter.CaloriesBalancePresenter;
import com.quadaza.archClean.presentation.caloriesBalance.presenter.ICaloriesBalancePresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;

import dagger.Provides;

@dagger.Module
public class CaloriesBalanceModule {

    @CaloriesBalanceScope
    @Provides
    ICaloriesBalanceInteractor provideICaloriesBalanceInteractor(
            ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness,
            IMetricCleanBusiness metricBusiness,
            IBehaviorCleanBusiness behaviorBusiness,
            IFoodCleanBusiness foodBusiness,
            IMapperPercent mapperPercent,
            IExercisesCleanBusiness exercisesBusiness)
    {
        // The arguments follow the constructor's order, which puts metricBusiness ahead of
        // caloriesAndBalanceBusiness, unlike the parameter list above. Keep this mapping in step
        // if either signature changes.
        return new CaloriesBalanceInteractor(
                metricBusiness, caloriesAndBalanceBusiness, behaviorBusiness, foodBusiness, mapperPercent, exercisesBusiness);
    }

    @CaloriesBalanceScope
    @Provides
    ICaloriesBalancePresenter provideICaloriesPresenter(
            RxSchedulersAbs schedulersAbs,
            ICaloriesBalanceInteractor interactor)
    {
        return new CaloriesBalancePresenter(schedulersAbs, interactor);
    }
}
