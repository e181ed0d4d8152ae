/*
 * Builds ICaloriesAndBalanceCleanBusiness for the Dagger graph from nine collaborators, each held
 * as a Provider rather than a resolved instance. Nothing is resolved at construction. On every
 * get() the nine providers are queried in the order of the module method's parameters, and their
 * results go straight to CleanBusiness. The factory caches no result, so whether repeated get()
 * calls share an instance depends on the bound providers and the module. The constructor and
 * create() take the same arguments in the same order, which must match the module method's
 * signature.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CleanBusiness_ProvideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseFactory implements Factory<ICaloriesAndBalanceCleanBusiness> {
  /**
   * The module whose provider method does the actual construction. It is stored as given and not
   * null-checked here, so a null module only fails on the first get().
   */
  private final CleanBusiness module;

  /**
   * Providers for the nine dependencies are kept unresolved so that each get() requests values
   * lazily. Their order in the constructor is the order in which they are passed to the module.
   */
  private final Provider<IWeightContractValidate> iWeightContractValidateProvider;

  private final Provider<IHeightContractValidate> iHeightContractValidateProvider;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  private final Provider<ITargetContractValidate> iTargetContractValidateProvider;

  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  private final Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  private final Provider<IUserCleanBusiness> iUserCleanBusinessProvider;

  private final Provider<IBusinessFormul> iBusinessFormulProvider;

  private final Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider;

  public CleanBusiness_ProvideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseFactory(CleanBusiness module,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<IHeightContractValidate> iHeightContractValidateProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<ITargetContractValidate> iTargetContractValidateProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider,
      Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider) {
    this.module = module;
    this.iWeightContractValidateProvider = iWeightContractValidateProvider;
    this.iHeightContractValidateProvider = iHeightContractValidateProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
    this.iTargetContractValidateProvider = iTargetContractValidateProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
    this.iUserCleanBusinessProvider = iUserCleanBusinessProvider;
    this.iBusinessFormulProvider = iBusinessFormulProvider;
    this.exercisesCleanBusinessProvider = exercisesCleanBusinessProvider;
  }

  @Override
  public ICaloriesAndBalanceCleanBusiness get() {
    // Java evaluates the nine get() calls left to right before the module method runs, so if any
    // provider throws, later providers are not touched and the module is never called. A null
    // return from the module raises a NullPointerException carrying the message below rather than
    // handing null to dependents.
    return Preconditions.checkNotNull(
        module.provideICaloriesAndBalanceCleanBusiness$app_onetrackRelease(iWeightContractValidateProvider.get(), iHeightContractValidateProvider.get(), iUserContractValidateProvider.get(), iTargetContractValidateProvider.get(), iMetricCleanBusinessProvider.get(), iFoodContractRepositoryProvider.get(), iUserCleanBusinessProvider.get(), iBusinessFormulProvider.get(), exercisesCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for wiring the graph; it forwards all ten arguments unchanged to the
   * constructor and performs no checks of its own.
   */
  public static Factory<ICaloriesAndBalanceCleanBusiness> create(CleanBusiness module,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<IHeightContractValidate> iHeightContractValidateProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<ITargetContractValidate> iTargetContractValidateProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider,
      Provider<IExercisesCleanBusiness> exercisesCleanBusinessProvider) {
    return new CleanBusiness_ProvideICaloriesAndBalanceCleanBusiness$app_onetrackReleaseFactory(module, iWeightContractValidateProvider, iHeightContractValidateProvider, iUserContractValidateProvider, iTargetContractValidateProvider, iMetricCleanBusinessProvider, iFoodContractRepositoryProvider, iUserCleanBusinessProvider, iBusinessFormulProvider, exercisesCleanBusinessProvider);
  }
}
