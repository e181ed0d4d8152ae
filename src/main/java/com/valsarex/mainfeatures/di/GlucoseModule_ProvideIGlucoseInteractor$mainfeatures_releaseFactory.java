/*
 * Builds the glucose interactor by calling a module method with a glucose repository, a
 * user-contract validator and a food-clean business object. The component hands in one provider
 * for each of these. Every get() asks each provider once, in a fixed order, and refuses a null
 * interactor. Both presenter factories sit on top of this one.
 */
package com.valsarex.mainfeatures.di;

import com.valsarex.mainfeatures.business.interactor.glucose.IGlucoseInteractor;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlucoseModule_ProvideIGlucoseInteractor$mainfeatures_releaseFactory
    implements Factory<IGlucoseInteractor> {
  private final GlucoseModule module;

  /**
   * Filled from the component's provider named for a weight-contract repository; the type is what
   * counts here.
   */
  private final Provider<IGlucoseRepository> iGlucoseRepositoryProvider;

  private final Provider<IUserContractValidate> userContractValidateProvider;

  private final Provider<IFoodCleanBusiness> foodCleanBusinessProvider;

  public GlucoseModule_ProvideIGlucoseInteractor$mainfeatures_releaseFactory(
      GlucoseModule module,
      Provider<IGlucoseRepository> iGlucoseRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<IFoodCleanBusiness> foodCleanBusinessProvider) {
    this.module = module;
    this.iGlucoseRepositoryProvider = iGlucoseRepositoryProvider;
    this.userContractValidateProvider = userContractValidateProvider;
    this.foodCleanBusinessProvider = foodCleanBusinessProvider;
  }

  /**
   * Arguments are evaluated left to right: repository, then validator, then food-clean business. A
   * failure in an earlier provider stops the later ones from running. A null interactor throws
   * NullPointerException.
   */
  @Override
  public IGlucoseInteractor get() {
    return Preconditions.checkNotNull(
        module.provideIGlucoseInteractor$mainfeatures_release(
            iGlucoseRepositoryProvider.get(),
            userContractValidateProvider.get(),
            foodCleanBusinessProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the argument order of the constructor, which the component relies on when it wires this
   * factory.
   */
  public static Factory<IGlucoseInteractor> create(
      GlucoseModule module,
      Provider<IGlucoseRepository> iGlucoseRepositoryProvider,
      Provider<IUserContractValidate> userContractValidateProvider,
      Provider<IFoodCleanBusiness> foodCleanBusinessProvider) {
    return new GlucoseModule_ProvideIGlucoseInteractor$mainfeatures_releaseFactory(
        module, iGlucoseRepositoryProvider, userContractValidateProvider, foodCleanBusinessProvider);
  }
}
