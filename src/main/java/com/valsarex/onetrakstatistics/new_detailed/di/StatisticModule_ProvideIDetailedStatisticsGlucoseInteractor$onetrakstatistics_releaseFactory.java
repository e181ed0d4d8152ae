/*
 * Supplies IDetailedStatisticsGlucoseInteractor instances by calling StatisticModule's glucose
 * interactor provide method with two dependencies, a glucose repository and a user contract
 * validator, each pulled from its own Provider. The module and both providers are captured once,
 * through the constructor or through create, and are kept unchanged afterwards. Every get call
 * fetches both dependencies again and invokes the module method anew, with no memoization in this
 * class. A null result causes get to throw instead of returning.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.glucose.IDetailedStatisticsGlucoseInteractor;
import com.evvirel.irepository.glucose.IGlucoseRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsGlucoseInteractor$onetrakstatistics_releaseFactory
    implements Factory<IDetailedStatisticsGlucoseInteractor> {
  private final StatisticModule module;

  /**
   * Supplies the first argument of the module method; it is read before the user contract
   * validator provider.
   */
  private final Provider<IGlucoseRepository> glucoseRepositoryProvider;

  /**
   * Supplies the second argument; it is called only after the glucose repository provider has
   * returned.
   */
  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  public StatisticModule_ProvideIDetailedStatisticsGlucoseInteractor$onetrakstatistics_releaseFactory(
      StatisticModule module,
      Provider<IGlucoseRepository> glucoseRepositoryProvider,
      Provider<IUserContractValidate> iUserContractValidateProvider) {
    this.module = module;
    this.glucoseRepositoryProvider = glucoseRepositoryProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  @Override
  public IDetailedStatisticsGlucoseInteractor get() {
    // Java evaluates these arguments from left to right, so the repository is obtained before the
    // validator, and a failure in the first provider means the second one is never called.
    return Preconditions.checkNotNull(
        module.provideIDetailedStatisticsGlucoseInteractor$onetrakstatistics_release(
            glucoseRepositoryProvider.get(), iUserContractValidateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut that forwards all three arguments unchanged to the constructor.
   */
  public static Factory<IDetailedStatisticsGlucoseInteractor>
      create(
          StatisticModule module,
          Provider<IGlucoseRepository> glucoseRepositoryProvider,
          Provider<IUserContractValidate> iUserContractValidateProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsGlucoseInteractor$onetrakstatistics_releaseFactory(
        module, glucoseRepositoryProvider, iUserContractValidateProvider);
  }
}
