/*
 * Builds IDetailedStatisticsDistanceInteractor for Dagger from an ITargetContractValidate and an
 * IMetricCleanBusiness. A StatisticModule and two Providers are captured at construction, and
 * neither Provider is touched until get(). Then each Provider is read once and the values go to
 * the module's provide method, whose result is null-checked.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.distance.IDetailedStatisticsDistanceInteractor;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsDistanceInteractor$onetrakstatistics_releaseFactory implements Factory<IDetailedStatisticsDistanceInteractor> {
  private final StatisticModule module;

  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  /**
   * Source of the second module argument, read once per get() after the target validator Provider.
   */
  private final Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider;

  public StatisticModule_ProvideIDetailedStatisticsDistanceInteractor$onetrakstatistics_releaseFactory(StatisticModule module, Provider<ITargetContractValidate> iTargetContractRepositoryProvider, Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iMetricCleanBusinessProvider = iMetricCleanBusinessProvider;
  }

  @Override
  public IDetailedStatisticsDistanceInteractor get() {
    // Same shape as the calories interactor factory: target validator first, then the metric
    // business. An exception thrown by a Provider propagates unchanged, and a null interactor
    // becomes NullPointerException.
    return Preconditions.checkNotNull(module.provideIDetailedStatisticsDistanceInteractor$onetrakstatistics_release(iTargetContractRepositoryProvider.get(), iMetricCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDetailedStatisticsDistanceInteractor> create(StatisticModule module, Provider<ITargetContractValidate> iTargetContractRepositoryProvider, Provider<IMetricCleanBusiness> iMetricCleanBusinessProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsDistanceInteractor$onetrakstatistics_releaseFactory(module, iTargetContractRepositoryProvider, iMetricCleanBusinessProvider);
  }
}
