/*
 * Creates IDetailedStatisticsWaterInteractor instances by calling StatisticModule's water
 * interactor provide method with a target contract validator and a food contract repository, each
 * taken from its own Provider. Both providers and the module are captured once and stay fixed for
 * the life of the factory. Every get call queries the target provider first, then the food
 * provider, and then invokes the module method anew. This factory keeps no cached instance, and a
 * null result from the module makes get throw.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.water.IDetailedStatisticsWaterInteractor;
import com.evvirel.irepository.food_contract.IFoodContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsWaterInteractor$onetrakstatistics_releaseFactory
    implements Factory<IDetailedStatisticsWaterInteractor> {
  private final StatisticModule module;

  /**
   * Provider of ITargetContractValidate despite its name; it supplies the first argument of the
   * module method.
   */
  private final Provider<ITargetContractValidate> iTargetContractRepositoryProvider;

  /**
   * Supplies the second argument and is called after the target provider has returned.
   */
  private final Provider<IFoodContractRepository> iFoodContractRepositoryProvider;

  public StatisticModule_ProvideIDetailedStatisticsWaterInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
      Provider<IFoodContractRepository> iFoodContractRepositoryProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.iFoodContractRepositoryProvider = iFoodContractRepositoryProvider;
  }

  @Override
  public IDetailedStatisticsWaterInteractor get() {
    // Because arguments are evaluated from left to right, an exception from the target provider
    // means the food provider is never queried; a null interactor leads checkNotNull to throw with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsWaterInteractor$onetrakstatistics_release(
            iTargetContractRepositoryProvider.get(), iFoodContractRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards all three arguments unchanged to the constructor.
   */
  public static Factory<IDetailedStatisticsWaterInteractor>
      create(
          StatisticModule module,
          Provider<ITargetContractValidate> iTargetContractRepositoryProvider,
          Provider<IFoodContractRepository> iFoodContractRepositoryProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsWaterInteractor$onetrakstatistics_releaseFactory(
        module, iTargetContractRepositoryProvider, iFoodContractRepositoryProvider);
  }
}
