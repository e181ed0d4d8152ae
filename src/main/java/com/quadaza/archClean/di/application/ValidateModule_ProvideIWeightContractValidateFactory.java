/*
 * Adapts ValidateModule.provideIWeightContractValidate to a Factory for IWeightContractValidate,
 * pairing a weight repository provider with an IDefaultData provider. No value is fetched at
 * construction. Each get() resolves both providers and asks the module for a new validator, so
 * repeated calls yield separate validator objects.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideIWeightContractValidateFactory implements Factory<IWeightContractValidate> {
  private final ValidateModule module;

  private final Provider<IWeightContractRepository> iWeightContractRepositoryProvider;

  private final Provider<IDefaultData> iDefaultDataProvider;

  public ValidateModule_ProvideIWeightContractValidateFactory(ValidateModule module,
      Provider<IWeightContractRepository> iWeightContractRepositoryProvider,
      Provider<IDefaultData> iDefaultDataProvider) {
    this.module = module;
    this.iWeightContractRepositoryProvider = iWeightContractRepositoryProvider;
    this.iDefaultDataProvider = iDefaultDataProvider;
  }

  @Override
  public IWeightContractValidate get() {
    // Arguments are evaluated left to right, so the repository is fetched before the default data.
    // A null return from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideIWeightContractValidate(iWeightContractRepositoryProvider.get(), iDefaultDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWeightContractValidate> create(ValidateModule module,
      Provider<IWeightContractRepository> iWeightContractRepositoryProvider,
      Provider<IDefaultData> iDefaultDataProvider) {
    return new ValidateModule_ProvideIWeightContractValidateFactory(module, iWeightContractRepositoryProvider, iDefaultDataProvider);
  }

  /**
   * Calls the module directly with caller-supplied arguments and no null check.
   */
  public static IWeightContractValidate proxyProvideIWeightContractValidate(ValidateModule instance,
      IWeightContractRepository iWeightContractRepository, IDefaultData iDefaultData) {
    return instance.provideIWeightContractValidate(iWeightContractRepository, iDefaultData);
  }
}
