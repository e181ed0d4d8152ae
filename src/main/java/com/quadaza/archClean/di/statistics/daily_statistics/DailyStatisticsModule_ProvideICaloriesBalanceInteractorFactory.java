/*
 * Dagger factory for the daily-statistics interactor binding, produced by
 * DailyStatisticsModule.provideICaloriesBalanceInteractor. It keeps the module and seven
 * providers, one for each module parameter. get() reads them all in parameter order, calls the
 * module and rejects a null result. No instance is cached here, so each get() constructs anew.
 * create() only packages the inputs, and the static proxy calls the module with caller-supplied
 * objects.
 */
package com.quadaza.archClean.di.statistics.daily_statistics;

import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.interactor.statistics.dailyStatistics.IDailyStatisticsInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyStatisticsModule_ProvideICaloriesBalanceInteractorFactory implements Factory<IDailyStatisticsInteractor> {
  /**
   * Module that does the construction for both get() and the proxy.
   */
  private final DailyStatisticsModule module;

  /**
   * Supplies the first module argument, the original activity contract repository.
   */
  private final javax.inject.Provider<IActivityContractRepository> iActivityContractRepositoryProvider;

  /**
   * Supplies the separate BV2 activity repository, passed second; the two activity sources are
   * distinct types and are not interchangeable.
   */
  private final javax.inject.Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider;

  /**
   * Blood pressure repository, passed third.
   */
  private final javax.inject.Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider;

  /**
   * Food repository, passed fourth; the global-statistics factory also draws on this type.
   */
  private final javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  /**
   * Exercise business object, fifth; among these seven dependencies it is the only one from the
   * app's globalInteractor package.
   */
  private final javax.inject.Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider;

  /**
   * Glucose repository, passed sixth.
   */
  private final javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider;

  /**
   * User validation source, the final argument.
   */
  private final javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider;

  /**
   * Stores references only; calling no provider here keeps factory creation free of dependency
   * construction.
   */
  public DailyStatisticsModule_ProvideICaloriesBalanceInteractorFactory(
      DailyStatisticsModule module,
      javax.inject.Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      javax.inject.Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      javax.inject.Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider,
      javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      javax.inject.Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider,
      javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider,
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider) {  
    this.module = module;
    this.iActivityContractRepositoryProvider = iActivityContractRepositoryProvider;
    this.iActivityContractBV2RepositoryProvider = iActivityContractBV2RepositoryProvider;
    this.iBloodPressureValuesContractRepositoryProvider = iBloodPressureValuesContractRepositoryProvider;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
    this.exercisesCleanBusinessProvider = exercisesCleanBusinessProvider;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  /**
   * All seven providers are queried on every call, in module parameter order. If the module
   * returned null, checkNotNull would throw NullPointerException with the message below so no null
   * interactor escapes.
   */
  @Override
  public IDailyStatisticsInteractor get() {  
    return Preconditions.checkNotNull(
        module.provideICaloriesBalanceInteractor(
        iActivityContractRepositoryProvider.get(), 
        iActivityContractBV2RepositoryProvider.get(), 
        iBloodPressureValuesContractRepositoryProvider.get(), 
        iFoodContractRepositoryProvider.get(), 
        exercisesCleanBusinessProvider.get(), 
        glucoseRepositoryProvider.get(), 
        iUserContractValidateProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that wraps the arguments in a new factory; resolution waits until get().
   */
  public static Factory<IDailyStatisticsInteractor> create(
      DailyStatisticsModule module,
      javax.inject.Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      javax.inject.Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      javax.inject.Provider<IBloodPressureValuesContractRepository> iBloodPressureValuesContractRepositoryProvider,
      javax.inject.Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      javax.inject.Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider,
      javax.inject.Provider<IGlucoseRepository> glucoseRepositoryProvider,
      javax.inject.Provider<IUserContractValidate> iUserContractValidateProvider) {  
    return new DailyStatisticsModule_ProvideICaloriesBalanceInteractorFactory(
        module, 
        iActivityContractRepositoryProvider, 
        iActivityContractBV2RepositoryProvider, 
        iBloodPressureValuesContractRepositoryProvider, 
        iFoodContractRepositoryProvider, 
        exercisesCleanBusinessProvider, 
        glucoseRepositoryProvider, 
        iUserContractValidateProvider);
  }

  /** Proxies {@link DailyStatisticsModule#provideICaloriesBalanceInteractor(IActivityContractRepository, IActivityContractBV2Repository, IBloodPressureValuesContractRepository, IFoodContractRepository, IExercisesCleanBusiness, IGlucoseRepository, IUserContractValidate)}. */
  public static IDailyStatisticsInteractor proxyProvideICaloriesBalanceInteractor(
      DailyStatisticsModule instance,
      IActivityContractRepository activityContractRepository,
      IActivityContractBV2Repository activityContractBV2Repository,
      IBloodPressureValuesContractRepository bloodPressureValuesRepository,
      IFoodContractRepository foodContractRepository,
      IExercisesCleanBusiness exercisesCleanBusiness,
      IGlucoseRepository glucoseRepository,
      IUserContractValidate userContractValidate) {
    // Bypasses the providers and the null check: the caller's instances go straight to the module
    // and its result is returned as is.
    return instance.provideICaloriesBalanceInteractor(
        activityContractRepository,
        activityContractBV2Repository,
        bloodPressureValuesRepository,
        foodContractRepository,
        exercisesCleanBusiness,
        glucoseRepository,
        userContractValidate);
  }
}
