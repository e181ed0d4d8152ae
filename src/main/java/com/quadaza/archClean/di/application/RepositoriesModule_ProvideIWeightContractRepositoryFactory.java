/*
 * Supplies an IWeightContractRepository by giving an IWeightContractPersistence to
 * RepositoriesModule.provideIWeightContractRepository. Injection takes the get() path: it resolves
 * the stored provider, calls the module and rejects null. create() only wraps the constructor, and
 * the static proxy calls the module without the provider or the check.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
import com.quadaza.archClean.data.storage.weightContract.IWeightContractPersistence;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoriesModule_ProvideIWeightContractRepositoryFactory implements Factory<IWeightContractRepository> {
  private final RepositoriesModule module;

  /**
   * Held as a Provider so the persistence is requested when a repository is requested, not when
   * the factory is built.
   */
  private final Provider<IWeightContractPersistence> iWeightContractPersistenceProvider;

  public RepositoriesModule_ProvideIWeightContractRepositoryFactory(
      RepositoriesModule module,
      Provider<IWeightContractPersistence> iWeightContractPersistenceProvider) {
    this.module = module;
    this.iWeightContractPersistenceProvider = iWeightContractPersistenceProvider;
  }

  @Override
  public IWeightContractRepository get() {
    // A null repository throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideIWeightContractRepository(iWeightContractPersistenceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IWeightContractRepository> create(
      RepositoriesModule module,
      Provider<IWeightContractPersistence> iWeightContractPersistenceProvider) {
    return new RepositoriesModule_ProvideIWeightContractRepositoryFactory(module, iWeightContractPersistenceProvider);
  }

  /** Proxies {@link RepositoriesModule#provideIWeightContractRepository(IWeightContractPersistence)}. */
  public static IWeightContractRepository proxyProvideIWeightContractRepository(
      RepositoriesModule instance,
      IWeightContractPersistence iWeightContractPersistence) {
    // Returns the module's result unchecked.
    return instance.provideIWeightContractRepository(iWeightContractPersistence);
  }
}
