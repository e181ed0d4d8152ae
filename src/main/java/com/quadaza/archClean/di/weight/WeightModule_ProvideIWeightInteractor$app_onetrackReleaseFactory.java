/*
 * Supplies an IWeightInteractor by taking one value from each of nine providers and handing them,
 * in a fixed order, to the WeightModule method that builds the interactor. The factory keeps no
 * instance, so each get call asks every provider again and runs the module method again. Any reuse
 * depends on what the providers and the surrounding component do. The result is checked for null
 * before it is returned.
 */
package com.quadaza.archClean.di.weight;

import com.quadaza.archClean.business.formuls.weight.IBusinessFormul;
import com.quadaza.archClean.business.globalInteractor.mapperUser.IUserCleanBusiness;
import com.quadaza.archClean.business.interactor.weight.IWeightInteractor;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.quadaza.archClean.data.repositories.scale.IScaleRepository;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module and the nine dependency providers. The create method only forwards to the
 * constructor.
 */
public final class WeightModule_ProvideIWeightInteractor$app_onetrackReleaseFactory
    implements Factory<IWeightInteractor> {
  /**
   * Module whose provideIWeightInteractor$app_onetrackRelease method does the actual construction.
   * It is not null-checked here, so a null module fails only on the first get.
   */
  private final WeightModule module;

  private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  private final Provider<IWeightContractValidate> iWeightContractValidateProvider;

  private final Provider<ITargetContractValidate> iTargetContractValidateProvider;

  private final Provider<IScaleRepository> iScaleRepositoryProvider;

  private final Provider<IBusinessFormul> iBusinessFormulProvider;

  private final Provider<IUserCleanBusiness> iUserCleanBusinessProvider;

  private final Provider<IHeightContractValidate> mIHeightContractValidateProvider;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  private final Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider;

  /**
   * Only stores the references and calls no provider, so dependencies are resolved at get time.
   */
  public WeightModule_ProvideIWeightInteractor$app_onetrackReleaseFactory(
      WeightModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<ITargetContractValidate> iTargetContractValidateProvider,
      Provider<IScaleRepository> iScaleRepositoryProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IHeightContractValidate> mIHeightContractValidateProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider) {
    this.module = module;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
    this.iWeightContractValidateProvider = iWeightContractValidateProvider;
    this.iTargetContractValidateProvider = iTargetContractValidateProvider;
    this.iScaleRepositoryProvider = iScaleRepositoryProvider;
    this.iBusinessFormulProvider = iBusinessFormulProvider;
    this.iUserCleanBusinessProvider = iUserCleanBusinessProvider;
    this.mIHeightContractValidateProvider = mIHeightContractValidateProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
    this.iWeightGlobalInteractorProvider = iWeightGlobalInteractorProvider;
  }

  @Override
  public IWeightInteractor get() {
    // Providers are called left to right in argument order, so one that throws stops the later
    // ones from being called. A null return from the module becomes a NullPointerException with
    // the message below instead of reaching injected fields.
    return Preconditions.checkNotNull(
        module.provideIWeightInteractor$app_onetrackRelease(
            iCaloriesAndBalanceCleanBusinessProvider.get(),
            iWeightContractValidateProvider.get(),
            iTargetContractValidateProvider.get(),
            iScaleRepositoryProvider.get(),
            iBusinessFormulProvider.get(),
            iUserCleanBusinessProvider.get(),
            mIHeightContractValidateProvider.get(),
            iUserContractValidateProvider.get(),
            iWeightGlobalInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same ten arguments in the same order as the constructor and returns the new instance
   * typed as Factory<IWeightInteractor>.
   */
  public static Factory<IWeightInteractor> create(
      WeightModule module,
      Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider,
      Provider<IWeightContractValidate> iWeightContractValidateProvider,
      Provider<ITargetContractValidate> iTargetContractValidateProvider,
      Provider<IScaleRepository> iScaleRepositoryProvider,
      Provider<IBusinessFormul> iBusinessFormulProvider,
      Provider<IUserCleanBusiness> iUserCleanBusinessProvider,
      Provider<IHeightContractValidate> mIHeightContractValidateProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider,
      Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider) {
    return new WeightModule_ProvideIWeightInteractor$app_onetrackReleaseFactory(
        module,
        iCaloriesAndBalanceCleanBusinessProvider,
        iWeightContractValidateProvider,
        iTargetContractValidateProvider,
        iScaleRepositoryProvider,
        iBusinessFormulProvider,
        iUserCleanBusinessProvider,
        mIHeightContractValidateProvider,
        iUserContractValidateProvider,
        iWeightGlobalInteractorProvider);
  }
}
