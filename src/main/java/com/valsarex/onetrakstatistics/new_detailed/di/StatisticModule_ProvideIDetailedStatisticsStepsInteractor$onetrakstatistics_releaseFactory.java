/*
 * Supplies IDetailedStatisticsStepsInteractor instances by passing a target contract validator and
 * a metric business object, each taken from a Provider, to StatisticModule's steps interactor
 * provide method. Both providers and the module are stored once, through the constructor or
 * through create, and are never reassigned. Each get call queries both providers again, the target
 * provider first, and then calls the module method afresh. A null interactor from the module makes
 * get throw instead of returning.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.steps.IDetailedStatisticsStepsInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsStepsInteractor$onetrakstatistics_releaseFactory
    implements Factory<IDetailedStatisticsStepsInteractor> {
  private final StatisticModule module;

  /**
   * Holds a Provider of ITargetContractValidate despite its name and supplies the first argument
   * of the module method.
   */
  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  /**
   * Supplies the second argument and is queried only after the target provider has returned.
   */
  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  public StatisticModule_ProvideIDetailedStatisticsStepsInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
      Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
  }

  @Override
  public IDetailedStatisticsStepsInteractor get() {
    // Arguments are evaluated from left to right, so if the target provider throws, the metric
    // provider is never called; a null result from the module causes a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsStepsInteractor$onetrakstatistics_release(
            iTargetContractRepositoryProvider.get(), iMetricCleanBusinessProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory method that forwards its three arguments unchanged to the constructor.
   */
  public static Factory<IDetailedStatisticsStepsInteractor>
      create(
          StatisticModule module,
          Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
          Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsStepsInteractor$onetrakstatistics_releaseFactory(
        module, iTargetContractRepositoryProvider, iMetricCleanBusinessProvider);
  }
}
