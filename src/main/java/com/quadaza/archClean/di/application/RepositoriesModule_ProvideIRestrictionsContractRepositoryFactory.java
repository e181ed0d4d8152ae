/*
 * Supplies an IRestrictionsContractRepository by calling
 * RepositoriesModule.provideIRestrictionsContractRepository with an
 * IRestrictionsContractPersistence taken from a Provider. get() obtains the persistence, calls the
 * module and turns a null result into a NullPointerException. create() and the constructor only
 * store their arguments, and the proxy calls the module directly.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.restrictions_contract.IRestrictionsContractRepository;
import com.quadaza.archClean.data.storage.restrictions_contract.IRestrictionsContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIRestrictionsContractRepositoryFactory implements Factory<IRestrictionsContractRepository> {
  private final RepositoriesModule module;

  /**
   * Kept as a Provider rather than an instance, so the persistence is resolved again on every
   * get() and not at construction.
   */
  private final Provider<IRestrictionsContractPersistence> iRestrictionsContractPersistenceProvider;

  public RepositoriesModule_ProvideIRestrictionsContractRepositoryFactory(
      RepositoriesModule module,
      Provider<IRestrictionsContractPersistence> iRestrictionsContractPersistenceProvider) {
    this.module = module;
    this.iRestrictionsContractPersistenceProvider = iRestrictionsContractPersistenceProvider;
  }

  @Override
  public IRestrictionsContractRepository get() {
    // Nothing is cached, so two get() calls mean two module calls, each with whatever the provider
    // returns at that moment.
    return Preconditions.checkNotNull(
        module.provideIRestrictionsContractRepository(iRestrictionsContractPersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IRestrictionsContractRepository> create(
      RepositoriesModule module,
      Provider<IRestrictionsContractPersistence> iRestrictionsContractPersistenceProvider) {
    return new RepositoriesModule_ProvideIRestrictionsContractRepositoryFactory(module, iRestrictionsContractPersistenceProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIRestrictionsContractRepository(IRestrictionsContractPersistence)}. */
  public static IRestrictionsContractRepository proxyProvideIRestrictionsContractRepository(
      RepositoriesModule instance,
      IRestrictionsContractPersistence iRestrictionsContractPersistence) {
    // Applies no null check, unlike get().
    return instance.provideIRestrictionsContractRepository(iRestrictionsContractPersistence);
  }
}
