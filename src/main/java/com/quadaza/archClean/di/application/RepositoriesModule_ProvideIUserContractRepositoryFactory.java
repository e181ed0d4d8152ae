/*
 * Supplies an IUserContractRepository by calling RepositoriesModule.provideIUserContractRepository
 * with an IUserContractPersistence. The module and the persistence provider are stored once. Each
 * get() reads the provider, calls the module and throws NullPointerException on a null result.
 * proxyProvideIUserContractRepository makes the bare module call for a persistence the caller
 * supplies.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.userContract.IUserContractRepository;
import com.quadaza.archClean.data.storage.user_contract.IUserContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIUserContractRepositoryFactory implements Factory<IUserContractRepository> {
  private final RepositoriesModule module;

  private final Provider<IUserContractPersistence> iUserContractPersistenceProvider;

  public RepositoriesModule_ProvideIUserContractRepositoryFactory(
      RepositoriesModule module,
      Provider<IUserContractPersistence> iUserContractPersistenceProvider) {
    this.module = module;
    this.iUserContractPersistenceProvider = iUserContractPersistenceProvider;
  }

  @Override
  public IUserContractRepository get() {
    // The factory holds no result, so every get() goes through the module anew; any sharing of one
    // repository is up to the module method or the provider.
    return Preconditions.checkNotNull(
        module.provideIUserContractRepository(iUserContractPersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IUserContractRepository> create(
      RepositoriesModule module,
      Provider<IUserContractPersistence> iUserContractPersistenceProvider) {
    return new RepositoriesModule_ProvideIUserContractRepositoryFactory(module, iUserContractPersistenceProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIUserContractRepository(IUserContractPersistence)}. */
  public static IUserContractRepository proxyProvideIUserContractRepository(
      RepositoriesModule instance,
      IUserContractPersistence iUserContractPersistence) {
    // Applies no null check here.
    return instance.provideIUserContractRepository(iUserContractPersistence);
  }
}
