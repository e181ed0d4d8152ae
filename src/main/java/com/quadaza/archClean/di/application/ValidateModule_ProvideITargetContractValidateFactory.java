/*
 * Adapts ValidateModule.provideITargetContractValidate to a Factory producing the
 * ITargetContractValidate type imported from the com.evvirel.irepository package. It keeps the
 * module plus providers for the target repository and IDefaultData, and defers all resolution to
 * get().
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.target_contract.ITargetContractRepository;
import com.evvirel.irepository.target_contract.ITargetContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideITargetContractValidateFactory implements Factory<ITargetContractValidate> {
  private final ValidateModule module;

  private final Provider<ITargetContractRepository> iTargetContractRepositoryProvider;

  /**
   * This field is named defaultDataProvider, while the height and weight factories use
   * iDefaultDataProvider; only the type matters to the wiring.
   */
  private final Provider<IDefaultData> defaultDataProvider;

  public ValidateModule_ProvideITargetContractValidateFactory(ValidateModule module,
      Provider<ITargetContractRepository> iTargetContractRepositoryProvider,
      Provider<IDefaultData> defaultDataProvider) {
    this.module = module;
    this.iTargetContractRepositoryProvider = iTargetContractRepositoryProvider;
    this.defaultDataProvider = defaultDataProvider;
  }

  @Override
  public ITargetContractValidate get() {
    // Work runs in this order: the repository provider, then the default-data provider, then the
    // module method, then the non-null check, which throws NullPointerException on null.
    return Preconditions.checkNotNull(module.provideITargetContractValidate(iTargetContractRepositoryProvider.get(), defaultDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ITargetContractValidate> create(ValidateModule module,
      Provider<ITargetContractRepository> iTargetContractRepositoryProvider,
      Provider<IDefaultData> defaultDataProvider) {
    return new ValidateModule_ProvideITargetContractValidateFactory(module, iTargetContractRepositoryProvider, defaultDataProvider);
  }

  /**
   * The parameter names mirror the module method, which calls the repository a persistence.
   */
  public static ITargetContractValidate proxyProvideITargetContractValidate(ValidateModule instance,
      ITargetContractRepository iTargetContractPersistence, IDefaultData iDefaultData) {
    return instance.provideITargetContractValidate(iTargetContractPersistence, iDefaultData);
  }
}
