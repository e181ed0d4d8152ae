/*
 * Dagger module that builds the business-layer interactors behind their interfaces, each provider
 * wrapping one constructor call around collaborators Dagger passes in as parameters. Several
 * providers feed each other: the formula, user, metric and exercises interactors are inputs to the
 * calories-and-balance interactor, which is in turn an input to the weight interactor, so Dagger
 * resolves them in that dependency order. Validators, repositories, the date-time mapper, the
 * percent mapper and the response utilities are taken as parameters but not provided here, so the
 * component must bind them through other modules. No provider carries a scope annotation, so each
 * injection builds a new instance.
 */
package com.quadaza.archClean.di.application

import com.quadaza.archClean.business.formuls.weight.BusinessFormul
import com.quadaza.archClean.business.formuls.weight.IBusinessFormul
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorCleanBusiness
import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness
import com.quadaza.archClean.business.globalInteractor.caloriesAndBalance.CaloriesAndBalanceCleanBusiness
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper
import com.quadaza.archClean.business.globalInteractor.device.DeviceCleanBusiness
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness
import com.quadaza.archClean.business.globalInteractor.exercises.ExercisesCleanBusiness
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness
import com.quadaza.archClean.business.globalInteractor.food.FoodCleanBusiness
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness
import com.quadaza.archClean.business.globalInteractor.mapperUser.UserCleanBusiness
import com.quadaza.archClean.business.globalInteractor.metric.MetricCleanBusiness
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness
import com.quadaza.archClean.business.globalInteractor.pulse.PulseCleanBusiness
import com.quadaza.archClean.business.globalInteractor.weight.WeightGlobalInteractor
import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate
import com.quadaza.archClean.business.validate.pulse_contract.IPulseContractValidate
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository
import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository
import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.food.IFoodCleanBusiness
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate
import com.test.i_larin.onetrakcore.state.IResponceUtils

import dagger.Module
import dagger.Provides

/**
 * The class holds no state, only factory methods; a component sees them once it lists this module.
 */
@Module
class CleanBusiness{


    @Provides
    @JvmName("provideICleanBusiness\$app_onetrackRelease")
    internal fun provideICleanBusiness(iDeviceContractValidate: IDeviceContractValidate, iBusinessFormul: IBusinessFormul): IDeviceCleanBusiness {
        // The formula argument comes from the provider below; since that provider is unscoped,
        // this device interactor gets its own BusinessFormul.
        return DeviceCleanBusiness(iDeviceContractValidate, iBusinessFormul)
    }

    @Provides
    @JvmName("provideIBusinessFormul\$app_onetrackRelease")
    internal fun provideIBusinessFormul(): IBusinessFormul {
        // BusinessFormul needs no dependencies, so this is the leaf of the chain that the device
        // and calories-and-balance interactors draw on.
        return BusinessFormul()
    }

    @Provides
    @JvmName("provideICaloriesAndBalanceCleanBusiness\$app_onetrackRelease")
    internal fun provideICaloriesAndBalanceCleanBusiness(iWeightContractValidate: IWeightContractValidate,
                                                iHeightContractValidate: IHeightContractValidate,
                                                iUserContractValidate: IUserContractValidate,
                                                iTargetContractValidate: ITargetContractValidate,
                                                business: IMetricCleanBusiness,
                                                repository: IFoodContractRepository,
                                                iUserCleanBusiness: IUserCleanBusiness,
                                                iBusinessFormul: IBusinessFormul,
                                                exercisesCleanBusiness: IExercisesCleanBusiness): ICaloriesAndBalanceCleanBusiness {
        // Arguments follow the constructor's order, which differs from this method's parameter
        // list: height before weight, metric business before target validator, and exercises
        // before formula, so reordering either side must keep them matched by type.
        return CaloriesAndBalanceCleanBusiness(iHeightContractValidate, iWeightContractValidate,
                iUserContractValidate, business, iTargetContractValidate, repository, iUserCleanBusiness, exercisesCleanBusiness, iBusinessFormul)
    }

