/*
 * Supplies IDetailedStatisticsWeightInteractor instances by passing three dependencies, a weight
 * contract validator, a target contract validator and a weight global interactor, to
 * StatisticModule's weight interactor provide method. Each dependency has its own Provider, and
 * all three providers are fixed when the factory is created by the constructor or by create. On
 * every get call the providers are queried in argument order, the module method runs again, and
 * any null result is turned into an exception. No state beyond these stored references is kept
 * between calls.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.weight.IDetailedStatisticsWeightInteractor;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.weight.IWeightGlobalInteractor;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsWeightInteractor$onetrakstatistics_releaseFactory
    implements Factory<IDetailedStatisticsWeightInteractor> {
  private final StatisticModule module;

  /**
   * Provider of IWeightContractValidate despite its name; it supplies the first argument.
   */
  private final Provider<IWeightContractValidate> iWeightContractRepositoryProvider;

  /**
   * Provider of ITargetContractValidate; it supplies the second argument and is queried after the
   * weight contract provider.
   */
  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  /**
   * Supplies the third argument and is queried last.
   */
  private final Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider;

  public StatisticModule_ProvideIDetailedStatisticsWeightInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IWeightContractValidate> iWeightContractRepositoryProvider,
      Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
      Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider) {
    this.module = module;
    this.iWeightContractRepositoryProvider = iWeightContractRepositoryProvider;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iWeightGlobalInteractorProvider = iWeightGlobalInteractorProvider;
  }

  @Override
  public IDetailedStatisticsWeightInteractor get() {
    // Java evaluates arguments from left to right, so the providers run in the order weight
    // contract, target, weight global; an exception in one of them skips the remaining providers
    // and the module call.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsWeightInteractor$onetrakstatistics_release(
            iWeightContractRepositoryProvider.get(),
            iTargetContractRepositoryProvider.get(),
            iWeightGlobalInteractorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor; the order of its parameters matches the order in which
   * the providers are queried in get.
   */
  public static Factory<IDetailedStatisticsWeightInteractor>
      create(
          StatisticModule module,
          Provider<IWeightContractValidate> iWeightContractRepositoryProvider,
          Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
          Provider<IWeightGlobalInteractor> iWeightGlobalInteractorProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsWeightInteractor$onetrakstatistics_releaseFactory(
        module,
        iWeightContractRepositoryProvider,
        iTargetContractRepositoryProvider,
        iWeightGlobalInteractorProvider);
  }
}
