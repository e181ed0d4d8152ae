/*
 * Supplies an IFoodInteractor by pulling three collaborators from their providers: calorie and
 * balance logic, a user-contract validator and behavior logic. It passes them to
 * FoodModule.provideIFoodInteractor. create() wraps the providers for the component, get()
 * performs the build, and the static proxy builds from instances the caller already has.
 */
package com.quadaza.archClean.di.food;

import com.quadaza.archClean.business.globalInteractor.behavior.IBehaviorCleanBusiness;
import com.quadaza.archClean.business.interactor.food.IFoodInteractor;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Its only state is the module and three providers, all set once at construction, so one factory
 * serves repeated get() calls.
 */
public final class FoodModule_ProvideIFoodInteractorFactory implements Factory<IFoodInteractor> {
  private final FoodModule module;

  private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  private final Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider;

  public FoodModule_ProvideIFoodInteractorFactory(
      FoodModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
    this.module = module;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
    this.behaviorCleanBusinessProvider = behaviorCleanBusinessProvider;
  }

  @Override
  public IFoodInteractor get() {
    // The providers are read in the module method's parameter order: calories, user contract,
    // behavior. Each call re-fetches all three and builds again, since nothing is cached here. A
    // null result ends in a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideIFoodInteractor(
            iCaloriesAndBalanceCleanBusinessProvider.get(),
            iUserContractValidateProvider.get(),
            behaviorCleanBusinessProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IFoodInteractor> create(
      FoodModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<IBehaviorCleanBusiness> behaviorCleanBusinessProvider) {
    return new FoodModule_ProvideIFoodInteractorFactory(
        module,
        iCaloriesAndBalanceCleanBusinessProvider,
        iUserContractValidateProvider,
        behaviorCleanBusinessProvider);
  }

  /** Proxies {@link FoodModule#provideIFoodInteractor(ICaloriesAndBalanceCleanBusiness, IUserContractValidate, IBehaviorCleanBusiness)}. */
  public static IFoodInteractor proxyProvideIFoodInteractor(
      FoodModule instance,
      ICaloriesAndBalanceCleanBusiness iCaloriesAndBalanceCleanBusiness,
      IUserContractValidate iUserContractValidate,
      IBehaviorCleanBusiness iBehaviorCleanBusiness) {
    // No null check on this path, so a null from the module is passed back unchanged.
    return instance.provideIFoodInteractor(
        iCaloriesAndBalanceCleanBusiness, iUserContractValidate, iBehaviorCleanBusiness);
  }
}
