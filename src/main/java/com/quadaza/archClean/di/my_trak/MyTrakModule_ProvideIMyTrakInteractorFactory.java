/*
 * Adapts MyTrakModule.provideIMyTrakInteractor to Dagger's Factory interface. The constructor or
 * create stores the module and one Provider per dependency. Each get call pulls a value from every
 * Provider, hands them to the module method and rejects a null result. The factory caches nothing,
 * so two get calls run the module method twice.
 */
package com.quadaza.archClean.di.my_trak;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyTrakModule_ProvideIMyTrakInteractorFactory implements Factory<IMyTrakInteractor> {
  /**
   * Its provide method is invoked on every get, so it must be non-null or get fails with a
   * NullPointerException.
   */
  private final MyTrakModule module;

  /**
   * Providers are stored in the module method's parameter order, which differs from the
   * MyTrakInteractor constructor order; the module method does the reordering.
   */
  private final Provider<IExercisesCleanBusiness> exercisesBusinessProvider;

  private final Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceBusinessProvider;

  private final Provider<ITargetContractValidate> targetContractValidateProvider;

  private final Provider<IFoodCleanBusiness> foodBusinessProvider;

  private final Provider<IDateTimeMapper> dateTimeMapperProvider;

  private final Provider<IWeightContractValidate> weightContractValidateProvider;

  private final Provider<IUserContractValidate> userContractValidateProvider;

  private final Provider<IMetricCleanBusiness> metricBusinessProvider;

  /**
   * Takes the module and eight providers in the same order as provideIMyTrakInteractor's
   * parameters. All eight types differ, so a mismatched order fails to compile rather than wiring
   * the wrong object.
   */
  public MyTrakModule_ProvideIMyTrakInteractorFactory(
      MyTrakModule module,
      Provider<IExercisesCleanBusiness> exercisesBusinessProvider,
      Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceBusinessProvider,
      Provider<ITargetContractValidate> targetContractValidateProvider,
      Provider<IFoodCleanBusiness> foodBusinessProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<IMetricCleanBusiness> metricBusinessProvider) {  
    this.module = module;  
    this.exercisesBusinessProvider = exercisesBusinessProvider;  
    this.caloriesAndBalanceBusinessProvider = caloriesAndBalanceBusinessProvider;  
    this.targetContractValidateProvider = targetContractValidateProvider;  
    this.foodBusinessProvider = foodBusinessProvider;  
    this.dateTimeMapperProvider = dateTimeMapperProvider;  
    this.weightContractValidateProvider = weightContractValidateProvider;  
    this.userContractValidateProvider = userContractValidateProvider;  
    this.metricBusinessProvider = metricBusinessProvider;
  }

  /**
   * Calls get on each provider from left to right, so any side effects run in that order, and then
   * calls the module method. A null return makes checkNotNull throw a NullPointerException with
   * the message below instead of passing null to the injection site.
   */
  @Override
  public IMyTrakInteractor get() {  
    return Preconditions.checkNotNull(
      module.provideIMyTrakInteractor(exercisesBusinessProvider.get(), caloriesAndBalanceBusinessProvider.get(), targetContractValidateProvider.get(), foodBusinessProvider.get(), dateTimeMapperProvider.get(), weightContractValidateProvider.get(), userContractValidateProvider.get(), metricBusinessProvider.get()), 
      "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equal to the constructor; it returns the Factory interface type, so callers
   * do not depend on this class.
   */
  public static Factory<IMyTrakInteractor> create(
      MyTrakModule module,
      Provider<IExercisesCleanBusiness> exercisesBusinessProvider,
      Provider<ICaloriesAndBalanceCleanBusiness> caloriesAndBalanceBusinessProvider,
      Provider<ITargetContractValidate> targetContractValidateProvider,
      Provider<IFoodCleanBusiness> foodBusinessProvider,
      Provider<IDateTimeMapper> dateTimeMapperProvider,
      Provider<IWeightContractValidate> weightContractValidateProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<IMetricCleanBusiness> metricBusinessProvider) {  
    return new MyTrakModule_ProvideIMyTrakInteractorFactory(
        module, exercisesBusinessProvider, caloriesAndBalanceBusinessProvider, targetContractValidateProvider, foodBusinessProvider, dateTimeMapperProvider, weightContractValidateProvider, userContractValidateProvider, metricBusinessProvider);
  }

  /** This method is used by generated code to obtain an instance; do not call directly */
  public static IMyTrakInteractor proxyProvideIMyTrakInteractor(
      MyTrakModule instance,
      IExercisesCleanBusiness exercisesBusiness,
      ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness,
      ITargetContractValidate targetContractValidate,
      IFoodCleanBusiness foodBusiness,
      IDateTimeMapper dateTimeMapper,
      IWeightContractValidate weightContractValidate,
      IUserContractValidate userContractValidate,
      IMetricCleanBusiness metricBusiness) {  
    // Unlike get, this path calls the module method directly with ready values and skips the null
    // check, so a null result is returned as is.
    return instance.provideIMyTrakInteractor(exercisesBusiness, caloriesAndBalanceBusiness, targetContractValidate, foodBusiness, dateTimeMapper, weightContractValidate, userContractValidate, metricBusiness);
  }
}
