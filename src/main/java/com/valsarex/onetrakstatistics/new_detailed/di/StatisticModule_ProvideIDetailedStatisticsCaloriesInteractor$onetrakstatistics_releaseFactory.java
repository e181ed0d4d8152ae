/*
 * Creates IDetailedStatisticsCaloriesInteractor for Dagger by combining an ITargetContractValidate
 * and an ICaloriesAndBalanceCleanBusiness. Both arrive as Providers, stored alongside a
 * StatisticModule at construction, and are read only when get() runs. get() passes the two values,
 * in that order, to the module's provide method and null-checks the result.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.calories.IDetailedStatisticsCaloriesInteractor;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsCaloriesInteractor$onetrakstatistics_releaseFactory implements Factory<IDetailedStatisticsCaloriesInteractor> {
  private final StatisticModule module;

  /**
   * Typed as ITargetContractValidate even though it is named as a repository provider. It supplies
   * the module method's first argument.
   */
  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  private final Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider;

  public StatisticModule_ProvideIDetailedStatisticsCaloriesInteractor$onetrakstatistics_releaseFactory(StatisticModule module, Provider<ITargetContractValidate> iTargetContractRepositoryProvider, Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iCaloriesAndBalanceCleanBusinessProvider = iCaloriesAndBalanceCleanBusinessProvider;
  }

  @Override
  public IDetailedStatisticsCaloriesInteractor get() {
    // Argument order must match the module method signature: target validator first, calories
    // business second. Java evaluates them left to right. A null interactor makes checkNotNull
    // throw NullPointerException.
    return Preconditions.checkNotNull(module.provideIDetailedStatisticsCaloriesInteractor$onetrakstatistics_release(iTargetContractRepositoryProvider.get(), iCaloriesAndBalanceCleanBusinessProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDetailedStatisticsCaloriesInteractor> create(StatisticModule module, Provider<ITargetContractValidate> iTargetContractRepositoryProvider, Provider<ICaloriesAndBalanceCleanBusiness> iCaloriesAndBalanceCleanBusinessProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsCaloriesInteractor$onetrakstatistics_releaseFactory(module, iTargetContractRepositoryProvider, iCaloriesAndBalanceCleanBusinessProvider);
  }
}
