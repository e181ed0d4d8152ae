/*
 * Binds three daily-statistics objects under @DailyStatisticsScope: the daily interactor, a
 * presenter built on that interactor, and a global-statistics interactor that the other two don't
 * use. Each method builds its object with new and passes its parameters straight through in order.
 * Because of the scope, a component instance reuses one result per binding. Repositories, business
 * objects and schedulers appear only as parameters, so they are resolved from the parent graph.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.DailyStatisticsInteractor;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.IDailyStatisticsInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.DailyStatisticsPresenter;
import com.quadaza.archClean.presentation.statistics.daily_statistics.presenter.IDailyStatisticsPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.statistics.global.GlobalStatisticsInteractor;
import com.quadaza.presentationLayer.statistics.global.IGlobalStatisticsInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.Provides;

@dagger.Module
public class DailyStatisticsModule {
    /**
     * Returns the IDailyStatisticsInteractor type that the presenter method below requests, so
     * this is the binding that presenter receives. It draws on two activity repositories plus
     * blood pressure, food, exercise, glucose and user sources.
     */
    @DailyStatisticsScope
    @Provides
    IDailyStatisticsInteractor provideICaloriesBalanceInteractor(
            IActivityContractRepository activityContractRepository, IActivityContractBV2Repository activityContractBV2Repository,
            IBloodPressureValuesContractRepository bloodPressureValuesRepository,
            IFoodContractRepository foodContractRepository, IExercisesCleanBusiness exercisesCleanBusiness,
            IGlucoseRepository glucoseRepository, IUserContractValidate userContractValidate) {
        return new DailyStatisticsInteractor(activityContractRepository, activityContractBV2Repository, bloodPressureValuesRepository,
                foodContractRepository, exercisesCleanBusiness, glucoseRepository, userContractValidate);
    }

    /**
     * Takes the scoped daily interactor, so within one component the presenter and any other
     * requester see the same interactor instance. Note that the schedulers come first here, unlike
     * the sleep module's presenter method.
     */
    @DailyStatisticsScope
    @Provides
    IDailyStatisticsPresenter provideICaloriesPresenter(
            RxSchedulersAbs rxSchedulersAbs,
            IDailyStatisticsInteractor iCaloriesBalanceInteractor) {
        return new DailyStatisticsPresenter(rxSchedulersAbs, iCaloriesBalanceInteractor);
    }

    /**
     * Stands apart from the two bindings above. It shares only the food, blood pressure, glucose
     * and user dependencies with the daily interactor, and adds metric, calories-and-balance and
     * weight sources.
     */
    @DailyStatisticsScope
    @Provides
    IGlobalStatisticsInteractor provideGlobalStatisticsInteractor(
            IMetricCleanBusiness metricCleanBusiness, IFoodContractRepository foodContractRepository,
            IBloodPressureValuesContractRepository bloodPressureValuesRepository, IGlucoseRepository glucoseRepository,
            ICaloriesAndBalanceCleanBusiness caloriesAndBalanceCleanBusiness, IWeightContractValidate weightContractValidate,
            IUserContractValidate userContractValidate) {

        return new GlobalStatisticsInteractor(
                metricCleanBusiness,
                foodContractRepository,
                bloodPressureValuesRepository,
                glucoseRepository,
                caloriesAndBalanceCleanBusiness,
                weightContractValidate,
                userContractValidate);
    }
}
