/*
 * Wraps CaloriesModule's interactor method as a Dagger Factory with eleven dependency providers.
 * The constructor only stores the module and the providers. Each get() fetches one value from
 * every provider and passes all eleven to the module. Provider order in fields, constructor,
 * create() and get() must match the module's parameter order, since the module forwards them in
 * that order to CaloriesInteractor.
 */
package com.quadaza.archClean.di.calories;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.device.IDeviceCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.interactor.calories.ICaloriesInteractor;
import com.quadaza.archClean.data.repositories.activiryContract.IActivityContractRepository;
import com.quadaza.archClean.data.repositories.activiryContractBv2.IActivityContractBV2Repository;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.IResponceUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CaloriesModule_ProvideICaloriesInteractorFactory implements Factory<ICaloriesInteractor> {
  /**
   * Module that performs the construction when get() or the proxy is called.
   */
  private final CaloriesModule module;

  /**
   * Supplies the activity contract repository, first argument to the module.
   */
  private final Provider<IActivityContractRepository> iActivityContractRepositoryProvider;

  /**
   * Supplies the BV2 activity contract repository, second argument.
   */
  private final Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider;

  /**
   * Supplies the ICaloriesAndBalanceCleanBusiness passed as the third argument.
   */
  private final Provider<ICaloriesAndBalanceCleanBusiness> iCleanBusinessProvider;

  /**
   * Supplies the device business helper, fourth argument.
   */
  private final Provider<IDeviceCleanBusiness> iDeviceCleanBusinessProvider;

  /**
   * Supplies the metric business helper, fifth argument.
   */
  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  /**
   * Supplies the behavior business helper, sixth argument.
   */
  private final Provider<IBehaviorCleanBusiness> iBehaviorCleanBusinessProvider;

  /**
   * Supplies the weight validator, seventh argument.
   */
  private final Provider<IWeightContractValidate> iWeightContractValidateProvider;

  /**
   * Supplies the exercises business helper, eighth argument.
   */
  private final Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider;

  /**
   * Supplies the percent mapper, ninth argument.
   */
  private final Provider<IMapperPercent> mapperPercentProvider;

  /**
   * Supplies the response utilities, tenth argument.
   */
  private final Provider<IResponceUtils> responceUtilsProvider;

  /**
   * Supplies the user validator, the eleventh and last argument.
   */
  private final Provider<IUserContractValidate> userContractValidateProvider;

  /**
   * Only stores its inputs and calls no provider. Dependencies are therefore not resolved until
   * the first get(), and a null provider fails only then.
   */
  public CaloriesModule_ProvideICaloriesInteractorFactory(CaloriesModule module,
      Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      Provider<ICaloriesAndBalanceCleanBusiness> iCleanBusinessProvider,
      Provider<IDeviceCleanBusiness> iDeviceCleanBusinessProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IBehaviorCleanBusiness> iBehaviorCleanBusinessProvider,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider,
      Provider<IMapperPercent> mapperPercentProvider,
      Provider<IResponceUtils> responceUtilsProvider,
      Provider<IUserContractValidate> userContractValidateProvider) {
    this.module = module;
    this.iActivityContractRepositoryProvider = iActivityContractRepositoryProvider;
    this.iActivityContractBV2RepositoryProvider = iActivityContractBV2RepositoryProvider;
    this.iCleanBusinessProvider = iCleanBusinessProvider;
    this.iDeviceCleanBusinessProvider = iDeviceCleanBusinessProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
    this.iBehaviorCleanBusinessProvider = iBehaviorCleanBusinessProvider;
    this.iWeightContractValidateProvider = iWeightContractValidateProvider;
    this.exercisesCleanBusinessProvider = exercisesCleanBusinessProvider;
    this.mapperPercentProvider = mapperPercentProvider;
    this.responceUtilsProvider = responceUtilsProvider;
    this.userContractValidateProvider = userContractValidateProvider;
  }

  @Override
  public ICaloriesInteractor get() {
    // All eleven providers are queried left to right before the module runs. If one of them
    // throws, the module method is never reached. A null interactor from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideICaloriesInteractor(iActivityContractRepositoryProvider.get(), iActivityContractBV2RepositoryProvider.get(), iCleanBusinessProvider.get(), iDeviceCleanBusinessProvider.get(), iMetricCleanBusinessProvider.get(), iBehaviorCleanBusinessProvider.get(), iWeightContractValidateProvider.get(), exercisesCleanBusinessProvider.get(), mapperPercentProvider.get(), responceUtilsProvider.get(), userContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method taking exactly the constructor's twelve inputs in the same order.
   */
  public static Factory<ICaloriesInteractor> create(CaloriesModule module,
      Provider<IActivityContractRepository> iActivityContractRepositoryProvider,
      Provider<IActivityContractBV2Repository> iActivityContractBV2RepositoryProvider,
      Provider<ICaloriesAndBalanceCleanBusiness> iCleanBusinessProvider,
      Provider<IDeviceCleanBusiness> iDeviceCleanBusinessProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IBehaviorCleanBusiness> iBehaviorCleanBusinessProvider,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider,
      Provider<IMapperPercent> mapperPercentProvider,
      Provider<IResponceUtils> responceUtilsProvider,
      Provider<IUserContractValidate> userContractValidateProvider) {
    return new CaloriesModule_ProvideICaloriesInteractorFactory(module, iActivityContractRepositoryProvider, iActivityContractBV2RepositoryProvider, iCleanBusinessProvider, iDeviceCleanBusinessProvider, iMetricCleanBusinessProvider, iBehaviorCleanBusinessProvider, iWeightContractValidateProvider, exercisesCleanBusinessProvider, mapperPercentProvider, responceUtilsProvider, userContractValidateProvider);
  }

  /**
   * Calls the module method with eleven already-resolved objects, bypassing every provider. Unlike
   * get(), the returned interactor is not null-checked.
   */
  public static ICaloriesInteractor proxyProvideICaloriesInteractor(CaloriesModule instance,
      IActivityContractRepository activityContractRepository,
      IActivityContractBV2Repository activityContractBV2Repository,
      ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness, IDeviceCleanBusiness deviceBL,
      IMetricCleanBusiness metricBL, IBehaviorCleanBusiness behaviorBL,
      IWeightContractValidate weightRepository, IExercisesCleanBusiness exercisesBL,
      IMapperPercent mapperPercent, IResponceUtils responceUtils,
      IUserContractValidate userRepository) {
    return instance.provideICaloriesInteractor(activityContractRepository, activityContractBV2Repository, caloriesAndBalanceBusiness, deviceBL, metricBL, behaviorBL, weightRepository, exercisesBL, mapperPercent, responceUtils, userRepository);
  }
}
