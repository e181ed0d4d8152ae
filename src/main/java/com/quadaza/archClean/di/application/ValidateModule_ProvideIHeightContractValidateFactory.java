/*
 * Adapts ValidateModule.provideIHeightContractValidate to a Factory that depends on two providers,
 * one for the height repository and one for IDefaultData. Each get() pulls a value from both
 * providers and passes them to the module. Whatever scoping those providers carry decides whether
 * instances are shared.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.business.validate.height_contract.IHeightContractValidate;
import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideIHeightContractValidateFactory implements Factory<IHeightContractValidate> {
  private final ValidateModule module;

  private final Provider<IHeightContractRepository> iHeightContractPersistencProvider;

  private final Provider<IDefaultData> iDefaultDataProvider;

  public ValidateModule_ProvideIHeightContractValidateFactory(ValidateModule module,
      Provider<IHeightContractRepository> iHeightContractPersistencProvider,
      Provider<IDefaultData> iDefaultDataProvider) {
    this.module = module;
    this.iHeightContractPersistencProvider = iHeightContractPersistencProvider;
    this.iDefaultDataProvider = iDefaultDataProvider;
  }

  @Override
  public IHeightContractValidate get() {
    // Java evaluates arguments left to right, so the repository provider is asked before the
    // default-data provider. A failure in either throws before the module method runs, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(module.provideIHeightContractValidate(iHeightContractPersistencProvider.get(), iDefaultDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IHeightContractValidate> create(ValidateModule module,
      Provider<IHeightContractRepository> iHeightContractPersistencProvider,
      Provider<IDefaultData> iDefaultDataProvider) {
    return new ValidateModule_ProvideIHeightContractValidateFactory(module, iHeightContractPersistencProvider, iDefaultDataProvider);
  }

  /**
   * Calls the module directly with ready-made arguments, skipping the providers and the null
   * check.
   */
  public static IHeightContractValidate proxyProvideIHeightContractValidate(ValidateModule instance,
      IHeightContractRepository iHeightContractPersistence, IDefaultData iDefaultData) {
    return instance.provideIHeightContractValidate(iHeightContractPersistence, iDefaultData);
  }
}
