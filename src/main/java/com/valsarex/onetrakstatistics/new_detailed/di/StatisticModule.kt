/*
 * Builds the statistics screens' presenters and interactors for Dagger. Each presenter provider
 * takes an interactor interface, and Dagger fills it from the matching interactor provider in this
 * same module. Each interactor provider in turn takes repository and contract interfaces that this
 * module does not bind, so the component that includes it must get them from other modules. There
 * is one top-level pair, IStatisticsPresenter and IStatisticsInteractor, plus eight per-metric
 * pairs: weight, steps, distance, water, blood pressure, sleep, calories and glucose. No provider
 * method has a scope annotation, so Dagger calls it again for every request and each presenter
 * gets its own interactor.
 */
package com.valsarex.onetrakstatistics.new_detailed.di

import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsInteractor
import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsPresenter
import com.valsarex.onetrakstatistics.new_detailed.activity.StatisticsInteractor
import com.valsarex.onetrakstatistics.new_detailed.activity.StatisticsPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.DetailedStatisticsBPPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.IDetailedStatisticsBPInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.DetailedStatisticsCaloriesPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.IDetailedStatisticsCaloriesInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistanceInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.DetailedStatisticsDistancePresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.IDetailedStatisticsDistanceInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucoseInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.DetailedStatisticsGlucosePresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.IDetailedStatisticsGlucoseInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.DetailedStatisticsSleepPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.IDetailedStatisticsSleepInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.DetailedStatisticsStepsPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.IDetailedStatisticsStepsInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.DetailedStatisticsWaterPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.water.IDetailedStatisticsWaterInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightInteractor
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.DetailedStatisticsWeightPresenter
import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.IDetailedStatisticsWeightInteractor
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness
import com.evvirel.irepository.food_contract.IFoodContractRepository
import com.evvirel.irepository.glucose.IGlucoseRepository
import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.user_contract.IUserContractValidate
import com.evvirel.irepository.weight.IWeightGlobalInteractor
import com.evvirel.irepository.weight_contract.IWeightContractValidate

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
@Singleton
class StatisticModule {

    /**
     * Only this presenter is bound under an interface type, so callers inject
     * IStatisticsPresenter. The eight fragment presenters below are bound by their concrete
     * classes, so they must be requested by those classes.
     */
    @Provides
    @JvmName("provideIStatisticsPresenter\$onetrakstatistics_release")
    internal fun provideIStatisticsPresenter(iStatisticsInteractor: IStatisticsInteractor): IStatisticsPresenter {
        return StatisticsPresenter(iStatisticsInteractor)
    }

    /**
     * The JvmName on this and every other provider sets a fixed JVM method name, so renaming the
     * Kotlin function does not change the name seen from Java.
     */
    @Provides
    @JvmName("provideIStatisticsInteractor\$onetrakstatistics_release")
    internal fun provideIStatisticsInteractor(iWeightContractRepository: IWeightContractValidate,
                                              iTargetContractRepository: ITargetContractValidate): IStatisticsInteractor {
        // The parameter named iWeightContractRepository has the type IWeightContractValidate.
        // Dagger matches parameters by type, not by name, so the names here do not affect which
        // binding is passed in.
        return StatisticsInteractor(iWeightContractRepository, iTargetContractRepository)
    }

