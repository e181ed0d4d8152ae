/*
 * Supplies an IPulseRepository that RepositoriesModule.provideIPulseRepository builds from an
 * IPulseContractPersistence. The module and the persistence provider are fixed at construction.
 * get() resolves the provider, passes its value to the module and refuses null, while the static
 * proxy takes a ready persistence and skips the check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.pulse_contract.IPulseRepository;
import com.quadaza.archClean.data.storage.pulse_contract.IPulseContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIPulseRepositoryFactory implements Factory<IPulseRepository> {
  private final RepositoriesModule module;

  private final Provider<IPulseContractPersistence> iPulseContractPersistenceProvider;

  public RepositoriesModule_ProvideIPulseRepositoryFactory(
      RepositoriesModule module,
      Provider<IPulseContractPersistence> iPulseContractPersistenceProvider) {
    this.module = module;
    this.iPulseContractPersistenceProvider = iPulseContractPersistenceProvider;
  }

  @Override
  public IPulseRepository get() {
    // The provider is read inside get(), not in the constructor, so the persistence is requested
    // only once a repository is.
    return Preconditions.checkNotNull(
        module.provideIPulseRepository(iPulseContractPersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IPulseRepository> create(
      RepositoriesModule module,
      Provider<IPulseContractPersistence> iPulseContractPersistenceProvider) {
    return new RepositoriesModule_ProvideIPulseRepositoryFactory(module, iPulseContractPersistenceProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIPulseRepository(IPulseContractPersistence)}. */
  public static IPulseRepository proxyProvideIPulseRepository(
      RepositoriesModule instance,
      IPulseContractPersistence iPulseContractPersistence) {
    // Unlike get(), this lets a null from the module pass straight through.
    return instance.provideIPulseRepository(iPulseContractPersistence);
  }
}
