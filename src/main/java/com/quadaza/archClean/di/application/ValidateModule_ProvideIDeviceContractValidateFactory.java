/*
 * Adapts ValidateModule.provideIDeviceContractValidate to a Factory. It holds the module and a
 * Provider for the repository, and on each get() asks that provider for a repository before
 * building a validator through the module.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.validate.device_contract.IDeviceContractValidate;
import com.quadaza.archClean.data.repositories.device_contract.IDeviceContractRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ValidateModule_ProvideIDeviceContractValidateFactory implements Factory<IDeviceContractValidate> {
  private final ValidateModule module;

  /**
   * The repository is not fetched at construction, only when get() runs.
   */
  private final Provider<IDeviceContractRepository> iDeviceContractRepositoryProvider;

  public ValidateModule_ProvideIDeviceContractValidateFactory(ValidateModule module,
      Provider<IDeviceContractRepository> iDeviceContractRepositoryProvider) {
    this.module = module;
    this.iDeviceContractRepositoryProvider = iDeviceContractRepositoryProvider;
  }

  @Override
  public IDeviceContractValidate get() {
    // checkNotNull throws NullPointerException with the given message if the module returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(module.provideIDeviceContractValidate(iDeviceContractRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IDeviceContractValidate> create(ValidateModule module,
      Provider<IDeviceContractRepository> iDeviceContractRepositoryProvider) {
    return new ValidateModule_ProvideIDeviceContractValidateFactory(module, iDeviceContractRepositoryProvider);
  }

  /**
   * Bypasses both the provider and the null check; the caller supplies the repository.
   */
  public static IDeviceContractValidate proxyProvideIDeviceContractValidate(ValidateModule instance,
      IDeviceContractRepository iDeviceContractRepository) {
    return instance.provideIDeviceContractValidate(iDeviceContractRepository);
  }
}