    /**
     * Dagger fills the interactor from provideIDetailedStatisticsWeightInteractor below; because
     * that provider is unscoped, each weight presenter gets a fresh interactor.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsWeightPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsWeightPresenter(iDetailedStatisticsWeightInteractor: IDetailedStatisticsWeightInteractor): DetailedStatisticsWeightPresenter {
        return DetailedStatisticsWeightPresenter(iDetailedStatisticsWeightInteractor)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsWeightInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsWeightInteractor(iWeightContractRepository: IWeightContractValidate,
                                                            iTargetContractRepository: ITargetContractValidate,
                                                            iWeightGlobalInteractor: IWeightGlobalInteractor): IDetailedStatisticsWeightInteractor {
        // Weight is the only interactor that also takes IWeightGlobalInteractor. The arguments
        // reach the constructor by position: weight contract, then target contract, then weight
        // global.
        return DetailedStatisticsWeightInteractor(iWeightContractRepository, iTargetContractRepository, iWeightGlobalInteractor)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsStepsPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsStepsPresenter(iDetailedStatisticsStepsInteractor: IDetailedStatisticsStepsInteractor): DetailedStatisticsStepsPresenter {
        return DetailedStatisticsStepsPresenter(iDetailedStatisticsStepsInteractor)
    }

    /**
     * Steps and distance take the same two dependencies, the target contract and
     * IMetricCleanBusiness, but they are built as separate classes by separate providers.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsStepsInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsStepsInteractor(iTargetContractRepository: ITargetContractValidate,
                                                            iMetricCleanBusiness: IMetricCleanBusiness): IDetailedStatisticsStepsInteractor {
        return DetailedStatisticsStepsInteractor(iTargetContractRepository, iMetricCleanBusiness)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsDistancePresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsDistancePresenter(iDetailedStatisticsDistanceInteractor: IDetailedStatisticsDistanceInteractor): DetailedStatisticsDistancePresenter {
        return DetailedStatisticsDistancePresenter(iDetailedStatisticsDistanceInteractor)
    }

    /**
     * This matches the steps interactor binding argument for argument, so a change to one
     * dependency list must be made to the other by hand.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsDistanceInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsDistanceInteractor(iTargetContractRepository: ITargetContractValidate,
                                                           iMetricCleanBusiness: IMetricCleanBusiness): IDetailedStatisticsDistanceInteractor {
        return DetailedStatisticsDistanceInteractor(iTargetContractRepository, iMetricCleanBusiness)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsWaterPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsWaterPresenter(iDetailedStatisticsWaterInteractor: IDetailedStatisticsWaterInteractor): DetailedStatisticsWaterPresenter {
        return DetailedStatisticsWaterPresenter(iDetailedStatisticsWaterInteractor)
    }

    /**
     * Water is the only interactor that takes IFoodContractRepository; it is passed second, after
     * the target contract.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsWaterInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsWaterInteractor(iTargetContractRepository: ITargetContractValidate,
                                                              iFoodContractRepository: IFoodContractRepository): IDetailedStatisticsWaterInteractor {
        return DetailedStatisticsWaterInteractor(iTargetContractRepository, iFoodContractRepository)
    }

    /**
     * The return type is the concrete DetailedStatisticsBPPresenter, so blood-pressure screens
     * inject that class rather than an interface.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsBPPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsBPPresenter(iDetailedStatisticsBPInteractor: IDetailedStatisticsBPInteractor): DetailedStatisticsBPPresenter {
        return DetailedStatisticsBPPresenter(iDetailedStatisticsBPInteractor)
    }

    /**
     * Blood pressure is one of only two interactors that do not take ITargetContractValidate;
     * glucose is the other. It gets the blood-pressure values repository first, then the user
     * contract.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsBPInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsBPInteractor(iBPValuesContractRepository: IBloodPressureValuesContractRepository,
                                                              iUserContractValidate: IUserContractValidate): IDetailedStatisticsBPInteractor {
        return DetailedStatisticsBPInteractor(iBPValuesContractRepository, iUserContractValidate)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsSleepPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsSleepPresenter(iDetailedStatisticsSleepInteractor: IDetailedStatisticsSleepInteractor): DetailedStatisticsSleepPresenter {
        return DetailedStatisticsSleepPresenter(iDetailedStatisticsSleepInteractor)
    }

    /**
     * Sleep takes three dependencies, as weight does. It is the only interactor that uses both
     * IMetricCleanBusiness and IUserContractValidate, and they are passed after the target
     * contract in that order.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsSleepInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsSleepInteractor(iTargetContractRepository: ITargetContractValidate,
                                                           iMetricCleanBusiness: IMetricCleanBusiness,
                                                           iUserContractValidate: IUserContractValidate): IDetailedStatisticsSleepInteractor {
        return DetailedStatisticsSleepInteractor(iTargetContractRepository, iMetricCleanBusiness, iUserContractValidate)
    }

    @Provides
    @JvmName("provideIDetailedStatisticsCaloriesPresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsCaloriesPresenter(iDetailedStatisticsCaloriesInteractor: IDetailedStatisticsCaloriesInteractor): DetailedStatisticsCaloriesPresenter {
        return DetailedStatisticsCaloriesPresenter(iDetailedStatisticsCaloriesInteractor)
    }

    /**
     * Calories is the only interactor that takes ICaloriesAndBalanceCleanBusiness; the target
     * contract is passed first.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsCaloriesInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsCaloriesInteractor(iTargetContractRepository: ITargetContractValidate,
                                                           iCaloriesAndBalanceCleanBusiness: ICaloriesAndBalanceCleanBusiness): IDetailedStatisticsCaloriesInteractor {
        return DetailedStatisticsCaloriesInteractor(iTargetContractRepository, iCaloriesAndBalanceCleanBusiness)
    }

    /**
     * Dagger resolves the interactor parameter by its type, IDetailedStatisticsGlucoseInteractor,
     * through the provider directly below.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsGlucosePresenter\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsGlucosePresenter(interactor: IDetailedStatisticsGlucoseInteractor): DetailedStatisticsGlucosePresenter {
        return DetailedStatisticsGlucosePresenter(interactor)
    }

    /**
     * Like blood pressure, glucose does not take the target contract. The glucose repository is
     * passed first, then the user contract.
     */
    @Provides
    @JvmName("provideIDetailedStatisticsGlucoseInteractor\$onetrakstatistics_release")
    internal fun provideIDetailedStatisticsGlucoseInteractor(
        glucoseRepository: IGlucoseRepository,
        iUserContractValidate: IUserContractValidate
    ): IDetailedStatisticsGlucoseInteractor {

        return DetailedStatisticsGlucoseInteractor(
            glucoseRepository,
            iUserContractValidate
        )
    }
}