    @Provides
    @JvmName("provideIPulseCleanBusiness\$app_onetrackRelease")
    internal fun provideIPulseCleanBusiness(iUserCleanBusiness: IUserCleanBusiness, iDateTimeMapper: IDateTimeMapper, iMapperPercent: IMapperPercent, iPulseRepository: IPulseRepository, iPulseContractValidate: IPulseContractValidate): IPulseCleanBusiness {
        // The user interactor here comes from provideIUserCleanBusiness; the mapper, percent,
        // repository and validator arguments are bound outside this module.
        return PulseCleanBusiness(iUserCleanBusiness, iDateTimeMapper, iMapperPercent, iPulseRepository, iPulseContractValidate)
    }

    @Provides
    @JvmName("provideIUserCleanBusiness\$app_onetrackRelease")
    internal fun provideIUserCleanBusiness(iUserContractValidate: IUserContractValidate): IUserCleanBusiness {
        // Besides pulse, this user interactor also feeds calories-and-balance, so a change to its
        // validator reaches both.
        return UserCleanBusiness(iUserContractValidate)
    }

    @Provides
    @JvmName("provideIMetricCleanBusiness\$app_onetrackRelease")
    internal fun provideIMetricCleanBusiness(iActivityContractRepository: IActivityContractRepository, iActivityContractBV2Repository: IActivityContractBV2Repository, percent: IMapperPercent): IMetricCleanBusiness {
        // Combines the original and BV2 activity repositories with the percent mapper; the result
        // is the business argument of calories-and-balance.
        return MetricCleanBusiness(iActivityContractRepository, iActivityContractBV2Repository, percent)
    }

    @Provides
    @JvmName("provideIBehaviorCleanBusiness\$app_onetrackRelease")
    internal fun provideIBehaviorCleanBusiness(iRestrictionsContractRepository: IRestrictionsContractRepository): IBehaviorCleanBusiness {
        // Only the restrictions repository is needed, and nothing else in this module takes the
        // behavior interactor as input.
        return BehaviorCleanBusiness(iRestrictionsContractRepository)
    }

    @Provides
    @JvmName("provideIFoodCleanBusiness\$app_onetrackRelease")
    internal fun provideIFoodCleanBusiness(repository: IFoodContractRepository, percent: IMapperPercent, iDateTimeMappe: IDateTimeMapper, userContractValidate: IUserContractValidate): IFoodCleanBusiness {
        // Uses the same repository type as calories-and-balance, plus the percent and date-time
        // mappers shared with pulse.
        return FoodCleanBusiness(repository, percent, iDateTimeMappe, userContractValidate)
    }

    @Provides
    @JvmName("provideExercisesCleanBusiness\$app_onetrackRelease")
    internal fun provideExercisesCleanBusiness(exerciseContractRepository: IExerciseContractRepository,
                                      weight: IWeightContractValidate, responceUtils: IResponceUtils): IExercisesCleanBusiness {
        // The result is the exercises argument of calories-and-balance, so building that
        // interactor also builds this one.
        return ExercisesCleanBusiness(exerciseContractRepository, weight, responceUtils)
    }

    /**
     * Dagger binds by return type, so the unusual function name and its JvmName without the
     * provide prefix have no effect on which requests this method serves.
     */
    @Provides
    @JvmName("IWeightGlobalInteractor\$app_onetrackRelease")
    internal fun IWeightGlobalInteractor(iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness,
                                iWeightContractValidate: IWeightContractValidate,
                                iTargetContractValidate: ITargetContractValidate,
                                iUserContractValidate: IUserContractValidate): IWeightGlobalInteractor {
        // Top of the chain: requesting the weight interactor forces Dagger to build
        // calories-and-balance and, through it, the metric, user, exercises and formula providers.
        return WeightGlobalInteractor(iCaloriesAndBalanceCleanBusiness,
                iWeightContractValidate, iTargetContractValidate, iUserContractValidate)
    }
}
