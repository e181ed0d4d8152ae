/*
 * Dagger factory for the global-statistics interactor binding. It stores the module and seven
 * providers, one per parameter of DailyStatisticsModule.provideGlobalStatisticsInteractor. get()
 * reads every provider in the module's parameter order, calls the module and rejects a null
 * result. The factory keeps no instance, so repeated get() calls build repeatedly. create() only
 * wraps the inputs, and the static proxy skips the providers.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import com.quadaza.presentationLayer.statistics.global.IGlobalStatisticsInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyStatisticsModule_ProvideGlobalStatisticsInteractorFactory implements Factory<IGlobalStatisticsInteractor> {
  /**
   * Module that performs construction for both get() and the proxy.
   */
  private final DailyStatisticsModule module;

  /**
   * Supplies the IMetricCleanBusiness, the module's first argument.
   */
  private final javax.inject.Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  private final javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  /**
   * Supplies the blood pressure repository; the module receives it as
   * bloodPressureValuesRepository, third in order.
   */
  private final javax.inject.Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider;

  /**
   * Glucose source, passed fourth.
   */
  private final javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider;

  /**
   * Calories-and-balance business object, passed fifth.
   */
  private final javax.inject.Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  /**
   * Despite the field name, this provides an IWeightContractValidate, passed sixth as
   * weightContractValidate.
   */
  private final javax.inject.Provider<IWeightContractValidate> iWeightContractRepositoryProvider;

  /**
   * User validation source, the last module argument.
   */
  private final javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider;

  /**
   * Stores references only; no provider is called here, so building the factory creates none of
   * its dependencies.
   */
  public DailyStatisticsModule_ProvideGlobalStatisticsInteractorFactory(
      DailyStatisticsModule module,
      javax.inject.Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      javax.inject.Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider,
      javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider,
      javax.inject.Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      javax.inject.Provider<IWeightContractValidate> iWeightContractRepositoryProvider,
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider) {  
    this.module = module;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
    this.iBPValuesContractRepositoryProvider = iBPValuesContractRepositoryProvider;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iWeightContractRepositoryProvider = iWeightContractRepositoryProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  /**
   * Each call triggers all seven provider lookups before construction, so upstream work repeats
   * per call unless those bindings are themselves scoped. If the module returned null,
   * checkNotNull would throw NullPointerException with the message below instead of passing null
   * to the caller.
   */
  @Override
  public IGlobalStatisticsInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideGlobalStatisticsInteractor(
        iMetricCleanBusinessProvider.get(), 
        iFoodContractRepositoryProvider.get(), 
        iBPValuesContractRepositoryProvider.get(), 
        glucoseRepositoryProvider.get(), 
        iCaloriesAndBalanceCleanBusinessProvider.get(), 
        iWeightContractRepositoryProvider.get(), 
        iUserContractValidateProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that just wraps its arguments in a new factory; nothing is resolved until get().
   */
  public static Factory<IGlobalStatisticsInteractor> create(
      DailyStatisticsModule module,
      javax.inject.Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      javax.inject.Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider,
      javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider,
      javax.inject.Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      javax.inject.Provider<IWeightContractValidate> iWeightContractRepositoryProvider,
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider) {  
    return new DailyStatisticsModule_ProvideGlobalStatisticsInteractorFactory(
        module, 
        iMetricCleanBusinessProvider, 
        iFoodContractRepositoryProvider, 
        iBPValuesContractRepositoryProvider, 
        glucoseRepositoryProvider, 
        iCaloriesAndBalanceCleanBusinessProvider, 
        iWeightContractRepositoryProvider, 
        iUserContractValidateProvider);
  }

  /** Proxies {@link DailyStatisticsModule#provideGlobalStatisticsInteractor(IMetricCleanBusiness, IFoodContractRepository, IBloodPressureValuesContractRepository, IGlucoseRepository, ICaloriesAndBalanceCleanBusiness, IWeightContractValidate, IUserContractValidate)}. */
  public static IGlobalStatisticsInteractor proxyProvideGlobalStatisticsInteractor(
      DailyStatisticsModule instance,
      IMetricCleanBusiness metricCleanBusiness,
      IFoodContractRepository foodContractRepository,
      IBloodPressureValuesContractRepository bloodPressureValuesRepository,
      IGlucoseRepository glucoseRepository,
      ICaloriesAndBalanceCleanBusiness caloriesAndBalanceCleanBusiness,
      IWeightContractValidate weightContractValidate,
      IUserContractValidate userContractValidate) {
    // Unlike get(), this path uses the caller's instances as given and applies no null check to
    // the result.
    return instance.provideGlobalStatisticsInteractor(
        metricCleanBusiness,
        foodContractRepository,
        bloodPressureValuesRepository,
        glucoseRepository,
        caloriesAndBalanceCleanBusiness,
        weightContractValidate,
        userContractValidate);
  }
}
