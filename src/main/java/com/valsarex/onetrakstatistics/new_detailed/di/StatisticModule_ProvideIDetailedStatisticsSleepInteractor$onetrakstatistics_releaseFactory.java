/*
 * Creates IDetailedStatisticsSleepInteractor instances by calling StatisticModule's sleep
 * interactor provide method with three dependencies: a target contract validator, a metric
 * business object and a user contract validator. Each dependency comes from its own Provider, and
 * these providers are stored once at construction and never replaced. On each get call the three
 * providers are queried in argument order, the module method is invoked afresh, and a null result
 * makes get throw. The class holds no other state, so separate get calls share only what the
 * providers themselves return.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.sleep.IDetailedStatisticsSleepInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsSleepInteractor$onetrakstatistics_releaseFactory
    implements Factory<IDetailedStatisticsSleepInteractor> {
  private final StatisticModule module;

  /**
   * Provider of ITargetContractValidate, despite its name; it supplies the first argument of the
   * module method.
   */
  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  /**
   * Supplies the second argument and is queried after the target provider.
   */
  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  /**
   * Supplies the third argument and is queried last.
   */
  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  public StatisticModule_ProvideIDetailedStatisticsSleepInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  @Override
  public IDetailedStatisticsSleepInteractor get() {
    // Java evaluates arguments from left to right, so the providers run in the order target,
    // metric, user; if an earlier provider throws, the later ones are never called and the module
    // method is not reached.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsSleepInteractor$onetrakstatistics_release(
            iTargetContractRepositoryProvider.get(),
            iMetricCleanBusinessProvider.get(),
            iUserContractValidateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor that passes its four arguments through in the same
   * order.
   */
  public static Factory<IDetailedStatisticsSleepInteractor>
      create(
          StatisticModule module,
          Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
          Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider,
          Provider<IUserContractValidate> iUserContractValidateProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsSleepInteractor$onetrakstatistics_releaseFactory(
        module,
        iTargetContractRepositoryProvider,
        iMetricCleanBusinessProvider,
        iUserContractValidateProvider);
  }
}
