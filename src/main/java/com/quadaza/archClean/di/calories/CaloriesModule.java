/*
 * Tells Dagger how to assemble the calories interactor and the two presenters built on it. The
 * interactor collects eleven collaborators: repositories, business helpers, validators, a percent
 * mapper and response utilities. It forwards them unchanged to CaloriesInteractor. Both presenters
 * then take that interactor and the Rx scheduler holder. With CaloriesScope on every method, the
 * fragment and the hour dialog injected by one component share a single interactor.
 */
package com.quadaza.archClean.di.calories;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.calories.CaloriesInteractor;
import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.presentation.calories.presenter.CaloriesHourPresenter;
import com.quadaza.archClean.presentation.calories.presenter.CaloriesPresenter;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesHourPresenter;
import com.quadaza.archClean.presentation.calories.presenter.ICaloriesPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.Provides;

@dagger.Module
public class CaloriesModule {
    /**
     * Parameter order here must match the CaloriesInteractor constructor. Several parameters are
     * interfaces of different types, so a swap fails to compile rather than miswiring silently.
     */
    @Provides
    @CaloriesScope
    ICaloriesInteractor provideICaloriesInteractor(IActivityContractRepository activityContractRepository,
                                                   IActivityContractBV2Repository activityContractBV2Repository,
                                                   ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness,
                                                   IDeviceCleanBusiness deviceBL,
                                                   IMetricCleanBusiness metricBL,
                                                   IBehaviorCleanBusiness behaviorBL,
                                                   IWeightContractValidate weightRepository,
                                                   IExercisesCleanBusiness exercisesBL,
                                                   IMapperPercent mapperPercent,
                                                   IResponceUtils responceUtils,
                                                   IUserContractValidate userRepository) {

        // Arguments are passed straight through in declaration order; nothing is transformed or
        // checked here.
        return new CaloriesInteractor( activityContractRepository, activityContractBV2Repository, caloriesAndBalanceBusiness, deviceBL,metricBL,behaviorBL,
                weightRepository, exercisesBL,mapperPercent,responceUtils,userRepository);
    }

    /**
     * Takes the interactor first and the scheduler holder second, the reverse of the
     * blood-pressure presenters' order.
     */
    @Provides
    @CaloriesScope
    ICaloriesPresenter provideICaloriesPresenter(ICaloriesInteractor caloriesInteractor,
                                                 RxSchedulersAbs rxSchedulersAbs) {
        return new CaloriesPresenter(caloriesInteractor,rxSchedulersAbs);
    }
    /**
     * Gets the same scoped interactor as CaloriesPresenter, so the dialog and the fragment share
     * it within one component.
     */
    @Provides
    @CaloriesScope
    ICaloriesHourPresenter provideICaloriesHourPresenter(ICaloriesInteractor caloriesInteractor,
                                                 RxSchedulersAbs rxSchedulersAbs) {
        return new CaloriesHourPresenter(caloriesInteractor,rxSchedulersAbs);
    }

}
