/*
 * Adapts ValidateModule.provideIUserContractValidate to a Factory for IUserContractValidate, an
 * interface from the com.evvirel.irepository package. The module, a user repository provider and
 * an IDefaultData provider are stored at construction. Each get() resolves both providers and
 * constructs a new validator through the module.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.evvirel.irepository.user_contract.IUserContractValidate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideIUserContractValidateFactory implements Factory<IUserContractValidate> {
  private final ValidateModule module;

  private final Provider<IUserContractRepository> iUserContractRepositoryProvider;

  private final Provider<IDefaultData> defaultDataProvider;

  public ValidateModule_ProvideIUserContractValidateFactory(ValidateModule module,
      Provider<IUserContractRepository> iUserContractRepositoryProvider,
      Provider<IDefaultData> defaultDataProvider) {
    this.module = module;
    this.iUserContractRepositoryProvider = iUserContractRepositoryProvider;
    this.defaultDataProvider = defaultDataProvider;
  }

  @Override
  public IUserContractValidate get() {
    // Both providers are queried on every call, repository first. A null from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideIUserContractValidate(iUserContractRepositoryProvider.get(), defaultDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance typed as Factory, so callers hold only the interface.
   */
  public static Factory<IUserContractValidate> create(ValidateModule module,
      Provider<IUserContractRepository> iUserContractRepositoryProvider,
      Provider<IDefaultData> defaultDataProvider) {
    return new ValidateModule_ProvideIUserContractValidateFactory(module, iUserContractRepositoryProvider, defaultDataProvider);
  }

  /**
   * Skips the providers and the null check; whatever the module returns, null included, is passed
   * back.
   */
  public static IUserContractValidate proxyProvideIUserContractValidate(ValidateModule instance,
      IUserContractRepository iUserContractRepository, IDefaultData iDefaultData) {
    return instance.provideIUserContractValidate(iUserContractRepository, iDefaultData);
  }
}
