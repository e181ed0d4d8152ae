/*
 * Produces an IStatisticsInteractor for Dagger by taking a weight-contract validator and a
 * target-contract validator from their providers and passing both to StatisticModule's provide
 * method. The module and both providers are fixed at construction, and every get() call queries
 * the providers again before invoking the module.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.activity.IStatisticsInteractor;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIStatisticsInteractor$onetrakstatistics_releaseFactory implements Factory<IStatisticsInteractor> {
  private final StatisticModule module;

  private final Provider<IWeightContractValidate> iWeightContractRepositoryProvider;

  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  public StatisticModule_ProvideIStatisticsInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IWeightContractValidate> iWeightContractRepositoryProvider,
      Provider<ITargetContractValidate> iTargetContractRepositoryProvider) {
    this.module = module;
    this.iWeightContractRepositoryProvider = iWeightContractRepositoryProvider;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
  }

  @Override 
  public IStatisticsInteractor get() {
    // The weight provider is queried before the target provider, and both run before the module
    // does, so an exception from either stops the call before the module is reached.
    IStatisticsInteractor provided = module.provideIStatisticsInteractor$onetrakstatistics_release(iWeightContractRepositoryProvider.get(), iTargetContractRepositoryProvider.get());
    // A null from the module becomes a NullPointerException carrying this message, so get() never
    // returns null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IStatisticsInteractor> create(StatisticModule module, Provider<IWeightContractValidate> iWeightContractRepositoryProvider, Provider<ITargetContractValidate> iTargetContractRepositoryProvider) {
    return new StatisticModule_ProvideIStatisticsInteractor$onetrakstatistics_releaseFactory(module, iWeightContractRepositoryProvider, iTargetContractRepositoryProvider);
  }
}
