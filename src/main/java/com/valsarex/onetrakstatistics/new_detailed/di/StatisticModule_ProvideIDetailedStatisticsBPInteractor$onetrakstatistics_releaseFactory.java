/*
 * Builds IDetailedStatisticsBPInteractor for Dagger from two upstream dependencies. The factory
 * keeps a StatisticModule plus Providers for IBloodPressureValuesContractRepository and
 * IUserContractValidate, and resolves nothing at construction. On get() it pulls one value from
 * each Provider and passes both to the module's provide method. It then rejects a null result.
 */
package com.valsarex.onetrakstatistics.new_detailed.di;

import com.valsarex.onetrakstatistics.new_detailed.fragments.blood_pressure.IDetailedStatisticsBPInteractor;
import com.evvirel.irepository.blood_pressure.IBloodPressureValuesContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticModule_ProvideIDetailedStatisticsBPInteractor$onetrakstatistics_releaseFactory implements Factory<IDetailedStatisticsBPInteractor> {
  private final StatisticModule module;

  /**
   * Resolved only inside get(), so whatever scope or creation policy this Provider has applies per
   * call.
   */
  private final Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider;

  private final Provider<IUserContractValidate> iUserContractValidateProvider;

  public StatisticModule_ProvideIDetailedStatisticsBPInteractor$onetrakstatistics_releaseFactory(StatisticModule module, Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider, Provider<IUserContractValidate> iUserContractValidateProvider) {
    this.module = module;
    this.iBPValuesContractRepositoryProvider = iBPValuesContractRepositoryProvider;
    this.iUserContractValidateProvider = iUserContractValidateProvider;
  }

  @Override
  public IDetailedStatisticsBPInteractor get() {
    // Arguments evaluate left to right, so the repository is fetched before the user validator. An
    // exception from either Provider aborts the call before the module runs. A null interactor
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.provideIDetailedStatisticsBPInteractor$onetrakstatistics_release(iBPValuesContractRepositoryProvider.get(), iUserContractValidateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDetailedStatisticsBPInteractor> create(StatisticModule module, Provider<IBloodPressureValuesContractRepository> iBPValuesContractRepositoryProvider, Provider<IUserContractValidate> iUserContractValidateProvider) {
    return new StatisticModule_ProvideIDetailedStatisticsBPInteractor$onetrakstatistics_releaseFactory(module, iBPValuesContractRepositoryProvider, iUserContractValidateProvider);
  }
}
